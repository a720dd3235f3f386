/*
 * Detail screen for a quality check, technical standard or sample order, selected by quality_type.
 * start passes "id" and the type; createPresenter picks the matching presenter. initView inflates
 * the bottom action bar and creates the header and adapter. initData then attaches the divider and
 * adapter and calls loadDetail, so initView must run first. The presenter pushes header data, list
 * items and button flags. Button taps go through confirmation dialogs back into presenter calls.
 * The detail reloads on page resume, on StopEvent and on LogoutEvent.
 */
package app.quality.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.SampleProjectImgEntity;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.qualitycheck.detail.QualityDetailPresenter;
import com.elnetra.work.ui.rewardpunish.dialog.SendBackDialog;
import com.elnetra.work.ui.rewardpunish.detail.PunishActionCallback;
import com.elnetra.work.ui.safe.form.ContentAdapter;
import com.elnetra.work.ui.sample.detail.SampleDetailPresenter;
import com.elnetra.work.ui.sample.image.SampleImageAdapter;
import com.elnetra.work.ui.skill.detail.SkillDetailPresenter;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.SafeDividerItemDecoration;

import lib.dialog.AlertDialogBuilder;
import app.core.adapter.MultiTypeAdapter;
import app.event.FinishEvent;
import app.event.LogoutEvent;
import app.event.ResumeEvent;
import app.event.StopEvent;
import app.host.HostCallback;
import app.quality.adapter.CommonItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 质量验收详情界面
 */

