/*
 * Shows the organizations and users chosen elsewhere as a list where each row can be removed.
 * Companion.start, or the static start wrapper, opens the fragment inside CommonFragmentActivity
 * with a gray theme and passes the list under the CHECK_LIST key, which matches the BindKey on
 * checkedItems. A sticky SelectedListEvent appends the selected companies, then a divider line if
 * any companies were added, then the selected users. setupAdapter registers one delegate for
 * entity rows and one for the divider, and hands checkedItems to the adapter as its items.
 */
package com.elnetra.work.ui.select.unit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.MultiTypeAdapter;
import app.core.adapter.SimpleItemDelegate;
import app.event.SelectedListEvent;
import app.core.review.LineItemAdapter;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.LineBean;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.ui.base.BaseFragment;
import com.elnetra.work.ui.common.CommonFragmentActivity;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.widget.EmptyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 预览选择的人员
 */
public final class SelectUserPreviewFragment extends BaseFragment{

    public static final Companion Companion = new Companion();

    /**
     * Binds both organization and user entries to the same row layout, each with a remove action.
     */
    public static final class PreviewItemDelegate extends SimpleItemDelegate<Object> {

        @Override
        public int getItemViewType(int position) {
            return R.layout.select_preview_user_item;
        }

        /**
         * 根据item类型修改显示
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindItem(BaseViewHolder vh, Object data) {
            View view = vh.getItemView();
            // Organizations show their name with the member count, such as Unit(8); users show
            // only their name; any other type leaves the text unchanged.
            if(data instanceof OfflineOrgListTable){
                TextView tvName = view.findViewById(ViewIds.tvName);
                tvName.setText(((OfflineOrgListTable) data).getName()+"("+((OfflineOrgListTable) data).getMemberCount()+")");
            }else if(data instanceof OfflineUserTable){
                TextView tvName = view.findViewById(ViewIds.tvName);
                tvName.setText(((OfflineUserTable) data).getName());
            }

            TextView tvRemove = view.findViewById(ViewIds.tvRemove);
            tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The entity's post() is called before the row is dropped; objects of any
                    // other type skip this step.
                    if(data instanceof OfflineOrgListTable){
                        ((OfflineOrgListTable) data).post();
                    }else if(data instanceof OfflineUserTable){
                        ((OfflineUserTable) data).post();
                    }
                    getAdapter().getItems().remove(data);
                    // The position is read when the click happens, after any earlier removals, so
                    // the matching row is the one removed from the list on screen.
                    getAdapter().notifyItemRemoved(vh.getRealPosition());
                }
            });
        }
    }

    /**
     * Starts from the CHECK_LIST argument and is extended by previewEvent.
     */
    @BindKey("CHECK_LIST")
    private List<Object> checkedItems = new ArrayList<>();
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    private HashMap _$_findViewCache;

    public static final class Companion {

        private Companion() {
        }

        public final void start(Context context, ArrayList<Object> list) {
            final CommonFragmentActivity.Builder build = CommonFragmentActivity.newBuilder(context);
            build.setFragment(SelectUserPreviewFragment.class);
            // This key must stay equal to the BindKey value on checkedItems.
            build.putSerializable("CHECK_LIST", list);
            build.useGrayTheme();
            build.start();
        }

    }

    /**
     * Companion.start for Kotlin callers, with a list of any element type.
     */
    public static void start(Context context, ArrayList<?> list) {
        Companion.start(context, (ArrayList<Object>) list);
    }

    /**
     * Returns null without caching while the fragment has no view; a lookup that finds nothing is
     * stored as null and repeated on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_user_preview_fragment;
    }

    @Override
    protected void setupAdapter() {
        adapter.register(new PreviewItemDelegate());
        adapter.register(new LineItemAdapter());
        // The adapter gets checkedItems as it stands now; notifyDataSetChanged after attaching to
        // the list view makes those items draw.
        adapter.setItems(checkedItems);

        ((EmptyFragment) _$_findCachedViewById(ViewIds.rlPreviewUserList)).setAdapter(adapter);
        ((EmptyFragment) _$_findCachedViewById(ViewIds.rlPreviewUserList)).setEmptyView(R.layout.placeholder_empty_view);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view hierarchy just destroyed, so the cache is emptied before
        // a new view can be created.
        _$_clearFindViewByIdCache();
    }

    @Subscribe(sticky = true)
    public final void previewEvent(SelectedListEvent event) {
        // The sticky event is removed once consumed, so it is not delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        checkedItems.addAll(event.getSelectedCompanies());

        // The divider, built from 10 dp converted to pixels and the gray background color,
        // separates companies from users only when at least one company was added.
        if (!event.getSelectedCompanies().isEmpty())
            checkedItems.add(new LineBean(UiHelper.dpToPxInt(10), R.color.gray_background));

        checkedItems.addAll(event.getSelectedUsers());
    }

    @Override
    public void setupRightButton() {
        setRightButtonText("确定");
    }

    @Override
    public void handleBack() {
        // After the base back handling, the hosting activity is finished when the fragment is
        // still attached to one.
        super.handleBack();
        final Activity a = getActivity();
        if (a != null) {
            a.finish();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
