/*
 * Keeps a normalized bubble offset computed from two tilt angles and draws it inside a ring:
 * setAngle recomputes the offset and invalidates the view, and onDraw maps the offset to pixels.
 */
package com.dravetix.compass.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平仪：气泡偏向抬高的一侧，水平时居中
 */
public class LevelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 气泡相对圆心的偏移，以可移动半径为1
     */
    private final PointF bubble = new PointF();

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    /**
     * 角度为弧度，倾斜90°时气泡到达边缘
     */
    public void setAngle(float roll, float pitch) {
        // A roll of π/4 gives x 0.5. Roll and pitch both at π/2 give (1, 1), whose length is 1.41,
        // so it is scaled back to (0.71, 0.71).
        bubble.set((float) (roll / (Math.PI / 2)), (float) (pitch / (Math.PI / 2)));
        float length = bubble.length();
        if (length > 1) {
            bubble.set(bubble.x / length, bubble.y / length);
        }
        invalidate();
    }

    public PointF getBubble() {
        // Returns the live field, not a copy.
        return bubble;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 4, br = r / 5;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawCircle(cx, cy, br, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GREEN);
        // Travel is limited to r - br so the bubble's edge stays inside the outer ring; the inner
        // circle of radius br marks the centred position.
        canvas.drawCircle(cx + bubble.x * (r - br), cy + bubble.y * (r - br), br, paint);
    }
}
