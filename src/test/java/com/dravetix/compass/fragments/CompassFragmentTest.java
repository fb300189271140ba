/*
 * Exercises the compass page of MainActivity, at pager position 1. It uses MapFragmentTest's
 * helpers to start the activity, pick pages, answer permission prompts and feed location fixes.
 * sensor() registers a shadow sensor and returns a SensorSender, whose readings drive the heading,
 * the dial rotation and the air pressure. Further tests cover how a fix and its coordinates are
 * shown, the first-visit chain from the GPS prompt through permission refusal to app settings, and
 * the title icons.
 */
package com.dravetix.compass.fragments;

import static android.location.LocationManager.GPS_PROVIDER;
import static com.dravetix.compass.fragments.MapFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dravetix.compass.R;
import com.dravetix.compass.activity.MainActivity;
import com.dravetix.compass.activity.SettingActivity;
import com.dravetix.compass.activity.StepsActivity;
import com.dravetix.compass.base.BaseApplication;
import com.dravetix.compass.dialog.PermissionTipDialog;
import com.dravetix.compass.util.PermissionUtil;
import com.dravetix.compass.util.PublicUtil;
import com.dravetix.compass.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {
    /** Adds the sensor and returns a sender of its readings. */
    static SensorSender sensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sm).addSensor(s);
        // Passing s delivers the event only to listeners registered for that sensor, so
        // accelerometer and magnetometer readings stay apart.
        return v -> shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, v).build(), s);
    }

    /**
     * Takes varargs, so a caller passes one value for pressure or three for a vector sensor.
     */
    interface SensorSender {
        void send(float... values);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headingTurnsDialAndTapLocksText() {
        SensorSender acc = sensor(Sensor.TYPE_ACCELEROMETER), mag = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        View root = page(start(false), 1).getView();
        View dial = root.findViewById(R.id.mCompassView);
        // The device lies flat, with gravity on z only.
        acc.send(0, 0, 9.81f);
        // North lies 45 degrees left of the device's top: heading 45.
        mag.send(-20, 20, -40);
        assertEquals("东北45°", text(root, R.id.tvDirection));
        // The dial rotates by minus the heading, so its north mark keeps pointing north.
        assertEquals(-45, dial.getRotation(), 0.01);
        // A tap freezes the direction text while the dial keeps following. Field (-20, 0) puts
        // north to the left, so the heading is 90 and the dial −90, but the text stays at 45.
        dial.performClick();
        mag.send(-20, 0, -40);
        assertEquals("东北45°", text(root, R.id.tvDirection));
        assertEquals(-90, dial.getRotation(), 0.01);
        // A second tap unfreezes the text. Field (0, -20) puts north at the bottom, so the heading
        // is 180.
        dial.performClick();
        mag.send(0, -20, -40);
        assertEquals("南180°", text(root, R.id.tvDirection));
    }

    @Test
    public void airPressureShowsTwoDecimalsAndSkipsTinyChanges() {
        SensorSender pressure = sensor(Sensor.TYPE_PRESSURE);
        View root = page(start(false), 1).getView();
        pressure.send(1013.254f);
        assertEquals("气压 1013.25hPa", text(root, R.id.tvAirPressure));
        // 1013.254 is shown with two decimals. 1013.258 leaves the text at 1013.25, while 1013.262
        // moves it to 1013.26.
        pressure.send(1013.258f);
        assertEquals("气压 1013.25hPa", text(root, R.id.tvAirPressure));
        pressure.send(1013.262f);
        assertEquals("气压 1013.26hPa", text(root, R.id.tvAirPressure));
    }

    @Test
    public void laterVisitLocatesAtOnceAndShowsFix() {
        CompassFragment page = page(start(true), 1);
        View root = page.getView();
        fix(page, 39.9075, -116.3972, 10, "北京市东城区");
        assertEquals("北京市东城区", text(root, R.id.tvAddress));
        // 0.9075° × 60 = 54.45′ and 0.45′ × 60 = 27″, giving 39°54′27″.
        assertEquals("北纬 39°54′27″", text(root, R.id.tvLatitude));
        // A negative longitude reads west. 0.3972° × 60 = 23.832′, and 0.832′ × 60 ≈ 49.9″, shown
        // rounded as 50″.
        assertEquals("西经 116°23′50″", text(root, R.id.tvLongitude));
        assertEquals("海拔 44米", text(root, R.id.tvAltitude));
        assertEquals(View.GONE, root.findViewById(R.id.notLocationTip).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.locationInfo).getVisibility());
        // A received fix stores that the location permission is held.
        assertTrue((boolean) SpUtils.get("IS_GET_LOCATION_PERMISSION", false));

        // A fix without an address keeps the last shown address. A negative latitude reads south
        // and a positive longitude east.
        fix(page, -33.9, 70.6, 10, null);
        assertEquals("北京市东城区", text(root, R.id.tvAddress));
        assertEquals("南纬 " + PublicUtil.latLongitudeTransition(-33.9), text(root, R.id.tvLatitude));
        assertEquals("东经 " + PublicUtil.latLongitudeTransition(70.6), text(root, R.id.tvLongitude));

        // Switching GPS off afterwards leaves the last coordinates on screen.
        shadowOf(gps()).setProviderEnabled(GPS_PROVIDER, false);
        idle();
        assertEquals("南纬 " + PublicUtil.latLongitudeTransition(-33.9), text(root, R.id.tvLatitude));
    }

    @Test
    public void firstVisitAsksForGpsThenPermission() {
        // GPS is off before the activity exists, so the first visit opens with the GPS prompt.
        shadowOf(gps()).setProviderEnabled(GPS_PROVIDER, false);
        BaseApplication.initSDK(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        CompassFragment page = page(activity, 1);
        View tip = page.getView().findViewById(R.id.notLocationTip);
        // The first visit clears IS_FIRST_IN_HOME.
        assertFalse((boolean) SpUtils.get("IS_FIRST_IN_HOME", true));
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContent).contains("请打开GPS"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // GPS settings open for a result. Returning with the provider on leads to the permission
        // request, which is refused here.
        Intent gpsSettings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, gpsSettings.getAction());
        shadowOf(gps()).setProviderEnabled(GPS_PROVIDER, true);
        shadowOf(activity).receiveResult(gpsSettings, Activity.RESULT_OK, null);
        consent(activity, false);
        // With the permission refused, the tip stays visible.
        assertEquals(View.VISIBLE, tip.getVisibility());

        // Refused for good: the offered app settings (9001) start location once granted there.
        Dialog toSettings = ShadowDialog.getLatestDialog();
        // Tapping the tip opens a new PermissionTipDialog, separate from the settings dialog
        // already showing.
        tip.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionTipDialog);
        assertNotSame(toSettings, ShadowDialog.getLatestDialog());
        toSettings.findViewById(R.id.tvConfirm).performClick();
        Intent appSettings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        // Granting in app settings and returning starts location, so the next fix shows the info
        // block.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.LocationPermission);
        shadowOf(activity).receiveResult(appSettings, Activity.RESULT_OK, null);
        fix(page, 39.9, 116.4, 10, null);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.locationInfo).getVisibility());
    }

    @Test
    public void titleIconsOpenStepsAndSettings() {
        MainActivity activity = start(false);
        View root = page(activity, 1).getView();
        // Both title icons start their activities with plain starts, not for a result.
        root.findViewById(R.id.ivSteps).performClick();
        assertEquals(StepsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.ivSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
