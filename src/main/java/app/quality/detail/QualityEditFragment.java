/*
 * Edit screen for a quality check, technical standard or sample entry, chosen by quality_type.
 * start puts quality_type and quality_id into the launch extras, and @BindKey reads them back into
 * fields. The presenter is picked from the type. initView builds a list with a QualityClassifyView
 * form header, attachment rows and a submit footer. The presenter reads form values through the
 * getters, which delegate to that header, and pushes attachments back through showAttachments.
 * Picked files, from onActivityResult or a FileEvent, go to presenter.addAttachments. initView
 * must run before the presenter delivers results, since those callbacks use the header and divider
 * it creates.
 */
package app.quality.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.ui.base.PresenterFragment;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.qualitycheck.submit.QualityCheckPresenter;
import com.elnetra.work.ui.sample.SampleEditPresenter;
import com.elnetra.work.ui.skill.upload.SkillCreatePresenter;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.FileUtils;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.SafeDividerItemDecoration;

import lib.dialog.AlertDialogBuilder;
import app.core.adapter.MultiTypeAdapter;
import app.event.FinishEvent;
import app.event.StopEvent;
import app.quality.adapter.CommonItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 质量验收编辑界面
 */

public class QualityEditFragment extends PresenterFragment<QualityEditPresenter> implements QualityEditView {

    /**
     * Holds 0 when the screen is launched through the two-argument start.
     */
    @BindKey("quality_id")
    private int qualityId;

    //2表示技术标准 4：样板工程 其他：质量验收
    @BindKey("quality_type")
    private int qualityType;

    /**
     * Form header whose values the getters below hand to the presenter.
     */
    private QualityClassifyView itemAdapter;

    private MultiTypeAdapter adapter;
    private SafeDividerItemDecoration listDivider;

    /**
     * showAttachments clears and refills this same list rather than replacing it; the adapter was
     * built over this instance.
     */
    private List<Object> items = new ArrayList<>();

    public static void start(Context context, int qualityType) {
        start(context, qualityType, 0);
    }

    public static void start(Context context, int qualityType, int qualityId) {
        ZTFragmentActivity.Builder builder = ZTFragmentActivity.withContext(context);
        builder.putInt("quality_type", qualityType);
        builder.putInt("quality_id", qualityId);
        builder.setFragmentClass(QualityEditFragment.class);
        builder.start();
    }

    /**
     * Type 2 gives SkillCreatePresenter and type 4 gives SampleEditPresenter. Any other value,
     * including an unset 0, gives QualityCheckPresenter.
     */
    @Override
    protected QualityEditPresenter createPresenter() {

        if (qualityType == 2) {
            return new SkillCreatePresenter();
        } else if (qualityType == 4) {
            return new SampleEditPresenter();
        }

        return new QualityCheckPresenter();
    }

    @Override
    public void showQualityDetail(QualityDetailEntity detail) {
        itemAdapter.setQualityDetail(detail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_status_list;
    }

    @Override
    public int getQualityId() {
        return qualityId;
    }

    /**
     * After super runs, a confirm dialog opens: confirm finishes the activity, and cancel only
     * dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessageId(R.string.dialog_edit_exit_tip);
        builder.setPositiveButton(R.string.confirm);
        builder.setNegativeButton(R.string.cancel);
        builder.setPositiveListener((dialog, which) -> {
            getActivity().finish();
        });
        builder.setNegativeListener((dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * StopEvent makes SafeOrderInfoFragment reload its detail through refreshList. FinishEvent
     * goes out before this activity closes.
     */
    @Override
    public void onSubmitSuccess() {
        new StopEvent().post();
        new FinishEvent().post();

        getActivity().finish();
    }

    @Override
    public void showAttachments(List<Object> attachmentList) {
        items.clear();
        items.addAll(attachmentList);
        // The divider end follows the attachment count; for example, 3 attachments set it to 3,
        // replacing the initial 4 set in initView.
        listDivider.setEndPosition(attachmentList.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {

        setTitle(qualityType == 2 ? "技术标准" : qualityType == 4 ? "样板工程" : "质量验收");

        RecyclerView recyclerView = findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        itemAdapter = new QualityClassifyView(getActivity());
        adapter = new MultiTypeAdapter(items);
        adapter.register(CommonItemAdapter.class);
        adapter.setHeader(itemAdapter);

        View submitView = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_modify_pw_bottom, recyclerView, false);
        adapter.setFooter(submitView);

        TextView submitButton = (TextView) submitView.findViewById(R.id.modify_password);
        submitButton.setText(R.string.submit);
        // Submit only calls the presenter, which reads the form back through the getters.
        submitButton.setOnClickListener(view -> presenter.submitReply());

        listDivider = new SafeDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        listDivider.setLineColor(FileUtils.getColor(R.color.line2));
        listDivider.setDividerHeight(DensityUtil.dp2px(10));
        // Starting end position, used until the first showAttachments call replaces it.
        listDivider.setEndPosition(4);
        recyclerView.addItemDecoration(listDivider);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // 分类选择器读 quality_category_table，进入编辑页时先同步一次专业分类
        app.offline.plan.quality.QualitySyncHelper.fetchQualityTypes()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(s -> { }, Throwable::printStackTrace);
        // loadData does not wait for the type sync; the two run independently, and a sync error is
        // only printed.
        presenter.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picker results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request 10003 reads a "title" string and a parcelable "list"; request 10002 reads
        // "select_result" paths and files them under "传图片".
        if (requestCode == 10003) {
            // Any exception here, such as from null result data, is printed and the result is
            // dropped.
            try {
                String title = data.getStringExtra("title");
                Log.d("2222", "onActivityResult: " + data);
                ArrayList list = data.getParcelableArrayListExtra("list");

                presenter.addAttachments(title, list);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10002) {

            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            presenter.addAttachments("传图片", result);

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * EventBus delivers each picked file here; it is wrapped in a one-item list labelled "上传文件".
     */
    @Subscribe
    public void selectFileEvent(FileEvent event) {
        try {
            List<FileEvent> list = new ArrayList<>();
            list.add(event);
            presenter.addAttachments("上传文件", list);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each getter reads the header's current value at call time, so the presenter sees the latest
     * edits.
     */
    @Override
    public String getProjectName() {
        return itemAdapter.getProjectName();
    }

    @Override
    public String getTitle() {
        return itemAdapter.getTitle();
    }

    @Override
    public String getClassifyContent() {
        return itemAdapter.getClassifyContent();
    }

    @Override
    public String getClassify() {
        return itemAdapter.getClassify();
    }

    @Override
    public String getClassifyChild() {
        return itemAdapter.getClassifyChild();
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }
}
