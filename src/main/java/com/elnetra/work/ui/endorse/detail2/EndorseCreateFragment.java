/*
 * Form for creating or editing an endorsement. The injected id decides the mode; the presenter
 * loads the sections and hands them to setItemList, which shows them through a MultiTypeAdapter.
 * Picker screens send their results back over EventBus. The two @Subscribe handlers turn them into
 * items and pass them to presenter.updateTypeItems under the matching section title string. These
 * handlers are also why BaseFragment registers this fragment with EventBus. On success an
 * EmptyEvent (create) or UpdateEvent (edit) is posted and the host activity finishes.
 */
package com.elnetra.work.ui.endorse.detail2;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.TeamNameEntity;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.endorse.adapter2.EndorseItemAdapter;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.select.NormalFile;
import com.elnetra.work.util.ResUtil;
import com.elnetra.work.util.parse.BindKey;

import app.core.adapter.MultiTypeAdapter;
import app.event.EmptyEvent;
import app.event.SelectionEvent;
import app.event.UpdateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发起/修改公文：标题、上传文件、签认人、查阅部门。"id" 为空时新建。
 */
public class EndorseCreateFragment extends PresenterFragment<EndorseCreatePresenter> implements EndorseCreateView {

    /**
     * Filled from the launch arguments in onCreate, before initViews and initData run.
     */
    @BindKey("id")
    private String endorseId;

    private EditText titleEdit;
    /**
     * The event handlers only call notifyDataSetChanged, so their changes appear only through the
     * list last passed to setItemList.
     */
    private MultiTypeAdapter adapter;

    @Override
    protected EndorseCreatePresenter createPresenter() {
        return new EndorseCreatePresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.endorse_create_fragment;
    }

    @Override
    protected void initViews() {
        // initViews runs before initData in BaseFragment's order, so these views and the adapter
        // exist before the presenter starts loading.
        titleEdit = findView(R.id.endorse_title_input);
        RecyclerView recyclerView = findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiTypeAdapter();
        adapter.register(new EndorseItemAdapter(this));
        recyclerView.setAdapter(adapter);
        // On submit, the presenter reads the title back through getInputTitle.
        findView(R.id.endorse_submit).setOnClickListener(v -> presenter.submit());
    }

    @Override
    protected void initData() {
        // A missing id is passed as an empty string, which the presenter treats as a new
        // endorsement.
        presenter.loadData(endorseId == null ? "" : endorseId);
    }

    @Override
    public void setEndorseTitle(String title) {
        titleEdit.setText(title);
    }

    @Override
    public void setItemList(List<Object> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getInputTitle() {
        // Trimmed, so a title of only spaces reads as empty.
        return titleEdit.getText().toString().trim();
    }

    @Override
    public void createSuccess() {
        new EmptyEvent().post();
        getActivity().finish();
    }

    @Override
    public void editSuccess() {
        new UpdateEvent().post();
        getActivity().finish();
    }

    /**
     * 选人页按请求码送回：1001 查阅部门（只选部门），1002 签认人
     */
    @Subscribe
    public void onSelection(SelectionEvent event) {
        List<Object> list = new ArrayList<>();
        // The request code arrives as the event's count: 1001 carries departments and 1002 carries
        // users. Any other code returns early without refreshing the list.
        if (event.getCount() == 1001) {
            for (OfflineOrgListTable org : event.getSelectedCompanies()) {
                TeamNameEntity team = new TeamNameEntity();
                // Each department becomes a TeamNameEntity that is already marked selected, with
                // its org id as the team id.
                team.setNewTeamId(org.getId());
                team.setTeamName(org.getName());
                team.setSelect(true);
                list.add(team);
            }
            presenter.updateTypeItems(ResUtil.getString(R.string.endorse_read_group_title), list);
        } else if (event.getCount() == 1002) {
            list.addAll(toUsers(event.getSelectedUsers()));
            presenter.updateTypeItems(ResUtil.getString(R.string.endorse_sign_user_title), list);
        } else {
            return;
        }
        // Reached only after one of the two sections was updated.
        adapter.notifyDataSetChanged();
    }

    /**
     * 选文件页点中的文件，仅支持 1 个
     */
    @Subscribe
    public void onFileSelected(FileEvent event) {
        // The chosen file is passed as a one-item list, so each pick replaces the upload section
        // with that file.
        NormalFile file = new NormalFile();
        file.setName(event.getName());
        file.setPath(event.getPath());
        file.setSize(event.getSize());
        List<Object> list = new ArrayList<>();
        list.add(file);
        presenter.updateTypeItems(ResUtil.getString(R.string.endorse_upload_file_title), list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps each offline user's guid, name and picture onto a CommonUserEntity and marks every one
     * as selected.
     */
    private static List<CommonUserEntity> toUsers(List<OfflineUserTable> tables) {
        List<CommonUserEntity> users = new ArrayList<>();
        for (OfflineUserTable table : tables) {
            CommonUserEntity user = new CommonUserEntity();
            user.setId(table.getGuid());
            user.setUserName(table.getName());
            user.setUserPic(table.getPicture());
            user.setSelect(true);
            users.add(user);
        }
        return users;
    }
}
