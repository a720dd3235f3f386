/*
 * Builds a row of equal-width title TextViews bound to a ViewPager, and registers itself as that
 * pager's page-change listener. init rebuilds the row and moves the listener to the new pager.
 * select colours the titles. onPageScrolled records the page and the swipe fraction, and onDraw
 * uses them to draw a 2dp bar under the current title, shifted by that fraction. Call initTitle or
 * init before use; with no titles nothing is drawn.
 */
package com.elnetra.work.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.salmontech.elnetra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的标题指示器：每页一个标题，点击标题切换页面，当前页标题变色，下方的指示条随滑动移动。
 */
public class CaterpillarIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * A selectedColor of 0 means "use colorPrimary"; the one-argument constructor gives gray text
     * and that default.
     */
    public static class TitleInfo {
        private final String title;
        private final int normalColor;
        private final int selectedColor;

        public TitleInfo(String title) {
            this(title, Color.GRAY, 0);
        }

        public TitleInfo(String title, int normalColor, int selectedColor) {
            this.title = title;
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Kept parallel to the child views: title i belongs to child i, which select relies on.
     */
    private final List<TitleInfo> titles = new ArrayList<>();
    private final Paint paint = new Paint();
    private ViewPager viewPager;
    private int selected;
    /**
     * Swipe fraction from 0 up to 1 toward the next page; onDraw uses it together with selected.
     */
    private float offset;

    public CaterpillarIndicator(Context context) {
        this(context, null);
    }

    public CaterpillarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this line the bar would never be painted.
        setWillNotDraw(false);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void initTitle(ViewPager pager, int arrayId) {
        initTitle(pager, getResources().getStringArray(arrayId));
    }

    public void initTitle(ViewPager pager, String[] titleArray) {
        List<TitleInfo> list = new ArrayList<>();
        for (String title : titleArray) {
            list.add(new TitleInfo(title));
        }
        // Starts at the pager's current page, so init does not move the pager.
        init(pager.getCurrentItem(), list, pager);
    }

    public void init(int position, List<TitleInfo> list, ViewPager pager) {
        removeAllViews();
        titles.clear();
        titles.addAll(list);
        // Detaches from the previous pager, so a second init does not leave this view listening to
        // two pagers.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView text = new TextView(getContext());
            text.setText(titles.get(i).title);
            text.setGravity(Gravity.CENTER);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field, not the parameter, so a click goes to whichever pager is
                    // bound now. The colours then update through the pager's own callbacks.
                    viewPager.setCurrentItem(index);
                }
            });
            // Zero width with weight 1 gives every title an equal share of the row.
            addView(text, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(this);
        // The listener is added first, so a page move here also reaches onPageSelected. select
        // below still runs in case the pager was already on that page and fires no callback.
        if (position != pager.getCurrentItem()) {
            pager.setCurrentItem(position);
        }
        select(position);
    }

    /**
     * Resets offset to 0 so the bar snaps fully under the chosen title.
     */
    private void select(int position) {
        selected = position;
        offset = 0;
        int primary = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        for (int i = 0; i < getChildCount(); i++) {
            TitleInfo info = titles.get(i);
            int selectedColor = info.selectedColor != 0 ? info.selectedColor : primary;
            ((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : info.normalColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are no titles or the position is past the last one, e.g. a
        // position larger than the title count.
        if (getChildCount() == 0 || selected >= getChildCount()) {
            return;
        }
        View child = getChildAt(selected);
        // With left 100, width 120 and offset 0.5, the bar starts at 160 and ends at 280, halfway
        // toward the next title; this assumes titles of equal width.
        float left = child.getLeft() + child.getWidth() * offset;
        // A 2dp thickness converted to pixels with the screen density.
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, left + child.getWidth(), getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the leftmost visible page. So when dragging back from page 2 to page
        // 1, position is 1 and offset falls from near 1 toward 0.
        selected = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
