/*
 * Base for drawables that show progress taken from the Drawable level: onLevelChange stores the
 * level in progress and requests a redraw. draw hands the shape to drawContent and then draws a
 * percentage or label. When an ImageView is held, the drawable also layers itself over that view's
 * image.
 */
package ui.progress.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseProgressDrawable extends Drawable {
    /**
     * 10000 is the top of the Drawable level range, so a level maps directly to progress.
     */
    protected long max = 10000;
    protected long progress;
    private ImageView imageView;
    private String label;
    private Paint textPaint;
    private int textSize;
    private int textOffsetX;
    private int textOffsetY;
    private int textColor;
    private boolean showText;

    public BaseProgressDrawable() {
        super();
        init();
    }


    public void layerOnImage(boolean keepOldDrawable) {
        List<Drawable> drawableList = new ArrayList<>();
        if (keepOldDrawable) {
            drawableList.add(imageView.getDrawable());
        }
        drawableList.add(this);
        LayerDrawable layerDrawable = new LayerDrawable(drawableList.toArray(new Drawable[drawableList.size()]));
        imageView.setImageDrawable(layerDrawable);
    }


    public abstract void drawContent(Canvas canvas);


    public void drawText(Canvas canvas) {
        Rect rect = getBounds();
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // baseline that centres the text vertically within the bounds
        int y = rect.top + (((rect.bottom - rect.top) - fontMetricsInt.bottom + fontMetricsInt.top) / 2) - fontMetricsInt.top;
        String text;
        if (label != null) {
            text = label;
        } else {
            // The percentage truncates: progress 9999 of 10000 gives 99.99 and shows 99%.
            double data = ((double) progress / max);
            text = (int) (data * 100) + "%";
        }
        canvas.drawText(text, rect.centerX() + textOffsetX, y + textOffsetY, textPaint);
    }


    /**
     * Runs from the constructor, before subclass field initialisers; overrides must call
     * super.init, or drawText and setTextColor meet a null textPaint.
     */
    public void init() {
        textPaint = new Paint();
        textSize = 20;
        textColor = Color.WHITE;
        showText = true;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn at progress 0, or once the truncated percentage is exactly 100, which
        // with max 10000 needs progress from 10000 to 10099; 9999 still draws.
        if (progress == 0 || (int) (((double) progress / max) * 100) == 100) {
            return;
        }
        drawContent(canvas);
        if (showText) {
            drawText(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // An empty view receives only this drawable. Otherwise the existing image is wrapped with
        // this drawable on top, while progress is below max and the view's drawable is not exactly
        // a LayerDrawable. The progress tested there is the previous level, since it is updated
        // only afterwards.
        if (imageView != null) {
            if (imageView.getDrawable() == null) {
                layerOnImage(false);
            } else if (progress < max && !imageView.getDrawable().getClass().equals(LayerDrawable.class)) {
                layerOnImage(true);
            }
        }
        long old = progress;
        this.progress = level;
        // Requests a redraw only for a changed level, including a return to zero so the last
        // frame is cleared.
        if (old != level) {
            invalidateSelf();
            return true;
        }
        return false;
    }




    /**
     * Hands this drawable to the view's hierarchy as its progress bar image, which then feeds it
     * progress through level changes.
     */
    public void bindToView(SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.getHierarchy().setProgressBarImage(this);

    }


    public void setTextColor(int color) {
        textPaint.setColor(color);
        this.textColor = color;
    }


}
