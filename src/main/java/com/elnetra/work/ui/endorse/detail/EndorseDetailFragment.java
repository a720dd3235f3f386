/*
 * Shows one endorsement: a header with a read-only title, a list of items and signers, a floating
 * status stamp, and modify, sign and cancel buttons. The presenter loads data for endorseId, which
 * comes from the "id" argument written by launch, and answers through showItems, setTitle,
 * setStateIcon, updateButtonVisibility and onSignFinished. setupList relies on the adapter and
 * header view that bindViews builds. The sign button opens SignatureDialog, whose onSigned
 * callback hands the id to the presenter; a reload or an UpdateEvent loads the detail again.
 */
package com.elnetra.work.ui.endorse.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.endorse.adapter2.EndorseItemAdapter;
import com.elnetra.work.ui.endorse.adapter2.EndorseUserAdapter;
import com.elnetra.work.ui.endorse.file.EndorseEditLauncher;
import com.elnetra.work.ui.endorse.detail2.EndorseDetailPresenterImpl;
import com.elnetra.work.ui.safe.SafeSupervisionCreateActivity;
import com.elnetra.work.ui.safe.dialogs.SignatureDialog;
import com.elnetra.work.ui.safe.dialogs.SignedListener;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.parse.BindKey;

import app.event.UpdateEvent;
import core.base.app.host.DetailHost;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EndorseDetailFragment extends PresenterFragment<EndorseDetailPresenter> implements EndorseDetailView, SignedListener, OnItemClickListener {
    @BindKey("id")
    private String endorseId;

    private RecyclerView recyclerView;
    private LineDividerDecoration dividerDecoration;
    private MultiTypeAdapter adapter;
    private List<Object> items = new ArrayList<>();
    private DetailHost hostActivity;
    private LinearLayout bottomContainer;
    private TextView modifyView;
    private TextView signView;
    private TextView cancelView;
    private LinearLayout bottomButtons;
    private EditText titleEdit;
    private ImageView stateImage;

    private View headView;

    @Override
    protected EndorseDetailPresenter createPresenter() {
        return new EndorseDetailPresenterImpl();
    }

    /**
     * Opens this fragment through SafeSupervisionCreateActivity, with the endorse file title as
     * the page title and the id in the arguments bundle.
     */
    public static void launch(Context context, String endorseId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", endorseId);
        SafeSupervisionCreateActivity.startFragment(context, EndorseDetailFragment.class, context.getString(R.string.endorse_file_title), bundle);
    }

    @Override
    public void bindViews() {
        RelativeLayout layout = findView(R.id.content);//内容区域

        // The stamp layout is attached to the content area rather than added as a list row, so
        // scrolling the list does not move it on its own.
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_status, layout, true);
        stateImage = findView(R.id.order_state_img);

        bottomContainer = findView(R.id.bottom);
        recyclerView = findView(R.id.list);

        LayoutInflater.from(getActivity()).inflate(R.layout.layout_endorse_detail_bottom, bottomContainer, true);
        bottomButtons = bottomContainer.findViewById(R.id.bottom_btn);
        modifyView = bottomContainer.findViewById(R.id.modify);
        signView = bottomContainer.findViewById(R.id.sign);
        cancelView = bottomContainer.findViewById(R.id.cancel);

        // The list is passed as parent without attaching, so the view gets list layout params;
        // initAdapter then adds it as the adapter's header.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_file_endorse_head, recyclerView, false);

        initAdapter();

        titleEdit = (EditText) headView.findViewById(R.id.title_edit);
        titleEdit.setEnabled(false);


        signView.setOnClickListener((v) -> showSupervisorDialog());

        modifyView.setOnClickListener((v) -> {
            EndorseEditLauncher.launch(getActivity(), endorseId);
        });

        cancelView.setOnClickListener((v) -> {
            showCancelDialog();
        });


        // Moves the stamp by hand with the list: each dy is subtracted from scrollOffset, and the
        // running total becomes translationY. For example, scrolling down 30 px and then 10 px
        // gives -40, which lifts the stamp along with the content.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = scrollOffset - dy;
                Log.e("EndorseDetailFragment", "onScrolled: " + headView.getTop());
                stateImage.setTranslationY(scrollOffset);
            }
        });

    }

    private int scrollOffset = 0;

    /**
     * Signer rows use the class-registered EndorseUserAdapter. EndorseItemAdapter receives this
     * fragment, and row clicks come back through onItemClick.
     */
    private void initAdapter() {
        adapter = new MultiTypeAdapter(items);
        adapter.registerDelegateClass(EndorseUserAdapter.class);
        adapter.registerDelegate(new EndorseItemAdapter(this));
        adapter.addHeaderView(headView);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onReload() {
        super.onReload();
        presenter.loadDetail(endorseId);
    }

    @Override
    protected void setupList() {
        // The divider uses 10 dp gaps at the positions LineDividerDecoration treats as special.
        // The adapter is attached before the first load so that showItems has something to fill.
        dividerDecoration = new LineDividerDecoration(getContext(), RecyclerView.VERTICAL);
        int color = FileUtils.getColor(R.color.line2);
        dividerDecoration.setLineColor(color);
        dividerDecoration.setDividerHeight(DensityUtil.dp2px(10));
        recyclerView.addItemDecoration(dividerDecoration);

        recyclerView.setAdapter(adapter);
        presenter.loadDetail(endorseId);

    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_order_info_fragment;
    }

    private void showSupervisorDialog() {
        SignatureDialog dlg = new SignatureDialog(getActivity(), EndorseDetailFragment.this);
        dlg.show();
    }

    @Subscribe
    public void createSignFileEvent(UpdateEvent event) {
        presenter.loadDetail(endorseId);
    }

    /**
     * hostActivity stays null when the host does not implement DetailHost, and onSignFinished then
     * does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof DetailHost) {
            hostActivity = (DetailHost) context;
        }
    }

    @Override
    public void showItems(List<Object> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSigned(String mainID) {
        presenter.signEndorse(mainID);
    }

    /**
     * Status 1 finishes the host with result code 3 and the message; any other status just closes
     * the page.
     */
    @Override
    public void onSignFinished(int status, String message) {
        if (status == 1) {
            if (hostActivity != null) {
                hostActivity.setResultAndFinish(3, message);
            }
        } else {
            if (hostActivity != null) {
                hostActivity.closePage();
            }
        }
    }

    /**
     * Checks run in order: a state containing "3" beats fromType 1, and fromType 1 beats "2". "3"
     * and "2" are substring matches, but "1" must match exactly, so state "12" shows
     * ic_sign_file_status. Any state matching none of these, such as "0", hides the stamp as
     * INVISIBLE, which keeps its space. state must not be null.
     */
    @Override
    public void setStateIcon(String state, int fromType) {
        stateImage.setVisibility(View.VISIBLE);
        if (state.contains("3")) {
            stateImage.setImageResource(R.drawable.order_status_abolish);
        } else if (fromType == 1) {
            stateImage.setImageResource(R.drawable.ic_sign_file_load_status);
        } else if (state.contains("2")) {
            stateImage.setImageResource(R.drawable.ic_sign_file_status);
        } else if (state.equals("1")) {
            stateImage.setImageResource(R.drawable.ic_state_signing);
        } else {
            stateImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        titleEdit.setText(title);
    }

    /**
     * Only the positive button calls cancelEndorse; the negative button just dismisses the dialog.
     */
    private void showCancelDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.dialog_tip);
        builder.content(R.string.sign_file_cancel_event);
        builder.positiveText(R.string.confirm);
        builder.negativeText(R.string.cancel);
        builder.onPositive((dialog, which) -> {
            presenter.cancelEndorse();
        });
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();
        });
        builder.build().show();
    }

    @Override
    public void highlightItem(int position) {
        dividerDecoration.setSelectedIndex(position);
    }

    /**
     * Reacts only to a CommonItemType whose title contains the signed label. The presenter checks
     * the sign state, and the whole list is redrawn. The stamp offset is reset to 0, and that
     * reset is applied in a runnable posted on the stamp view.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (o instanceof CommonItemType && ((CommonItemType) o).getTitle().contains("已签认")) {
            presenter.checkSignState();
            adapter.notifyDataSetChanged();

            scrollOffset = 0;
            stateImage.post(() -> {
                stateImage.setTranslationY(scrollOffset);
            });

        }
    }

    /**
     * Each button is shown only when its flag equals 1. The container is hidden unless some
     * TextView child of bottomButtons is visible. For example, modify 0, cancel 0 and sign 1 leave
     * the container shown with only sign, while all zeros hide it.
     */
    @Override
    public void updateButtonVisibility(int modify, int cancel, int sign) {
        signView.setVisibility(sign == 1 ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(cancel == 1 ? View.VISIBLE : View.GONE);
        modifyView.setVisibility(modify == 1 ? View.VISIBLE : View.GONE);

        boolean hasButton = false;
        for (int i = 0; i < bottomButtons.getChildCount(); i++) {
            View child = bottomButtons.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && (child instanceof TextView)) {
                hasButton = true;
                break;
            }
        }

        bottomContainer.setVisibility(!hasButton ? View.GONE : View.VISIBLE);
    }
}
