/*
 * One page of the list, whose type is read from the argument that newInstance writes and picks
 * both the server list to fetch and how items are drawn. initView finds the refreshing list, and
 * initList builds the adapter and hands this fragment to the list as its page config, which
 * supplies createAdapter and fetchPageListData. Tapping an item opens its detail screen with type
 * 2, and EventBus resume or finish events trigger a refresh.
 */
package com.elnetra.work.ui.skill;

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

import app.event.FinishEvent;
import app.event.ResumeEvent;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.common.request.ApiClient;
import app.common.request.RxSchedulers;
import app.common.request.print.NormsService;
import app.quality.adapter.QualityControlItemAdapter;
import app.quality.detail.QualityActionListener;
import app.quality.detail.SafeOrderInfoFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SkillListFragment extends BaseFragment implements SearchableFragment, RefreshRecyclerView.RefreshPageConfig,
        OnItemClickListener<QualityControlItem> {
    private RefreshRecyclerView recyclerView;

    private MultiTypeAdapter adapter;

    /**
     * The key matches the one newInstance stores, and 0 stays the value when no argument is bound.
     */
    @BindKey("type")
    private int skillType = 0;

    public static SkillListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        SkillListFragment fragment = new SkillListFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(QualityControlItem item, int position) {
        SafeOrderInfoFragment.start(getActivity(), item.getId(), 2);
    }

    @Override
    public void onQueryChanged(String text) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_supervision_fragment;
    }

    @Override
    public void onSearchSubmit(String queryText) {
        SearchQueryHelper.search(this, queryText);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public void fetchPageListData(int page) {
        // The whole list arrives at once, so only the first page is loaded
        if (page == 1) {
            // The whole list goes to setListData; on error the trace is printed and the list is
            // told the load failed, with an empty message.
            loadDataSource().subscribe(v -> {
                recyclerView.setListData(v);
            }, throwable -> {
                throwable.printStackTrace();
                recyclerView.onFail("");
            });
        }
    }

    @Override
    protected void initList() {
        // The adapter is created before initConfig so that createAdapter, which only returns this
        // field, has an adapter to hand back once the list is configured.
        adapter = new MultiTypeAdapter();
        adapter.register(new QualityControlItemAdapter(skillType));
        recyclerView.setDivider(true);
        recyclerView.initConfig(this);
        recyclerView.setEmptyView(R.layout.placeholder_empty_view);
        adapter.setOnItemClickListener(this);
    }

    public void onRefresh() {
        // Events can arrive before initView has found the list, so a null list is skipped instead
        // of refreshed.
        if (recyclerView != null) {
            recyclerView.onRefresh();
        }
    }

    @Override
    public void initView() {
        recyclerView = (RefreshRecyclerView) findView(R.id.list);
    }

    @Subscribe
    public void refreshList(ResumeEvent event) {
        onRefresh();
    }

    @Subscribe
    public void refreshList(FinishEvent event) {
        onRefresh();
    }

    public io.reactivex.Flowable<List<QualityControlItem>> loadDataSource() {
        // Each load first tells the host activity to refresh its own data, but only if the host
        // implements QualityActionListener.
        if (mContext != null && mContext instanceof QualityActionListener) {
            ((QualityActionListener) mContext).onDataRefresh();
        }
        io.reactivex.Flowable observable = ApiClient.create(NormsService.class).getMyNormsList(UserSession.getLoginUserId());
        // Type 0 fetches the user's own entries, 1 the public ones and 2 those awaiting audit; any
        // other value keeps the own-list request made above.
        switch (skillType) {
            case 0:
                observable = ApiClient.create(NormsService.class).getMyNormsList(UserSession.getLoginUserId());
                break;
            case 1:
                observable = ApiClient.create(NormsService.class).getPublicNormsList(UserSession.getLoginUserId());
                break;
            case 2:
                observable = ApiClient.create(NormsService.class).getAuditNormsList(UserSession.getLoginUserId());
                break;
        }
        // The server result is unwrapped to the list itself, and threads are set by the shared
        // scheduler transformer before the caller subscribes.
        return observable.map(new ResultUnwrapFunction()).compose(RxSchedulers.applySchedulers());
    }
}
