/*
 * Creates a new feedback entry from the shared FeedbackAddForm. Submitting checks the description,
 * uploads each attached path one at a time, collects the returned ids in attachment order and only
 * then calls addFeedback with the description and ids. Success shows a toast, posts a ReloadEvent
 * and closes the page; any failure in an upload or in the request shows the error message instead.
 * Image picker results and selected videos are forwarded into the form.
 */
package com.elnetra.work.ui.feedback.create;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;
import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.UploadSignImageBean;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.feedback.picture.FeedbackAddForm;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.upload.SignImageUploader;

import app.event.ReloadEvent;
import app.network.api2.FeedbackApi;
import app.network.client.ApiFactory;
import shared.platform.core.net.NetHelper;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新建问题反馈：填写问题描述，可附图片和视频；附件先逐个上传，再以上传得到的 id 提交。
 */
public final class FeedbackActivity extends BaseActivity {
    /**
     * Single shared launcher; its constructor is private so pages start this activity only through
     * it.
     */
    public static final Launcher launcher = new Launcher();

    private FeedbackAddForm form;

    public static final class Launcher {

        private Launcher() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, FeedbackActivity.class));
        }
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.feedback_create_activity;
    }

    @Override
    protected void initView() {
        setTitle(R.string.feedback_create_title);
        form = new FeedbackAddForm(this);
        // A new feedback cannot be finished yet, so the finish button of the shared form is
        // hidden.
        form.binding.btnOver.setVisibility(View.GONE);
        form.binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String remark = form.getRemark();
        // The remark is trimmed by the form, so whitespace-only text is also rejected here.
        if (StringUtils.isEmpty(remark)) {
            showToast(R.string.feedback_input_tip);
            return;
        }
        List<String> files = form.getFiles();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("sRemark", remark);
        // Account and password are sent as empty strings.
        params.put("sAccount", "");
        params.put("sPassword", "");
        // With no attachments an empty id list is emitted so the flatMap below still runs;
        // otherwise concatMap uploads the paths strictly one after another and toList keeps their
        // order, e.g. paths [a, b] give [idA, idB].
        Flowable<List<String>> ids = files.isEmpty() ? Flowable.just(new ArrayList<>())
                : Flowable.fromIterable(files)
                .concatMap(path -> SignImageUploader.INSTANCE.uploadChunked(path, 4).map(UploadSignImageBean::getId))
                .toList().toFlowable();
        // aFiles is filled only after every upload has finished; a failed upload skips addFeedback
        // and goes straight to the error handler.
        addDispose(NetHelper.withView(NetHelper.unwrapResult(ids.flatMap(list -> {
            params.put("aFiles", list);
            return ApiFactory.create(FeedbackApi.class).addFeedback(params);
        })), this).subscribe(id -> {
            showToast(R.string.feedback_submit_success);
            // Posted before finish so lists listening for ReloadEvent refresh.
            new ReloadEvent().post();
            finish();
        }, e -> {
            e.printStackTrace();
            // Falls back to the generic failure text when the exception carries no message.
            showToast(e.getMessage() == null ? getString(R.string.feedback_submit_fail) : e.getMessage());
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The form handles the image picker result and ignores other request codes.
        form.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onVideoSelected(FileEvent video) {
        // Selected videos arrive as a FileEvent and are added as a plain path.
        form.addFile(video.getPath());
    }
}
