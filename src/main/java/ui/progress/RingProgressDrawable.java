/*
 * Draws circular progress: first a background circle, then an arc from the top whose sweep follows
 * progress against max, stroked for RING or filled as a wedge for FAN. Both passes share one
 * Paint, so each pass sets its own style, width, colour and shader. The base constructor calls
 * init, which supplies the defaults before the style and gradientType initialisers run.
 */
package ui.progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import ui.progress.base.BaseProgressDrawable;
import ui.progress.base.ProgressBuilder;
import ui.progress.style.GradientType;
import ui.progress.style.ProgressStyle;

public class RingProgressDrawable extends BaseProgressDrawable {
    private Paint paint;
    private ProgressStyle style = ProgressStyle.RING;
    private GradientType gradientType = GradientType.LINEAR;
    private int progressColor;
    private int backgroundColor;
    private float strokeWidth;
    private int radius;
    private int fanRadiusOffset;
    private int fanStrokeWidth;
    private int[] gradientColors;

    public RingProgressDrawable() {
        super();
    }

    /**
     * The sweep is progress over max scaled to degrees: progress 2500 of 10000 gives 90, a quarter
     * turn clockwise from -90 at the top. With bounds (0, 0, 200, 120) and radius 50, the arc box
     * is (50, 10, 150, 110).
     */
    private void drawProgress(Canvas canvas) {
        if (style == ProgressStyle.RING) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        Rect rect = getBounds();
        int cx = rect.left + rect.width() / 2;
        int cy = rect.bottom - rect.height() / 2;
        RectF rectF = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = (float) progress / max * 360;
        paint.setStrokeWidth(strokeWidth);
        if (gradientColors != null) {
            if (gradientType == GradientType.LINEAR) {
                paint.setShader(new LinearGradient(rect.centerX(), rect.centerY() - radius, rect.centerX(), rect.centerY() + radius, gradientColors, null, Shader.TileMode.MIRROR));
            } else {
                paint.setShader(new SweepGradient(rect.centerX(), rect.centerY(), gradientColors, null));
            }
            // White keeps the paint's alpha at full, so the gradient shader is drawn without being
            // faded.
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(progressColor);
        }
        canvas.drawArc(rectF, -90, sweep, style == ProgressStyle.FAN, paint);
    }

    private void drawBackground(Canvas canvas) {
        Rect rect = getBounds();
        int cx = rect.left + rect.width() / 2;
        int cy = rect.bottom - rect.height() / 2;
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(style == ProgressStyle.RING ? strokeWidth : fanStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The shader must be cleared because the shared paint may still hold a gradient from the
        // previous progress pass, which would override backgroundColor.
        paint.setShader(null);
        // For FAN, the thin outline sits at radius plus offset, 55 with the defaults, just outside
        // the filled wedge.
        canvas.drawCircle(cx, cy, style == ProgressStyle.RING ? radius : radius + fanRadiusOffset, paint);
    }


    @Override
    public void drawContent(Canvas canvas) {
        drawBackground(canvas);
        drawProgress(canvas);
    }


    @Override
    public void init() {
        // Must call super.init so the base text paint exists. Fields assigned here must not get
        // initialisers at their declaration, since those run after this call and would overwrite
        // these values.
        super.init();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setStrokeCap(Paint.Cap.ROUND);
        progressColor = 0xAA59C8CC;
        backgroundColor = 0xDDDDDDDD;
        strokeWidth = 8;
        radius = 50;
        fanRadiusOffset = 5;
        fanStrokeWidth = 2;
    }

    public static class RingProgressBuilder extends ProgressBuilder<RingProgressDrawable, RingProgressBuilder> {
        public RingProgressBuilder() {
            drawable = new RingProgressDrawable();
        }

    }
}
