/*
 * Shows one screen that lists a user's pending work items and safety checks together, and opens
 * the matching detail screen on tap. initView finds the refreshing list. setupList then builds a
 * multi-type adapter with one delegate per item class, and passes this fragment to the list as its
 * page config and to the adapter as its click listener. fetchPageListData loads both sources at
 * once and hands the merged list to the view. The static launch entry opens this fragment inside
 * the shared fragment host activity.
 */
package app.backlog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.BacklogEntity;
import com.elnetra.work.data.bean.SafeBean;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.endorse.detail.EndorseDetailFragment;
import com.elnetra.work.ui.rewardpunish.detail.RewardPunishDetailFragment;
import com.elnetra.work.ui.safe.SafeSupervisionCreateActivity;
import com.elnetra.work.ui.safe.detail.SafeSupervisionDetailFragment;
import com.elnetra.work.widget.RefreshRecyclerView;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.print.BacklogService;
import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.core.common.net.NetHelper;
import app.core.widget.SafeCheckDetailFragment;
import app.core.widget.SafePlanCheckDetailFragment;
import app.quality.detail.SafeOrderInfoFragment;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class BacklogFragment extends BaseFragment implements RefreshRecyclerView.RefreshPageConfig, OnItemClickListener<Object> {
    /**
     * Created in setupList, so createAdapter returns null if it is called before setupList has
     * run.
     */
    private MultiTypeAdapter adapter;
    private RefreshRecyclerView listView;
    private HashMap viewCache;

    public final static Companion companion = new Companion(null);

    public static final void launch(Context context) {
        companion.launch(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_fragemen_bottom_layout;
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return adapter;
    }

    @Override
    public void fetchPageListData(int page) {
        // Only page 1 starts a request; both sources are fetched whole, so requests for any later
        // page do nothing.
        if (page == 1) {
            // zip waits for one result from each request and passes the pair to BacklogListMerger.
            // An error in either request skips the merge and goes straight to the error consumer.
            Flowable<List<Object>> zipped = Flowable.zip(
                    ApiClient.create(BacklogService.class)
                            .getPending(UserSession.getLoginUserId())
                            .map(new ResultUnwrapFunction<>()),
                    ApiFactory.create(SafetyApi.class)
                            .getSecurityToDoList()
                            .map(new ResultMapper<>()),
                    BacklogListMerger.INSTANCE);

            Disposable subscription = NetHelper.applySchedulers(zipped)
                    .subscribe(new Consumer<List<Object>>() {
                        @Override
                        public final void accept(List<Object> list) {
                            // listView is assigned in initView; if it is still null when the
                            // result arrives, this consumer throws a null-pointer exception.
                            RefreshRecyclerView refreshRecyclerView = BacklogFragment.this.listView;
                            if (refreshRecyclerView == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            refreshRecyclerView.setListData(list);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable th) {
                            RefreshRecyclerView refreshRecyclerView = BacklogFragment.this.listView;
                            if (refreshRecyclerView == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The list is told the load failed with an empty message, then the
                            // stack trace is printed.
                            refreshRecyclerView.onFail("");
                            th.printStackTrace();
                        }
                    });

            CompositeDisposable compositeDisposable = this.compositeDisposable;
            // Adding the subscription to the fragment's CompositeDisposable lets it be disposed
            // together with the fragment's other subscriptions.
            DisposableKt.addTo(subscription, compositeDisposable);
        }
    }

    @Override
    protected void setupList() {
        adapter = new MultiTypeAdapter(null, 1, null);

        // BacklogAdapter is registered by class and SafeAdapter as an instance, so the adapter can
        // bind both item classes returned by the merged request.
        adapter.register(BacklogAdapter.class);
        adapter.addDelegate(new SafeAdapter());

        adapter.setOnItemClickListener(this);

        // Uses listView, so initView must have run first; initConfig receives this fragment as the
        // page config that supplies the adapter and page loads.
        listView.setDivider(true);
        listView.initConfig(this);
        listView.setEmptyView(R.layout.placeholder_empty_view);
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Pending entities are routed by their type label; a null or unrecognised label returns
        // without opening anything.
        if (item instanceof BacklogEntity) {
            BacklogEntity backlogEntity = (BacklogEntity) item;
            int pendingid = backlogEntity.getPendingid();
            String pendingtypestr = backlogEntity.getPendingtypestr();
            ZTFragmentActivity.Builder withContext = ZTFragmentActivity.withContext(getActivity());
            Bundle bundle = new Bundle();
            if (pendingtypestr == null) {
                return;
            }
            // The cases differ in how the id travels. Some put it on the builder directly. The two
            // supervision cases put id and a key_type of 0 or 1 into a Bundle added as arguments.
            // The three SafeOrderInfoFragment cases add a quality_type of 2, 4 or 1. Cases that
            // set no target class keep the builder's default host.
            switch (pendingtypestr) {
                case "安全处罚":
                    withContext.putInt("id", pendingid);
                    withContext.setFragmentClass(RewardPunishDetailFragment.class);
                    withContext.putString("title", getString(R.string.safe_punish_title));
                    withContext.setTargetClass(SafeSupervisionCreateActivity.class);
                    break;
                case "安全督导":
                    bundle.putInt("id", pendingid);
                    bundle.putInt("key_type", 0);
                    withContext.addArguments(bundle);
                    withContext.setFragmentClass(SafeSupervisionDetailFragment.class);
                    withContext.putString("title", "安全督导");
                    withContext.setTargetClass(SafeSupervisionCreateActivity.class);
                    break;
                case "技术标准":
                    withContext.setFragmentClass(SafeOrderInfoFragment.class);
                    withContext.putInt("id", pendingid);
                    withContext.putInt("quality_type", 2);
                    break;
                case "样板工程":
                    withContext.setFragmentClass(SafeOrderInfoFragment.class);
                    withContext.putInt("id", pendingid);
                    withContext.putInt("quality_type", 4);
                    break;
                case "质量督导":
                    bundle.putInt("id", pendingid);
                    bundle.putInt("key_type", 1);
                    withContext.addArguments(bundle);
                    withContext.setFragmentClass(SafeSupervisionDetailFragment.class);
                    withContext.putString("title", "质量督导");
                    withContext.setTargetClass(SafeSupervisionCreateActivity.class);
                    break;
                case "质量验收":
                    withContext.setFragmentClass(SafeOrderInfoFragment.class);
                    withContext.putInt("id", pendingid);
                    withContext.putInt("quality_type", 1);
                    break;
                case "公文流转":
                    withContext.putInt("id", pendingid);
                    withContext.setFragmentClass(EndorseDetailFragment.class);
                    withContext.putString("title", getString(R.string.endorse_file_title));
                    withContext.setTargetClass(SafeSupervisionCreateActivity.class);
                    break;
                default:
                    return;
            }
            // Reached only after a matching case, because the default case returns.
            withContext.start();
            return;
        }
        if (item instanceof SafeBean) {
            SafeBean safeBean = (SafeBean) item;
            // Type 1 opens the plan-check detail, and every other type opens the general check
            // detail. Both pass false as the third argument, and both throw a null-pointer
            // exception if the activity or the id is null.
            if (safeBean.getType() == 1) {
                SafePlanCheckDetailFragment.CheckLauncher checkLauncher = SafePlanCheckDetailFragment.Companion;
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String id = safeBean.getId();
                if (id != null) {
                    checkLauncher.start(activity, id, false);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            SafeCheckDetailFragment.Launcher launcher = SafeCheckDetailFragment.launcher;
            FragmentActivity activity2 = getActivity();
            if (activity2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String id2 = safeBean.getId();
            if (id2 != null) {
                launcher.start(activity2, id2, false);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown; a null cache is skipped.
        clearCache();
    }

    @Override
    public void initView() {
        // Must run before setupList, which relies on listView being set here.
        setTitle(R.string.backlog_title);
        listView = (RefreshRecyclerView) findView(R.id.list);
    }

    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final static class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens the host activity with this fragment and the white theme; no arguments are passed.
         */
        public final void launch(Context context) {
            ZTFragmentActivity.Builder withContext = ZTFragmentActivity.withContext(context);
            withContext.setFragmentClass(BacklogFragment.class);
            withContext.setWhiteTheme();
            withContext.start();
        }
    }

}
