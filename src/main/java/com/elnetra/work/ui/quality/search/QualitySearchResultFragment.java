/*
 * Lists the quality items matching one search, made of query text and a type id, for the quality
 * section chosen by quality_type, and opens an item's detail on click. The list is fetched in one
 * request when RefreshRecyclerView asks for page 1. It is fetched again on resume and finish
 * events from the event bus, or when updateSearch swaps the query.
 */
package com.elnetra.work.ui.quality.search;

import app.common.request.ResultUnwrapFunction;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.QualityControlItem;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.RefreshRecyclerView;

import app.event.FinishEvent;
import app.event.ResumeEvent;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.common.request.ApiClient;
import app.common.request.RxSchedulers;
import app.common.request.print.NormsService;
import app.common.request.print.ProjectService;
import app.common.request.print.VerifyService;
import app.quality.adapter.QualityControlItemAdapter;
import app.quality.detail.SafeOrderInfoFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索后结果
 */
public class QualitySearchResultFragment extends BaseFragment
        implements RefreshRecyclerView.RefreshPageConfig, OnItemClickListener<QualityControlItem> {

    private RefreshRecyclerView recyclerView;
    private MultiTypeAdapter adapter;

    @BindKey(value = "quality_type")
    private int qualityType = 0;

    @BindKey(value = "search_content")
    public String searchContent;

    @BindKey(value = "search_id")
    public int searchId;

    /**
     * The given bundle's entries are copied into a fresh Bundle, so quality_type, search_content
     * and search_id reach the fragment as its arguments.
     */
    public static QualitySearchResultFragment newInstance(Bundle kwArg) {
        Bundle args = new Bundle();
        QualitySearchResultFragment fragment = new QualitySearchResultFragment();
        args.putAll(kwArg);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_supervision_fragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public void fetchPageListData(int page) {
        // Only page 1 triggers a request and the whole result comes back at once, so later pages
        // load nothing. On failure the list shows its failure state with an empty message.
        if (page == 1) {
            loadQualityItems()
                    .subscribe(data -> recyclerView.setListData(data)
                            , e -> {
                                e.printStackTrace();
                                recyclerView.onFail("");
                            });
        }
    }

    @Override
    protected void setupAdapter() {
        // The adapter must exist before initConfig(this), because this fragment is the config
        // whose createAdapter hands it over. recyclerView must already be bound by bindViews.
        adapter = new MultiTypeAdapter();
        adapter.register(new QualityControlItemAdapter(qualityType));
        recyclerView.setDivider(true);
        recyclerView.initConfig(this);
        recyclerView.setEmptyView(R.layout.placeholder_empty_view);
        adapter.setOnItemClickListener((OnItemClickListener) this);
    }

    /**
     * The null check covers events or updates that arrive before bindViews has run.
     */
    public void onRefresh() {
        if (recyclerView != null) {
            recyclerView.onRefresh();
        }
    }

    @Override
    public void bindViews() {
        recyclerView = (RefreshRecyclerView) getViewById(R.id.list);
    }

    @Subscribe
    public void refreshList(ResumeEvent event) {
        onRefresh();
    }

    @Subscribe
    public void refreshList(FinishEvent event) {
        onRefresh();
    }

    @Override
    public void onItemClick(QualityControlItem data, int pos) {
        SafeOrderInfoFragment.start(getActivity(), data.getId(), qualityType);
    }

    public io.reactivex.Flowable<List<QualityControlItem>> loadQualityItems() {
        // Norms search is the default, so quality types other than 1, 2 and 4 (for example 0 or 3)
        // query the norms list.
        io.reactivex.Flowable allTask = ApiClient.create(NormsService.class)
                .searchNormsList(UserSession.getLoginUserId(), searchContent, searchId);

        switch (qualityType) {
            case 1:
                allTask = ApiClient.create(VerifyService.class)
                        .searchVerifyList(UserSession.getLoginUserId(), searchContent, searchId);
                break;
            case 2:
                allTask = ApiClient.create(NormsService.class)
                        .searchNormsList(UserSession.getLoginUserId(), searchContent, searchId);
                break;
            case 4:
                allTask = ApiClient.create(ProjectService.class)
                        .searchProjectList(UserSession.getLoginUserId(), searchContent, searchId);
                break;
        }

        return allTask.map(new ResultUnwrapFunction())
                .compose(RxSchedulers.requestTransformer());
    }

    /**
     * Called by the hosting activity when a reopened picker posts new criteria. quality_type is
     * kept, and only the query text and type id change before the refresh.
     */
    public void updateSearch(Bundle extras) {
        searchContent = extras.getString("search_content");
        searchId = extras.getInt("search_id");
        if (recyclerView != null) {
            recyclerView.onRefresh();
        }
    }
}
