// Stand-in for the ad SDK's ADControl: ad services are not rebuilt here, so it shows no ad.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.yingyongduoduo.ad.interfaces.ADListener;

public class ADControl {
    public static long lastshowadTime = 0;

    /**
     * Shows no splash ad: the listener hears at once that none came.
     */
    public void showKp(Activity activity, ViewGroup adsParent, View skipView, ADListener listener) {
        listener.onAdFailed("no ad");
    }
}
