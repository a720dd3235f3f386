/*
 * Paged list of endorse entries for one type, fed by a presenter. The refreshing list asks for
 * pages through fetchPageListData, which passes the host activity's date, the type and the page to
 * the presenter, whose result comes back through showEndorses. Tapping an entry opens its detail
 * screen, and event-bus events trigger a reload.
 */
package com.elnetra.work.ui.endorse;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.EndorseEntity;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.endorse.adapter.EndorseAdapter;
import com.elnetra.work.ui.endorse.adapter.EndorseStatusAdapter;
import com.elnetra.work.ui.endorse.detail.EndorseDetailFragment;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.RefreshRecyclerView;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.event.EmptyEvent;
import app.event.UpdateEvent;
import app.host.DateHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EndorseFragment extends PresenterFragment<EndorsePresenter> implements EndorseView, RefreshRecyclerView.RefreshPageConfig,
        OnItemClickListener<EndorseEntity> {

    private RefreshRecyclerView recyclerView;

    private DateHolder host;

    private MultiTypeAdapter adapter;

    /**
     * Filled from the arguments written by newInstance; 1 selects the EndorseAdapter row type and
     * other values the status binder, which also receives the type.
     */
    @BindKey("type")
    private int type;

    public static EndorseFragment newInstance(int type) {
        Bundle args = new Bundle();
        EndorseFragment fragment = new EndorseFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected EndorsePresenter createPresenter() {
        return new EndorsePresenterImpl();
    }

    @Override
    public void onItemClick(EndorseEntity item, int position) {
        EndorseDetailFragment.launch(getActivity(), item.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_supervision_fragment;
    }

    @Override
    public void showEndorses(List<EndorseEntity> endorses) {
        recyclerView.setListData(endorses);
    }


    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected void bindViews() {
        initAdapter();
    }

    /**
     * Needs recyclerView already found by initViews. The adapter is assigned before
     * initConfig(this) so createAdapter, part of this config, has one to return.
     */
    protected void initAdapter() {
        adapter = new MultiTypeAdapter();
        if (type == 1) {
            adapter.registerType(EndorseAdapter.class);
        } else {
            adapter.registerBinder(new EndorseStatusAdapter(type));
        }
        recyclerView.setDivider(true);
        recyclerView.initConfig(this);
        recyclerView.setEmptyView(R.layout.placeholder_empty_view);
        adapter.setOnItemClickListener(this);
    }

    @Subscribe
    public void createSignFileEvent(EmptyEvent event) {
        onRefresh();
    }

    /**
     * UpdateEvent reloads only the type 1 list, while EmptyEvent above reloads every type.
     */
    @Subscribe
    public void createSignFileEvent(UpdateEvent event) {
        if (type == 1) {
            onRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host stays null if the activity is not a DateHolder, and then fetchPageListData throws
        // NullPointerException.
        if (context instanceof DateHolder) {
            host = (DateHolder) context;
        }
    }

    public void onRefresh() {
        // The null check lets events arriving before initViews be ignored.
        if (recyclerView != null) {
            recyclerView.onRefresh();
        }
    }

    @Override
    public void initViews() {
        recyclerView = (RefreshRecyclerView) findView(R.id.list);
    }

    @Override
    public void fetchPageListData(int page) {
        presenter.loadEndorses(host.getDate(), type, page);
    }
}
