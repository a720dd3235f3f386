/*
 * Hosts the two-step picker: a folder list first, then the files of the chosen folder. Both
 * fragments receive the activity's intent extras as arguments. Their bound fields, such as type,
 * suffix and upload_path, therefore come from the launching intent.
 */
package com.elnetra.work.ui.file.upload;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.picker.FileFolder;

import lib.app.common.FragmentLauncher;

import lib.app.common.listener.OnLoadListener;

public class FileUploadSelectActivity extends BaseActivity implements FileSelectListener, OnLoadListener {
    @Override
    protected int getLayoutViewId() {
        return R.layout.flie_share_activity;
    }
    
    @Override
    protected void initData() {
        
    }
    
    @Override
    protected void initView() {
        setTitle(R.string.select_file_title);
        FragmentLauncher.FragmentBuilder builder = FragmentLauncher.with(this);
        builder.setFragmentClass(FileLoaderSelectFragment.class);
        builder.addArguments(getIntent().getExtras());
        builder.into(R.id.fragment_content);
    }
    
    @Override
    public void onFileSelected(FileFolder<FileEvent> folder) {
        FragmentLauncher.FragmentBuilder builder = FragmentLauncher.with(this);
        builder.setFragmentClass(FileUploadSelectFragment.class);
        builder.putSerializable("data", folder);
        builder.addArguments(getIntent().getExtras());
        // Adding to the back stack lets Back return from the file list to the folder list.
        builder.setAddToBackStack(true);
        builder.commit();
        builder.into(R.id.fragment_content);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The file list retitles the screen with the folder name, so the picker title is restored
        // here.
        setTitle(R.string.select_file_title);
    }
}
