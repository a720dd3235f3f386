/*
 * FrameLayout built in code around a RecyclerView with a LinearLayoutManager. emptyObserver ties
 * adapter notifications to updateEmptyView, which shows either the empty view or the list, never
 * both. setAdapter moves the observer from the old adapter to the new one. setEmptyView inflates
 * the view and applies the current state at once.
 */
package com.elnetra.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;

/**
 * 带空布局的列表：FrameLayout 包着 RecyclerView；设置了空布局时，适配器没有数据就显示空布局。
 * showEmpty 直接显示空布局（没设置过时用 placeholder_empty_view）。
 */
public class EmptyFragment extends FrameLayout {

    private final RecyclerView recyclerView;
    private View emptyView;

    /**
     * Reacts only to full changes, inserts and removes, the notifications that can change the item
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

    public EmptyFragment(Context context) {
        this(context, null);
    }

    public EmptyFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregisters from the old adapter first, so its later notifications no longer toggle this
        // view.
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(int layoutId) {
        // Removes any earlier empty view, so repeated calls replace it instead of stacking views.
        if (emptyView != null) {
            removeView(emptyView);
        }
        // Inflated with this view as parent only for layout params, then added last, so it sits
        // above the list.
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(emptyView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // Unregistering before registering keeps exactly one registration, so updateEmptyView
            // runs once per notification.
            adapter.unregisterAdapterDataObserver(emptyObserver);
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    public void showEmpty() {
        // Inflates placeholder_empty_view on first use; setEmptyView's own update runs before the
        // forced state below.
        if (emptyView == null) {
            setEmptyView(R.layout.placeholder_empty_view);
        }
        // The forced state lasts only until the next adapter notification, which recomputes it
        // from the item count.
        emptyView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A missing adapter counts as empty.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        recyclerView.setVisibility(empty ? GONE : VISIBLE);
    }
}
