/*
 * Shows the locally stored user groups as a list and filters their users by name as the search
 * text changes. loadTeams reads every group row from the local database and uses buildTeam to make
 * a team with its users for each. When the result arrives, it replaces teams and installs a new
 * group adapter. Each text change shows the group list when the text is empty; otherwise it shows
 * the search panel and runs searchUsers, which builds filtered copies of the loaded teams into
 * searchAdapter. Before loadTeams delivers, teams is empty, so a search finds nothing.
 */
package com.elnetra.work.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.CompanyTeamEntity;
import com.elnetra.work.db.CompanyUserData;
import com.elnetra.work.db.CompanyUserData_Table;
import com.elnetra.work.db.CompanyUserGroupTable;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.safe.form.SelectUserAdapter;
import com.elnetra.work.ui.user.group.SpacesItemDecoration;
import com.elnetra.work.ui.user.group.UserGroupTeamViewDelegate;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.widget.AdapterDataObserver;
import com.elnetra.work.widget.DividerItemDecoration;
import com.elnetra.work.widget.EmptyFragment;
import com.elnetra.work.widget.InputMethodRelativeLayout;

import app.core.adapter.MultiTypeAdapter;
import app.common.request.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class UserGroupActivity extends BaseActivity implements InputMethodRelativeLayout.OnInputMethodChangedListener, TextWatcher, AdapterDataObserver.OnAdapterDataChangedListener {

    /**
     * search
     */
    private InputMethodRelativeLayout inputMethodLayout;
    private AppCompatEditText searchInput;
    private EmptyFragment emptyFragment;
    private RecyclerView resultList;
    private boolean inputMethodVisible;
    private MultiTypeAdapter searchAdapter;

    private MultiTypeAdapter userAdapter;

    /**
     * Replaced as a whole when loadTeams finishes; until then it is the initial empty list, which
     * searchUsers reads.
     */
    private List<CompanyTeamEntity> teams = new ArrayList<>();
    private MultiTypeAdapter groupAdapter;
    /**
     * Flat list of every user across all teams. buildTeam appends to it, and loadTeams resets it
     * at the start.
     */
    private List<CommonUserEntity> users = new ArrayList<>();

    @Override
    public int getLayoutViewId() {
        return R.layout.user_group_activity;
    }

    @Override
    public void initView() {
        inputMethodLayout = (InputMethodRelativeLayout) findViewById(R.id.input);
        searchInput = (AppCompatEditText) findViewById(R.id.search);
        // The search panel. It holds the RecyclerView that initData attaches searchAdapter to,
        // plus an empty view.
        emptyFragment = (EmptyFragment) findViewById(R.id.search_list);

        // Shows the full group list once loadTeams sets its adapter.
        resultList = (RecyclerView) findViewById(R.id.temp_list);
        resultList.setLayoutManager(new LinearLayoutManager(getAppContext()));

        inputMethodLayout.setInputMethodChangedListener(this);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        searchInput.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        // Set up here, before loading, because every search result is written into this adapter.
        searchAdapter = new MultiTypeAdapter();
        searchAdapter.register(UserGroupTeamViewDelegate.class);
        searchAdapter.setDecoration(new SpacesItemDecoration(1));
        // The divider is white and 5dp tall, converted to pixels for the device density.
        DividerItemDecoration decoration = new DividerItemDecoration(UserGroupActivity.this, 1);
        decoration.setLineColor(FileUtils.getColor(R.color.white));
        decoration.setDividerHeight(DensityUtil.dp2px(5.0F));
        emptyFragment.getRecyclerView().addItemDecoration(decoration);
        emptyFragment.getRecyclerView().setAdapter(searchAdapter);
        emptyFragment.setEmptyView(R.layout.placeholder_empty_view);

        loadTeams();

        userAdapter = new MultiTypeAdapter();
        userAdapter.register(SelectUserAdapter.class);
        // Passes this activity as the listener, so data changes in userAdapter reach onChanged.
        userAdapter.registerAdapterDataObserver(new AdapterDataObserver(this));
        reloadUsers();
    }

    private void reloadUsers() {
    }

    /**
     * Used when the search text is empty: hides the search panel and shows the full group list.
     */
    private void showResults() {
        emptyFragment.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    /**
     * Used for non-empty search text: shows the search panel in place of the group list.
     */
    private void showEmptyState() {
        emptyFragment.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    @Override
    public void showInputMethod() {
        if (!inputMethodVisible) {
            inputMethodVisible = true;
        }
    }

    @Override
    public void hideInputMethod() {
        if (inputMethodVisible) {
            inputMethodVisible = false;
        }
    }

    private void loadTeams() {

        // Reset first because buildTeam appends to it for every group, so a repeated load would
        // otherwise duplicate users.
        users = new ArrayList<>();
        // The group query runs inside the Flowable, so it executes on subscription under the
        // schedulers RxSchedulers.ioToMain supplies. Each row is then mapped to a team, and the
        // teams are gathered into one list.
        Flowable.fromCallable(() -> com.raizlabs.android.dbflow.sql.language.SQLite
                .select()
                .from(CompanyUserGroupTable.class)
                .queryList())
                .flatMap(Flowable::fromIterable)
                .map(this::buildTeam)
                .toList()
                .toFlowable()
                .compose(RxSchedulers.ioToMain())
                .subscribe(companyTeamEntities -> {

                    // The field and a fresh adapter both take the new list, so later searches see
                    // the same teams the list shows.
                    UserGroupActivity.this.teams = companyTeamEntities;
                    MultiTypeAdapter groupAdapter = new MultiTypeAdapter(companyTeamEntities);
                    groupAdapter.setDecoration(new SpacesItemDecoration(1));
                    groupAdapter.register(UserGroupTeamViewDelegate.class);
                    UserGroupActivity.this.groupAdapter = groupAdapter;
                    resultList.setAdapter(groupAdapter);
                }, Throwable::printStackTrace);
    }

    private CompanyTeamEntity buildTeam(CompanyUserGroupTable table) {

        CompanyTeamEntity e = new CompanyTeamEntity();
        e.setTeamName(table.getGroupName());
        // Fetches the users whose ids appear in the group's user list. An id that matches no row
        // simply produces no entry.
        List<CompanyUserData> datas = com.raizlabs.android.dbflow.sql.language.SQLite.select().from(CompanyUserData.class)
                .where(CompanyUserData_Table.id.in(table.getUserList()))
                .queryList();
        List<CommonUserEntity> temp = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            CommonUserEntity em = new CommonUserEntity().convertUser(datas.get(i));
            // After conversion, the picture field is set from the row's idencode value.
            em.setUserPic(datas.get(i).getIdencode());
            temp.add(em);
        }
        // Adds the same entity objects the team holds, so both lists refer to one instance per
        // user.
        users.addAll(temp);
        e.setTeamUserEntities(temp);
        return e;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, including a cleared field, returns to the group list. Any other text starts
        // a new search on each change.
        if (StringUtils.isEmpty(s)) {
            showResults();
        } else {
            showEmptyState();
            searchUsers(s.toString());
        }
    }

    private void searchUsers(String keyword) {

        // After the per-team filtering, teams left with no matching user are dropped, and the rest
        // are gathered into one list for searchAdapter.
        addDispose(Flowable
                        .fromIterable(teams)
                        .flatMap(list -> {
                            // Each team becomes a new expanded team object, so filtering never
                            // removes users from the loaded teams.
                            CompanyTeamEntity team = new CompanyTeamEntity();
                            team.setExpansion(true);
                            team.setTeamName(list.getTeamName());
                            // Uses a case-sensitive substring match. With keyword ab, a user named
                            // abc stays and a user named xyz is dropped.
                            return Flowable
                                    .fromIterable(list.getTeamUserEntities())
                                    .filter(item -> item.getUserName().contains(keyword))
                                    .toList()
                                    .toFlowable()
                                    .map(new TeamUsersSetter(team));
                        })
                        .filter(temp -> temp.getTeamUserEntities() != null && temp.getTeamUserEntities().size() > 0)
                        .toList()
                        .toFlowable()
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(it -> {

                            if (it.isEmpty()) {
                                inputMethodVisible = !inputMethodVisible;
                            }
                            // Each search replaces the adapter's data with the filtered teams.
                            searchAdapter.setData(it);
                            searchAdapter.notifyDataSetChanged();
                        }, e -> {

                        })
        );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onChanged() {
        // Refreshes the search list whenever userAdapter reports a data change.
        searchAdapter.notifyDataSetChanged();
        reloadUsers();
    }
}
