/*
 * Adds page bookkeeping to SwipeRefreshRecyclerView. loadPage records the page, sets loading and
 * asks the config for that page's data. The caller must answer with setListData or onFail, and
 * both clear loading. A scroll listener asks for the next page when the bottom is reached.
 */
package com.elnetra.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.adapter.MultiTypeAdapter;

/**
 * 分页下拉刷新列表：initConfig 取 RefreshPageConfig 的适配器并加载第 1 页；下拉重新加载第 1 页，
 * 滑到底部且上一页有数据时加载下一页。setListData 第 1 页替换、以后各页追加。
 */
public class RefreshRecyclerView extends SwipeRefreshRecyclerView {

    public interface RefreshPageConfig {
        RecyclerView.Adapter createAdapter();

        void fetchPageListData(int page);
    }

    private RefreshPageConfig config;
    private int page = 1;
    /**
     * While true, scrolling starts no new page; hasMore turns false after an empty or null page.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * Page number to restore in onFail.
     */
    private int prevPage = 1;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only downward scrolls count; canScrollVertically(1) returning false means the
                // list is at its bottom.
                if (dy > 0 && !loading && hasMore && config != null && !view.canScrollVertically(1)) {
                    loadPage(page + 1);
                }
            }
        });
    }

    public void initConfig(RefreshPageConfig config) {
        this.config = config;
        // setListData casts the adapter to MultiTypeAdapter, so createAdapter must return one.
        RecyclerView.Adapter adapter = config.createAdapter();
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        recyclerView.setAdapter(adapter);
        updateEmptyView();
        // Overrides the base onRefresh, so pulls come here and a listener set with
        // setOnRefreshListener is not called.
        onRefresh();
    }

    public void setDivider(boolean divider) {
        if (divider) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onRefresh() {
        if (config == null) {
            return;
        }
        setRefreshing(true);
        loadPage(1);
    }

    private void loadPage(int page) {
        // prevPage is captured only when idle. E.g. with page 2 shown, a scroll loads page 3:
        // prevPage is 2 and page is 3. On failure page returns to 2, and the next scroll asks for
        // 3 again.
        if (!loading) {
            prevPage = this.page;
        }
        this.page = page;
        loading = true;
        config.fetchPageListData(page);
    }

    public void setListData(List<?> list) {
        loading = false;
        setRefreshing(false);
        MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
        // Page 1 replaces the items; later pages append.
        if (page == 1) {
            adapter.getItems().clear();
        }
        if (list != null) {
            adapter.getItems().addAll(list);
        }
        // hasMore is set only here, so after an empty page, scroll loading resumes only when a
        // later load returns items.
        hasMore = list != null && !list.isEmpty();
        adapter.notifyDataSetChanged();
        // Called directly because the base class observes the adapter only after setEmptyView.
        updateEmptyView();
    }

    /**
     * 加载失败：收起刷新圈，页码退回到本次加载前的页码；message 不为空时提示。
     */
    public void onFail(String message) {
        loading = false;
        setRefreshing(false);
        page = prevPage;
        if (message != null && message.length() > 0) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
        updateEmptyView();
    }
}
