/*
 * Shows one reward/punish record: a header view added to the adapter, a list of content rows and
 * item groups, and a bottom bar of action buttons. The record id arrives under the bundle key id.
 * presenter.showCount loads the record on list setup, on lazy load and on each LogoutEvent
 * delivered to the subscriber. The presenter answers through showDetail, showDetailItems,
 * updateActionButtons, showPrintStatus and showNotFound. Approve and sign open a signature dialog
 * directly, while send back first collects a reason in SendBackDialog and then opens that dialog,
 * which reports back through onAction.
 */
package com.elnetra.work.ui.rewardpunish.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.rewardpunish.RewardPunishEditFragment;
import com.elnetra.work.ui.rewardpunish.adapter.CommonItemGroupAdapter;
import com.elnetra.work.ui.rewardpunish.contract.RewardPunishDetailPresenterImpl;
import com.elnetra.work.ui.rewardpunish.contract.RewardPunishDetailView;
import com.elnetra.work.ui.rewardpunish.contract.RewardPunishView;
import com.elnetra.work.ui.rewardpunish.dialog.SendBackDialog;
import com.elnetra.work.ui.safe.SafeSupervisionCreateActivity;
import com.elnetra.work.ui.safe.dialogs.SignatureDialog;
import com.elnetra.work.ui.safe.form.ContentAdapter;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.SafeDividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import app.event.LogoutEvent;
import app.core.base.listener.ActionListener;
import app.core.base.listener.DetailHost;

import app.core.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 奖惩举报详情
 */
public class RewardPunishDetailFragment extends PresenterFragment<RewardPunishView> implements RewardPunishDetailView, ActionListener, SendBackDialog.SendBackCallback {

    /**
     * Filled from the bundle key that start writes, so the two keys must stay identical.
     */
    @BindKey("id")
    private int punishId;

    private RecyclerView listView;
    private LinearLayout bottomLayout;
    private TextView modifyButton;
    private TextView approveButton;


    private PunishDetailHeadView headView;

    private MultiTypeAdapter adapter;

    /**
     * Starts empty; showDetailItems later swaps in the presenter's list through setItems.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Set only when the host activity implements DetailHost, so every use checks for null first.
     */
    private DetailHost callback;

    private TextView sendBackButton;
    private TextView signButton;
    private TextView cancelButton;

    private LinearLayout bottomButtonLayout;

    /**
     * Tracks only the send-back dialog, so it can be cancelled on reply success or on destroy;
     * signature dialogs are not kept.
     */
    private SendBackDialog dialog;
    /**
     * The reason entered in the send-back dialog, passed with event 12 to showEditResult.
     */
    private String remark;

    @Override
    public int getLayoutId() {
        return R.layout.safe_order_info_fragment;
    }

