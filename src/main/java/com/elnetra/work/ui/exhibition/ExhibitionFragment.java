/*
 * Lists the folders and exhibition records of one ExhibitionClass, bound under the "DATA" key,
 * inside ExhibitionActivity. initData asks the presenter for that class's contents, the presenter
 * returns them through showFileList, and setupList wires up the RecyclerView and its clicks.
 * Tapping a folder item asks the host activity to open that class. Tapping a record launches
 * ExhibitionDetailActivity with the record's id.
 */
package com.elnetra.work.ui.exhibition;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.exhibition.ExhibitionClass;
import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.exhibition.adapter.ExhibitionFileAdapter;
import com.elnetra.work.ui.exhibition.adapter.ExhibitionFolderAdapter;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionFolderView;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionListView;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionPresenter;
import com.elnetra.work.util.parse.BindKey;

import app.common.ViewIds;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExhibitionFragment extends PresenterFragment<ExhibitionFolderView> implements ExhibitionListView {
    @BindKey("DATA")
    private ExhibitionClass exhibitionClass;
    /**
     * Set in onAttach only when the context is an ExhibitionActivity; otherwise it stays null.
     */
    private ExhibitionActivity hostActivity;
    private HashMap _$_findViewCache;
    /**
     * Backing list of adapter, holding the items the click handler tells apart as ExhibitionClass
     * or ExhibitionDetailData. showFileList replaces its contents in place so the adapter keeps
     * pointing at it.
     */
    private final List<Object> items = new ArrayList<>();
    private final MultiTypeAdapter adapter;

    public ExhibitionFragment() {
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this.items);
        multiTypeAdapter.addItemBinderClass(ExhibitionFolderAdapter.class);
        multiTypeAdapter.addItemBinderClass(ExhibitionFileAdapter.class);
        this.adapter = multiTypeAdapter;
    }

    public static final ExhibitionActivity access$getHostActivity$p(ExhibitionFragment $this) {
        return $this.hostActivity;
    }

    /**
     * Called from onDestroyView because cached views belong to the destroyed hierarchy, and a
     * recreated view needs fresh lookups.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching when the fragment has no view, whether not yet created or
     * already destroyed.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected ExhibitionFolderView createPresenter() {
        return new ExhibitionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.exhibition_fragment;
    }

    @Override
    public void showFileList(List<Object> list) {
        this.items.clear();
        this.items.addAll(list);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Passes an empty string together with the bound class; the presenter's results come back
        // through showFileList.
        this.presenter.onFolderSaved("", this.exhibitionClass);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ExhibitionActivity) {
            this.hostActivity = (ExhibitionActivity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void setupList() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rvList);
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object item, int position) {
                // A folder is opened by the host activity and is ignored if there is no host. A
                // record needs the host as its launch context and throws NullPointerException
                // without one.
                if (item instanceof ExhibitionClass) {
                    ExhibitionActivity activity = ExhibitionFragment.access$getHostActivity$p(ExhibitionFragment.this);
                    if (activity != null) {
                        activity.openExhibitionClass((ExhibitionClass) item);
                    }
                } else if (item instanceof ExhibitionDetailData) {
                    ExhibitionDetailActivity.Launcher detailLauncher = ExhibitionDetailActivity.launcher;
                    ExhibitionActivity activity = ExhibitionFragment.access$getHostActivity$p(ExhibitionFragment.this);
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    detailLauncher.start(activity, ((ExhibitionDetailData) item).getId());
                }
            }
        });
    }
}
