/*
 * Runs a launch under Robolectric on a 411×891dp screen and prints what a user would see: each
 * activity transition, the consent dialog's texts, and the texts of the screen reached after
 * confirming. An AccountServer is started first at the SERVER_URL meta-data address so that
 * requests made during start-up get answers.
 */
package com.dravetix.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravetix.compass.activity.StartActivity;
import com.dravetix.compass.server.AccountServer;
import com.dravetix.compass.util.PublicUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start (README), not a test: launcher activity, consent, then the main screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        AccountServer server = new AccountServer(PublicUtil.metadata("SERVER_URL"));
        Activity activity = Robolectric.setupActivity(StartActivity.class);
        // Moves the main looper clock forward 500ms, so delayed work posted by the launcher
        // activity runs and starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity = open(activity);
        System.out.println("Consent dialog: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // Waits up to 500 × 20ms = 10s of real time; the real sleeps let work on other threads
        // progress, and each idle runs whatever that work posted back.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity = open(activity);
        System.out.println(activity.getLocalClassName() + ": " + texts(activity.getWindow().getDecorView()));
        server.stop();
    }

    private static Activity open(Activity from) throws ClassNotFoundException {
        // Consumes the next start intent recorded for from, then builds that activity by class
        // name with the same intent, through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println(from.getLocalClassName() + " -> " + intent.getComponent().getShortClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static String texts(View view) {
        // Views that are not shown or have no on-screen area contribute nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return "";
        // Buttons and edit fields are TextViews as well, so their text is read here; empty texts
        // are skipped.
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0 ? "[" + ((TextView) view).getText() + "] " : "";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
