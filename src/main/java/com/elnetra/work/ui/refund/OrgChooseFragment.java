/*
 * Shows the children of a bound organisation tree as a clickable list and reports the chosen node
 * to the hosting context. initData builds one mixed list of String markers and OrgListBean rows.
 * When position is 1, it first gathers the eligible ids of the whole tree and prepends up to five
 * of the user's most recently stored organisations from the local database. A DismissEvent
 * rebuilds the list in that mode, and clicks go to the listener captured in onAttach.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.data.http.OrgListBean_Table;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.refund.binder.RefundTypeAdapter;
import com.elnetra.work.ui.refund.binder.RefundTypeTitleAdapter;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.DividerItemDecoration;

import com.raizlabs.android.dbflow.sql.language.Where;
import app.core.adapter.OnItemClickListener;
import app.core.adapter.MultiTypeAdapter;
import app.event.DismissEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrgChooseFragment extends BaseFragment implements OnItemClickListener {

    @BindKey("data")
    private OrgListBean orgTree;

    @BindKey("position")
    private int position;

    private RecyclerView recyclerView;

    /**
     * Ids of every eligible node in the tree. It is rebuilt before each recent-history query, so
     * the query only returns organisations that are still in the tree.
     */
    private List<String> selectedIds = new ArrayList<>();

    private OrgSelectListener listener;

    /**
     * Walks the tree depth first. A node with grade below 5, or with the ungrouped name, is
     * skipped together with its whole subtree, because recursion only happens after a node is
     * accepted. The parent's child list must be non-null.
     */
    private void collectIds(OrgListBean parent) {
        List<OrgListBean> orgListBeans = parent.getChildren();
        for (OrgListBean bean : orgListBeans) {
            if (bean.getGrade() < 5) {
                continue;
            }
            if ("未分组".equals(bean.getName())) {
                continue; // 排除“未分组"
            }

            selectedIds.add(bean.getId());
            if (bean.getChildren() != null) {
                collectIds(bean);
            }
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only OrgListBean items are forwarded; clicks on String markers do nothing.
        if (o instanceof OrgListBean) {
            if (listener != null) {
                listener.onOrgSelected((OrgListBean) o);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.refund_choose_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement OrgSelectListener, listener stays null and clicks are
        // dropped.
        if (context instanceof OrgSelectListener) {
            this.listener = (OrgSelectListener) context;
        }
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getAppContext()));
    }

    @Subscribe
    public void deleteRecordEvent(DismissEvent event) {
        if (position == 1) {
            initData();
        }
    }

    @Override
    protected void initData() {
        // No scheduler is applied, so the mapping, the database query and setAdapter all run
        // synchronously on the thread that calls initData.
        addDispose(io.reactivex.Flowable.just(orgTree.getChildren())
                .map(bases -> {
                    List<Object> orgList = new ArrayList<>();

                    if (position == 1) {
                        selectedIds = new ArrayList<>();
                        collectIds(orgTree);

                        // 当前用户的记录,按时间倒序取前5条
                        Where condition = com.raizlabs.android.dbflow.sql.language.SQLite.select().from(OrgListBean.class)
                                .where(OrgListBean_Table.userId.eq(UserSession.getLoginUserId()));
                        condition.and(OrgListBean_Table.id.in(selectedIds));
                        condition.orderBy(OrgListBean_Table.time.desc());
                        condition.limit(5);


                        List<OrgListBean> recentOrgs = condition.queryList();
                        if (!recentOrgs.isEmpty()) {
                            // "-1" marks the recent section and is added only when the query found
                            // rows. "4" is added in this mode regardless.
                            orgList.add("-1");
                            orgList.addAll(recentOrgs);
                        }

                        orgList.add("4");
                    }
                    // Top-level children pass the same grade and name rule as collectIds, but
                    // without descending into their subtrees.
                    orgList.addAll(io.reactivex.Flowable.fromIterable(bases)
                            .filter(value -> value.getGrade() >= 5 && !"未分组".equals(value.getName()))
                            .toList()
                            .blockingGet());

                    return orgList;
                })
                .subscribe(bases -> {
                    MultiTypeAdapter adapter = new MultiTypeAdapter(bases);
                    adapter.register(RefundTypeAdapter.class);
                    adapter.register(RefundTypeTitleAdapter.class);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(this);
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }
}
