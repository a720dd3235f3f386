/*
 * Hosts an editable safety-event form as a list of typed rows backed by a SafeDataProvider, while
 * a SafePresenter built from the key type loads, caches and submits the data. initView creates the
 * provider and the adapter, and setupRecyclerView attaches that adapter and asks the presenter to
 * load entityId, which getLayoutId reads from the arguments. The presenter pushes rows in through
 * updateItems and pushes cached or existing values into the provider. It reads the user's choices
 * back through the getters. Picker screens report back through onActivityResult, and leaving the
 * page either offers to save a draft (entityId 0) or asks to confirm leaving the edit.
 */
package com.elnetra.work.ui.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.db.CacheContentTable;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.safe.contract.SafePresenter;
import com.elnetra.work.ui.safe.contract.SafePresenterImpl;
import com.elnetra.work.ui.safe.contract.SafeView;
import com.elnetra.work.ui.safe.form.CommonItemAdapter;
import com.elnetra.work.ui.safe.form.DeadlineAdapter;
import com.elnetra.work.ui.safe.form.EditContentAdapter;
import com.elnetra.work.ui.safe.form.EventTypeAdapter;
import com.elnetra.work.ui.safe.provider.SafeDataProvider;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.SafeDividerItemDecoration;

import common.framework.core.callback.PageCallback;
import app.event.BlankEvent;
import app.core.adapter.MultiTypeAdapter;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class SafeItemListFragment extends PresenterFragment<SafePresenter>
        implements SafeView, PageCallback {
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    /**
     * Shared backing list given to the adapter at construction; it must be refilled in place,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<Object> items = new ArrayList<>();
    private SafeDataProvider dataProvider;
    /**
     * Annotated with the same "key_type" key that launch stores; it configures the event-type row
     * adapter and the presenter built in createPresenter.
     */
    @BindKey("key_type")
    private int keyType;
    /**
     * Taken from the "id" argument; Bundle.getInt yields 0 when the key is absent, and 0 makes
     * handleBack treat the page as a new entry.
     */
    private int entityId;

    /**
     * Builds the adapter over items with the event-type row bound to keyType plus three other row
     * types, and appends a footer whose button calls presenter.submit. It needs recyclerView and
     * dataProvider already set, as initView arranges.
     */
    protected void setupAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(new EventTypeAdapter(keyType));
        adapter.registerType(DeadlineAdapter.class);
        adapter.registerType(EditContentAdapter.class);
        adapter.registerType(CommonItemAdapter.class);
        this.adapter = adapter;
        adapter.setDataProvider(dataProvider);

        // Inflated with recyclerView as parent but attachToRoot false, so list layout params apply
        // while the adapter alone adds it as a footer.
        View view = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_modify_pw_bottom, recyclerView, false);
        this.adapter.addFooterView(view);

        // The footer layout's button is relabelled to serve as the form's submit button.
        TextView submit = view.findViewById(R.id.modify_password);
        submit.setText(R.string.submit);
        submit.setOnClickListener(v -> presenter.submit());
    }

    /**
     * The bundle carries only key_type, so unless the host adds an "id", entityId stays 0 and the
     * page behaves as a new entry.
     */
    public static void launch(Context context, String title, int keyType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", keyType);
        SafeSupervisionCreateActivity.startFragment(context, SafeItemListFragment.class, title, bundle);
    }

    @Override
    protected SafePresenter createPresenter() {
        return new SafePresenterImpl(keyType);
    }

    @Override
    public int getLayoutId() {
        // entityId is set here as a side effect of supplying the layout.
        if (getArguments() != null) {
            entityId = getArguments().getInt("id");
        }
        return R.layout.common_status_list;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void showResetDialog() {
        // Non-cancelable, so the user must choose; both buttons report their choice through
        // onCacheDialogResult.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.dialog_tip);
        builder.content(R.string.cache_dialog_reset_content);
        builder.positiveText("确定");
        builder.cancelable(false);
        builder.negativeText("取消");
        builder.onPositive((dialogInterface, i) -> presenter.onCacheDialogResult(true));
        builder.onNegative((dialogInterface, i) -> {
            presenter.onCacheDialogResult(false);
            dialogInterface.dismiss();
        });
        builder.build().show();
    }

    @Override
    public void handleBack() {
        super.handleBack();
        MaterialDialog alertDialog;
        // For a new entry, the activity closes at once when isSave on the presenter's cache table
        // is false. Otherwise it offers to save or discard the draft. An existing entry instead
        // asks for confirmation before leaving.
        if (entityId == 0) {
            CacheContentTable table = presenter.getCacheContent();
            boolean cached = table.isSave();
            if (!cached) {
                getActivity().finish();
                return;
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(R.string.dialog_tip);
            builder.content(R.string.cache_dialog_content);
            builder.positiveText("保存");
            builder.negativeText("放弃");
            builder.onPositive((dialog, which) -> {
                // Saves the same table instance fetched above, then closes.
                presenter.saveCache(table);
                getActivity().finish();
            });
            builder.onNegative((dialog, which) -> {
                getActivity().finish();
                dialog.dismiss();
            });
            alertDialog = builder.build();
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(R.string.dialog_tip);
            builder.content(R.string.dialog_edit_exit_tip);
            builder.positiveText(R.string.confirm);
            builder.negativeText(R.string.cancel);
            builder.onPositive((dialog, which) -> getActivity().finish());
            builder.onNegative((dialog, which) -> dialog.dismiss());
            alertDialog = builder.build();
        }
        alertDialog.show();
    }

    /*
     *   select item information
     * */

    @Override
    public String getEditSite() {
        // Each getter here reads the current form selection from the data provider, so the
        // presenter sees what the rows hold.
        return dataProvider.getEditSite();
    }

    @Override
    public String getSelectDateTime() {
        return dataProvider.getSelectDateTime();
    }

    @Override
    public ProjectTeamEntity getCompanyOffer() {
        return dataProvider.getCompanyOfferEntity();
    }

    @Override
    public ProjectTeamEntity getCompanyUnit() {
        return dataProvider.getCompanyUnitEntity();
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void updateItems(List<Object> items) {
        // Cleared and refilled rather than replaced because the adapter was built on this exact
        // list; a full refresh follows.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setupRecyclerView() {
        SafeDividerItemDecoration decoration =
                new SafeDividerItemDecoration(getContext(), 1);
        decoration.setLineColor(FileUtils.getColor(R.color.line2));
        decoration.setDividerHeight(DensityUtil.dp2px(10.0F));
        // Dividers are 10dp tall in the line2 colour and stop at position 9.
        decoration.setEndPosition(9);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so rows pushed back through
        // updateItems have an adapter to refresh.
        presenter.loadData(entityId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, leaving the list untouched.
        if (resultCode != Activity.RESULT_OK)
            return;
        // only these two request codes refresh the list
        switch (requestCode) {
            case 10002:
                // Request 10002 returns a string list under "select_result" for the presenter.
                ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
                presenter.setSelectResult(selectResult);
                break;
            case 10003:
                String title = data.getStringExtra("title");
                // Request 10003 returns a title and a serializable list, passed on through an
                // unchecked raw List cast.
                List selected = (List) data.getSerializableExtra("list");
                presenter.setSelectList(title, selected);
                break;
            default:
                return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the superclass teardown, a BlankEvent is posted so its subscribers learn this page
        // is gone.
        new BlankEvent().post();
    }

    @Override
    public void bindModifyInfo(SafeEventEntity entity) {
        // Puts an existing entity's values into the provider so the rows show them for editing.
        dataProvider.setModifyInfo(entity);
    }

    @Override
    public void initView() {
        recyclerView = findView(R.id.list);
        // The provider must exist before setupAdapter, which hands it to the adapter.
        dataProvider = new SafeDataProvider(getActivity());
        setupAdapter();
    }

    /*
     *  cache data
     * */

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Reloads with the same entityId, so it fetches the same entry again, or the blank form
        // when the id is 0.
        presenter.loadData(entityId);
    }

    // set cache data
    @Override
    public void setCacheData(CacheContentTable cacheData) {
        // Draft values go into the provider, where both the rows and the getters read them.
        dataProvider.setCacheData(cacheData);
    }
}
