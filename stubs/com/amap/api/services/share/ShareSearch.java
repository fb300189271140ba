// Stand-in for the AMap search SDK's ShareSearch: builds a geo: link from the point itself (no AMap short-link server).
package com.amap.api.services.share;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonSharePoint;

public class ShareSearch {
    public interface OnShareSearchListener {
        void onPoiShareUrlSearched(String url, int errorCode);

        void onLocationShareUrlSearched(String url, int errorCode);

        void onNaviShareUrlSearched(String url, int errorCode);

        void onBusRouteShareUrlSearched(String url, int errorCode);

        void onWalkRouteShareUrlSearched(String url, int errorCode);

        void onDrivingRouteShareUrlSearched(String url, int errorCode);
    }

    private OnShareSearchListener listener;

    public ShareSearch(Context context) throws AMapException {
    }

    public void setOnShareSearchListener(OnShareSearchListener listener) {
        this.listener = listener;
    }

    public void searchLocationShareUrlAsyn(LatLonSharePoint point) {
        String ll = point.getLatitude() + "," + point.getLongitude();
        String url = "geo:" + ll + "?q=" + ll + "(" + Uri.encode(point.getSharePointName()) + ")";
        // The result always reports success, whereas the SDK's server call can fail with another
        // code.
        new Handler(Looper.getMainLooper()).post(() -> listener.onLocationShareUrlSearched(url, AMapException.CODE_AMAP_SUCCESS));
    }
}
