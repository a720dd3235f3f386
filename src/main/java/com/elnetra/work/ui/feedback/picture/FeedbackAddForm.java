/*
 * Feedback input block bound to the feedback_add layout: a description field and a four-column
 * grid of attached image and video paths. The grid list always ends with one AddItem, and every
 * new path is inserted just before it, so the add cell stays last. getFiles returns only the path
 * strings, skipping that cell. The form is shared by the new-feedback page and the reply area of
 * the detail page.
 */
package com.elnetra.work.ui.feedback.picture;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.salmontech.elnetra.R;

import app.core.adapter.MultiTypeAdapter;
import app.ui.binding.FeedbackAddBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈填写区（feedback_add）：问题描述和图片、视频格子，末尾是"添加"格。新建反馈和反馈详情的回复共用。
 */
public final class FeedbackAddForm {
    public final FeedbackAddBinding binding;
    /**
     * Holds path strings plus one trailing AddItem; the adapter reads this same list.
     */
    private final ArrayList<Object> pictures = new ArrayList<>();
    /**
     * Built on pictures itself, so changing the list and calling notifyDataSetChanged is enough to
     * refresh the grid.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(pictures);

    public FeedbackAddForm(Activity activity) {
        binding = FeedbackAddBinding.bind(activity.findViewById(R.id.feedback_add));
        // The add cell goes in first; later inserts at size - 1 keep it at the end.
        pictures.add(new PicAddAdapter.AddItem());
        adapter.register(PicStringAdapter.class);
        adapter.register(PicAddAdapter.class);
        binding.rvImageList.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.rvImageList.setAdapter(adapter);
    }

    public String getRemark() {
        return binding.etFeedbackContent.getText().toString().trim();
    }

    /**
     * 选中的图片、视频路径
     */
    public List<String> getFiles() {
        List<String> files = new ArrayList<>();
        for (Object item : pictures) {
            // Skips the AddItem and any non-string entry.
            if (item instanceof String) {
                files.add((String) item);
            }
        }
        return files;
    }

    /**
     * 图片选择结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10002 with RESULT_OK and a non-null intent is handled; anything else
        // is ignored.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null) {
                // Inserted before the add cell, e.g. [a, Add] plus [b, c] becomes [a, b, c, Add].
                pictures.addAll(pictures.size() - 1, result);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 视频选择结果（SelectVideoActivity）
     */
    public void addFile(String path) {
        // Same insertion before the add cell as for images.
        pictures.add(pictures.size() - 1, path);
        adapter.notifyDataSetChanged();
    }

    /**
     * 提交成功后清空描述和附件
     */
    public void clear() {
        binding.etFeedbackContent.setText("");
        pictures.clear();
        // The add cell is restored after clearing so the grid can take new attachments.
        pictures.add(new PicAddAdapter.AddItem());
        adapter.notifyDataSetChanged();
    }
}
