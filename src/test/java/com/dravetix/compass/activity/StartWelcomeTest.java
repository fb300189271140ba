/*
 * Covers the launch path. StartActivity shows the icon and opens WelcomeActivity after 500 ms.
 * WelcomeActivity asks for protocol consent on first run, then opens MainActivity exactly once,
 * whether or not an AccountServer answers. Tests that need a server start an AccountServer at the
 * SERVER_URL metadata and seed its configs or users. tearDown stops that server, resets the RxJava
 * scheduler hooks and restores the manufacturer. startedMains polls the main looper until the
 * welcome screen finishes, then counts the activities it started.
 */
package com.dravetix.compass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationClient;
import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseApplication;
import com.dravetix.compass.net.AppExecutors;
import com.dravetix.compass.net.CacheUtils;
import com.dravetix.compass.server.AccountServer;
import com.dravetix.compass.util.PublicUtil;
import com.dravetix.compass.util.SpUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartWelcomeTest {
    private AccountServer server;

    @Before
    public void setUp() {
        // Sets AMap privacy consent to not agreed, so each test starts as if the SDKs had never
        // been initialised.
        AMapLocationClient.updatePrivacyAgree(null, false);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Undoes the computation-scheduler hook that fallbackOpensMainAfterTenSeconds installs.
        RxJavaPlugins.reset();
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "robolectric");
    }

    /** Waits for the welcome screen to open MainActivity; returns how many activities it started. */
    private static int startedMains(Activity welcome) throws InterruptedException {
        // Allows up to 500 × 20 ms = 10 s of real time. The main looper is idled each round so
        // results posted from background threads get handled.
        for (int i = 0; i < 500 && !welcome.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int mains = 0;
        // Drains every started intent and requires each to target MainActivity, so a count of 1
        // proves there was no second start.
        for (Intent intent; (intent = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            mains++;
        }
        return mains;
    }

    @Test
    public void startShowsIconThenOpensWelcome() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        assertNotNull(((ImageView) start.findViewById(R.id.ivIcon)).getDrawable());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Nothing starts until the 500 ms delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void firstRunRejectFinishes() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvReject).performClick();
        assertTrue(welcome.isFinishing());
        // Rejecting consent must leave IS_READ_PROTOCOL unset.
        assertFalse((boolean) SpUtils.get("IS_READ_PROTOCOL", false));
    }

    @Test
    public void consentFetchesConfigsAndOpensMainOnce() throws Exception {
        server = new AccountServer(PublicUtil.metadata("SERVER_URL"));
        // This config should come back through the welcome flow and be cached as JSON under
        // CONFIGS.
        server.configs.put("channel", "compass");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue((boolean) SpUtils.get("IS_READ_PROTOCOL", false));
        assertEquals(1, startedMains(welcome));
        // The AMapLocationClient constructed next throws without initialised SDKs (see the Xiaomi
        // test), so getting through it shows that consent initialised them.
        assertEquals("{\"channel\":\"compass\"}", SpUtils.get("CONFIGS", ""));
        // The SDKs were initialised after consent.
        new AMapLocationClient(welcome);
    }

    @Test
    public void storedCredentialsLogIn() throws Exception {
        server = new AccountServer(PublicUtil.metadata("SERVER_URL"));
        // The stored credentials below match this server account, so the welcome flow logs in
        // without any prompt.
        server.users.put("walker", "secret1");
        SpUtils.put("IS_READ_PROTOCOL", true);
        CacheUtils.setUserNamePassword("walker", "secret1", false);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Consent is already stored, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, startedMains(welcome));
        assertEquals("walker", CacheUtils.getLoginData().getUserName());
    }

    @Test
    public void unreachableServerStillOpensMain() throws Exception {
        SpUtils.put("IS_READ_PROTOCOL", true);
        // No server is started here, so the request fails, yet MainActivity still opens once.
        assertEquals(1, startedMains(Robolectric.setupActivity(WelcomeActivity.class)));
    }

    @Test
    public void deepCustomizationWithoutLocationFlagLogsInWithoutSdks() throws Exception {
        // Xiaomi with consent stored: MainActivity opens while the SDKs stay uninitialised, which
        // the throwing client constructor shows.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        SpUtils.put("IS_READ_PROTOCOL", true);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals(1, startedMains(welcome));
        assertThrows(Exception.class, () -> new AMapLocationClient(BaseApplication.getContext()));
    }

    @Test
    public void fallbackOpensMainAfterTenSeconds() throws Exception {
        // The TestScheduler replaces the computation scheduler, so the fallback timer moves only
        // when clock is advanced.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        CountDownLatch release = new CountDownLatch(1);
        // Keeps the network executor busy, so the config step never answers.
        for (int i = 0; i < 3; i++) AppExecutors.runNetworkIO(() -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        SpUtils.put("IS_READ_PROTOCOL", true);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // At 9 s the fallback has not fired and the welcome screen is still open.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(welcome.isFinishing());
        // The tenth second fires the fallback, which opens MainActivity once.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(1, startedMains(welcome));
        // Frees the blocked network tasks so they do not outlive the test.
        release.countDown();
    }
}