public class SafeOrderInfoFragment extends PresenterFragment<SafeOrderInfoPresenter> implements
        SafeOrderInfoView, SendBackDialog.SendBackCallback {

    /**
     * Bound from the "id" extra, which differs from the edit screen's "quality_id" key.
     */
    @BindKey("id")
    private int qualityId;
    //2表示技术标准 4：样板工程 其他：质量验收
    @BindKey("quality_type")
    private int qualityType;

    private SafeDividerItemDecoration dividerDecoration;
    private MultiTypeAdapter adapter;
    private List<Object> items = new ArrayList<>();
    private QualityDetailHeadView headView;
    private RecyclerView recyclerView;

    private TextView modifyButton;
    private TextView cancelButton;
    private TextView approveButton;
    private TextView deleteButton;

    private LinearLayout bottomLayout;
    private LinearLayout bottomButtons;

    /**
     * The open send-back dialog, or null; kept so success callbacks and onDestroy can cancel it.
     */
    private SendBackDialog punishDialog;

    /**
     * Confirm calls voidOrder; the result comes back through onVoidSuccess.
     */
    private void showVoidDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage("确定要作废吗");
        builder.setPositiveButton(R.string.confirm);
        builder.setNegativeButton(R.string.cancel);
        builder.setPositiveListener((dialog, which) -> presenter.voidOrder());
        builder.setNegativeListener((dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Nulls the field after cancelling, so repeated calls do nothing.
     */
    private void dismissDialog() {
        if (punishDialog != null) {
            punishDialog.cancel();
            punishDialog = null;
        }
    }

    /**
     * headView must already exist, since it becomes the list header; initView creates it first.
     */
    protected void setupAdapter() {
        adapter = new MultiTypeAdapter(items);
        adapter.register(ContentAdapter.class);
        adapter.register(SampleImageAdapter.class);
        adapter.register(CommonItemAdapter.class);

        adapter.setHeader(headView);
    }

    /**
     * Confirm submits approval; cancel opens the send-back dialog, whose reason returns through
     * onReasonConfirmed.
     */
    private void showOperationMenu() {
        ApproveIdeaDialog dialog = new ApproveIdeaDialog(getActivity(), new PunishActionCallback() {
            @Override
            public void onConfirm() {
                presenter.submitApprove();
            }

            @Override
            public void onCancel() {
                showPunishDialog();
            }
        });
        dialog.show();
    }

    private void showDeleteDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage("确定要删除吗");
        builder.setPositiveButton(R.string.confirm);
        builder.setNegativeButton(R.string.cancel);
        builder.setPositiveListener((dialog, which) -> presenter.deleteOrder());
        builder.setNegativeListener((dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * This fragment is the dialog's callback, and each call replaces the stored dialog.
     */
    private void showPunishDialog() {
        punishDialog = new SendBackDialog(getActivity(), this);
        punishDialog.show();
    }

    public static void start(Context context, int orderId, int qualityType) {
        ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(context);
        builder.setFragmentClass(SafeOrderInfoFragment.class);
        builder.putInt("id", orderId);
        builder.putInt("quality_type", qualityType);
        builder.start();
    }

    @Override
    protected SafeOrderInfoPresenter createPresenter() {
        if (qualityType == 2) {
            return new SkillDetailPresenter();
        } else if (qualityType == 4) {
            return new SampleDetailPresenter();
        }
        return new QualityDetailPresenter();
    }

    /**
     * updateDividerPositions uses the divider created in initData, so items must not arrive before
     * initData runs.
     */
    @Override
    public void showItems(List<Object> items) {
        adapter.setItems(items);
        updateDividerPositions(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showQualityDetail(QualityDetailEntity entity) {
        headView.setDetailInfo(entity);
    }

    /**
     * A flag of 1 shows its button; any other value hides it. The bar stays visible while any
     * visible TextView child remains, so flags (0,1,0,0) keep it showing the approve button alone,
     * and all zeros hide it.
     */
    @Override
    public void setButtonVisibility(int modify, int approve, int cancle, int delete) {

        modifyButton.setVisibility(modify == 1 ? View.VISIBLE : View.GONE);
        approveButton.setVisibility(approve == 1 ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(cancle == 1 ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(delete == 1 ? View.VISIBLE : View.GONE);

        boolean hidden = true;
        for (int i = 0; i < bottomButtons.getChildCount(); i++) {

            View view = bottomButtons.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
                hidden = false;
                break;
            }
        }
        bottomLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Cancels any send-back dialog before closing, so it does not outlive the screen.
     */
    @Override
    public void onVoidSuccess() {
        new FinishEvent().post();
        new ResumeEvent().post();
        dismissDialog();
        getActivity().finish();
    }

    /**
     * Only posts FinishEvent; this screen itself is not reloaded here.
     */
    @Override
    public void notifyDataChanged() {
        new FinishEvent().post();
    }

    @Override
    public int getQualityId() {
        return qualityId;
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除成功");
        new FinishEvent().post();
        getActivity().finish();
    }


    /**
     * Cancelling the send-back dialog takes no action here.
     */
    @Override
    public void onCancelled() {

    }

    /**
     * The confirmed send-back reason goes to the presenter, which sends the order back.
     */
    @Override
    public void onReasonConfirmed(String reason) {
        presenter.backOrder(reason);
    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_order_info_fragment;
    }

    @Override
    public void initView() {

        setTitle(qualityType == 2 ? "技术标准" : qualityType == 4 ? "样板工程" : "质量验收");

        recyclerView = findView(R.id.list);
        bottomLayout = findView(R.id.bottom);
        // Attaching the bottom layout must come first, because the buttons looked up next live
        // inside it.
        LayoutInflater.from(getActivity()).inflate(R.layout.quality_detail_bottom, bottomLayout, true);
        bottomButtons = findView(R.id.bottom_btn);
        modifyButton = findView(R.id.modify);
        approveButton = findView(R.id.approve);
        cancelButton = findView(R.id.cancel);
        deleteButton = findView(R.id.delete);
        recyclerView = findView(R.id.list);

        // Opens the edit screen with the same type and id; its submit posts StopEvent, which
        // reloads this screen.
        modifyButton.setOnClickListener(view ->
                QualityEditFragment.start(getActivity(), qualityType, qualityId));
        approveButton.setOnClickListener(view -> showOperationMenu());
        deleteButton.setOnClickListener(view -> showDeleteDialog());
        cancelButton.setOnClickListener(view -> showVoidDialog());

        // Built in code rather than inflated, and needed before setupAdapter.
        headView = new QualityDetailHeadView(getActivity());
        headView.setEventType(0);

        setupAdapter();

        headView.requestFocus();
    }

    /**
     * Cancels a send-back dialog still showing when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissDialog();
    }

    /**
     * A LogoutEvent on the bus triggers a detail reload.
     */
    @Subscribe
    public void punishUpdateEvent(LogoutEvent event) {
        presenter.loadDetail();
    }

    /**
     * Unlike void and delete, approval keeps this screen open.
     */
    @Override
    public void onApproveSuccess() {
        new ResumeEvent().post();
        new FinishEvent().post();
        dismissDialog();
    }

    @Subscribe
    public void refreshList(StopEvent stopEvent) {
        presenter.loadDetail();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HostCallback) {
            HostCallback callback = (HostCallback) context;
        }
    }

    /**
     * End position 5 is the initial value; each showItems then sets start positions from its
     * items.
     */
    @Override
    protected void initData() {
        dividerDecoration = new SafeDividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL);
        dividerDecoration.setLineColor(FileUtils.getColor(R.color.line2));
        dividerDecoration.setDividerHeight(DensityUtil.dp2px(10));
        dividerDecoration.setEndPosition(5);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
        presenter.loadDetail();
    }

    /**
     * Reloads on every resume, including the return from the edit screen.
     */
    @Override
    public void onPageResume() {
        super.onPageResume();

        presenter.loadDetail();
    }

    /**
     * Counts SampleProjectImgEntity items anywhere in the list and passes that count and the rest.
     * For example, 6 items with 2 images give setStartPosition(2, 4).
     */
    public void updateDividerPositions(List<Object> items) {
        int size = items.size();
        int end = 0;
        for (Object o : items) {
            if (o instanceof SampleProjectImgEntity) {
                end++;
            }
        }
        dividerDecoration.setStartPosition(end, size - end);
    }
}
