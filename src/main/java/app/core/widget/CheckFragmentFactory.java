/*
 * Builds pages of the safety supervision list, one per status. Each page reads its status from its
 * arguments and its date and type filters from the parent fragment on every page fetch. It then
 * loads pages of 20 through SafetyApi into a RefreshRecyclerView, and a click opens a plan-check
 * or check detail depending on the bean type.
 */
package app.core.widget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.bean.SafeBean;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.widget.RefreshRecyclerView;

import java.util.List;

import app.common.callback.DateHolder;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.core.common.refresh.OnRefreshListener;
import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import app.safecheck.detail.SafeSupervisionOrderItem;
import com.elnetra.work.util.RxSchedulers;

/**
 * 新安全督导列表的分页：status 为 -1（全部）或 1、2、3（按状态），日期和检查类型取自宿主的 DateHolder。
 */
public final class CheckFragmentFactory {

    /**
     * The constructor is private, so callers reach newInstance through this shared instance.
     */
    public static final CheckFragmentFactory companion = new CheckFragmentFactory();

    private CheckFragmentFactory() {
    }

    /**
     * The status travels in the arguments Bundle, so it survives when the system recreates the
     * fragment.
     */
    public BaseFragment newInstance(int status) {
        CheckListPageFragment fragment = new CheckListPageFragment();
        Bundle args = new Bundle();
        args.putInt(CheckListPageFragment.KEY_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    public static final class CheckListPageFragment extends BaseFragment
            implements OnRefreshListener, RefreshRecyclerView.RefreshPageConfig, OnItemClickListener<Object> {
        /**
         * The key is shared by newInstance, which writes the status, and fetchPageListData, which
         * reads it.
         */
        static final String KEY_STATUS = "status";

        private MultiTypeAdapter adapter;
        private RefreshRecyclerView listView;

        @Override
        protected int getLayoutId() {
            return R.layout.safe_check_list_page;
        }

        /**
         * The adapter and its click listener are set up before initConfig(this) hands this
         * fragment over as the page config, so createAdapter already has a value if it is called
         * during that step.
         */
        @Override
        protected void setupList() {
            adapter = new MultiTypeAdapter();
            adapter.addDelegate(new SafeSupervisionOrderItem());
            adapter.setOnItemClickListener(this);
            listView = findView(R.id.safe_check_list);
            listView.initConfig(this);
        }

        @Override
        public RecyclerView.Adapter createAdapter() {
            return adapter;
        }

        /**
         * If the parent is not a DateHolder, the request uses an empty date and type "0".
         * Otherwise both values are read again on each fetch, so a changed filter applies to the
         * next page requested.
         */
        @Override
        public void fetchPageListData(int page) {
            Fragment parent = getParentFragment();
            String date = "";
            String type = "0";
            if (parent instanceof DateHolder) {
                date = ((DateHolder) parent).getDate();
                type = ((DateHolder) parent).getFilterType();
            }
            // For example, newInstance(2) gives 2, while a fragment without arguments or without
            // the key falls back to -1, which means all statuses.
            int status = getArguments() == null ? -1 : getArguments().getInt(KEY_STATUS, -1);
            // The page size is fixed at 20, and the subscription is passed to addDispose. A result
            // goes to setListData, and an error's message goes to onFail.
            addDispose(ApiFactory.create(SafetyApi.class)
                    .getSafeList(DraftCache.getChoiceCompany(), status, type, date, page, 20)
                    .compose(RxSchedulers.<List<SafeBean>>ioToMain())
                    .subscribe(list -> listView.setListData(list), throwable -> listView.onFail(throwable.getMessage())));
        }

        /**
         * listView is assigned only in setupList, so a refresh that arrives before setupList is
         * ignored.
         */
        @Override
        public void onRefresh() {
            if (listView != null) {
                listView.onRefresh();
            }
        }

        /**
         * 大检查（type 1）打开检查计划详情，其余打开检查详情。
         */
        @Override
        public void onItemClick(Object item, int position) {
            // Rows that are not a SafeBean, and clicks while the fragment has no activity, are
            // ignored.
            if (!(item instanceof SafeBean) || getActivity() == null) {
                return;
            }
            SafeBean bean = (SafeBean) item;
            FragmentActivity activity = getActivity();
            // Both detail screens open with the bean id and false; only type 1 goes to the
            // plan-check detail.
            if (bean.getType() == 1) {
                SafePlanCheckDetailFragment.Companion.start(activity, bean.getId(), false);
            } else {
                SafeCheckDetailFragment.launcher.start(activity, bean.getId(), false);
            }
        }
    }
}
