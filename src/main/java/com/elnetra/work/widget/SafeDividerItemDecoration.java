/*
 * Same gap-and-paint scheme as DividerItemDecoration, but skip decides which items get a line:
 * only items inside a position window and outside a tail of endPosition items.
 */
package com.elnetra.work.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;

/**
 * 列表分割线：最后 endPosition 项（默认只有最后一项）下面不画。
 */
public class SafeDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private int dividerHeight = 1;
    /**
     * Number of trailing items without a line; 0 gives every item one.
     */
    private int endPosition = 1;
    private int startPosition = 0;
    /**
     * -1 means no upper limit on the window.
     */
    private int count = -1;
    private final Paint paint = new Paint();

    public SafeDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * 只在 [startPosition, startPosition + count) 这些项下面画线（count 为 -1 时不限）。
     */
    public void setStartPosition(int startPosition, int count) {
        this.startPosition = startPosition;
        this.count = count;
    }

    private boolean skip(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // With startPosition 2 and count 3, only positions 2, 3 and 4 pass. A view with no adapter
        // position (-1) falls below any start of 0 or more, so it is skipped.
        if (position < startPosition || (count >= 0 && position >= startPosition + count)) {
            return true;
        }
        // With 10 items and endPosition 2, positions 8 and 9 get no line.
        return adapter != null && parent.getChildAdapterPosition(view) >= adapter.getItemCount() - endPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (skip(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 1) {
            // Only orientation 1 is vertical; any other value reserves space on the right.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(child, parent)) {
                continue;
            }
            if (orientation == 1) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
