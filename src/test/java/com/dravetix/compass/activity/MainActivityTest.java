/*
 * Drives MainActivity under Robolectric. Each test builds and resumes it through start(), which
 * also keeps the activity and its ViewPager for assertPage. The tests check the four pages and how
 * several inputs change the pager, the menu icons and the dot row: menu taps, SwitchPageEvent
 * posts, fragment-switch keys, a back press, the manufacturer-dependent init tip and the step
 * timer. tearDown puts Build.MANUFACTURER back after the tests that override it.
 */
package com.dravetix.compass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseApplication;
import com.dravetix.compass.fragments.CompassFragment;
import com.dravetix.compass.fragments.GradienterFragment;
import com.dravetix.compass.fragments.HelpFragment;
import com.dravetix.compass.fragments.MapFragment;
import com.dravetix.compass.net.eventbus.SwitchPageEvent;
import com.dravetix.compass.util.SpUtils;
import com.today.step.lib.TodayStepService;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start(). It stays null until a test calls start(), so assertPage must come after it.
     */
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Initialises the SDKs before each test, so MainActivity starts as it would after consent.
        BaseApplication.initSDK(BaseApplication.getContext());
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "robolectric");
    }

    private ActivityController<MainActivity> start() {
        // setup() runs create, start and resume and makes the window visible, so the pager and its
        // adapter exist when this returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        pager = main.findViewById(R.id.mViewPager);
        return controller;
    }

    private void assertPage(int index, int menuIcon, int dots) {
        assertEquals(index, pager.getCurrentItem());
        // Maps a page index to its menu icon. Pages 1 and 2 both map to ivMenu2, so the level page
        // shows menu 2 as selected.
        ImageView icon = main.findViewById(new int[]{R.id.ivMenu1, R.id.ivMenu2, R.id.ivMenu2, R.id.ivMenu3}[index]);
        assertEquals(menuIcon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // dots is a View visibility constant. Per the calls below, the dot row is VISIBLE on pages
        // 1 and 2 and GONE on pages 0 and 3.
        assertEquals(dots, main.findViewById(R.id.llDot).getVisibility());
    }

    @Test
    public void pagesMenusEventsAndBack() {
        start();
        Class<?>[] pages = {MapFragment.class, CompassFragment.class, GradienterFragment.class, HelpFragment.class};
        // instantiateItem returns the fragment for each adapter position, which pins the page
        // order to the array above.
        for (int i = 0; i < 4; i++) assertEquals(pages[i], pager.getAdapter().instantiateItem(pager, i).getClass());
        // The activity opens on page 1, with the compass dot marked selected.
        assertPage(1, R.drawable.ic_menu_2_selected, View.VISIBLE);
        assertEquals(R.drawable.circle_compass_doc_selected, shadowOf(main.findViewById(R.id.compassDot).getBackground()).getCreatedFromResId());
        main.findViewById(R.id.menu1).performClick();
        assertPage(0, R.drawable.ic_menu_1_selected, View.GONE);
        main.findViewById(R.id.menu3).performClick();
        assertPage(3, R.drawable.ic_menu_3_selected, View.GONE);
        main.findViewById(R.id.menu2).performClick();
        assertPage(1, R.drawable.ic_menu_2_selected, View.VISIBLE);
        // Posting to the default EventBus switches pages without a tap. Index 2 keeps menu 2
        // selected and marks the level dot instead.
        EventBus.getDefault().post(new SwitchPageEvent(2));
        assertPage(2, R.drawable.ic_menu_2_selected, View.VISIBLE);
        assertEquals(R.drawable.circle_compass_doc_selected, shadowOf(main.findViewById(R.id.gradienterDot).getBackground()).getCreatedFromResId());

        // Back does not leave at once: it shows a confirm dialog, and only tvConfirm finishes the
        // activity.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void fragmentSwitchoverKeysOpenTheirPages() {
        start();
        main.onFragmentSwitchover("Map");
        assertEquals(0, pager.getCurrentItem());
        main.onFragmentSwitchover("Level");
        assertEquals(2, pager.getCurrentItem());
        main.onFragmentSwitchover("Compass");
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void deepCustomizationShowsInitTipUntilAgreed() {
        // Set before start(), so the override is already in place while the activity is created.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        start();
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llInitTip).getVisibility());
        // Confirming the tip dialog reveals the pager, which holds all four pages.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void startsStepServiceAndCountsStepsTime() {
        ActivityController<MainActivity> controller = start();
        assertEquals(TodayStepService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // The step timer stores 1000 ms at start, then adds 1000 each second: 1000 + 3 × 1000 =
        // 4000 after three seconds.
        assertEquals(1000L, SpUtils.get("STEPS_TIME", 0L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4000L, SpUtils.get("STEPS_TIME", 0L));
        // After destroy the ticks stop, so three more idle seconds leave the stored value at 4000.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4000L, SpUtils.get("STEPS_TIME", 0L));
    }
}
