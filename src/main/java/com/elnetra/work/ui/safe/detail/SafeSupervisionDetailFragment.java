/*
 * Shows one safety-supervision or quality-supervision event. start() packs the id and key_type
 * into a bundle, and the @BindKey fields are read from it. initData asks the presenter for the
 * detail, and the presenter then calls back into the SafeDetailView methods to fill the header,
 * the list and the bottom buttons. The reply and validate buttons open a signature dialog tagged
 * with a request code. onSignatureSaved routes the saved file to the matching upload. The cancel
 * button asks for confirmation before cancelling.
 */
package com.elnetra.work.ui.safe.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.safe.SafeSupervisionCreateActivity;
import com.elnetra.work.ui.safe.dialogs.SignatureDialog;
import com.elnetra.work.ui.safe.form.ContentAdapter;
import com.elnetra.work.ui.safe.form.EndorseUserAdapter;
import com.elnetra.work.ui.safe.form.ReplyAdapter;
import com.elnetra.work.ui.safe.form.TitleAdapter;
import com.elnetra.work.ui.safe.form.TypeGroupAdapter;
import com.elnetra.work.util.parse.BindKey;

import app.common.view.callback.SignatureCallback;
import app.core.adapter.MultiTypeAdapter;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全督导（key_type 0）/质量督导（key_type 1）事件详情：推送、待办、最近列表都打开它。
 * 底部按事件的按钮状态显示回复签字、验证签字、撤销。
 */
public class SafeSupervisionDetailFragment extends PresenterFragment<SafeDetailPresenter>
        implements SafeDetailView, SignatureCallback {
    /**
     * Request codes for the signature dialog, used by onSignatureSaved to tell the two signatures
     * apart.
     */
    private static final int SIGN_REPLY = 1;
    private static final int SIGN_VALIDATE = 2;

    /**
     * Filled from the "id" argument written by start(); it is passed to loadDetail and returned by
     * getEventId.
     */
    @BindKey("id")
    private int eventId;
    @BindKey("key_type")
    private int keyType;

    private RecyclerView listView;
    private SafeDetailHeadView headView;
    private MultiTypeAdapter adapter;
    private View bottomLayout;
    private TextView replyButton;
    private TextView validateButton;
    private TextView cancelButton;

    public static void start(Context context, int id, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("key_type", type);
        // The host title follows the type: 0 gives "安全督导", and any other value gives "质量督导". The
        // bundle keys must match the @BindKey names above.
        SafeSupervisionCreateActivity.start(context, SafeSupervisionDetailFragment.class,
                type == 0 ? "安全督导" : "质量督导", bundle);
    }

    @Override
    protected SafeDetailPresenter createPresenter() {
        // The presenter gets the key_type bound from the arguments.
        return new SafeDetailPresenterImpl(keyType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_event_detail_fragment;
    }

    @Override
    protected void initViews() {
        listView = findView(R.id.list);
        bottomLayout = findView(R.id.bottom);
        replyButton = findView(R.id.reply);
        validateButton = findView(R.id.validate);
        cancelButton = findView(R.id.cancel);
        headView = new SafeDetailHeadView(getActivity());
        // The adapter starts with an empty list and a header view, so the head shows above
        // whatever items the presenter later supplies.
        adapter = new MultiTypeAdapter(new ArrayList<>());
        adapter.register(ContentAdapter.class);
        adapter.register(new TypeGroupAdapter(listView));
        adapter.register(EndorseUserAdapter.class);
        adapter.register(ReplyAdapter.class);
        adapter.register(TitleAdapter.class);
        adapter.addHeaderView(headView);
        listView.setAdapter(adapter);

        // Both signature buttons pass this fragment as the callback. The code given here is what
        // comes back in onSignatureSaved.
        replyButton.setOnClickListener(v -> new SignatureDialog(getActivity(), SIGN_REPLY, this).show());
        validateButton.setOnClickListener(v -> new SignatureDialog(getActivity(), SIGN_VALIDATE, this).show());
        cancelButton.setOnClickListener(v -> new MaterialDialog.Builder(getActivity())
                .title(R.string.dialog_tip)
                .content(R.string.safe_cancel_event)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> presenter.cancelEvent())
                .build().show());
    }

    @Override
    protected void initData() {
        presenter.loadDetail(eventId);
    }

    @Override
    public void onSignatureSaved(int requestCode, String path) {
        // Only SIGN_REPLY goes to the reply upload; every other code, SIGN_VALIDATE included,
        // uploads as a validation signature.
        if (requestCode == SIGN_REPLY) {
            presenter.uploadReplySign(path);
        } else {
            presenter.uploadValidateSign(path);
        }
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public void showDetailItems(List<Object> items, boolean readOnly) {
        // The adapter's items are replaced wholesale and the whole list is redrawn.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * 抄送行展开/收起后刷新列表（详情加载时由列表刷新一并显示）。
     */
    @Override
    public void updateEndorseCount(int count) {
        // The list is redrawn only once the views exist and only on the main thread; calls from
        // any other thread, or before initViews, change nothing.
        if (listView != null && Looper.myLooper() == Looper.getMainLooper()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyState() {
        // The load is first marked failed, and then the empty state shows if a state view is
        // present.
        initFail();
        if (stateView != null) {
            stateView.showEmpty();
        }
    }

    @Override
    public void refreshAfterCancel() {
        if (getActivity() != null) {
            // RESULT_OK tells the opener the event changed. The page stays open.
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void showEventHead(SafeEventEntity event) {
        headView.setHeadInfo(event);
    }

    @Override
    public void showButtonState(SafeEventEntity.ButstateBean butstate) {
        // A null state hides all three buttons. The bottom bar shows only when at least one of
        // them is visible; for example reply=false, validate=true, cancel=false shows the bar with
        // just the validate button.
        boolean reply = butstate != null && butstate.reply;
        boolean validate = butstate != null && butstate.validate;
        boolean cancel = butstate != null && butstate.cancel;
        replyButton.setVisibility(reply ? View.VISIBLE : View.GONE);
        validateButton.setVisibility(validate ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(cancel ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(reply || validate || cancel ? View.VISIBLE : View.GONE);
    }
}
