/*
 * Shows one feedback entry with its author, description and replies, and lets the user reply or
 * trigger the finish action while it is still open. The id comes from the "id" extra set by the
 * Launcher; initData creates FeedbackDetailPresenterImpl, attaches this view and fetches the
 * detail, which comes back through showDetail. Replies are validated here and sent through the
 * presenter; onSubmitSuccess then clears the shared form. The presenter is detached and destroyed
 * when the page closes.
 */
package com.elnetra.work.ui.feedback.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.feedback.FeedbackDetail;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.feedback.picture.FeedbackDetailAdapter;
import com.elnetra.work.ui.feedback.picture.FeedbackReplyAdapter;
import com.elnetra.work.ui.feedback.picture.FeedbackUserAdapter;
import com.elnetra.work.ui.feedback.picture.FeedbackAddForm;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.parse.BindKey;

import app.core.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 问题反馈详情：反馈人、问题描述和处理回复；未完结时可以回复（文字和图片、视频）或完结。
 */
public final class FeedbackDetailActivity extends BaseActivity implements FeedbackDetailView {
    /**
     * Single shared launcher; callers pass the feedback id, which is stored under the "id" extra.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Filled from the "id" extra that the Launcher puts; stays empty when the extra is absent.
     */
    @BindKey("id")
    private String id = "";
    /**
     * Created in initData, after initView has built the form and list, and released in onDestroy.
     */
    private FeedbackDetailPresenter presenter;
    private FeedbackAddForm form;
    /**
     * One adapter shows three item kinds: the user, the detail and each reply.
     */
    private final MultiTypeAdapter detailAdapter = new MultiTypeAdapter();

    public static final class Launcher {

        private Launcher() {
        }

        public final void launch(Context context, String id) {
            Intent intent = new Intent(context, FeedbackDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.feedback_detail_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.feedback_detail_title);
        RecyclerView list = findViewById(R.id.rvFeedbackDetail);
        // Registers one delegate per item kind; showDetail only adds objects of these kinds.
        detailAdapter.register(FeedbackUserAdapter.class);
        detailAdapter.register(FeedbackDetailAdapter.class);
        detailAdapter.register(FeedbackReplyAdapter.class);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(detailAdapter);

        form = new FeedbackAddForm(this);
        form.binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = form.getRemark();
                if (StringUtils.isEmpty(remark)) {
                    showToast(R.string.feedback_input_tip);
                    return;
                }
                // Sends the id, trimmed remark and attachment paths; the form is cleared only when
                // the presenter reports success.
                presenter.submitFeedback(id, remark, form.getFiles());
            }
        });
        form.binding.btnOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish button hands the current id to the presenter's refreshDetail.
                presenter.refreshDetail(id);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new FeedbackDetailPresenterImpl();
        presenter.attachView(this);
        // The result comes back through showDetail.
        presenter.fetchDetail(id);
    }

    @Override
    public void showDetail(FeedbackDetail feedbackDetail) {
        // Order on screen: the user row when present, then the detail itself, then every reply in
        // the order given.
        List<Object> items = new ArrayList<>();
        if (feedbackDetail.getUser() != null) {
            items.add(feedbackDetail.getUser());
        }
        items.add(feedbackDetail);
        if (feedbackDetail.getReply() != null) {
            items.addAll(feedbackDetail.getReply());
        }
        detailAdapter.setItems(items);
        // The whole list is rebuilt on each call, so a refreshed detail replaces the previous
        // rows.
        detailAdapter.notifyDataSetChanged();
        // 已完结的反馈不能再回复
        form.binding.getRoot().setVisibility(feedbackDetail.getStatus() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSubmitSuccess() {
        // Empties the description and attachments after a reply is accepted.
        form.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the image picker result to the form.
        form.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onVideoSelected(FileEvent video) {
        // Selected videos arrive as a FileEvent and are added to the reply's attachments.
        form.addFile(video.getPath());
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the presenter is destroyed.
        presenter.detachView();
        presenter.destroy();
        super.onDestroy();
    }
}
