/*
 * Shows every group from the local group table as a selectable team list and hands the chosen
 * teams back to the calling activity. loadData runs the offline sync, reads the table on an IO
 * thread, turns each row into a TeamNameEntity marked selected when its id is already in
 * selectedTeams, and installs the result on the main thread. selectedTeams holds the result and is
 * changed by single-team events and by select-all, while allTeams holds what is shown. The views
 * found in initView must exist before the load finishes or select-all is clicked.
 */
package com.elnetra.work.ui.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.TeamNameEntity;
import com.elnetra.work.db.CompanyUserGroupTable;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.select.adapter.TeamSelectCallback;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.DividerItemDecoration;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.common.request.RxSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TeamSelectFragment extends BaseFragment implements
        OnItemClickListener<TeamNameEntity> {
    /**
     * Starts empty; the same "list" key carries the selection back out when the add button
     * finishes the activity.
     */
    @BindKey("list")
    private List<TeamNameEntity> selectedTeams = new ArrayList<>();

    private List<TeamNameEntity> allTeams = new ArrayList<>();

    private RecyclerView teamList;
    private MultiTypeAdapter adapter;
    private TextView selectAllText;

    /**
     * Tracks only the last select-all toggle; single-team events never update it, so it can
     * disagree with the actual selection.
     */
    private boolean allSelected;

    // Selects every team, or clears the selection when all are already selected.
    private void toggleSelectAll() {
        // A fresh list, so an earlier list handed out elsewhere is not changed; when deselecting,
        // the clear inside the loop leaves it empty.
        selectedTeams = new ArrayList<>();

        for (TeamNameEntity team : allTeams) {
            team.setSelect(!allSelected);
            if (!allSelected) {
                selectedTeams.add(team);
            } else {
                selectedTeams.clear();
            }
        }

        allSelected = !allSelected;

        // The label offers the opposite action: "select all" while not all are selected, "cancel
        // all" otherwise.
        selectAllText.setText(!allSelected
                ? R.string.select_all
                : R.string.select_cancel_all);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(TeamNameEntity data, int position) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.look_group_fragment;
    }

    @Override
    protected void loadData() {
        adapter = new MultiTypeAdapter();
        adapter.register(TeamSelectCallback.class);
        adapter.setOnItemClickListener(this);

        // Load all groups from the database (the offline base-data sync fills it first) and mark
        // those already selected.
        OfflineSyncKt.loadOfflineData(this).onErrorReturnItem(new ArrayList<>()).observeOn(io.reactivex.schedulers.Schedulers.io()).map(
                synced -> SQLite.select().from(CompanyUserGroupTable.class).queryList()
        ).flatMap(
                io.reactivex.Flowable::fromIterable
        ).map(
                companyUserGroupEntity -> {
                    final TeamNameEntity entity = new TeamNameEntity();
                    entity.setTeamName(companyUserGroupEntity.getGroupName());
                    entity.setTeamId(companyUserGroupEntity.getId());

                    // Ids are matched linearly, so a pre-selected team costs one pass over
                    // selectedTeams per row.
                    for (int i = 0; i < selectedTeams.size(); i++) {
                        TeamNameEntity groupSelectedEntity = selectedTeams.get(i);
                        if (entity.getTeamId() == groupSelectedEntity.getTeamId()) {
                            entity.setSelect(true);
                            break;
                        }
                    }
                    return entity;

                }
        ).toList().toFlowable().compose(RxSchedulers.ioToMain()
        ).subscribe(
                list -> {
                    // Until this runs allTeams is empty, so select-all before loading selects
                    // nothing but still flips the flag.
                    allTeams = list;
                    adapter.setItems(list);
                    teamList.setAdapter(adapter);
                },
                throwable -> {
                }
        );
    }

    @Override
    public void initView() {
        selectAllText = (TextView) findView(R.id.item_team_select_all);
        teamList = (RecyclerView) findView(R.id.check_examine_list);
        teamList.setLayoutManager(new LinearLayoutManager(getAppContext()));
        TextView addTeamButton = (TextView) findView(R.id.add);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                getContext(), 1);
        mDividerItemDecoration.setLineColor(FileUtils.getColor(R.color.white));
        mDividerItemDecoration.setDividerHeight(DensityUtil.dip2px(5.0F));
        teamList.addItemDecoration(mDividerItemDecoration);

        addTeamButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The title argument is echoed back unchanged to the caller.
            bundle.putString("title", getArguments().getString("title"));
            // The cast needs the runtime list to be Serializable, which the ArrayList instances
            // built here are.
            bundle.putSerializable("list", (Serializable) selectedTeams);
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });

        selectAllText.setOnClickListener(v -> toggleSelectAll());
    }

    // Toggles the team in the selection: removes it when present, otherwise adds it.
    @Subscribe
    public void userEntityEvent(TeamNameEntity entity) {
        // Matching is by team id, so a different object for the same team still removes the
        // existing entry; the select-all flag and label are left as they were.
        boolean hasClicked = false;
        Iterator<TeamNameEntity> iterator = selectedTeams.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTeamId() == entity.getTeamId()) {
                iterator.remove();
                hasClicked = true;
                break;
            }
        }
        if (!hasClicked) {
            selectedTeams.add(entity);
        }

    }
}
