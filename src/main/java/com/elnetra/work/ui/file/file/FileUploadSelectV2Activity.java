/*
 * Hosts the file-selection screen for an upload. The static start methods pack the target upload
 * path, and optionally type and suffix filters, into the intent extras. initView then puts a
 * FileSelectFragment into the content container with those extras. Each folder chosen through
 * onFileSelected pushes another FileSelectFragment, with the chosen path added as "data", so back
 * steps up one level, and the title is reset after every back press.
 */
package com.elnetra.work.ui.file.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.picker.FileFolder;
import com.elnetra.work.ui.file.upload.FileSelectListener;

import app.common.core.Navigator;
import app.common.core.callback.SelectCallback;

public class FileUploadSelectV2Activity extends BaseActivity implements FileSelectListener, SelectCallback {

    /**
     * Both start methods build the bundle that initView and onFileSelected forward as fragment
     * extras, so the "type", "suffix" and "upload_path" keys reach FileSelectFragment.
     */
    public static void startWithFilter(Context context, String path, String[] type, String[] suffix) {
        Intent intent = new Intent(context, FileUploadSelectV2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray("type", type);
        bundle.putStringArray("suffix", suffix);
        bundle.putString("upload_path", path);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, FileUploadSelectV2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("upload_path", path);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onFileSelected(FileFolder<FileEvent> path) {
        Navigator.Builder manager = Navigator.with(this);
        manager.setFragment(FileSelectFragment.class);
        manager.putExtra("data", path.getPath());
        // The activity's original extras are copied in, so nested fragments keep the upload path
        // and any filters.
        manager.putExtras(getIntent().getExtras());
        manager.replace();
        // Animation is turned off and the transaction is added to the back stack, so pressing back
        // returns to the previous folder's fragment.
        manager.setAnimate(false);
        manager.addToBackStack();
        manager.commit(R.id.fragment_content);
    }

    @Override
    protected void initView() {
        setTitle(R.string.select_file_title);
        Navigator.Builder manager = Navigator.with(this);
        manager.setFragment(FileSelectFragment.class);
        manager.putExtras(getIntent().getExtras());
        manager.replace();
        // Unlike onFileSelected, this first fragment is not added to the back stack.
        manager.commit(R.id.fragment_content);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The title is set again after the default back handling, so it shows the select-file
        // title whichever fragment is now on screen.
        setTitle(R.string.select_file_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.flie_share_activity;
    }
}
