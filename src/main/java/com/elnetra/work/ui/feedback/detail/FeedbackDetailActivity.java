package com.elnetra.work.ui.feedback.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.feedback.FeedbackDetail;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.feedback.picture.FeedbackDetailAdapter;
import com.elnetra.work.ui.feedback.picture.FeedbackReplyAdapter;
import com.elnetra.work.ui.feedback.picture.FeedbackUserAdapter;
import com.elnetra.work.ui.feedback.picture.PicAddAdapter;
import com.elnetra.work.ui.feedback.picture.PicStringAdapter;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.parse.BindKey;

import app.core.adapter.MultiTypeAdapter;
import app.ui.binding.FeedbackAddBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 问题反馈详情：反馈人、问题描述和处理回复；未完结时可以回复（文字和图片、视频）或完结。
 */
public final class FeedbackDetailActivity extends BaseActivity implements FeedbackDetailView {
    public static final Launcher launcher = new Launcher();

    @BindKey("id")
    private String id = "";
    private FeedbackDetailPresenter presenter;
    private FeedbackAddBinding binding;
    private final MultiTypeAdapter detailAdapter = new MultiTypeAdapter();
    private final ArrayList<Object> pictures = new ArrayList<>();
    private MultiTypeAdapter pictureAdapter;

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
        detailAdapter.register(FeedbackUserAdapter.class);
        detailAdapter.register(FeedbackDetailAdapter.class);
        detailAdapter.register(FeedbackReplyAdapter.class);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(detailAdapter);

        binding = FeedbackAddBinding.bind(findViewById(R.id.feedback_add));
        pictures.add(new PicAddAdapter.AddItem());
        pictureAdapter = new MultiTypeAdapter(pictures);
        pictureAdapter.register(PicStringAdapter.class);
        pictureAdapter.register(PicAddAdapter.class);
        binding.rvImageList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvImageList.setAdapter(pictureAdapter);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = binding.etFeedbackContent.getText().toString().trim();
                if (StringUtils.isEmpty(remark)) {
                    showToast(R.string.feedback_input_tip);
                    return;
                }
                List<String> files = new ArrayList<>();
                for (Object item : pictures) {
                    if (item instanceof String) {
                        files.add((String) item);
                    }
                }
                presenter.submitFeedback(id, remark, files);
            }
        });
        binding.btnOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshDetail(id);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new FeedbackDetailPresenterImpl();
        presenter.attachView(this);
        presenter.fetchDetail(id);
    }

    @Override
    public void showDetail(FeedbackDetail feedbackDetail) {
        List<Object> items = new ArrayList<>();
        if (feedbackDetail.getUser() != null) {
            items.add(feedbackDetail.getUser());
        }
        items.add(feedbackDetail);
        if (feedbackDetail.getReply() != null) {
            items.addAll(feedbackDetail.getReply());
        }
        detailAdapter.setItems(items);
        detailAdapter.notifyDataSetChanged();
        // 已完结的反馈不能再回复
        binding.getRoot().setVisibility(feedbackDetail.getStatus() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSubmitSuccess() {
        binding.etFeedbackContent.setText("");
        pictures.clear();
        pictures.add(new PicAddAdapter.AddItem());
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * 图片选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10002 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null) {
                pictures.addAll(pictures.size() - 1, result);
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 视频选择结果（SelectVideoActivity）
     */
    @Subscribe
    public void onVideoSelected(FileEvent video) {
        pictures.add(pictures.size() - 1, video.getPath());
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        presenter.destroy();
        super.onDestroy();
    }
}
