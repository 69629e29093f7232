/*
 * Draws a speedometer for speeds 0 to 180: a grey background arc, a blue arc for the current
 * speed, a label every 20, a red needle, and the speed in digits below the centre. setVelocity
 * clamps and stores the speed and asks for a redraw. onDraw takes every size from the view's
 * shorter side, so the dial scales with the layout and stays centred.
 */
package com.example.rayton.electricvehiclecontrol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 车速仪表盘：0-180 km/h 的表盘，指针指向当前车速，下方显示数字。
 * The dial spans 270 degrees, starting at the lower left (135 degrees) and going clockwise.
 */
public class DashboardView4 extends View {

    /**
     * Full scale. The arc length and the needle angle are both the speed divided by this value.
     */
    private static final int MAX = 180;
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    /**
     * One paint serves the arcs, the text and the needle. Each section resets the style, colour
     * and width it needs, so the order of the set calls matters.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts at 0, and setVelocity keeps it within 0..MAX.
     */
    private int mVelocity;

    public DashboardView4(Context context) {
        this(context, null);
    }

    public DashboardView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置车速并重绘，超出 0-180 的值按边界显示。
     */
    public void setVelocity(int velocity) {
        // For example, -5 becomes 0 and 200 becomes 180, so the blue arc never runs past the
        // 270-degree dial.
        mVelocity = Math.max(0, Math.min(MAX, velocity));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves a 10 px margin. If the shorter side is 20 px or less, the radius is zero or
        // negative and nothing is drawn.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 10;
        if (radius <= 0) {
            return;
        }
        // The stroke is a twelfth of the radius, and the oval is inset by it so the thick arc
        // stays inside the view. For example, a 400 px square gives radius 190 and a stroke of
        // about 15.8.
        float stroke = radius / 12;
        mRect.set(cx - radius + stroke, cy - radius + stroke, cx + radius - stroke, cy + radius - stroke);

        // 表盘底色弧和已达到的车速弧
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // SWEEP_ANGLE is a float, so the product is computed before the division. For example, 90
        // km/h gives 270*90/180 = 135 degrees, half the dial.
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * mVelocity / MAX, false, mPaint);

        // 刻度数字，每 20 km/h 一个
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(radius / 8);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Labels sit 3.5 strokes in from the edge, inside the arc.
        float textRadius = radius - stroke * 3.5f;
        for (int v = 0; v <= MAX; v += 20) {
            // Uses the same mapping as the arc: 0 lands at 135 degrees and 180 at 405 degrees,
            // which is the lower right.
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * v / MAX);
            // drawText's y is the baseline, so adding a third of the text size roughly centres
            // each label on its point.
            canvas.drawText(String.valueOf(v), cx + (float) (textRadius * Math.cos(angle)),
                    cy + (float) (textRadius * Math.sin(angle)) + mPaint.getTextSize() / 3, mPaint);
        }

        // 指针
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * mVelocity / MAX);
        // The needle stops 5 strokes in, which keeps it short of the labels at 3.5 strokes.
        float needle = radius - stroke * 5;
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(stroke / 2);
        canvas.drawLine(cx, cy, cx + (float) (needle * Math.cos(angle)), cy + (float) (needle * Math.sin(angle)), mPaint);
        // Draws a hub of one stroke's radius over the needle's base.
        canvas.drawCircle(cx, cy, stroke, mPaint);

        // 当前车速
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(radius / 4);
        // The digits sit 0.55 radius below the centre and the unit 0.75 below. Both are centred by
        // the CENTER alignment set earlier.
        canvas.drawText(String.valueOf(mVelocity), cx, cy + radius * 0.55f, mPaint);
        mPaint.setTextSize(radius / 9);
        canvas.drawText("km/h", cx, cy + radius * 0.75f, mPaint);
    }
}
