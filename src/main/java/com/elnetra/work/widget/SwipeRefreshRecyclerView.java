/*
 * Builds FrameLayout, then SwipeRefreshLayout, then RecyclerView in code, with a
 * LinearLayoutManager by default. A pull calls the protected onRefresh, which subclasses may
 * override and which by default tells the OnRefreshListener. refreshComplete hides the spinner and
 * reports completion. The empty view is drawn over the list, and only its own visibility changes;
 * it follows adapter notifications only once setEmptyView has registered emptyObserver.
 */
package com.elnetra.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.common.refresh.OnRefreshListener;

/**
 * 可下拉刷新的列表：SwipeRefreshLayout 包着 RecyclerView；设置了空布局时，适配器没有数据就显示空布局。
 */
public class SwipeRefreshRecyclerView extends FrameLayout {

    protected final SwipeRefreshLayout swipeRefreshLayout;
    protected final RecyclerView recyclerView;
    private View emptyView;
    private OnRefreshListener onRefreshListener;

    /**
     * Reacts to full changes, inserts and removes, the notifications that can change the item
     * count.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public SwipeRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Routes the gesture through the overridable method, which is how RefreshRecyclerView
        // takes over pulls.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SwipeRefreshRecyclerView.this.onRefresh();
            }
        });
    }

    protected void onRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Unlike refreshComplete, this does not notify the listener.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    /**
     * 代码发起一次刷新：显示刷新圈并调用 onRefresh。
     */
    public void setDoRefresh(boolean refresh) {
        // Passing false does nothing; stop the spinner with setRefreshing(false) or
        // refreshComplete.
        if (refresh) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * 刷新结束：收起刷新圈并通知 onRefreshComplete。
     */
    public void refreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
        if (onRefreshListener != null) {
            onRefreshListener.onRefreshComplete();
        }
    }

    public void setEmptyView(int layoutId) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        // Added after the refresh layout, so it is drawn on top of the list.
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(emptyView);
        // Only the adapter present now is observed; an adapter set later needs updateEmptyView
        // called by hand, as RefreshRecyclerView does.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            try {
                adapter.unregisterAdapterDataObserver(emptyObserver);
            } catch (IllegalStateException notYetRegistered) {
                // 第一次设置空布局时还没有注册
            }
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    protected void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The list stays visible underneath; only the empty view changes visibility.
        emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }
}
