/*
 * Shows one tab of sample project lists. The type argument written by newInstance picks the
 * request in createDataObservable (my, public or audit list). The RefreshRecyclerView calls
 * fetchPageListData, and only page 1 is fetched, with the whole list arriving in one response.
 * Tapping a row opens the detail screen, and a ResumeEvent or FinishEvent from the event bus
 * triggers a refresh.
 */
package com.elnetra.work.ui.sample;

import app.common.request.ResultUnwrapFunction;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.QualityControlItem;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.select.SearchQueryHelper;
import com.elnetra.work.ui.select.SearchableFragment;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.RefreshRecyclerView;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.common.request.ApiClient;
import app.common.request.RxSchedulers;
import app.common.request.print.ProjectService;
import app.event.ResumeEvent;
import app.event.FinishEvent;
import app.quality.adapter.QualityControlItemAdapter;
import app.quality.detail.QualityActionListener;
import app.quality.detail.SafeOrderInfoFragment;

import io.reactivex.Flowable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SampleListFragment extends BaseFragment implements SearchableFragment, RefreshRecyclerView.RefreshPageConfig, OnItemClickListener<QualityControlItem> {
    /**
     * Filled from the argument key type that newInstance writes; stays 0 when no argument is
     * given.
     */
    @BindKey("type")
    private int itemType = 0;
    private RefreshRecyclerView listView;
    private MultiTypeAdapter adapter;

    public static SampleListFragment newInstance(int type){
        Bundle bundle = new Bundle();
        SampleListFragment instance = new SampleListFragment();
        bundle.putInt("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onItemClick(QualityControlItem data, int position) {
        // Opens the detail with the row's id and the fixed type 4, the same value the host
        // activity passes to its search and create screens.
        SafeOrderInfoFragment.start(getActivity(), data.getId(), 4);
    }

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

    /**
     * Each fetch first notifies a host that implements QualityActionListener. result starts as the
     * my-list request, so a type outside 0 to 2 falls back to it.
     */
    public Flowable<List<QualityControlItem>> createDataObservable() {
        if(mContext != null && mContext instanceof QualityActionListener){
            ((QualityActionListener) mContext).onDataRefresh();
        }
        Flowable result = ApiClient.create(ProjectService.class).getMyProjectList(UserSession.getLoginUserId());
        switch (itemType){
            case 0:
                result = ApiClient.create(ProjectService.class).getMyProjectList(UserSession.getLoginUserId());
                break;
            case 1:
                result = ApiClient.create(ProjectService.class).getPublicProjectList(UserSession.getLoginUserId());
                break;
            case 2:
                result = ApiClient.create(ProjectService.class).getAuditProjectList(UserSession.getLoginUserId());
                break;
        }
        return result.map(new ResultUnwrapFunction()).compose(RxSchedulers.ioToMain());
    }

    @Override
    public void fetchPageListData(int pageIndex) {
        // Any page index other than 1 is ignored, so the list never grows past the first response.
        if(pageIndex == 1)
            createDataObservable().subscribe(new io.reactivex.functions.Consumer<List<QualityControlItem>>() {
                @Override
                public void accept(List<QualityControlItem> entities) throws Exception {
                    listView.setListData(entities);
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    // A failed request reports an empty message to the list view.
                    listView.onFail("");
                }
            });
    }

    @Override
    protected void setupAdapter() {
        adapter = new MultiTypeAdapter();
        // The row binder is built with the same itemType that chose the request.
        adapter.register(new QualityControlItemAdapter(itemType));
        listView.setDivider(true);
        listView.initConfig(this);
        listView.setEmptyView(R.layout.placeholder_empty_view);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    public void onRefresh() {
        // listView is set only in bindViews, so an event arriving before that does nothing.
        if(listView != null)
            listView.onRefresh();
    }

    @Override
    public void bindViews() {
        listView = (RefreshRecyclerView) findView(R.id.list);
    }

    @Subscribe
    public void refreshList(ResumeEvent event){
        onRefresh();
    }

    @Subscribe
    public void refreshList(FinishEvent event){
        onRefresh();
    }
}
