/*
 * Shows the device's files grouped into folders and reports which folder the user taps. bindViews
 * finds the embedded list, shows the loading state and starts a FileListLoader with this fragment
 * as the callback. onFilesLoaded then drops empty folders and fills the adapter built in
 * setupAdapter. Taps go to the host activity only when that activity implements
 * FileSelectListener.
 */
package com.elnetra.work.ui.file.upload;

import android.content.Context;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.picker.FileFolder;
import com.elnetra.work.ui.file.picker.FileListCallback;
import com.elnetra.work.ui.file.picker.FileListLoader;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.DividerItemDecoration;
import com.elnetra.work.widget.EmptyFragment;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;

import java.util.List;

public class FileLoaderSelectFragment extends BaseFragment implements FileListCallback<FileEvent>, OnItemClickListener<FileFolder<FileEvent>> {
    
    private EmptyFragment emptyFragment;
    private FileSelectListener listener;
    private MultiTypeAdapter adapter;
    
    /**
     * Filter values are read from the fragment arguments under these keys and passed to the
     * loader. Both stay empty arrays when the argument is absent.
     */
    @BindKey("type")
    private String[] types = new String[0];
    @BindKey("suffix")
    private String[] suffixes = new String[0];
    
    private void initLoader() {
        // The same id 3 goes to the manager and to FileListLoader. initLoader reuses a loader
        // already registered under that id rather than creating another.
        getActivity().getSupportLoaderManager().initLoader(3, null, new FileListLoader(getActivity(), this, 3, suffixes, types));
    }
    
    @Override
    public void onItemClick(FileFolder<FileEvent> data, int pos) {
        if (listener != null) {
            listener.onFileSelected(data);
        }
    }
    
    /**
     * The Flowable chain runs synchronously over the in-memory list, so blockingFirst returns at
     * once. Folders holding 3, 0 and 5 files become a two-item list.
     */
    @Override
    public void onFilesLoaded(List<FileFolder<FileEvent>> files) {
        // keep only folders that contain files
        List tmp = (List) io.reactivex.Flowable.fromIterable(files)
                                     .filter(it -> it.getFiles().size() > 0)
                                     .toList()
                                     .toFlowable()
                                     .blockingFirst();
        initSuccess();
        adapter.setItems(tmp);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.file_select_fragment;
    }
    
    @Override
    protected void setupAdapter() {
        // Relies on emptyFragment having been assigned by bindViews. The adapter is kept in a
        // field so that onFilesLoaded can fill it later.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(FolderItemAdapter.class);
        this.adapter = adapter;
        adapter.setOnItemClickListener(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        itemDecoration.setDividerHeight(1);
        emptyFragment.getRecyclerView().addItemDecoration(itemDecoration);
        emptyFragment.getRecyclerView().setAdapter(adapter);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing the interface is remembered; otherwise folder taps are ignored.
        if (context instanceof FileSelectListener) {
            listener = (FileSelectListener) context;
        }
    }
    
    @Override
    public void bindViews() {
        emptyFragment = (EmptyFragment) findFragment(R.id.file_fragment);
        initLoading();
        initLoader();
    }
    
    
}
