/*
 * Shows the paged feedback list and routes to creating or opening a feedback entry. The
 * constructor registers FeedbackItemAdapter on the MultiTypeAdapter, and initData hands this
 * activity to the RefreshRecyclerView as its page config, which supplies createAdapter and
 * fetchPageListData. Each page loaded from FeedbackApi is passed to setListData; a failed page is
 * dropped and the list keeps its rows. A ReloadEvent refreshes the list, the submit button opens
 * FeedbackActivity, and tapping a row opens FeedbackDetailActivity for that entry.
 */
package com.elnetra.work.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.feedback.FeedbackBean;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.feedback.create.FeedbackActivity;
import com.elnetra.work.ui.feedback.detail.FeedbackDetailActivity;
import com.elnetra.work.ui.feedback.picture.FeedbackItemAdapter;
import com.elnetra.work.widget.RefreshRecyclerView;

import app.common.ViewIds;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.event.ReloadEvent;
import app.project.main.net.NetHelper;
import app.network.api2.FeedbackApi;
import app.network.client.ApiFactory;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public final class FeedbackListActivity extends BaseActivity implements RefreshRecyclerView.RefreshPageConfig {
    /**
     * Shared launcher; the static start method only delegates to it.
     */
    public static final Launcher launcher = new Launcher();

    public static void start(Context context) {
        launcher.start(context);
    }
    /**
     * Created on first use by findCachedViewById; maps each view id to the view found for it.
     */
    private HashMap viewCache;
    private final MultiTypeAdapter adapter;


    /**
     * The private constructor leaves the static launcher field as the only instance.
     */
    public static final class Launcher {

        private Launcher() {

        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, FeedbackListActivity.class));
        }
    }

    /**
     * Each id is looked up once and the view is reused afterwards. A null result is stored too,
     * but get then returns null again, so that id is looked up again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Any delivered ReloadEvent triggers the list's own refresh; the event's contents are not
     * read.
     */
    @Subscribe
    public final void createFeedbackEvent(ReloadEvent normalFile) {
        ((RefreshRecyclerView) findCachedViewById(ViewIds.rvFeedbackList)).onRefresh();
    }

    @Override // com.elnetra.work.widget.RefreshRecyclerView.RefreshPageConfig
    public void fetchPageListData(int pageNum) {
        // The requested page number goes into the API call, and the subscription is handed to
        // addLife. Errors end in FeedbackListErrorIgnorer, so a failed page changes nothing on
        // screen.
        addLife(NetHelper.applySchedulers(FeedbackApi.FeedbackApiDefaults.getFeedbackList(ApiFactory.create(FeedbackApi.class), "", pageNum, 0, 4, null)).subscribe(new Consumer<List<FeedbackBean>>() {
            @Override
            public final void accept(List<FeedbackBean> list) {
                ((RefreshRecyclerView) findCachedViewById(ViewIds.rvFeedbackList)).setListData(list);
            }
        }, FeedbackListErrorIgnorer.INSTANCE));
    }

    @Override // com.elnetra.work.ui.base.BaseActivity
    protected int getLayoutViewId() {
        return R.layout.feedback_list_activity;
    }

    @Override // com.elnetra.work.ui.base.BaseActivity
    protected void initData() {
        ((RefreshRecyclerView) findCachedViewById(ViewIds.rvFeedbackList)).initConfig(this);
    }

    @Override // com.elnetra.work.ui.base.BaseActivity
    protected void initView() {
        ((TextView) findCachedViewById(ViewIds.tvSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.launcher.start(FeedbackListActivity.this);
            }
        });
        // A row whose id is null still opens the detail screen, with an empty id string.
        this.adapter.setOnItemClickListener(new OnItemClickListener<FeedbackBean>() {
            @Override
            public void onItemClick(FeedbackBean t, int i) {
                FeedbackDetailActivity.Launcher launcher = FeedbackDetailActivity.launcher;
                FeedbackListActivity activity = FeedbackListActivity.this;
                String id = t.getId();
                launcher.launch(activity, id == null ? "" : id);
            }
        });
    }

    @Override
    public MultiTypeAdapter createAdapter() {
        return this.adapter;
    }

    /**
     * The adapter is built and registered here, before initData runs, because createAdapter
     * returns this same final instance.
     */
    public FeedbackListActivity() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(null, 1, null);
        adapter.register(FeedbackItemAdapter.class);
        this.adapter = adapter;
    }
}
