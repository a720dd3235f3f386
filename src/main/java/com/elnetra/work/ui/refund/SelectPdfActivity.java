/*
 * Lists PDF files found on the device so the user can pick one. A FileListLoader filtered by MIME
 * type and extension reports folders to onFilesLoaded, which flattens them into the adapter built
 * in the constructor. Tapping a file calls post() on its FileEvent and closes the screen; Factory
 * starts it.
 */
package com.elnetra.work.ui.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.file.picker.FileFolder;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.picker.FileItemViewBinder;
import com.elnetra.work.ui.file.picker.FileListCallback;
import com.elnetra.work.ui.file.picker.FileListLoader;
import com.elnetra.work.widget.DividerItemDecoration;
import com.elnetra.work.widget.EmptyFragment;
import com.elnetra.work.widget.NormalToolbar;

import app.common.ViewIds;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SelectPdfActivity
        extends BaseActivity
        implements
            OnItemClickListener<FileEvent>,
            FileListCallback<FileEvent> {

    private MultiTypeAdapter adapter;
    /**
     * Both filters are passed to the loader and fixed by the constructor to PDF only.
     */
    private final String[] mimeTypes;
    private final String[] extensions;
    public static final Factory FACTORY = new Factory();

    private final void loadPdfFiles() {
        this.initLoading();
        // Loader id 3; LoaderManager reuses an existing loader with that id instead of creating a
        // new one.
        androidx.loader.app.LoaderManager.getInstance(this).initLoader(3, null, new FileListLoader(this, this, 3, this.mimeTypes, this.extensions));
    }

    @Override
    public void onFilesLoaded(List<FileFolder<FileEvent>> directories) {
        this.initSuccess();
        List<FileEvent> list = (List<FileEvent>) (new ArrayList());

        FileFolder directory;
        // The addAll in the update clause runs after each next(), so every folder's files are
        // appended in folder order.
        for (Iterator iterator = directories.iterator(); iterator.hasNext();
                list.addAll(directory.getFiles())) {
            directory = (FileFolder) iterator.next();
        }
        // Replaces the adapter's items with the flattened list on each load.
        this.adapter.setItems((List) list);
        this.adapter.notifyDataSetChanged();

    }

    /**
     * Looks a view up once and caches it by id; a missing view is stored as null and so is looked
     * up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }

        View view = (View) this.cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cache.put(id, view);
        }

        return view;
    }

    private HashMap cache;

    /**
     * The adapter exists from construction, so the loader started in initView and the binding in
     * initData share it.
     */
    public SelectPdfActivity() {
        MultiTypeAdapter fileAdapter = new MultiTypeAdapter(null, 1, null);
        fileAdapter.registerType(FileItemViewBinder.class);
        this.adapter = fileAdapter;
        this.mimeTypes = new String[] {"application/pdf"};
        this.extensions = new String[] {"pdf"};
    }

    @Override
    protected int getLayoutViewId() {
        return (R.layout.feedback_select_video_activity);
    }

    @Override
    protected void initData() {
        this.adapter.setOnItemClickListener(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDividerHeight(1);
        // Both lookups return the same cached EmptyFragment view; its RecyclerView gets the
        // divider first and then the adapter.
        EmptyFragment emptyFragment = (EmptyFragment) this._$_findCachedViewById(
                (int) ViewIds.file_fragment);
        RecyclerView recyclerView = emptyFragment.getRecyclerView();
        recyclerView.addItemDecoration(dividerItemDecoration);

        EmptyFragment emptyFragment2 = (EmptyFragment) this._$_findCachedViewById(
                (int) ViewIds.file_fragment);
        RecyclerView contentView = emptyFragment2.getRecyclerView();
        contentView.setAdapter(this.adapter);
    }

    @Override
    protected void initView() {
        // Loading starts before the title is set; results arrive through onFilesLoaded.
        this.loadPdfFiles();
        ((NormalToolbar) this._$_findCachedViewById(ViewIds.normalToolbar)).setTitle("选择电子发票");
    }

    @Override
    public void onItemClick(FileEvent t, int position) {
        // Posts the chosen file's event, then finishes the activity.
        t.post();
        this.finish();
    }

    public static final class Factory {

        private Factory() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, com.elnetra.work.ui.refund.SelectPdfActivity.class);
            context.startActivity(intent);
        }

    }
}
