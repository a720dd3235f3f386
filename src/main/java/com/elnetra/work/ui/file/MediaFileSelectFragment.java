/*
 * Lists document and image files found on the device and returns the tapped one to the calling
 * activity. initView finds the EmptyFragment and starts a FileListLoader with the MIME types and
 * extensions below. initData attaches the adapter to that fragment's RecyclerView, so it relies on
 * initView having run first. onFilesLoaded merges every folder's files, drops empty ones and
 * displays the rest. onItemClick adds the tapped entry to selectedFiles, sets it with the "title"
 * argument as RESULT_OK and finishes the activity.
 */
package com.elnetra.work.ui.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.loader.app.LoaderManager;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.picker.FileFolder;
import com.elnetra.work.ui.file.picker.FileItemViewBinder;
import com.elnetra.work.ui.file.picker.FileListCallback;
import com.elnetra.work.ui.file.picker.FileListLoader;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.DividerItemDecoration;
import com.elnetra.work.widget.EmptyFragment;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MediaFileSelectFragment extends BaseFragment implements OnItemClickListener<FileEvent>, FileListCallback<FileEvent>{
    private EmptyFragment emptyFragment;
    private MultiTypeAdapter adapter;

    /**
     * The complete list is returned, so entries already held here come back ahead of the tapped
     * one.
     */
    @BindKey("list")
    private ArrayList<FileEvent> selectedFiles = new ArrayList<>();

    /**
     * These entries and the extensions below are what FileListLoader uses to choose which files
     * appear; "png" and "pptx" appear only among the extensions.
     */
    private String[] mimeTypes = {
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/pdf",
            "application/vnd.ms-powerpoint",
            "image/jpeg",
            "image/jpg"
    };
    private String[] extensions = {"doc", "docx", "pdf", "ppt", "pptx", "image/jpeg", "image/jpg", "jpeg","jpg","png"};

    @Override
    protected void initData() {
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(FileItemViewBinder.class);
        adapter = multiTypeAdapter;
        multiTypeAdapter.setOnItemClickListener(this);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1);
        divider.setDividerHeight(1);
        emptyFragment.getRecyclerView().addItemDecoration(divider);
        emptyFragment.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.file_select_fragment;
    }

    @Override
    public void initView() {
        emptyFragment = (EmptyFragment) findView(R.id.file_fragment);
        loadFiles();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FolderSelectListener) {
            FolderSelectListener listener = (FolderSelectListener) context;
        }
    }

    private void loadFiles() {
        // Loader id 3 is passed both to initLoader(...) and to the FileListLoader.
        initLoading();
        //Starts the loader that obtains the file list,
        // passing in the mimetype and file extension entries
        LoaderManager.getInstance(this).initLoader(3, null,
                new FileListLoader(getActivity(), this, 3, mimeTypes, extensions));
    }

    @Override
    public void onFilesLoaded(List<FileFolder<FileEvent>> folders) {
        initSuccess();

        // Folder grouping is discarded and every file from every folder goes into one flat list.
        final List<FileEvent> files = new ArrayList<>();
        for (FileFolder<FileEvent> folder : folders) {
            files.addAll(folder.getFiles());
        }

        //Judging the size of files
        io.reactivex.Flowable.fromIterable(files)
                .filter(fileEvent -> fileEvent.getSize() > 0L)
                .toList()
                .toFlowable()
                .subscribe(uploadFiles -> {
                    // Gets the whole filtered list at once; files of size 0 are never shown, and
                    // setItems replaces the earlier contents.
                    adapter.setItems(uploadFiles);
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                });
    }

    @Override
    public void onItemClick(FileEvent t, int position) {
        t.post();
        selectedFiles.add(t);
        Intent result = new Intent();
        // An ArrayList goes in through the Serializable overload of putExtra, unlike the
        // parcelable-list call used in DocFileSelectFragment.
        result.putExtra("list", selectedFiles);
        // getArguments() has to be non-null here, or this line throws before the result is set.
        result.putExtra("title", getArguments().getString("title"));
        // setResult must come before finish() for the caller to receive this intent.
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }
}
