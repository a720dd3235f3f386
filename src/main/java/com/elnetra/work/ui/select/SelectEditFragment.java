/*
 * Group-based member picker hosted in CommonFragmentActivity. initData syncs the offline base
 * data, then reads every user group and its members from the local tables and lays them out as a
 * group header followed by its members. Tapping a member toggles it in selectedUsers within the
 * max_select_count limit. The confirm button returns the title and the selected members to the
 * caller that used start().
 */
package com.elnetra.work.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.request.RxSchedulers;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.SimpleItemDelegate;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.CompanyTeamEntity;
import com.elnetra.work.db.CompanyUserData;
import com.elnetra.work.db.CompanyUserData_Table;
import com.elnetra.work.db.CompanyUserGroupTable;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.setting.CommonFragmentActivity;
import com.elnetra.work.util.parse.BindKey;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按组选人：列出公司的各组和组内成员，勾选后"确定"把所选成员以 "list" 带回（标题 "title"）。
 * "max_select_count" 限制人数，-1 不限；"list" 传入已选的成员。
 */
public class SelectEditFragment extends BaseFragment {

    /**
     * start() uses this request code, so the caller's onActivityResult should check for it before
     * reading "list".
     */
    public static final int REQUEST_CODE = 10003;

    /**
     * Preselected members from the "list" argument; it also holds the live selection that submit()
     * returns.
     */
    @BindKey("list")
    private List<CommonUserEntity> selectedUsers = new ArrayList<>();

    /**
     * -1 means no limit; a bound value of 0 would block every addition.
     */
    @BindKey("max_select_count")
    private int maxSelectCount = -1;

    private final List<Object> items = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Opens the picker in the shared host; the choice comes back to the fragment under REQUEST_CODE.
     */
    public static void start(Fragment fragment, String title, List<?> list, int type) {
        Intent intent = new Intent(fragment.requireContext(), CommonFragmentActivity.class);
        intent.putExtra("fragment", SelectEditFragment.class.getName());
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        // The list is copied into a new ArrayList, so the extra is serializable and later changes
        // by the caller are not carried over; null is sent as an empty list.
        intent.putExtra("list", list == null ? new ArrayList<>() : new ArrayList<>(list));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Puts the group's members on the team.
     */
    static void access$1500(CompanyTeamEntity team, List<CommonUserEntity> users) {
        team.setTeamUserEntities(users);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_edit_fragment;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.select_edit_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.register(new TeamDelegate());
        adapter.register(new UserDelegate());
        adapter.setItems(items);
        list.setAdapter(adapter);
        findView(R.id.select_edit_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // The company's groups and members come with the offline base-data sync; offline, the
        // stored ones show.
        addDispose(OfflineSyncKt.loadOfflineData(this).onErrorReturnItem(new ArrayList<>()).observeOn(Schedulers.io())
                .map(synced -> SQLite.select().from(CompanyUserGroupTable.class).queryList())
                .flatMap(Flowable::fromIterable)
                .concatMap(group -> {
                    CompanyTeamEntity team = new CompanyTeamEntity();
                    team.setTeamName(group.getGroupName());
                    // concatMap keeps the groups in table order. Each group's members are read
                    // lazily inside fromCallable, and the mapper receives the team built just
                    // above.
                    Flowable<CompanyTeamEntity> withUsers = Flowable.fromCallable(() -> groupUsers(group)).map(new TeamListMapper(team));
                    return withUsers;
                })
                .toList().toFlowable()
                .compose(RxSchedulers.ioToMain())
                .subscribe(teams -> {
                    // Items are rebuilt flat: group A, A's members, group B, B's members. The two
                    // delegates tell headers and members apart by type.
                    items.clear();
                    for (CompanyTeamEntity team : teams) {
                        items.add(team);
                        items.addAll(team.getTeamUserEntities());
                    }
                    adapter.notifyDataSetChanged();
                }, throwable -> showToast(throwable.getMessage())));
    }

    private List<CommonUserEntity> groupUsers(CompanyUserGroupTable group) {
        List<CommonUserEntity> users = new ArrayList<>();
        // A group with no member ids returns an empty list without querying, which also avoids an
        // empty IN clause.
        if (group.getUserList() == null || group.getUserList().isEmpty()) {
            return users;
        }
        List<CompanyUserData> rows = SQLite.select().from(CompanyUserData.class)
                .where(CompanyUserData_Table.id.in(group.getUserList())).queryList();
        for (CompanyUserData row : rows) {
            CommonUserEntity user = new CommonUserEntity().convertUser(row);
            // The id is set to the row's numeric id as text, and the selection flag is set from
            // the preselected members so their boxes start ticked.
            user.setId(String.valueOf(row.id));
            user.setSelect(isSelected(user));
            users.add(user);
        }
        return users;
    }

    private boolean isSelected(CommonUserEntity user) {
        for (CommonUserEntity selected : selectedUsers) {
            // Membership is matched by getUserId, not by object identity, because the preselected
            // members come from the arguments as different objects.
            if (selected.getUserId() == user.getUserId()) {
                return true;
            }
        }
        return false;
    }

    private void toggle(CommonUserEntity user) {
        if (user.isSelect()) {
            // Deselecting removes every entry with the same user id, so a duplicate in the
            // passed-in list is cleared as well.
            selectedUsers.removeIf(selected -> selected.getUserId() == user.getUserId());
            user.setSelect(false);
        } else if (maxSelectCount != -1 && selectedUsers.size() >= maxSelectCount) {
            showToast("最多选择" + maxSelectCount + "人");
            return;
        } else {
            selectedUsers.add(user);
            user.setSelect(true);
        }
        // The whole list is redrawn so every checkbox matches its member's flag.
        adapter.notifyDataSetChanged();
    }

    private void submit() {
        Bundle bundle = new Bundle();
        // The title from the arguments is echoed back, or null without arguments, so the caller
        // can tell which field the selection belongs to.
        bundle.putString("title", getArguments() == null ? null : getArguments().getString("title"));
        // A copy is returned, so later changes to selectedUsers cannot reach the result.
        bundle.putSerializable("list", (Serializable) new ArrayList<>(selectedUsers));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    final class TeamDelegate extends SimpleItemDelegate<CompanyTeamEntity> {
        @Override
        public int getItemViewType(int position) {
            return R.layout.person_select_item;
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, CompanyTeamEntity item) {
            ((TextView) holder.getItemView().findViewById(R.id.team_name)).setText(item.getTeamName());
        }
    }

    final class UserDelegate extends SimpleItemDelegate<CommonUserEntity> {
        @Override
        public int getItemViewType(int position) {
            return R.layout.team_select_item;
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, CommonUserEntity item) {
            View itemView = holder.getItemView();
            ((TextView) itemView.findViewById(R.id.team_name)).setText(item.getUserName());
            ((CheckBox) itemView.findViewById(R.id.team_check)).setChecked(item.isSelect());
            // The click toggles the bound member object itself, so the flag and the checkbox stay
            // in step after the redraw.
            holder.setItemClickListener(v -> toggle(item));
        }
    }
}
