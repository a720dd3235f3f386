/*
 * Shows a reward/punish editing screen: a RewardPunishForm header above a multi-type list, with a
 * submit footer, and hands user actions to a presenter. initViews builds the form and adapter,
 * then initList attaches them to the RecyclerView and asks the presenter to load data for
 * punishId. The presenter reads the user's input back through the getters below and pushes results
 * in through showItems, showDetail and onSubmitSuccess. Activity results and EventBus check-item
 * events also feed the form and presenter.
 */
package com.elnetra.work.ui.rewardpunish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.data.SelectSafeEventEntity;
import com.elnetra.work.data.bean.SafeBean;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.rewardpunish.contract.RewardPunishEditPresenter;
import com.elnetra.work.ui.rewardpunish.contract.RewardPunishEditPresenterImpl;
import com.elnetra.work.ui.rewardpunish.contract.RewardPunishEditView;
import com.elnetra.work.ui.rewardpunish.adapter.CommonItemGroupAdapter;
import com.elnetra.work.ui.safe.SafeSupervisionCreateActivity;
import com.elnetra.work.ui.safe.form.EditContentAdapter;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.SafeDividerItemDecoration;

import app.core.adapter.MultiTypeAdapter;
import app.event.DisconnectEvent;
import app.event.PauseEvent;
import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class RewardPunishEditFragment extends PresenterFragment<RewardPunishEditPresenter> implements RewardPunishEditView {

    /**
     * Tagged with the key "id", the same key startWithId writes into the bundle; start passes 0,
     * and initList hands the value to presenter.selectPunishType.
     */
    @BindKey("id")
    private int punishId;

    private RecyclerView recyclerView;
    private RewardPunishForm form;

    private MultiTypeAdapter adapter;
    /**
     * Only the adapter's starting list; showItems replaces the adapter's items rather than
     * changing this list.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Needs form and recyclerView already assigned, which is why initViews calls it last. The
     * footer is inflated with recyclerView as parent but not attached, and its text is replaced
     * with submit so a click calls presenter.submit.
     */
    protected void setupAdapter() {
        adapter = new MultiTypeAdapter(items);
        ((MultiTypeAdapter) adapter).register(EditContentAdapter.class);
        ((MultiTypeAdapter) adapter).register(CommonItemGroupAdapter.class);
        adapter.addHeaderView(form);
        View footerView = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_modify_pw_bottom,
                recyclerView, false);
        final TextView modifyPasswordTextView = (TextView) footerView.findViewById(R.id.modify_password);
        modifyPasswordTextView.setText(R.string.submit);
        modifyPasswordTextView.setOnClickListener(v -> presenter.submit());
        adapter.addFooterView(footerView);
    }

    /**
     * Opens the editor with id 0.
     */
    public static void start(Context context) {
        startWithId(context, 0);
    }

    public static void startWithId(Context context, int punishTypeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", punishTypeId);
        // SafeSupervisionCreateActivity hosts this fragment under the punish title, passing the
        // bundle that carries "id".
        SafeSupervisionCreateActivity.startFragment(
                context,
                RewardPunishEditFragment.class,
                context.getString(R.string.safe_punish_title),
                bundle);
    }

    @Override
    protected RewardPunishEditPresenter createPresenter() {
        return new RewardPunishEditPresenterImpl();
    }

    @Override
    public void onSubmitSuccess() {
        // Closes the host activity, then posts a PauseEvent for other subscribers.
        getActivity().finish();
        new PauseEvent().post();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_status_list;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ask for confirmation before discarding the edits
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        // Confirm finishes the host activity; cancel only dismisses the dialog.
        builder.title(R.string.dialog_tip)
                .content(R.string.dialog_edit_exit_tip)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    getActivity().finish();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                });
        builder.build().show();
    }

    @Override
    public int getPunishType() {
        // The presenter reads the punish type from the form's getInputPunishAmount value.
        return form.getInputPunishAmount();
    }

    @Override
    public void showSelectDialog() {
        // Despite its name, this shows no dialog: it closes the host activity and posts a
        // DisconnectEvent.
        getActivity().finish();
        new DisconnectEvent().post();
    }

    @Override
    public void showItems(List<Object> targetItems) {
        // Swaps the adapter's items and redraws the whole list.
        adapter.setItems(targetItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initList() {
        // A 10dp gap is converted to pixels and used as the divider height.
        final int margin = DensityUtil.dp2px(10.0F);
        SafeDividerItemDecoration decoration = new SafeDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setLineColor(FileUtils.getColor(R.color.line2));
        decoration.setDividerHeight(margin);
        decoration.setEndPosition(5);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter, so items or details the presenter sends back already have an
        // adapter to land in.
        presenter.selectPunishType(punishId);
    }

    @Override
    public void showDetail(RewardPunishDetailEntity detailEntity) {
        form.setHeadEditInfo(detailEntity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10003:
                    // Request 10003 returns a "title" string and a serialized "list" of
                    // attachments, both handed to the presenter.
                    String title = data.getStringExtra("title");
                    List attachmentEntities = (List) data.getSerializableExtra("list");
                    presenter.saveWithAttachments(title, attachmentEntities);
                    // Refreshes three rows starting at adapter position 3, so positions 3, 4 and
                    // 5.
                    adapter.notifyItemRangeChanged(3, 3);
                    break;
            }
        }
    }

    // The check chosen on the select page (SafeSelectFragment) links the penalty to it.
    @Subscribe
    public void onCheckItemSelected(SafeBean.CheckItem item) {
        // Only the form is updated; the list is not redrawn here.
        form.setCheckItem(item);
    }

    @Override
    public boolean isSubmitEnabled() {
        // Submission is never blocked by this view.
        return true;
    }

    @Override
    public SelectSafeEventEntity getSelectedEvent() {
        // The presenter reads the chosen event, team and description from the form through these
        // getters.
        return form.getSupervisorInfoEntity();
    }

    @Override
    public String getDescription() {
        return form.getCreateSafeCode();
    }

    @Override
    public ProjectTeamEntity getSelectedTeam() {
        return form.getUnitEntity();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findView(R.id.list);
        // The form gets RecyclerView layout params so the adapter can show it as a full-width
        // header.
        form = new RewardPunishForm(getActivity());
        form.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setupAdapter();
    }
}
