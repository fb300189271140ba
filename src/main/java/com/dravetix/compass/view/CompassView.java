/*
 * Draws a ring with a red needle and a label at its top, and turns the whole view by a heading set
 * from outside. A click toggles a lock flag that only callers read, through isLock; drawing
 * ignores it.
 */
package com.dravetix.compass.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 指南针表盘：随角度转动，点击锁定/解锁方向
 */
public class CompassView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lock;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        setOnClickListener(v -> lock = !lock);
    }

    /**
     * 表盘反向转动，使“北”始终指向正北
     */
    public void setmDegree(float degree) {
        // View rotation runs clockwise, so heading 90 gives a rotation of -90 and moves the north
        // mark to the left.
        setRotation(-degree);
    }

    public boolean isLock() {
        return lock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves 4px so the 4px stroke stays inside the view; the label sits 50px below
        // the top of the ring.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 4;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawLine(cx, cy, cx, cy - r, paint);
        canvas.drawText("北", cx, cy - r + 50, paint);
    }
}
