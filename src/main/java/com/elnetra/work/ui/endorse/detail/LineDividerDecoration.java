/*
 * Adds gaps below RecyclerView items. The special positions from isSpecialPosition get a gap of
 * dividerHeight framed by 1 px header and footer lines; every other item gets a single 1 px line.
 * getItemOffsets reserves the space and drawVertical paints into it, both through
 * isSpecialPosition, so the two must change together. Only vertical orientation is painted.
 */
package com.elnetra.work.ui.endorse.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.widget.DividerLineDrawable;

public class LineDividerDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private int leftOffset = 0;
    private int dividerHeight = 1;
    /**
     * The plain 1 px divider; setLineColor recolors only this drawable, not the header or footer
     * lines.
     */
    private GradientDrawable dividerDrawable = new DividerLineDrawable();
    private DividerLineDrawable selectedDrawable = new DividerLineDrawable();
    /**
     * Read from the application context when the decoration is built, and used for both the header
     * and footer lines.
     */
    private int lineColor = ContextCompat.getColor(App.getInstance(), R.color.line2);

    private DividerLineDrawable headerDrawable = new DividerLineDrawable();
    private DividerLineDrawable footerDrawable;

    public LineDividerDecoration(Context context, int orientation){
        headerDrawable.setLineColor(lineColor);

        footerDrawable = new DividerLineDrawable();
        footerDrawable.setLineColor(lineColor);

        selectedDrawable.setLineColor(ContextCompat.getColor(App.getInstance(), R.color.filtrate_select_color));


        setOrientation(orientation);
    }

    public void setSelectedIndex(int index) {
    }

    /**
     * With 6 items and dividerHeight 30, positions 0, 1 and 4 get 30 px below them, and positions
     * 2, 3 and 5 get 1 px.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int size = adapter.getItemCount();
        boolean newLine = isSpecialPosition(itemPosition, size);
        outRect.set(0, 0, 0, newLine ? dividerHeight : 1);
    }

    // The first two items and the one before last get the tall divider
    private boolean isSpecialPosition(int position, int size) {
        return position < 2 || position == size - 2;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        int size = adapter.getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child being removed can report NO_POSITION (-1); since -1 is below 2, such a child
            // is drawn as special.
            int position = params.getViewAdapterPosition();

            boolean newLine = isSpecialPosition(position, size);
            // top sits under the child's bottom margin, matching the offset reserved in
            // getItemOffsets. For example, a child bottom of 200, margin 0 and dividerHeight 30
            // give a band from 200 to 230, with the header line at 200–201 and the footer line at
            // 229–230.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + (newLine ? dividerHeight : 1);

            if (isSpecialPosition(position, size)) {
                headerDrawable.setBounds(left + leftOffset, top, right, top + 1);
                headerDrawable.draw(c);
                footerDrawable.setBounds(left + leftOffset, bottom - 1, right, bottom);
                footerDrawable.draw(c);
            } else {
                dividerDrawable.setBounds(left + leftOffset, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setLineColor(int color) {
        dividerDrawable.setColor(color);
    }

    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
