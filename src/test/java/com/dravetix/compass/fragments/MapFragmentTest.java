package com.dravetix.compass.fragments;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.dravetix.compass.R;
import com.dravetix.compass.activity.MainActivity;
import com.dravetix.compass.base.BaseApplication;
import com.dravetix.compass.util.PermissionUtil;
import com.dravetix.compass.util.SpUtils;
import com.yingyongduoduo.ad.config.AppConfig;
import com.yingyongduoduo.ad.utils.MapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    /**
     * Elapsed-realtime clock for the simulated fixes: each fix adds 10 s (10_000_000_000 ns), so
     * every fix carries a later timestamp than the one before it.
     */
    private static long time;

    /**
     * Permission is granted before the activity is built, so the activity has it from its first
     * setup. With false, no permission is granted and the app's consent flow is left for consent()
     * to drive. idle() then runs the work that setup posted.
     */
    static MainActivity start(boolean location) {
        if (location) {
            shadowOf(getApplication()).grantPermissions(PermissionUtil.LocationPermission);
        }
        BaseApplication.initSDK(getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Finds a page by the tag FragmentPagerAdapter gives it, android:switcher:<pager
     * id>:<position>. In these tests position 0 holds the map page and position 1 the compass
     * page. The cast is unchecked, so a wrong type fails only where the result is used.
     */
    static <F extends Fragment> F page(MainActivity activity, int position) {
        return (F) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position);
    }

    /**
     * getView() is null until the page has created its view.
     */
    static <V extends View> V v(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    static LocationManager gps() {
        return getApplication().getSystemService(LocationManager.class);
    }

    // A GPS fix at 43.6 m; the page's client finds the address (null: none).
    static void fix(Fragment page, double lat, double lon, float accuracy, String address) {
        // The Geocoder in the page's mlocationClient is reached by reflection and primed before
        // the fix, since the client reverse-geocodes while the fix is delivered. An empty list
        // makes the stub client report an empty address.
        Address a = new Address(null);
        a.setAddressLine(0, address);
        shadowOf((Geocoder) ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mlocationClient"), "geocoder"))
                .setFromLocation(address == null ? List.of() : List.of(a));
        Location l = new Location(GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        l.setAltitude(43.6);
        l.setElapsedRealtimeNanos(time += 10_000_000_000L);
        // Delivers the fix to the listeners registered for the GPS provider, and idle() then runs
        // their main-looper callbacks.
        shadowOf(gps()).simulateLocation(l);
        idle();
    }

    // Tip confirmed, system request answered.
    static void consent(Activity activity, boolean grant) {
        // Expects a tip dialog to be showing already. Confirming it must start an activity, which
        // next() takes. When grant is true, permissions are granted before the result arrives, so
        // the result handler sees them. When grant is false, RESULT_OK still arrives but nothing
        // is granted.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        var request = next(activity);
        if (grant) {
            shadowOf(getApplication()).grantPermissions(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * Removes and returns the oldest started intent not yet taken, or null if there is none.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Address, latitude and longitude texts joined by '|', the form of the expected strings below.
     */
    static String info(Fragment map) {
        return t(map, R.id.tvAddress) + "|" + t(map, R.id.tvLatitude) + "|" + t(map, R.id.tvLongitude);
    }

    static CharSequence t(Fragment page, int id) {
        return ((TextView) v(page, id)).getText();
    }

    @Test
    public void fixesMarkerCircleInfoWindowHeading() {
        // The rotation sensor is added before start(), so it exists when the page sets up.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        var sm = getApplication().getSystemService(android.hardware.SensorManager.class);
        shadowOf(sm).addSensor(rotation);
        MapFragment map = page(start(true), 0);
        fix(map, 39.9, 116.4, 25, "北京市东城区");
        var marker = map.aMap.getMapScreenMarkers().get(0);
        var circle = map.aMap.getCircles().get(0);
        var camera = map.aMap.getCameraPosition();
        var first = new LatLng(39.9, 116.4);
        assertEquals(first, marker.getPosition());
        var o = marker.getOptions();
        assertEquals(R.drawable.amap_location_icon, o.getIcon().getResId());
        assertEquals(0.5f, o.getAnchorU(), 0);
        assertEquals(0.5f, o.getAnchorV(), 0);
        // 39.9 is 39° plus 0.9 × 60 = 54′, and 116.4 is 116° plus 24′.
        assertEquals("【我的位置】北京市东城区|北纬 39°54′0″|东经 116°24′0″", info(map));
        assertEquals(25, circle.getRadius(), 0);
        assertEquals(first, camera.target);
        assertEquals(15, camera.zoom, 0);
        assertTrue((boolean) SpUtils.get("IS_GET_LOCATION_PERMISSION", false));

        // A second fix with no address found. The coordinates update (-33.5 gives a south label
        // with 33°30′, and -70.25 a west label with 70°15′, since 0.25 × 60 = 15), but the address
        // text keeps the earlier one.
        fix(map, -33.5, -70.25, 40, null);
        LatLng second = new LatLng(-33.5, -70.25);
        assertEquals(second, marker.getPosition());
        assertEquals(second, circle.getCenter());
        assertEquals(40, circle.getRadius(), 0);
        assertEquals("【我的位置】北京市东城区|南纬 33°30′0″|西经 70°15′0″", info(map));
        // The stub CameraPosition has no equals of its own, so this holds only if the camera was
        // not moved again at all.
        assertEquals(camera, map.aMap.getCameraPosition());

        // Turning GPS off sends the client an error fix, and the marker must stay at the last good
        // position.
        shadowOf(gps()).setProviderEnabled(GPS_PROVIDER, false);
        idle();
        assertEquals(second, marker.getPosition());

        // Turned 90° counter-clockwise: the top points west.
        float s = 0.7071068f;
        // Rotation vector (x, y, z, w) = (0, 0, sin 45°, cos 45°), which is a 90° turn about the
        // vertical axis.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[]{0, 0, s, s}).build());
        assertEquals(90, marker.getRotateAngle(), 0.01);
    }

    @Test
    public void zoomAndRestartLocation() {
        var activity = start(false);
        MapFragment map = page(activity, 0);
        var aMap = map.aMap;
        // With GPS off, the restart button's dialog confirm must open the location settings
        // screen.
        shadowOf(gps()).setProviderEnabled(GPS_PROVIDER, false);
        click(v(map, R.id.ivRestartLocation));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        var settings = next(activity);
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(gps()).setProviderEnabled(GPS_PROVIDER, true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        // Captured before consent, to show that starting location does not move the camera.
        var camera = aMap.getCameraPosition();
        consent(activity, true);
        assertEquals(camera, aMap.getCameraPosition());
        // The compass page starts its client too: one each.
        assertEquals(2, shadowOf(gps()).getLocationRequests(GPS_PROVIDER).size());

        click(v(map, R.id.ivMapNear));
        assertEquals(camera.zoom + 1, aMap.getCameraPosition().zoom, 0);
        // A fix sets zoom 15, as the first test shows, so zooming out afterwards gives 14.
        fix(map, 30.5, 114.3, 10, "武汉");
        click(v(map, R.id.ivMapFar));
        assertEquals(14, aMap.getCameraPosition().zoom, 0);
        // Once a fix is known, restarting recentres on it at zoom 15.
        click(v(map, R.id.ivRestartLocation));
        assertEquals(new LatLng(30.5, 114.3), aMap.getCameraPosition().target);
        assertEquals(15, aMap.getCameraPosition().zoom, 0);
    }

    @Test
    public void compassConsentAndMapNumber() {
        var activity = start(false);
        assertEquals(View.GONE, v(page(activity, 0), R.id.tvMapGaodeNo).getVisibility());
        // The compass page's tip starts the same consent flow, and one grant starts both clients.
        click(v(page(activity, 1), R.id.notLocationTip));
        consent(activity, true);
        assertEquals(2, shadowOf(gps()).getLocationRequests(GPS_PROVIDER).size());

        // showMapNO is static and read while the page is built. It is set only around start() and
        // reset before the asserts, so other tests see the default.
        AppConfig.showMapNO = true;
        MapFragment map = page(start(false), 0);
        AppConfig.showMapNO = false;
        assertEquals(View.VISIBLE, v(map, R.id.tvMapGaodeNo).getVisibility());
        assertEquals(MapUtil.getMapNo(map.getContext()), t(map, R.id.tvMapGaodeNo).toString());
    }
}
