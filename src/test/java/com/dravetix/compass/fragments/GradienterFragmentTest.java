/*
 * Checks the level page at pager position 2. The test scrolls there, feeds accelerometer and
 * magnetometer readings, and reads the horizontal and vertical angle texts and the LevelView
 * bubble offset.
 */
package com.dravetix.compass.fragments;

import static com.dravetix.compass.fragments.CompassFragmentTest.sensor;
import static com.dravetix.compass.fragments.MapFragmentTest.idle;
import static com.dravetix.compass.fragments.MapFragmentTest.page;
import static com.dravetix.compass.fragments.MapFragmentTest.start;
import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dravetix.compass.R;
import com.dravetix.compass.activity.MainActivity;
import com.dravetix.compass.view.LevelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradienterFragmentTest {

    @Test
    public void tiltShowsAnglesAndMovesBubbleToRaisedSide() {
        CompassFragmentTest.SensorSender acc = sensor(Sensor.TYPE_ACCELEROMETER), mag = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        MainActivity activity = start(false);
        ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(2);
        // Idles the looper so the page switch completes before the fragment's view is read.
        idle();
        View root = page(activity, 2).getView();
        TextView horz = root.findViewById(R.id.tvHorz), vert = root.findViewById(R.id.tvVert);
        // The PointF is fetched once and read after each send, so LevelView updates this same
        // object in place.
        PointF bubble = ((LevelView) root.findViewById(R.id.mLevelView)).getBubble();
        mag.send(0, 20, -40);
        acc.send(0, 0, 9.81f);
        assertEquals("0°", horz.getText().toString());
        assertEquals("0°", vert.getText().toString());
        // On a flat reading both angles are 0 and the bubble sits at the centre.
        assertEquals(0, bubble.length(), 0);

        // Right edge and top edge lowered by about 5.9 degrees: the bubble goes to the raised left and bottom.
        acc.send(-1, -1, 9.7f);
        // The tilt is asin(1 / √(1 + 1 + 9.7²)) ≈ asin(1 / 9.80) ≈ 5.9°. It is shown without the
        // fraction, as 5, and the horizontal angle carries the minus sign.
        assertEquals("-5°", horz.getText().toString());
        assertEquals("5°", vert.getText().toString());
        assertEquals(-0.0655, bubble.x, 0.001);
        assertEquals(0.0651, bubble.y, 0.001);
    }
}
