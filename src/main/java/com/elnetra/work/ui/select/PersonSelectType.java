/*
 * Lets the user pick a labour team for the chosen company from the offline table. The list always
 * starts with a "不选择" entry whose companyID is -1, so that entry can be told apart from real rows.
 * Each query rebuilds the list from the database. A click posts a ProjectTeamEvent carrying the
 * select type and position bound from the arguments, then closes the host activity.
 */
package com.elnetra.work.ui.select;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.core.adapter.SimpleItemDelegate;
import app.event.ProjectTeamEvent;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.salmontech.elnetra.R;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.db.OfflineWorkCompanyTable;
import com.elnetra.work.db.OfflineWorkCompanyTable_Table;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.util.parse.BindKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 劳务队伍选择（CommonSelectSearchActivity 内）：列出当前公司离线保存的劳务队伍，按输入过滤；
 * 选中后以 ProjectTeamEvent（count 为 "POSITION"）发回并关闭页面。第一项"不选择"的 companyID 为 -1。
 */
public class PersonSelectType extends BaseFragment implements SearchableFragment,
        OnItemClickListener<ProjectTeamEntity> {

    /**
     * Callers store the select type under this key, read through getSelectTypeKey(); it comes back
     * unchanged in the posted event so they can tell which field the pick is for.
     */
    private static final String SELECT_TYPE_KEY = "PERSON_SELECT_TYPE";

    @BindKey(SELECT_TYPE_KEY)
    private int selectType;

    /**
     * Filled from the "POSITION" argument and passed back unchanged in the event.
     */
    @BindKey("POSITION")
    private int position;

    private final List<ProjectTeamEntity> teams = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    public static String getSelectTypeKey() {
        return SELECT_TYPE_KEY;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_select_fragment;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.team_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.register(new TeamItemDelegate());
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // An empty query lists every team of the company, because the pattern becomes "%%".
        onQueryChanged("");
    }

    @Override
    public void onSearchSubmit(String query) {
        onQueryChanged(query);
    }

    @Override
    public void onQueryChanged(String query) {
        // The shared list is cleared and refilled on every query, so the "不选择" row is always first
        // whatever the query.
        teams.clear();
        ProjectTeamEntity none = new ProjectTeamEntity();
        none.setCompanyID(-1);
        none.setWorkTeamName("不选择");
        teams.add(none);
        // Only rows whose unitId equals the current choice company are listed, and the query is
        // matched as a substring of the team name through SQL LIKE, so characters such as % or _
        // in the query act as wildcards.
        List<OfflineWorkCompanyTable> rows = SQLite.select()
                .from(OfflineWorkCompanyTable.class)
                .where(OfflineWorkCompanyTable_Table.unitId.eq(DraftCache.getChoiceCompany()))
                .and(OfflineWorkCompanyTable_Table.workerTeamName.like("%" + query + "%"))
                .queryList();
        for (OfflineWorkCompanyTable row : rows) {
            ProjectTeamEntity team = new ProjectTeamEntity();
            // Real rows carry their table id as companyID along with the team name and unit id,
            // while the "不选择" row carries only -1 and its label.
            team.setCompanyID(row.getId());
            team.setWorkTeamName(row.getWorkerTeamName());
            team.setUnitID(row.getUnitId());
            teams.add(team);
        }
        adapter.setItems(teams);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(ProjectTeamEntity team, int position) {
        // this.position is the bound argument, not the clicked row's index, which the parameter of
        // the same name holds.
        new ProjectTeamEvent(selectType, team, this.position).post();
        getActivity().finish();
    }

    static final class TeamItemDelegate extends SimpleItemDelegate<ProjectTeamEntity> {
        @Override
        public int getItemViewType(int position) {
            return R.layout.person_select_item;
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, ProjectTeamEntity item) {
            View itemView = holder.getItemView();
            ((TextView) itemView.findViewById(R.id.team_name)).setText(item.getWorkTeamName());
        }
    }
}
