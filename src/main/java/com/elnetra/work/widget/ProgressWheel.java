/*
 * Self-driving spinner: each onDraw draws a 270° arc, and while visible it moves the start by 6°
 * and schedules another draw 16 ms later, so the view keeps animating itself.
 */
package com.elnetra.work.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转动的圆弧，表示正在进行（下载中）。
 */
public class ProgressWheel extends View {

    /**
     * Anti-aliasing smooths the arc's curved edge.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FF1F70B2"));
        // Stroke is 3dp converted to pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the width keeps the whole arc
        // inside the padded area.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, startAngle, 270, false, paint);
        // The loop continues only while VISIBLE; once it stops, it resumes only when something
        // else redraws the view.
        if (getVisibility() == VISIBLE) {
            // 6° per frame over 60 frames makes one full turn, about once a second; the modulo
            // keeps the angle in [0, 360).
            startAngle = (startAngle + 6) % 360;
            postInvalidateDelayed(16);
        }
    }
}
