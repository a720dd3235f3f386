/*
 * Draws dividers for the safe detail list so that section boundaries look different from ordinary
 * rows. getItemOffsets reserves space under each item and drawVertical paints into that space.
 * Both rely on isSectionEdge, which reads the header count and item types from the
 * MultiTypeAdapter, so the list's adapter must be a MultiTypeAdapter. In horizontal mode the class
 * only reserves space and draws nothing.
 */
package com.elnetra.work.ui.safe.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.data.DeadlineEntity;
import com.elnetra.work.data.EndorseUserEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.create.EditContentEntity;
import com.elnetra.work.widget.DividerLineDrawable;

import app.core.adapter.MultiTypeAdapter;

import java.util.List;

public class SafeDividerDecoration extends RecyclerView.ItemDecoration {


    /**
     * Left indent added to the parent's left padding for every line; nothing shown here changes it
     * from 0.
     */
    private int startOffset = 0;

    private int dividerHeight = 1;

    private int orientation;
    private GradientDrawable verticalDivider = new DividerLineDrawable();
    private DividerLineDrawable selectedDivider = new DividerLineDrawable();
    private int lineColor = ContextCompat.getColor(App.getInstance(),R.color.line2);
    private DividerLineDrawable topDivider = new DividerLineDrawable();
    private DividerLineDrawable bottomDivider;
    /**
     * When zero, the thin case is turned off and every item gets the full dividerHeight gap.
     */
    private int endPosition;

    /**
     * @param orientation 方向,水平还是垂直.仅支持水平或垂直
     */
    public SafeDividerDecoration(Context context, int orientation) {
        topDivider.setLineColor(lineColor);
        bottomDivider = new DividerLineDrawable();
        bottomDivider.setLineColor(lineColor);
        selectedDivider.setLineColor(ContextCompat.getColor(App.getInstance(),R.color.filtrate_select_color));
        setOrientation(orientation);
    }




    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // When endPosition is set, ordinary rows get a 1px gap and section edges get the full
            // dividerHeight. For example, with a dividerHeight of 20, a user row gets 1px below it
            // and a deadline row gets 20px.
            int bottom = (endPosition!=0 &&  !isSectionEdge((MultiTypeAdapter) parent.getAdapter(), itemPosition)) ? 1 : dividerHeight;//判断是否是在section首或尾
            outRect.set(0, 0, 0, bottom);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int index = params.getViewAdapterPosition();

            // Starts below the child's bottom margin, matching the gap reserved by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            int bottom = (endPosition!=0&&!isSectionEdge((MultiTypeAdapter) parent.getAdapter(), index)) ? (top + 1) : top + dividerHeight;//判断是否是在section首或尾
            int start = parent.getPaddingLeft()+startOffset;

            // A section edge's gap gets two 1px lines, one at its top and one at its bottom, with
            // the middle left unpainted. For example, a top of 100 and a dividerHeight of 20 draw
            // lines at 100-101 and 119-120. Other rows fill their whole gap with verticalDivider.
            if (isSectionEdge((MultiTypeAdapter) parent.getAdapter(), index)) {
                topDivider.setBounds(start, top, right, top+1);
                topDivider.draw(c);
                bottomDivider.setBounds(start, bottom-1, right, bottom);
                bottomDivider.draw(c);

            }else{
                verticalDivider.setBounds(start, top, right, bottom);
                verticalDivider.draw(c);
            }

        }
    }


    /**
     * Positions below the header count are always edges. Among list items, an EditContentEntity or
     * DeadlineEntity is always an edge. A CommonItemType or EndorseUserEntity is an edge only when
     * the next item is a CommonItemType, and any other item type is never an edge.
     */
    private boolean isSectionEdge(MultiTypeAdapter parent, int position) {
        int headerCount = parent.getHeaderCount();
        //表头算作边界
        if (position < headerCount) {
            return true;
        }

        //headerCount=1,position=1,itemIndex=0
        //headerCount=0,position=0,itemIndex=0
        int itemIndex = position - headerCount;
        List<Object> items = parent.getItems();

        if (items.size() < itemIndex) {
            return false;
        }
        Object item = items.get(itemIndex);
        if (item instanceof EndorseUserEntity) {
            if (items.get(itemIndex + 1) instanceof CommonItemType) {
                return true;
            }
        }


        if (item instanceof CommonItemType || item instanceof DeadlineEntity
                || item instanceof EditContentEntity) {
            return !(item instanceof CommonItemType) || items.get(itemIndex + 1) instanceof CommonItemType;
        }
        return false;
    }

    public void setStartPosition(int adapterStartPos) {
    }

    public void setLineSpacing(int padding) {
    }

    /**
     * 设置分隔线高度或者宽度
     *
     * @param height
     */
    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }


    /**
     * 设置分割线颜色
     *
     * @param lineColor 分隔线线段颜色
     */
    public void setLineColor(int lineColor) {
        // Only the ordinary-row divider takes this color; the edge lines keep the line2 color set
        // in the constructor.
        verticalDivider.setColor(lineColor);
    }

    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants throws, including one passed
        // through the constructor.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
