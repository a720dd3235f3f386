/*
 * Shows one tab of quality-check records as a refreshable list, with the data source picked by the
 * integer type given to newInstance. initView binds the RefreshRecyclerView. setupAdapter then
 * wires that view to a MultiTypeAdapter and registers this fragment as its page config, and the
 * list calls fetchPageListData, which subscribes to buildRequest. ResumeEvent and FinishEvent from
 * the event bus trigger a refresh, and tapping a row opens that record's detail screen.
 */
package com.elnetra.work.ui.qualitycheck;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import app.common.request.ApiClient;
import app.common.request.RxSchedulers;
import app.common.request.print.VerifyService;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.event.FinishEvent;
import app.event.ResumeEvent;
import app.quality.adapter.QualityControlItemAdapter;
import app.quality.detail.QualityActionListener;
import app.quality.detail.SafeOrderInfoFragment;
import com.elnetra.work.data.QualityControlItem;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.select.SearchQueryHelper;
import com.elnetra.work.ui.select.SearchableFragment;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.RefreshRecyclerView;

import io.reactivex.Flowable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QualityCheckFragment extends BaseFragment implements SearchableFragment, RefreshRecyclerView.RefreshPageConfig, OnItemClickListener<QualityControlItem> {

    private RefreshRecyclerView recyclerView;
    private MultiTypeAdapter adapter;

    /**
     * Receives the value newInstance stores under the same "type" key: 0 picks the user's own
     * list, 1 the public list and 2 the audit list.
     */
    @BindKey("type")
    private int listType = 0;

    public static QualityCheckFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        QualityCheckFragment fragment = new QualityCheckFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(QualityControlItem item, int position) {
        // Opens the detail screen for the tapped record by its id, always with mode 1.
        SafeOrderInfoFragment.start(getActivity(), item.getId(), 1);
    }

    /**
     * Typing is ignored, so only a submitted query starts a search.
     */
    @Override
    public void onQueryChanged(String query) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_supervision_fragment;
    }

    @Override
    public void onSearchSubmit(String query) {
        SearchQueryHelper.search(this, query);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public void fetchPageListData(int page) {
        // Only page 1 sends a request, and its result replaces the list data; any other page
        // number does nothing, so the whole list comes from one response.
        if (page == 1) {
            buildRequest().subscribe(list -> recyclerView.setListData(list),
                    throwable -> {
                        throwable.printStackTrace();
                        recyclerView.onFail("");
                    });
        }
    }

    @Override
    protected void setupAdapter() {
        // recyclerView must already be bound by initView, because the lines below use it; the item
        // binder receives listType.
        adapter = new MultiTypeAdapter();
        adapter.register(new QualityControlItemAdapter(listType));
        recyclerView.setDivider(true);
        recyclerView.initConfig(this);
        recyclerView.setEmptyView(R.layout.placeholder_empty_view);
        adapter.setOnItemClickListener(this);
    }

    public void onRefresh() {
        // Events can arrive before initView has bound the list, so a null view is skipped.
        if (recyclerView != null) {
            recyclerView.onRefresh();
        }
    }

    @Override
    public void initView() {
        recyclerView = (RefreshRecyclerView) findViewById(R.id.list);
    }

    @Subscribe
    public void refreshList(ResumeEvent event) {
        onRefresh();
    }

    @Subscribe
    public void refreshList(FinishEvent event) {
        onRefresh();
    }

    public Flowable<List<QualityControlItem>> buildRequest() {
        // Lets a hosting context that implements QualityActionListener react before every fetch.
        if (mContext != null && mContext instanceof QualityActionListener) {
            ((QualityActionListener) mContext).onDataRefresh();
        }
        Flowable observable;
        observable = ApiClient.create(VerifyService.class).getMyVerifyList(UserSession.getLoginUserId());
        // Values outside 0 to 2 keep the own-list request created above.
        switch (listType) {
            case 0:
                observable = ApiClient.create(VerifyService.class).getMyVerifyList(UserSession.getLoginUserId());
                break;
            case 1:
                observable = ApiClient.create(VerifyService.class).getPublicVerifyList(UserSession.getLoginUserId());
                break;
            case 2:
                observable = ApiClient.create(VerifyService.class).getAuditVerifyList(UserSession.getLoginUserId());
                break;
        }

        return observable.compose(RxSchedulers.ioMainList());
    }
}
