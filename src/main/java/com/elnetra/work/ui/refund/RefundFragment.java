/*
 * Shows the current user's reimbursements for one month, filtered by the statuses passed in its
 * arguments. setupAdapter joins the statuses into one comma-separated parameter and finds the
 * Labeled fragment whose label supplies the month. fetchPageListData turns that label into a first
 * and last day and asks the reimbursement API for the list. Results go straight into the refresh
 * view, and errors are dropped by ErrorIgnorer. Two EventBus subscriptions reload the list, and
 * tapping an entry opens RefundDetailActivity.
 */
package com.elnetra.work.ui.refund;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.http.RefundEntity;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.refund.binder.RefundAdapter;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.RefreshRecyclerView;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.event.MessageEvent;
import app.event.PlainEvent;
import app.common.request.RxSchedulers;
import app.network.api.ReimbursementApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public final class RefundFragment extends BaseFragment
        implements
            RefreshRecyclerView.RefreshPageConfig,
            OnItemClickListener<Object> {

    private RefreshRecyclerView refreshView;
    private MultiTypeAdapter adapter;
    /**
     * Filled from the "status" argument that Factory writes; it must hold at least one status, as
     * setupAdapter requires.
     */
    @BindKey("status") private List<String> statusList;
    private String statusParam;
    /**
     * Taken from a Labeled parent in setupAdapter or a Labeled child in onAttachFragment; while it
     * is null, nothing is fetched.
     */
    private Labeled parentCallback;

    public static final Factory FACTORY = new Factory();

    /**
     * Does nothing until findViews has set the refresh view.
     */
    public final void refreshList() {
        if (refreshView != null) {
            refreshView.onRefresh();
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (o instanceof RefundEntity) {
            RefundDetailActivity.start(getActivity(), ((RefundEntity) o).getReimbId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.refund_activity;
    }

    /**
     * Either event type reloads the first page.
     */
    @Subscribe
    public final void cancelRefundEvent(PlainEvent createRefundEvent) {
        fetchPageListData(1);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return adapter;
    }

    @Subscribe
    public final void createRefundEvent(MessageEvent createRefundEvent) {
        fetchPageListData(1);
    }

    @Override
    public void fetchPageListData(int page) {
        // Only page 1 loads, so the list is a single page.
        if (page != 1) {
            return;
        }
        if (parentCallback == null) {
            return;
        }

        // The label is expected as year-month; the start date is its first day.
        String month = parentCallback.getLabel();
        String startDate = month + "-" + "01";
        Object daysInMonth;
        try {
            // Splits on "-" into year and month parts; a malformed label ends in the catch instead
            // of throwing out of the method.
            List<String> monthParts = kotlin.text.StringsKt.split(month, new String[] {"-"}, false, 0);
            Calendar calendar = Calendar.getInstance();
            // The day is set to 1 first so that today's day number cannot roll the calendar into
            // the next month when the chosen month is shorter.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, Integer.parseInt(monthParts.get(0)));
            // Calendar months are zero-based, hence the minus one.
            calendar.set(Calendar.MONTH, Integer.parseInt(monthParts.get(1)) - 1);
            daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            daysInMonth = Unit.INSTANCE;
        }
        String endDate = month + "-" + daysInMonth;

        addDispose(ApiFactory.create(ReimbursementApi.class)
                       .getSelfReimbList(startDate, endDate, statusParam)
                       .map(new ResultMapper<>())
                       .compose(RxSchedulers.applySchedulers())
                       .subscribe(new Consumer<List<RefundEntity>>() {
                                  @Override
                                  public final void accept(List<RefundEntity> it) {
                                      refreshView.setListData(it);
                                  }
                              },
                               ErrorIgnorer.a));
    }

    @Override
    protected void setupAdapter() {
        // Joins the statuses with commas, then drops the trailing one: ["1","2"] gives "1,2". An
        // empty list makes delete(-1, 0) throw StringIndexOutOfBoundsException.
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < statusList.size(); i++) {
            builder.append(statusList.get(i));
            builder.append(",");
        }
        builder.delete(builder.length() - 1, builder.length());
        statusParam = builder.toString();

        if (getParentFragment() != null && getParentFragment() instanceof Labeled) {
            parentCallback = (Labeled) getParentFragment();
        }

        // Built before initConfig so that createAdapter returns this adapter.
        adapter = new MultiTypeAdapter(null, 1, null);
        adapter.registerType(RefundAdapter.class);
        adapter.setOnItemClickListener(this);

        refreshView.initConfig(this);
        refreshView.setDivider(true);
        refreshView.setEmptyView(R.layout.placeholder_empty_view);
    }

    @Override
    public void findViews() {
        refreshView = (RefreshRecyclerView) findView(R.id.list);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof Labeled) {
            parentCallback = (Labeled) childFragment;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    private HashMap cache;

    public void clearCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }

    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * Wraps a single status in a one-element list.
         */
        public final RefundFragment newInstance(String status) {
            ArrayList<String> list = new ArrayList<>();
            list.add(status);
            return this.newInstance(list);
        }

        public final RefundFragment newInstance(ArrayList<String> list) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("status", list);
            RefundFragment fragment = new RefundFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
