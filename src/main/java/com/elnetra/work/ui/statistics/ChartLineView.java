/*
 * Shows a list of horizontal bar rows, one per StatisticsLineData, or a 200dp empty placeholder
 * when there is no data. The RecyclerView and empty view are both children of this vertical
 * layout, and only one is visible at a time. setStatisticsLineDataList copies the data into a list
 * that the adapter holds directly, creates the adapter once, and then refreshes it. Each row shows
 * a formatted total and percent, a title, and a bar whose width is the percent share of the screen
 * width minus 80dp.
 */
package com.elnetra.work.ui.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.StatisticsLineData;
import com.elnetra.work.util.DensityUtil;

import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChartLineView extends LinearLayout {
    private int lineColor;
    /**
     * Passed to the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<StatisticsLineData> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private View headView, bottomView, emptyView;

    public ChartLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        lineColor = getResources().getColor(R.color.app_color);
        setOrientation(VERTICAL);
        // Attached to this layout right away; the head and bottom views below are inflated
        // detached because the adapter adds them.
        recyclerView = LayoutInflater.from(getContext())
                .inflate(R.layout.base_recyclerview, this, true).findViewById(R.id.list);

        recyclerView.setNestedScrollingEnabled(false);
        emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.placeholder_empty_view, this, false);

        addView(emptyView);
        emptyView.getLayoutParams().height = DensityUtil.dp2px(200.f);

        // Starts in the empty state until data arrives.
        emptyView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);

        headView = LayoutInflater.from(getContext())
                .inflate(R.layout.statistics_head_view, this, false);
        bottomView = LayoutInflater.from(getContext())
                .inflate(R.layout.statistics_bottom_view, this, false);
    }

    /**
     * Read only when the adapter is first created, so a color set after the first data call does
     * not affect the bars.
     */
    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void setStatisticsLineDataList(List<StatisticsLineData> list) {
        dataList.clear();
        dataList.addAll(list);
        // The adapter, header and footer are set up once; later calls only refresh them.
        if (adapter == null) {
            StatisticsLineAdapter delegate = new StatisticsLineAdapter(lineColor);
            adapter = new MultiTypeAdapter(dataList);
            adapter.register(delegate);
            adapter.addFooterView(bottomView);
            adapter.addHeaderView(headView);
            recyclerView.setAdapter(adapter);
        }
        adapter.refresh();
        // An empty list shows the placeholder and hides the list, including its header and footer.
        if (dataList.isEmpty()) {
            emptyView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
        // Forces a new measure, since the visible child may have changed.
        requestLayout();
    }

    @ItemDelegates(StatisticsLineData.class)
    public static class StatisticsLineAdapter extends
            ItemDelegate<StatisticsLineData, StatisticsLineAdapter.ViewHolder> {

        private int barColor;

        /**
         * Zero means not yet computed; it is set from the first bound row's context and reused
         * afterwards.
         */
        int barMaxWidth;

        public StatisticsLineAdapter(int lineColor) {
            this.barColor = lineColor;
        }

        @Override
        public int getItemViewType(int position) {
            // The row layout id also serves as the view type.
            return R.layout.statistics_item_view;
        }

        @Override
        public ViewHolder createHolder(View view, int type) {
            return new ViewHolder(view);
        }

        @Override
        public void bindViewHolder(ViewHolder holder,
                                   StatisticsLineData stationTransaction) {

            holder.percentView.setText(holder.getContext().getString(
                    R.string.station_line_format,
                    stationTransaction.getTotal(),
                    stationTransaction.getPercent() * 100f));
            holder.titleView.setText(stationTransaction.getCompany());
            if (barMaxWidth == 0) {
                // On a 1080px screen where 80dp is 240px, the maximum is 840px, so a percent of
                // 0.25 gives a 210px bar.
                barMaxWidth = DensityUtil.getScreenWidth(holder.getContext()) - DensityUtil.dp2px(80);
            }
            holder.barView.getLayoutParams().width = (int)
                    (barMaxWidth * stationTransaction.getPercent());
            holder.barView.requestLayout();
        }

        public class ViewHolder extends BaseViewHolder {
            private TextView percentView, titleView;
            private View barView;

            public ViewHolder(View itemView) {
                super(itemView);
                percentView = (TextView) findView(R.id.chart_percent);
                barView = findView(R.id.chart_view);
                titleView = (TextView) findView(R.id.chart_title);
                // The color is applied once per holder; it comes from the outer delegate, which is
                // why the holder is an inner class.
                barView.setBackgroundColor(barColor);
            }
        }

    }
}
