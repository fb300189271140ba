/*
 * Tests HelpFragment at pager position 3, reusing MapFragmentTest's helpers for clicks, permission
 * answers, location fixes and reading the next started intent. Share and emergency-call taps first
 * pass a permission prompt. A share waits for a fix and is sent once, wrapped in a chooser; a call
 * dials 110 once granted. A tap made before SDK consent must not start location later.
 */
package com.dravetix.compass.fragments;

import static com.dravetix.compass.fragments.MapFragmentTest.click;
import static com.dravetix.compass.fragments.MapFragmentTest.consent;
import static com.dravetix.compass.fragments.MapFragmentTest.fix;
import static com.dravetix.compass.fragments.MapFragmentTest.gps;
import static com.dravetix.compass.fragments.MapFragmentTest.next;
import static com.dravetix.compass.fragments.MapFragmentTest.page;
import static com.dravetix.compass.fragments.MapFragmentTest.start;
import static com.dravetix.compass.fragments.MapFragmentTest.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.location.AMapLocationClient;
import com.dravetix.compass.R;
import com.dravetix.compass.activity.MainActivity;
import com.dravetix.compass.activity.SettingActivity;
import com.dravetix.compass.activity.StepsActivity;
import com.dravetix.compass.base.BaseApplication;
import com.dravetix.compass.util.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {
    /**
     * The expected share text is a prefix, then a geo URI with the fix's coordinates and the
     * percent-encoded address as its label.
     */
    static final String SHARED = "分享位置：geo:31.25,121.5?q=31.25,121.5(%E4%B8%8A%E6%B5%B7)";

    private static String shared(MainActivity activity) {
        // The share arrives wrapped in a chooser, and the text sits on the inner intent under
        // EXTRA_TEXT.
        Intent chooser = next(activity);
        assertEquals("分享位置", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void tapBeforeFixSaysNoAddress() {
        click(v(page(start(true), 3), R.id.tvLocationShare));
        // Before any fix, the tap only shows a toast.
        assertEquals("还未获取到地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesRestoredBeforeSdkConsentStartNoLocation() {
        shadowOf(getApplication()).grantPermissions(PermissionUtil.LocationPermission);
        // Consent is withdrawn after the permission grant, as for pages restored before SDK
        // consent.
        AMapLocationClient.updatePrivacyAgree(getApplication(), false);
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(v(page(activity, 3), R.id.tvLocationShare));
        BaseApplication.initSDK(getApplication());
        // Initialising the SDKs after the tap must not start a location request for that earlier
        // tap, and the dialog is not left showing.
        assertEquals(0, shadowOf(gps()).getLocationRequests(GPS_PROVIDER).size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sharesAfterConsentThenOnTap() {
        var activity = start(false);
        HelpFragment help = page(activity, 3);
        click(v(help, R.id.tvLocationShare));
        consent(activity, true);
        // Granting alone sends nothing, because the share waits for the first fix.
        assertNull(next(activity));
        fix(help, 31.25, 121.5, 20, "上海");
        assertEquals(SHARED, shared(activity));
        // A second identical fix does not share again, since the tap was answered once.
        fix(help, 31.25, 121.5, 20, "上海");
        assertNull(next(activity));
        // A later tap shares straight away, using the fix already held.
        click(v(help, R.id.tvLocationShare));
        assertEquals(SHARED, shared(activity));
    }

    @Test
    public void callPoliceAndTitleIcons() {
        var activity = start(false);
        HelpFragment help = page(activity, 3);
        click(v(help, R.id.tvCallPolice));
        // Refusing the permission places no call.
        consent(activity, false);
        assertNull(next(activity));
        click(v(help, R.id.tvCallPolice));
        consent(activity, true);
        Intent call = next(activity);
        // Once the permission is granted, ACTION_CALL dials 110 directly.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:110", call.getDataString());

        click(v(help, R.id.ivSteps));
        assertEquals(StepsActivity.class.getName(), next(activity).getComponent().getClassName());
        click(v(help, R.id.ivSetting));
        assertEquals(SettingActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
