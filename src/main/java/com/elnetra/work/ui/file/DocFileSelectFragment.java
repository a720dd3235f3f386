/*
 * Lists document files found on the device and hands the one the user taps back to the calling
 * activity. initView finds the EmptyFragment and starts a FileListLoader limited to the document
 * MIME types and extensions below. initData then puts the adapter on that fragment's RecyclerView,
 * so initView has to run first. onFilesLoaded flattens the loaded folders, keeps only non-empty
 * files and shows them. onItemClick appends the tapped entry to selectedFiles, returns the list
 * with the "title" argument as RESULT_OK and closes the activity.
 */
package com.elnetra.work.ui.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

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

public class DocFileSelectFragment extends BaseFragment implements OnItemClickListener<FileEvent>, FileListCallback<FileEvent>{
    private EmptyFragment emptyFragment;
    private MultiTypeAdapter adapter;

    /**
     * The whole list goes back in the result, so any entries already held here are returned ahead
     * of the tapped one.
     */
    @BindKey("list")
    private ArrayList<FileEvent> selectedFiles = new ArrayList<>();

    /**
     * Both arrays go to FileListLoader to decide which files are listed; "pptx" has an extension
     * entry but no MIME entry of its own.
     */
    private String[] mimeTypes = {
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/pdf",
            "application/vnd.ms-powerpoint"
    };
    private String[] extensions = {"doc", "docx", "pdf", "ppt", "pptx"};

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
        loadDocuments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FolderSelectListener) {
            FolderSelectListener listener = (FolderSelectListener) context;
        }
    }

    private void loadDocuments() {
        // The same id, 3, is given to initLoader(...) and to the FileListLoader.
        initLoading();
        //Starts the loader that obtains the document file list,
        // passing in the document mimetype and file extension entries
        LoaderManager.getInstance(this).initLoader(3, null,
                new FileListLoader(getActivity(), this, 3, mimeTypes, extensions));
    }

    @Override
    public void onFilesLoaded(List<FileFolder<FileEvent>> folders) {
        initSuccess();

        // Folder grouping is dropped here: every file from every folder ends up in one flat list.
        final List<FileEvent> documents = new ArrayList<>();
        for (FileFolder<FileEvent> folder : folders) {
            documents.addAll(folder.getFiles());
        }

        //Judging the size of documents
        io.reactivex.Flowable.fromIterable(documents)
                .filter(fileEvent -> fileEvent.getSize() > 0L)
                .toList()
                .toFlowable()
                .subscribe(uploadFiles -> {
                    // Receives the filtered list in a single emission, so a zero-byte file never
                    // reaches the adapter; setItems replaces whatever was shown before.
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
        // putParcelableArrayListExtra only accepts a list of Parcelable elements, so FileEvent
        // must be Parcelable for this call to compile.
        result.putParcelableArrayListExtra("list", selectedFiles);
        // getArguments() must not be null here, or this line throws before any result is set.
        result.putExtra("title", getArguments().getString("title"));
        Log.d("FileSelectFragment", "onClick: " + selectedFiles);
        Log.d("FileSelectFragment", "onClick: " + getArguments().getString("title"));
        // The result is set before finish() so the caller receives RESULT_OK together with this
        // intent.
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }
}
