// Stand-in for me.dm7.barcodescanner:core (ViewFinderView): a view that draws the finder frame,
// centred, two thirds of the view's width (square when asked), in the border colour.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ViewFinderView extends View implements IViewFinder {

    private final Paint borderPaint = new Paint();
    private boolean square;
    private Rect framingRect;

    public ViewFinderView(Context context) {
        super(context);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
    }

    @Override
    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
    }

    @Override
    public void setSquareViewFinder(boolean set) {
        square = set;
        updateFramingRect();
    }

    @Override
    public void setupViewFinder() {
        updateFramingRect();
        invalidate();
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFramingRect();
    }

    private void updateFramingRect() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            framingRect = null;
            return;
        }
        int frameWidth = width * 2 / 3;
        int frameHeight = square ? frameWidth : height / 3;
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        framingRect = new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (framingRect != null) {
            // Only the frame's outline is drawn. The dm7 view also darkens the area outside the
            // frame, draws corner borders and draws a laser line.
            canvas.drawRect(framingRect, borderPaint);
        }
    }
}
