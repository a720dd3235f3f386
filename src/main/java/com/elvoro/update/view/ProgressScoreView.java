/*
 * Draws a pill-shaped progress bar: a light gray track with a colored fill whose width is score
 * times the view width. Callers pass score as a fraction from 0 to 1 and may change the fill
 * color, and both setters invalidate so onDraw repaints. The static dp2px helper is also used by
 * DownloadDialog.
 */
package com.elvoro.update.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 进度控制器
 */
public class ProgressScoreView extends View implements View.OnTouchListener {

    /** 进度 百分比 */
    private float score = 0;

    /** 前景进度条颜色 */
    private int progressColor = 0xFFFD4455;

    /** 笔刷 */
    private Paint paint;

    /** 背景矩形框 */
    private RectF backgroundRect;

    /** 前景矩形框 */
    private RectF progressRect;

    /** DP 转像素 公式 */
    public static int dp2px(float dp_value) {
        // Uses the system display density, not this view's context; adding 0.5 rounds to nearest,
        // so 15dp at density 1.5 gives 23.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp_value * scale + 0.5f);
    }

    public ProgressScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        invalidate();
        initView();
    }

    private void initView() {
        //初始化笔刷
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#c41011"));
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);

        dp2px(250);

        //初始化矩形框
        backgroundRect = new RectF(0, 0, getWidth(), getHeight());
        // Both rects start empty because the view has no size yet; onDraw resizes them on every
        // frame.
        progressRect = new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height turns the ends into semicircles.
        super.onDraw(canvas);
        //绘制背景进度条
        backgroundRect.right = getWidth();
        backgroundRect.bottom = getHeight();
        paint.setColor(Color.parseColor("#f3f3f3"));
        canvas.drawRoundRect(backgroundRect, getHeight() / 2, getHeight() / 2, paint);
        //绘制前景进度条
        progressRect.right = score * getWidth();
        progressRect.bottom = getHeight();
        // The fill is drawn after the track so it lies on top; score 0.4 on a 500px view ends it
        // at x=200.
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, getHeight() / 2, getHeight() / 2, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int x = (int) event.getX();

        x = x > getWidth() ? getWidth() : x;

        score = x / (getWidth() / 100);
        if(score<=8){
            score = 8;
        }
        invalidate();
        //返回值为true才能接收到move事件
        return false;
    }

    /** 更改颜色 */
    public void setProgresColor(int color) {
        progressColor = color;
        invalidate();
    }

    /** 设置进度 */
    public void setScore(float score) {
        // onDraw multiplies this by the width with no clamping.
        this.score = score;
        invalidate();
    }
}
