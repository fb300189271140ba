/*
 * Runs StepsActivity against a real TodayStepService bound through Robolectric, with a
 * step-counter sensor whose readings walk() sends. The tests check several behaviours: today's
 * count shown as bold digits followed by 步, the 3-second poll that refreshes it, and reboot and
 * day-change handling. They also check the date line, the timer carried on from STEPS_TIME,
 * unbinding and stopping on destroy, and the one-time prompt to turn on notifications.
 */
package com.dravetix.compass.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.dravetix.compass.R;
import com.dravetix.compass.util.SpUtils;
import com.today.step.lib.TodayStepService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StepsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A step-counter sensor reports a running total, not a delta. The activity therefore shows the
     * difference from a stored base.
     */
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private SensorManager sm;

    @Before
    public void bindStepService() {
        sm = app.getSystemService(SensorManager.class);
        shadowOf(sm).addSensor(sensor);
        TodayStepService service = Robolectric.setupService(TodayStepService.class);
        // Makes bindService for the TodayStepService component return the binder of the service
        // set up here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TodayStepService.class), service.onBind(null));
    }

    private void walk(float reading) {
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{reading}).build());
    }

    private StepsActivity start() {
        StepsActivity activity = Robolectric.setupActivity(StepsActivity.class);
        // Runs the work the activity posted while starting, so the first reading is on screen
        // before any assertion.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(StepsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idleSeconds(int s) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    @Test
    public void showsTodayStepsCountedFromTheSensor() {
        // Both readings arrive before the activity starts. The first, 1000, becomes the base, so
        // 1042 gives 42 steps.
        walk(1000);
        walk(1042);
        StepsActivity a = start();
        Spanned steps = (Spanned) ((TextView) a.findViewById(R.id.tvSteps)).getText();
        StyleSpan bold = steps.getSpans(0, steps.length(), StyleSpan.class)[0];
        assertEquals("42步", steps.toString());
        assertEquals(Typeface.BOLD, bold.getStyle());
        // The bold span ends after the two digits of 42, leaving the unit plain.
        assertEquals(2, steps.getSpanEnd(bold));

        walk(1050);
        // A new reading is not shown until the next 3-second poll.
        assertEquals("42步", text(a, R.id.tvSteps));
        idleSeconds(3);
        assertEquals("50步", text(a, R.id.tvSteps));
        walk(5); // rebooted: the sensor counts from 0 again
        idleSeconds(3);
        // The 50 steps counted before the drop plus the 5 after it.
        assertEquals("55步", text(a, R.id.tvSteps));

        // the base kept from another day: today starts again from 0
        app.getSharedPreferences("TodayStep", 0).edit().putString("day", "20000101").commit();
        walk(1300);
        idleSeconds(3);
        // On the new day 1300 becomes the base, so the later 1307 gives 7.
        assertEquals("0步", text(a, R.id.tvSteps));
        walk(1307);
        idleSeconds(3);
        assertEquals("7步", text(a, R.id.tvSteps));
    }

    @Test
    public void destroyedWithoutFinishingUnbindsAndStopsPollingAndTicks() {
        walk(1000);
        var controller = Robolectric.buildActivity(StepsActivity.class).setup();
        StepsActivity a = controller.get();
        String time = text(a, R.id.tvTimeConsuming);
        controller.destroy(); // as on rotation
        walk(1100);
        idleSeconds(3);
        // The 1100 reading arrives after destroy and is never shown, and the time text no longer
        // ticks.
        assertEquals("0步", text(a, R.id.tvSteps));
        assertEquals(time, text(a, R.id.tvTimeConsuming));
        // Destroy unbinds the single service connection.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void showsDateAndCarriesOnTheTimeCounter() {
        // One hour in milliseconds. The display adds a second when it starts, giving 01:00:01.
        SpUtils.put("STEPS_TIME", 3_600_000L);
        StepsActivity a = start();
        Calendar c = Calendar.getInstance();
        // The expected date is yyyy.MM.dd, then 周 and a weekday character picked by DAY_OF_WEEK −
        // 1, so Sunday (1) takes the first character.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(c.getTime()) + " 周"
                + "天一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1), text(a, R.id.tvDate));
        assertEquals("耗时：01:00:01", text(a, R.id.tvTimeConsuming));
        idleSeconds(1);
        assertEquals("耗时：01:00:02", text(a, R.id.tvTimeConsuming));
    }

    @Test
    public void asksOnceToOpenNotificationsWhenOff() {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        StepsActivity a = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("通知栏显示", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // Confirm opens the notification settings for this app's package.
        dialog.findViewById(R.id.tvConfirm).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // A second start shows no new dialog, so the count of shown dialogs stays at 1.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void asksNothingWhenNotificationsAreOn() {
        start();
        // With notifications left enabled, no dialog is shown.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
