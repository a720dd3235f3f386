/*
 * Shows one kind of recent-item list in a pull-to-refresh list, and the kind is an int passed
 * through the fragment arguments. newInstance stores it under LATELY_TYPE, the same key the
 * field's @BindKey names. initView builds the adapter with that type, then initData wires the
 * list. Page-1 refreshes ask the presenter to load, and it answers through showList or showError.
 * Taps open a detail screen chosen by type, and two event-bus subscribers force a refresh.
 */
package app.quality.lately;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.rewardpunish.detail.RewardPunishDetailFragment;
import com.elnetra.work.ui.safe.detail.SafeSupervisionDetailFragment;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.RefreshRecyclerView;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.event.BlankEvent;
import app.event.UpdateEvent;
import app.quality.lately.contract.LatelyPresenter;
import app.quality.lately.contract.LatelyPresenterImpl;
import app.quality.lately.contract.LatelyView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QualityLatelyFragment extends PresenterFragment<LatelyPresenter> implements RefreshRecyclerView.RefreshPageConfig, OnItemClickListener<QualityLatelyEntity>, LatelyView {

    @BindKey("LATELY_TYPE")
    private int latelyType;

    private RefreshRecyclerView recyclerView;

    private MultiTypeAdapter adapter;

    public static QualityLatelyFragment newInstance(int latelyType) {
        Bundle args = new Bundle();
        QualityLatelyFragment fragment = new QualityLatelyFragment();
        args.putInt("LATELY_TYPE", latelyType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LatelyPresenter createPresenter() {
        return new LatelyPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_supervision_fragment;
    }

    @Override
    protected void initData() {
        // Uses the adapter created in initView, so initView must run before this.
        recyclerView.setDivider(true);
        recyclerView.initConfig(this);
        recyclerView.setEmptyView(R.layout.placeholder_empty_view);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        recyclerView = (RefreshRecyclerView) findView(R.id.list);

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(new LatelyAdapter(latelyType));
        this.adapter = adapter;
    }

    @Subscribe
    public void createSignFileEvent(UpdateEvent updateEvent) {
        // The null check covers events that arrive before initView has assigned the list.
        if (recyclerView != null) {
            recyclerView.onRefresh();
        }
    }


    @Subscribe
    public void safeCreateSuccess(BlankEvent event) {
        if (recyclerView != null) {
            recyclerView.onRefresh();
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public void fetchPageListData(int page) {
        // Only page 1 triggers a load, because the presenter returns the whole list at once; later
        // pages request nothing.
        if (page == 1) {
            presenter.loadData();
        }
    }

    @Override
    public void onItemClick(QualityLatelyEntity item, int position) {
        // Type 101 opens the supervision detail with eventid and 0, and 102 opens it with
        // qualityid and 1. Type 103 ignores taps. Anything else, such as 104, opens the
        // reward/punish detail with eventid.
        switch (getLatelyType()) {
            case 101:
                SafeSupervisionDetailFragment.start(getContext(), item.getEventid(), 0);
                break;
            case 102:
                SafeSupervisionDetailFragment.start(getContext(), item.getQualityid(), 1);
                break;
            case 103:
                return;
            default:
                RewardPunishDetailFragment.start(getActivity(), item.getEventid());
                break;
        }
    }

    @Override
    public void showList(List<Object> items) {
        recyclerView.setListData(items);
    }

    @Override
    public void showError() {
        // Reports the failure to the list with an empty message.
        recyclerView.onFail("");
    }

    @Override
    public int getLatelyType() {
        // The presenter reads this value to choose which endpoint to query.
        return latelyType;
    }
}
