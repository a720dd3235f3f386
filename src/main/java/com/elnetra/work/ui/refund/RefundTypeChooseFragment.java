/*
 * Lists the child refund types of a bound type tree grouped by category, and reports a clicked
 * type to the hosting context. initData groups the children into sections, each headed by its
 * category number as a String. When position is 1, it puts up to five of the user's most recently
 * stored in-use types from the local database before these sections. That mode also hides children
 * whose isUse is not 1, while other positions show all children. A DismissEvent reloads the list
 * in mode 1, and clicks go to the listener captured in onAttach.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArrayMap;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.http.RefundTypeEntity;
import com.elnetra.work.data.http.RefundTypeEntity_Table;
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

public class RefundTypeChooseFragment extends BaseFragment implements OnItemClickListener {

    @BindKey("data")
    private RefundTypeEntity typeTree;

    @BindKey("position")
    private int position;

    private RecyclerView recyclerView;

    private List<String> selectedIds = new ArrayList<>();

    private TypeSelectListener listener;

    /**
     * Collects the ids of in-use nodes depth first. A node whose isUse is not 1 is skipped along
     * with its whole subtree. The parent's child list must be non-null.
     */
    private void collectIds(RefundTypeEntity parent) {
        List<RefundTypeEntity> orgListBeans = parent.getReimbTypeChildNode();
        for (RefundTypeEntity bean : orgListBeans) {
            if (bean.getIsUse() != 1) {
                continue;
            }

            selectedIds.add(bean.getId());
            if (bean.getReimbTypeChildNode() != null) {
                collectIds(bean);
            }
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only RefundTypeEntity items reach the listener; String markers are ignored.
        if (o instanceof RefundTypeEntity) {
            if (listener != null) {
                listener.onTypeSelected((RefundTypeEntity) o);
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
        // Without a TypeSelectListener host, listener stays null and selections are dropped.
        if (context instanceof TypeSelectListener) {
            this.listener = (TypeSelectListener) context;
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
        // No scheduler is applied, so filtering, grouping, the database query and setAdapter all
        // run on the thread that calls initData.
        addDispose(io.reactivex.Flowable.fromIterable(typeTree.getReimbTypeChildNode())
                .filter(value -> position != 1 || value.getIsUse() == 1)
                .toList()
                .map(bases -> {
                    List<Object> typeList = new ArrayList<>();

                    // 按报销类别分组
                    ArrayMap<Integer, List<RefundTypeEntity>> map = new ArrayMap<>();
                    for (int i = 0, size = bases.size(); i < size; i++) {
                        RefundTypeEntity type = bases.get(i);

                        // get returns null for a new category, so a fresh list is made, and put
                        // then stores it; for an existing list, put simply stores it again.
                        // Example: children in categories 2, 1, 2 give {1: [second], 2: [first,
                        // third]}.
                        List<RefundTypeEntity> value = map.get(type.getReimbTypeCategory());
                        if (value == null) {
                            value = new ArrayList<>();
                        }
                        value.add(type);
                        map.put(type.getReimbTypeCategory(), value);
                    }

                    if (position == 1) {
                        selectedIds = new ArrayList<>();
                        // selectedIds is replaced and refilled on every load, so the query only
                        // matches ids present in the current tree.
                        collectIds(typeTree);

                        // 当前用户的记录,按时间倒序取前5条
                        Where condition = com.raizlabs.android.dbflow.sql.language.SQLite.select().from(RefundTypeEntity.class)
                                .where(RefundTypeEntity_Table.userId.eq(UserSession.getLoginUserId()));
                        condition.and(RefundTypeEntity_Table.id.in(selectedIds));
                        condition.orderBy(RefundTypeEntity_Table.time.desc());
                        condition.limit(5);


                        List<RefundTypeEntity> recentOrgs = condition.queryList();
                        if (!recentOrgs.isEmpty()) {
                            // "-1" heads the recent section only when the query returned rows. A
                            // recent type that is a direct child also appears again in its
                            // category group.
                            typeList.add("-1");
                            if (recentOrgs.size() > 5) {
                                recentOrgs = recentOrgs.subList(recentOrgs.size() - 5, recentOrgs.size());
                            }
                            typeList.addAll(recentOrgs);
                        }
                    }

                    // ArrayMap keeps keys ordered by hash code, which for Integer is the value
                    // itself. So groups appear in ascending category order, not in first-seen
                    // order.
                    for (int key : map.keySet()) {
                        List<RefundTypeEntity> value = map.get(key);
                        typeList.add(String.valueOf(key));
                        typeList.addAll(value);
                    }

                    return typeList;
                })
                .subscribe(bases -> {
                    // A new adapter is built on every load. A failed load leaves the previous list
                    // and is logged.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(bases);
                    adapter.register(RefundTypeAdapter.class);
                    adapter.register(RefundTypeTitleAdapter.class);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(RefundTypeChooseFragment.this);
                }, throwable -> {
                    Log.e("RefundTypeChooseFragment", "Failed to load refund types", throwable);
                }));
    }
}
