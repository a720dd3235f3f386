/*
 * Shows the exhibition items of one list type and opens the detail screen when an exhibition is
 * tapped. The type comes from the "TYPE" extra, picks the toolbar title, and is passed to the
 * presenter in initData and again whenever a ClickEvent arrives. The presenter's results come back
 * through showFileList, which refills the list that the adapter was built on.
 */
package com.elnetra.work.ui.exhibition;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.ui.base.PresenterActivity;
import com.elnetra.work.ui.exhibition.adapter.ExhibitionFileAdapter;
import com.elnetra.work.ui.exhibition.adapter.ExhibitionFolderAdapter;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionFolderView;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionListView;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionPresenter;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.NormalToolbar;

import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.OnItemClickListener;
import app.event.ClickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public final class ExhibitionCreateListActivity extends PresenterActivity<ExhibitionFolderView>
        implements ExhibitionListView {
    public static final ExhibitionCreateListActivity.Launcher LAUNCHER = new ExhibitionCreateListActivity.Launcher();
    private HashMap<Integer, View> viewCache;
    @BindKey("TYPE")
    private int listType = 1;
    /**
     * Shared with adapter, so it is only changed in place, never reassigned.
     */
    private final List<Object> items = new ArrayList<>();
    private final MultiTypeAdapter adapter;

    public ExhibitionCreateListActivity() {
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(items);
        // The two registered binders let the same list hold both file and folder items.
        multiTypeAdapter.register(ExhibitionFileAdapter.class);
        multiTypeAdapter.register(ExhibitionFolderAdapter.class);
        adapter = multiTypeAdapter;
    }

    /**
     * Looks each id up once and caches it; a null result is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void showFileList(List<Object> list) {
        // Replaces the whole list with the presenter's result rather than appending to it.
        items.clear();
        items.addAll(list);
        adapter.notifyDataChanged();
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.exhibition_create_list_activity;
    }

    @Override
    protected void initData() {
        presenter.onFolderPositionSelected(listType);
    }

    @Override
    protected void initView() {
        NormalToolbar toolbar;
        String title;
        if (listType == 1) {
            toolbar = (NormalToolbar) _$_findCachedViewById(R.id.normalToolbar);
            title = "我发起的";
        } else {
            toolbar = (NormalToolbar) _$_findCachedViewById(R.id.normalToolbar);
            title = "待审批";
        }
        toolbar.setTitle(title);
        RecyclerView listView = (RecyclerView) _$_findCachedViewById(R.id.rvList);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object t, int position) {
                // Only ExhibitionDetailData items open the detail screen, using that item's id;
                // taps on other items do nothing.
                if (t instanceof ExhibitionDetailData) {
                    ExhibitionDetailActivity.launcher.start(ExhibitionCreateListActivity.this,
                            ((ExhibitionDetailData) t).getId());
                }
            }
        });
    }

    @Override
    protected ExhibitionFolderView createPresenter() {
        return new ExhibitionPresenter();
    }

    @Subscribe
    public final void uploadFileEvent(ClickEvent shareFileEvent) {
        // Any ClickEvent reloads the list with the same type.
        presenter.onFolderPositionSelected(listType);
    }

    public static final class Launcher {
        private Launcher() {}

        // Bit 2 of mask replaces type with 1.
        public static void startWithDefaults(ExhibitionCreateListActivity.Launcher launcher, Context context, int type,
                int mask, Object marker) {
            // E.g. mask 2 opens type 1 whatever type is given; mask 0 uses the given type.
            launcher.start(context, (mask & 2) != 0 ? 1 : type);
        }

        public final void start(Context context, int type) {
            Intent intent = new Intent(context, ExhibitionCreateListActivity.class);
            // TYPE is always written here, so the field's default of 1 only applies to intents
            // built without it.
            intent.putExtra("TYPE", type);
            context.startActivity(intent);
        }
    }
}
