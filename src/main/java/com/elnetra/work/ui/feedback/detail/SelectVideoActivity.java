/*
 * Shows the mp4 videos returned by FileListLoader and lets the user pick one. initView starts the
 * loader through LoaderManager, and results come back to onFilesLoaded through the
 * FileListCallback this activity implements. Their files are merged into one flat adapter list.
 * initData attaches the adapter, a divider and the click listener to the RecyclerView inside the
 * file_fragment view. A tap posts that row's FileEvent and closes the screen, so the choice is
 * handed back only as an event.
 */
package com.elnetra.work.ui.feedback.detail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.BindingItemDelegate;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.ui.binding.FileVideoItemBinding;

import com.salmontech.elnetra.R;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.file.picker.FileFolder;
import com.elnetra.work.ui.file.picker.FileListCallback;
import com.elnetra.work.ui.file.picker.FileListLoader;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.widget.DividerItemDecoration;
import com.elnetra.work.widget.EmptyFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SelectVideoActivity extends BaseActivity implements OnItemClickListener<FileEvent>, FileListCallback<FileEvent> {

    public static final Companion companion = new Companion(null);
    /**
     * Lazily created map from view id to view, filled by _$_findCachedViewById; its keys are boxed
     * ints.
     */
    private HashMap cachedViews;

    private MultiTypeAdapter adapter;
    /**
     * These two arrays limit FileListLoader to mp4 video, and both are passed to it unchanged.
     */
    private final String[] mimeTypes;
    private final String[] fileExtensions;

    public SelectVideoActivity() {
        super();
        // default-argument constructor: no initial items
        this.adapter = new MultiTypeAdapter(null, 1, null);
        this.adapter.register(FileListAdapter.class);
        this.mimeTypes = new String[]{"video/mp4"};
        this.fileExtensions = new String[]{"mp4"};
    }

    private final void loadVideos() {
        initLoading();
        LoaderManager manager = LoaderManager.getInstance(this);
        // The same value serves as the loader's type and its LoaderManager id. initLoader reuses
        // an existing loader with that id instead of starting a new one.
        int type = 3;
        FileListLoader loader = new FileListLoader(this, this, type, this.mimeTypes, this.fileExtensions);
        manager.initLoader(type, null, loader);
    }

    @Override
    public void onFilesLoaded(List<FileFolder<FileEvent>> directories) {
        Intrinsics.checkNotNullParameter(directories, "directories");
        super.initSuccess();
        List list = new ArrayList();
        for (FileFolder folder : directories) {
            list.addAll(folder.getFiles());
        }
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(id);
        // A null result is stored too, but it reads back as null, so a missing view is looked up
        // again on each call.
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.feedback_select_video_activity;
    }

    @Override
    protected void initData() {
        // The activity itself handles taps, through onItemClick.
        this.adapter.setOnItemClickListener(this);
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1);
        decoration.setDividerHeight(1);
        EmptyFragment listFragment = ((EmptyFragment) _$_findCachedViewById(ViewIds.file_fragment));
        Intrinsics.checkNotNullExpressionValue(listFragment, "file_fragment");
        listFragment.getRecyclerView().addItemDecoration(decoration);
        // This second lookup is served from the view cache.
        listFragment = ((EmptyFragment) _$_findCachedViewById(ViewIds.file_fragment));
        Intrinsics.checkNotNullExpressionValue(listFragment, "file_fragment");
        RecyclerView recyclerView = listFragment.getRecyclerView();
        Intrinsics.checkNotNullExpressionValue(recyclerView, "file_fragment.recyclerView");
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void initView() {
        loadVideos();
    }

    @Override
    public void onItemClick(FileEvent t, int position) {
        Intrinsics.checkNotNullParameter(t, "t");
        t.post();
        finish();
    }

    /**
     * Binds FileEvent rows to FileVideoItemBinding; the constructor registers it with the adapter
     * by class.
     */
    public static final class FileListAdapter extends BindingItemDelegate<FileEvent, FileVideoItemBinding> {
        public FileListAdapter() {
            super();
        }

        @Override
        public int getItemViewType(int position) {
            // The row layout id doubles as the view type, so every row uses one type.
            return R.layout.item_file_layout;
        }

        @Override
        public void bindItem(BaseViewHolder vh, FileVideoItemBinding bind, FileEvent data) {
            Intrinsics.checkNotNullParameter(vh, "vh");
            Intrinsics.checkNotNullParameter(bind, "bind");
            Intrinsics.checkNotNullParameter(data, "data");
            TextView textView = bind.fileName;
            Intrinsics.checkNotNullExpressionValue(textView, "fileName");
            textView.setText(FileUtils.getFileName(data.getPath()));
            textView = bind.folderFileContent;
            String size = FileUtils.formatFileSize(data.getSize());
            // dateAdded is multiplied by 1000 before formatting, so the stored value is read as
            // seconds and formatDate receives milliseconds.
            String date = DateUtils.formatDate(data.getDateAdded() * 1000);
            Intrinsics.checkNotNullExpressionValue(textView, "folderFileContent");
            textView.setText(size);
            // The second line reads size, a tab and a space, then the date.
            bind.folderFileContent.append("\t ");
            bind.folderFileContent.append(date);
            bind.fileImage.loadPic(data.getPath());
        }

        @Override
        public FileVideoItemBinding createBinding(LayoutInflater inflater, ViewGroup root, int viewType) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            Intrinsics.checkNotNullParameter(root, "root");
            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            FileVideoItemBinding binding = FileVideoItemBinding.inflate(inflater, root, false);
            Intrinsics.checkNotNullExpressionValue(binding, "ItemFileVideoLayoutBindi\u2026te(inflater, root, false)");
            return binding;
        }
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No new-task flag is set, so the context is expected to be an Activity.
         */
        public final void startActivity(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, SelectVideoActivity.class));
        }

        public final void start(Context context) {
            startActivity(context);
        }
    }
}
