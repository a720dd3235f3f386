package com.elnetra.work.ui.feedback.create;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.UploadSignImageBean;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.feedback.picture.PicAddAdapter;
import com.elnetra.work.ui.feedback.picture.PicStringAdapter;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.upload.SignImageUploader;

import app.core.adapter.MultiTypeAdapter;
import app.event.ReloadEvent;
import app.network.api2.FeedbackApi;
import app.network.client.ApiFactory;
import app.ui.binding.FeedbackAddBinding;
import shared.platform.core.net.NetHelper;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新建问题反馈：填写问题描述，可附图片和视频；附件先逐个上传，再以上传得到的 id 提交。
 */
public final class FeedbackActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher();

    private FeedbackAddBinding binding;
    private final ArrayList<Object> pictures = new ArrayList<>();
    private MultiTypeAdapter adapter;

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
        binding = FeedbackAddBinding.bind(findViewById(R.id.feedback_add));
        binding.btnOver.setVisibility(View.GONE);
        pictures.add(new PicAddAdapter.AddItem());
        adapter = new MultiTypeAdapter(pictures);
        adapter.register(PicStringAdapter.class);
        adapter.register(PicAddAdapter.class);
        binding.rvImageList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvImageList.setAdapter(adapter);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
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
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("sRemark", remark);
        params.put("sAccount", "");
        params.put("sPassword", "");
        Flowable<List<String>> ids = files.isEmpty() ? Flowable.just(new ArrayList<>())
                : Flowable.fromIterable(files)
                .concatMap(path -> SignImageUploader.INSTANCE.uploadChunked(path, 4).map(UploadSignImageBean::getId))
                .toList().toFlowable();
        addDispose(NetHelper.withView(NetHelper.unwrapResult(ids.flatMap(list -> {
            params.put("aFiles", list);
            return ApiFactory.create(FeedbackApi.class).addFeedback(params);
        })), this).subscribe(id -> {
            showToast(R.string.feedback_submit_success);
            new ReloadEvent().post();
            finish();
        }, e -> {
            e.printStackTrace();
            showToast(e.getMessage() == null ? getString(R.string.feedback_submit_fail) : e.getMessage());
        }));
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
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 视频选择结果（SelectVideoActivity）
     */
    @Subscribe
    public void onVideoSelected(FileEvent video) {
        pictures.add(pictures.size() - 1, video.getPath());
        adapter.notifyDataSetChanged();
    }
}
