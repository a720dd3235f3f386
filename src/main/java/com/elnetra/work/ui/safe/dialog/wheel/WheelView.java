/*
 * A vertical picker drawing five rows centred on currentItem, with the middle row in black and
 * followed by the label. Vertical drags accumulate in dragOffset. Each full row height of drag
 * moves currentItem by one through setCurrentItem, which notifies every listener. Releasing resets
 * the offset. The adapter sets the valid index range, and currentItem is kept inside it.
 */
package com.elnetra.work.ui.safe.dialog.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮：显示当前项及上下各两项，上下拖动切换当前项，中间一项旁显示 label。
 */
public class WheelView extends View {

    /**
     * Odd, so there is one middle row: VISIBLE_ITEMS / 2 = 2 rows are drawn above it and 2 below.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter2 adapter;
    private int currentItem;
    private String label;
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    /**
     * Touch state: lastY is the previous pointer y. dragOffset is the drag not yet turned into
     * whole-row steps, and it shifts every drawn row.
     */
    private float lastY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        // The default text size of 48 makes each row 86.4 px high (48 × 1.8).
        setTextSize(48);
    }

    public void setTextSize(int size) {
        itemPaint.setTextSize(size);
        currentPaint.setTextSize(size);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public WheelAdapter2 getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter2 adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Keeps currentItem valid for the new data: for example index 7 with a new count of 3
        // becomes 2, and any count of 0 gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 超出范围的下标不处理；下标变化时通知监听者。
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range or unchanged indexes return before any listener runs, so a listener sees
        // only real changes.
        if (index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Listeners are walked over a copy, so one may add or remove listeners during its callback
        // without breaking the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
            listener.onWheelChanged(this, old, index);
            listener.onChanged(this, old, index);
            listener.onDayChanged(this, old, index);
        }
        invalidate();
    }

    /**
     * 同 setCurrentItem(index)；这里不做滚动动画。
     */
    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Both add methods append to the same list; registering one listener through both means it
     * hears every change twice.
     */
    public void addChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        listeners.remove(listener);
    }

    public void invalidateWheel() {
        invalidateWheel(false);
    }

    public void invalidateWheel(boolean clearCaches) {
        // Drops any partial drag so rows snap back to their resting positions; the clearCaches
        // flag has no effect here.
        dragOffset = 0;
        invalidate();
    }

    private float itemHeight() {
        // The row height scales with the text size, so onMeasure, onDraw and the drag maths all
        // use this one value.
        return currentPaint.getTextSize() * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height fits five rows, 432 px at the default size, and the parent's spec
        // may still override it.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            // Neighbours beyond either end come back as null from this package's adapters and are
            // skipped, so the first item shows blank rows above it.
            String text = adapter.getItem(currentItem + i);
            if (text == null) {
                continue;
            }
            Paint paint = i == 0 ? currentPaint : itemPaint;
            if (i == 0 && label != null) {
                text = text + label;
            }
            // Subtracting half of ascent plus descent moves the baseline so each row's glyphs sit
            // centred on the row's y, rather than standing on it.
            float y = centerY + i * itemHeight + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents, such as a scrolling container, from taking over the vertical drag
                // once it starts on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero: a drag of 100 px with 86.4 px rows gives 1 step
                // and leaves 13.6 px, while 80 px gives 0 steps.
                int steps = (int) (dragOffset / itemHeight());
                if (steps != 0) {
                    // Dragging down (a positive offset) moves to earlier items. The target is
                    // clamped to 0..count-1, so overshooting an end only pins the wheel there.
                    int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem - steps));
                    // The whole steps are removed before the change is applied, so the leftover
                    // partial drag carries into the next move; this happens even when clamping
                    // leaves the index unchanged.
                    dragOffset -= steps * itemHeight();
                    setCurrentItem(target);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel the leftover drag is discarded, so the wheel settles on
                // currentItem with no snap animation.
                dragOffset = 0;
                invalidate();
                break;
        }
        // Every event is consumed, even with no adapter, so touches on the wheel never reach views
        // behind it.
        return true;
    }
}