    /**
     * The positive button hands the cancellation to presenter.showTip, while the negative button
     * only dismisses the dialog.
     */
    private void showCancelDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.dialog_tip);
        builder.content(R.string.punish_cancel_event);
        builder.positiveText(R.string.confirm);
        builder.negativeText(R.string.cancel);
        builder.onPositive((dialog, which) -> {
            presenter.showTip("");
        });
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();
        });
        builder.build().show();

    }

    /**
     * Cancels the send-back dialog and clears the reference, so a second call does nothing.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    protected RewardPunishView createPresenter() {
        return new RewardPunishDetailPresenterImpl();
    }

    @Override
    protected void initList() {
        SafeDividerItemDecoration decoration = new SafeDividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        decoration.setLineColor(FileUtils.getColor(R.color.line2));
        decoration.setDividerHeight(DensityUtil.dp2px(10));
        decoration.setEndPosition(5);
        listView.addItemDecoration(decoration);

        listView.setAdapter(adapter);
        presenter.showCount(punishId);
    }

    /**
     * The header view must already exist when initAdapter runs, which initViews arranges by
     * creating it first.
     */
    private void initAdapter() {
        adapter = new MultiTypeAdapter(items);
        adapter.register(ContentAdapter.class);
        adapter.register(CommonItemGroupAdapter.class);
        adapter.addHeaderView(headView);
    }

    @Override
    public void showDetailItems(List<Object> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    // 11: sign, 13: approve, 12: send back
    @Override
    public void onAction(int event, String extra) {
        // Event codes outside these three branches are ignored.
        if (event == 11) {
            presenter.showStatus(extra);
        } else if (event == 13) {
            presenter.showDate(extra);
        } else if (event == 12) {
            presenter.showEditResult(extra, remark);
        }
    }

    private void showSendBackDialog() {
        dialog = new SendBackDialog(getActivity(), this);
        dialog.show();
    }

    private void showOperateDialog(int event) {
        SignatureDialog dialog = new SignatureDialog(getActivity(), event, this);
        dialog.show();
    }

    @Override
    public void initViews() {
        listView = findView(R.id.list);
        bottomLayout = findView(R.id.bottom);
        // The action buttons live in this inflated layout, so the inflation must happen before the
        // findView calls that look them up.
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_punish_detail_bottom, bottomLayout, true);
        modifyButton = findView(R.id.modify);
        approveButton = findView(R.id.approve);
        bottomButtonLayout = findView(R.id.bottom_btn);
        modifyButton = findView(R.id.modify);
        sendBackButton = findView(R.id.send_back);
        approveButton = findView(R.id.approve);
        signButton = findView(R.id.sign);
        cancelButton = findView(R.id.cancel);
        listView = findView(R.id.list);


        // Editing opens the edit screen for the same record id.
        modifyButton.setOnClickListener(v -> RewardPunishEditFragment.startWithId(
                getActivity(), punishId
        ));

        approveButton.setOnClickListener((v) -> showOperateDialog(13));

        signButton.setOnClickListener((v) -> showOperateDialog(11));

        cancelButton.setOnClickListener((v -> showCancelDialog()));
        sendBackButton.setOnClickListener((v -> showSendBackDialog()));

        // The header is created before initAdapter because the adapter adds it as a header view.
        headView = new PunishDetailHeadView(getActivity());
        headView.setEventType(0);
        initAdapter();
        headView.requestFocus();
    }

    /**
     * Each flag shows its button only when it equals 1, and any other value hides it. The whole
     * bottom bar is then hidden unless some direct TextView child of bottomButtonLayout is
     * visible; for example, flags 0,0,0,0,0 hide the bar and 0,1,0,0,0 keep it.
     */
    @Override
    public void updateActionButtons(int modify, int approve, int sendBack, int sign, int cancel) {
        modifyButton.setVisibility(modify == 1 ? View.VISIBLE : View.GONE);
        approveButton.setVisibility(approve == 1 ? View.VISIBLE : View.GONE);
        sendBackButton.setVisibility(sendBack == 1 ? View.VISIBLE : View.GONE);
        signButton.setVisibility(sign == 1 ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(cancel == 1 ? View.VISIBLE : View.GONE);
        boolean hideAll = true;
        for (int i = 0; i < bottomButtonLayout.getChildCount(); i++) {
            View child = bottomButtonLayout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                hideAll = false;
                break;
            }
        }
        bottomLayout.setVisibility(hideAll ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDetail(RewardPunishDetailEntity entity) {
        headView.setDetailInfo(entity);
    }

    @Override
    public void showPrintStatus(int id) {
        // Status 1 hides the bottom bar and reports the record id to the host, and any other value
        // tells the host to clear its status. Without a DetailHost host neither call is made.
        if (id == 1) {
            bottomLayout.setVisibility(View.GONE);
            if (null != callback)
                callback.onStatusChanged(1, punishId);
        } else {
            if (null != callback)
                callback.onStatusCleared();
        }
    }

    @Override
    public void showNotFound() {
        stateView.showEmpty();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        presenter.showCount(punishId);
    }

    /**
     * Opens this fragment inside SafeSupervisionCreateActivity with the record id under the key
     * id, matching the BindKey on punishId.
     */
    public static void start(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        SafeSupervisionCreateActivity.start(
                context,
                RewardPunishDetailFragment.class,
                context.getString(R.string.safe_punish_title),
                bundle
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DetailHost) {
            callback = (DetailHost) context;
        }
    }

    @Override
    public void onReasonConfirmed(String reason) {
        this.remark = reason;
        showOperateDialog(12);
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onSignComplete() {
    }

    @Override
    public void onReplySuccess() {
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any send-back dialog still open when the fragment is destroyed.
        dismissDialog();
    }

    @Subscribe
    public void punishUpdateEvent(LogoutEvent event){
        presenter.showCount(punishId);
    }
}
