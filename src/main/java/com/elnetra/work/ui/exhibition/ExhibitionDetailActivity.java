/*
 * Shows one exhibition record loaded by a presenter and offers whichever actions the response
 * allows. Launcher opens the screen with an id, initData asks the presenter to load that id, and
 * the presenter hands the result back through showDetail. showDetail converts the response's
 * groups, members, approvers and files into the bean types the shared list widgets use and stores
 * them in fields. It then rebuilds the approver grid, the reader section, the title, the class
 * label and the bottom action buttons. Action buttons call the presenter after the user confirms,
 * and a SyncEvent triggers a fresh load.
 */
package com.elnetra.work.ui.exhibition;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.salmontech.elnetra.R;
import com.elnetra.work.data.LineBean;
import com.elnetra.work.data.bean.SafeCheckReviewGroupBean;
import com.elnetra.work.data.bean.SafeCheckReviewUserBean;
import com.elnetra.work.data.bean.SafeCheckUserBean;
import com.elnetra.work.data.exhibition.ApproveBean;
import com.elnetra.work.data.exhibition.ButtonsBean;
import com.elnetra.work.data.exhibition.ClasspathBean;
import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.data.exhibition.FilesBean;
import com.elnetra.work.data.exhibition.GroupBean;
import com.elnetra.work.data.exhibition.MemberBean;
import com.elnetra.work.ui.base.PresenterActivity;
import com.elnetra.work.ui.exhibition.adapter.ApproveUserAdapter;
import com.elnetra.work.ui.exhibition.adapter.UploadFileAdapter;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionDetailActionView;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionDetailActionView2;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionDetailPresenter;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionDetailView;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.util.parse.BindKey;

import app.common.ViewIds;
import app.core.adapter.MultiTypeAdapter;
import app.event.ClickEvent;
import app.event.SyncEvent;
import app.core.review.LineItemAdapter;
import app.core.widget.CommonAdapterKt;
import app.core.widget.DialogHelper;
import app.safecheck.detail.SafeCheckGroupOrUserItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ExhibitionDetailActionView2 so the presenter can deliver showDetail and
 * deleteSuccess; the presenter field itself is typed as ExhibitionDetailActionView and comes from
 * createPresenter.
 */
public final class ExhibitionDetailActivity extends PresenterActivity<ExhibitionDetailActionView> implements ExhibitionDetailActionView2 {
    /**
     * Shared entry point: other screens, such as ExhibitionFragment, call launcher.start instead
     * of building the Intent themselves.
     */
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);
    /**
     * Lazily created map from view id to the view found for it, filled by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Annotated with the same "ID" extra name that Launcher.start writes. It stays null when the
     * screen starts without an id, in which case initData loads "" and uploadFileEvent skips
     * reloading.
     */
    @BindKey("ID")
    private String exhibitionId;
    /**
     * Backing list of uploadAdapter. showDetail clears and refills this same instance; reassigning
     * the field instead would leave the adapter showing the old list.
     */
    private List<FileEvent> fileItems = new ArrayList<>();
    /**
     * Item binder for file rows inside uploadAdapter; bindLookGroups also hands it the group and
     * user ids taken from the reader lists.
     */
    private UploadFileAdapter selectorAdapter = new UploadFileAdapter(true);
    private MultiTypeAdapter uploadAdapter;
    /**
     * These three lists are replaced wholesale by showDetail and read by bindLookGroups and
     * bindApproverList, so those binders must run after the fields are set.
     */
    private List<SafeCheckReviewGroupBean> groupList;
    private List<SafeCheckReviewUserBean> userList;
    private List<SafeCheckUserBean> approverList;

    public ExhibitionDetailActivity() {
        // The adapter wraps fileItems itself, which ties what it displays to that exact list
        // instance.
        MultiTypeAdapter adapter = new MultiTypeAdapter(this.fileItems);
        adapter.addItemBinder(this.selectorAdapter);
        this.uploadAdapter = adapter;
        this.groupList = new ArrayList<>();
        this.userList = new ArrayList<>();
        this.approverList = new ArrayList<>();
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The id is put as an extra only when it is non-null, so a null id starts the screen with
         * exhibitionId left null.
         */
        public final void start(Context context, String id) {
            Intent intent = new Intent(context, ExhibitionDetailActivity.class);
            if (id != null) {
                intent.putExtra("ID", id);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Static accessors that let the click listener and confirmation lambdas in createActionButton
     * read the id and the presenter.
     */
    public static final String access$getExhibitionId$p(ExhibitionDetailActivity $this) {
        return $this.exhibitionId;
    }

    public static final ExhibitionDetailActionView access$getPresenter$p(ExhibitionDetailActivity $this) {
        return $this.presenter;
    }

    /**
     * Builds one bottom-menu button whose label is both the visible text and the key that decides
     * its click action. A label matching none of the four known strings yields a button that does
     * nothing when tapped.
     */
    private final View createActionButton(final String label) {
        TextView button = new TextView(this);
        button.setText(label);
        button.setTextSize(17.0f);
        button.setBackgroundResource(R.drawable.btn_exhibition);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (label != null) {
                    DialogHelper dialogHelper;
                    ExhibitionDetailActivity activity;
                    Function0<Unit> onConfirm;
                    String message;
                    // The edit label opens ExhibitionCreateActivity directly for the current id.
                    // Delete, approve and reject only pick a confirmation message and a callback;
                    // the presenter request runs when the user confirms the dialog shown after the
                    // switch.
                    switch (label) {
                        case "修改": {
                            ExhibitionCreateActivity.Launcher createLauncher = ExhibitionCreateActivity.launcher;
                            ExhibitionDetailActivity detailActivity = ExhibitionDetailActivity.this;
                            ExhibitionCreateActivity.Launcher.start$default(createLauncher, detailActivity,
                                    ExhibitionDetailActivity.access$getExhibitionId$p(detailActivity), null, 4, null);
                            return;
                        }
                        case "删除":
                            dialogHelper = DialogHelper.INSTANCE;
                            activity = ExhibitionDetailActivity.this;
                            onConfirm = () -> {
                                ExhibitionDetailActivity.access$getPresenter$p(ExhibitionDetailActivity.this)
                                        .deleteExhibition(ExhibitionDetailActivity.access$getExhibitionId$p(ExhibitionDetailActivity.this));
                                return Unit.INSTANCE;
                            };
                            message = "确定要删除吗？";
                            break;
                        case "审批":
                            dialogHelper = DialogHelper.INSTANCE;
                            activity = ExhibitionDetailActivity.this;
                            onConfirm = () -> {
                                ExhibitionDetailActivity.access$getPresenter$p(ExhibitionDetailActivity.this)
                                        .approveExhibition(ExhibitionDetailActivity.access$getExhibitionId$p(ExhibitionDetailActivity.this));
                                return Unit.INSTANCE;
                            };
                            message = "确定审批通过？";
                            break;
                        case "退回":
                            dialogHelper = DialogHelper.INSTANCE;
                            activity = ExhibitionDetailActivity.this;
                            onConfirm = () -> {
                                ExhibitionDetailActivity.access$getPresenter$p(ExhibitionDetailActivity.this)
                                        .rejectExhibition(ExhibitionDetailActivity.access$getExhibitionId$p(ExhibitionDetailActivity.this));
                                return Unit.INSTANCE;
                            };
                            message = "确定要退回吗？";
                            break;
                        default:
                            return;
                    }
                    // Reached only from the three confirming branches, because the edit and
                    // default branches return first; onConfirm carries the presenter call for the
                    // chosen action.
                    DialogHelper.showDialog$default(dialogHelper, activity, null, false, null, null, null, message, null, onConfirm, null, 702, null);
                }
            }
        });
        // Width 0 with weight 1 gives every button an equal share of a horizontal menu row, each
        // 40dp high with 8dp on either side. For example, three buttons in a 360dp row each get
        // (360 − 3×16) / 3 = 104dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, UiHelper.dpToPxInt(40));
        params.setMarginStart(UiHelper.dpToPxInt(8));
        params.setMarginEnd(UiHelper.dpToPxInt(8));
        params.weight = 1.0f;
        button.setLayoutParams(params);
        button.setGravity(17);
        button.setTextColor(UiHelper.getColor(R.color.white));
        return button;
    }

    /**
     * Attaches approverList to a five-column grid of ApproveUserAdapter rows, passing the title
     * view and the approver label along. It reads the field at call time, so it shows whatever
     * showDetail last stored.
     */
    private final void bindApproverList() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rlApproveUserList);
        List<SafeCheckUserBean> list = this.approverList;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvApproveUserTitle);
        ApproveUserAdapter[] adapterArr = {new ApproveUserAdapter()};
        CommonAdapterKt.commonAdapterDefault(recyclerView, list, layoutManager, null, adapterArr, false, textView, "审批人", 20, null);
    }

    private final void bindButtons(ButtonsBean buttonsBean) {
        ((LinearLayout) _$_findCachedViewById(ViewIds.lyBottomMenu)).removeAllViews();
        Map<String, Integer> buttonMap = buttonsBean != null ? buttonsBean.getButtonMap() : null;
        if (buttonMap != null) {
            // Adds one button per map key, in the map's iteration order; the Integer values are
            // not read here.
            for (Map.Entry<String, Integer> entry : buttonMap.entrySet()) {
                ((LinearLayout) _$_findCachedViewById(ViewIds.lyBottomMenu)).addView(createActionButton(entry.getKey()));
            }
        }
        // Only a present but empty map hides the menu. A null buttonsBean or null map leaves the
        // menu visible with no buttons in it.
        if (buttonMap != null && buttonMap.size() == 0) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.lyBottomMenu);
            UiHelper.setGone(linearLayout);
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(ViewIds.lyBottomMenu);
        UiHelper.setVisible(linearLayout2);
    }

    /**
     * Uses only the first class entry: its name becomes the text of tvCreateClass and its id
     * becomes that view's tag. A null list leaves both untouched, while an empty list sets both to
     * null.
     */
    private final void bindClasspath(List<ClasspathBean> classPathList) {
        if (classPathList != null) {
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvCreateClass);
            ClasspathBean classpathBean = CollectionsKt.firstOrNull(classPathList);
            textView.setText(classpathBean != null ? classpathBean.getName() : null);
            TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvCreateClass);
            ClasspathBean classpathBean2 = CollectionsKt.firstOrNull(classPathList);
            textView2.setTag(classpathBean2 != null ? classpathBean2.getId() : null);
        }
    }

    /**
     * Builds the mixed reader list shown under rlLookGroup and updates selectorAdapter's allowed
     * ids from the same data.
     */
    private final void bindLookGroups() {
        // With 2 groups and 3 users the list holds the 2 groups, a 10dp spacer, a default
        // LineBean, a 16dp spacer and the 3 users, eight entries in all.
        List list = new ArrayList();
        if (!this.groupList.isEmpty()) {
            UploadFileAdapter uploadFileAdapter = this.selectorAdapter;
            Iterable groupBeans = CollectionsKt.filterIsInstance(this.groupList, SafeCheckReviewGroupBean.class);
            Collection groupIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupBeans, 10));
            for (SafeCheckReviewGroupBean groupBean : (Iterable<SafeCheckReviewGroupBean>) groupBeans) {
                groupIds.add(groupBean.getId());
            }
            // setAllowedUnitIds runs only for a non-empty group list, and setAllowedUserIds below
            // only for a non-empty user list. An empty list therefore leaves ids passed on an
            // earlier call in effect.
            uploadFileAdapter.setAllowedUnitIds((List) groupIds);
            list.addAll(this.groupList);
            list.add(new LineBean(UiHelper.dpToPxInt(10), R.color.transparency));
        }
        if (!this.userList.isEmpty()) {
            list.add(new LineBean());
            list.add(new LineBean(UiHelper.dpToPxInt(16), R.color.transparency));
            list.addAll(this.userList);
            UploadFileAdapter uploadFileAdapter2 = this.selectorAdapter;
            // Filtering the combined list picks out only the user beans, since the groups and
            // LineBean spacers in it are other types.
            Iterable userBeans = CollectionsKt.filterIsInstance(list, SafeCheckReviewUserBean.class);
            Collection userIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(userBeans, 10));
            for (SafeCheckReviewUserBean userBean : (Iterable<SafeCheckReviewUserBean>) userBeans) {
                userIds.add(userBean.getId());
            }
            uploadFileAdapter2.setAllowedUserIds((List) userIds);
        }
        // With no groups and no users the whole section is hidden. This is also the state right
        // after initView, before any detail has arrived.
        if (list.isEmpty()) {
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.rlLookGroup);
            UiHelper.setGone(relativeLayout);
            return;
        }
        RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(ViewIds.rlLookGroup);
        UiHelper.setVisible(relativeLayout2);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvLookUserTitle);
        // The counts come from the two fields, not from the combined list, so spacers are not
        // counted; 2 groups and 3 users show as 2 and 3.
        StringBuilder sb = new StringBuilder();
        sb.append("查阅组(");
        sb.append(this.groupList.size());
        sb.append(")/人(");
        sb.append(this.userList.size());
        sb.append(')');
        textView.setText(sb.toString());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rlLookUserList);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // Both binder classes are registered because the list mixes group and user beans with
        // LineBean entries.
        Class[] classArr = {SafeCheckGroupOrUserItem.class, LineItemAdapter.class};
        CommonAdapterKt.commonAdapterByClassDefault(recyclerView, list, layoutManager, null, classArr, false, null, null, 116, null);
    }

    /**
     * Looks up each id with findViewById once and caches the result. A null result is stored but
     * reads back as a miss, so a missing id is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void deleteSuccess() {
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.post();
        showToast("删除成功");
        finish();
    }

    @Override
    public void showDetail(ExhibitionDetailData detailData) {
        // Each source list is mapped one-to-one, and a null element still yields a bean with null
        // fields. A null source list becomes an empty list, so the three fields are never null
        // after this method.
        Iterable groups = detailData.getGroup();
        List groupBeans = null;
        if (groups != null) {
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(groups, 10));
            for (GroupBean it : (Iterable<GroupBean>) groups) {
                SafeCheckReviewGroupBean safeCheckReviewGroupBean = new SafeCheckReviewGroupBean();
                safeCheckReviewGroupBean.setId(it != null ? it.getId() : null);
                safeCheckReviewGroupBean.setName(it != null ? it.getName() : null);
                destination.add(safeCheckReviewGroupBean);
            }
            groupBeans = CollectionsKt.toMutableList(destination);
        }
        if (groupBeans == null) {
            groupBeans = new ArrayList();
        }
        this.groupList = groupBeans;
        Iterable members = detailData.getMember();
        List userBeans = null;
        if (members != null) {
            Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(members, 10));
            for (MemberBean member : (Iterable<MemberBean>) members) {
                SafeCheckReviewUserBean safeCheckReviewUserBean = new SafeCheckReviewUserBean();
                safeCheckReviewUserBean.setId(member != null ? member.getId() : null);
                safeCheckReviewUserBean.setName(member != null ? member.getName() : null);
                safeCheckReviewUserBean.setPic(member != null ? member.getPicture() : null);
                destination2.add(safeCheckReviewUserBean);
            }
            userBeans = CollectionsKt.toMutableList(destination2);
        }
        if (userBeans == null) {
            userBeans = new ArrayList();
        }
        this.userList = userBeans;
        Iterable approves = detailData.getApprove();
        List approverBeans = null;
        if (approves != null) {
            Collection destination3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(approves, 10));
            for (ApproveBean approver : (Iterable<ApproveBean>) approves) {
                SafeCheckUserBean safeCheckUserBean = new SafeCheckUserBean();
                safeCheckUserBean.setId(approver != null ? approver.getId() : null);
                safeCheckUserBean.setUserPic(approver != null ? approver.getPicture() : null);
                safeCheckUserBean.setName(approver != null ? approver.getName() : null);
                safeCheckUserBean.setTime(approver != null ? approver.getSigntime() : null);
                destination3.add(safeCheckUserBean);
            }
            approverBeans = CollectionsKt.toMutableList(destination3);
        }
        if (approverBeans == null) {
            approverBeans = new ArrayList();
        }
        this.approverList = approverBeans;
        // Clears and refills fileItems in place rather than replacing it, so uploadAdapter, which
        // holds this list, sees the new rows after notifyDataSetChanged.
        this.fileItems.clear();
        List<FileEvent> items = this.fileItems;
        Iterable files = detailData.getFiles();
        List fileList = null;
        if (files != null) {
            Collection destination4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
            for (FilesBean file : (Iterable<FilesBean>) files) {
                FileEvent fileEvent = new FileEvent();
                fileEvent.fileId = file != null ? file.getId() : null;
                fileEvent.setFileName(file != null ? file.getName() : null);
                fileEvent.setDisplayName(file != null ? file.getName() : null);
                // A null file entry gets size 0 along with a null name, type and url.
                fileEvent.setSize(file != null ? file.getSize() : 0L);
                fileEvent.fileType = file != null ? file.getType() : null;
                fileEvent.url = file != null ? file.getUrl() : null;
                destination4.add(fileEvent);
            }
            fileList = CollectionsKt.toMutableList(destination4);
        }
        if (fileList == null) {
            fileList = new ArrayList();
        }
        items.addAll(fileList);
        this.uploadAdapter.notifyDataSetChanged();
        // The binders run only after all three lists are stored, because they read the fields
        // rather than take arguments.
        bindApproverList();
        bindLookGroups();
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvCodeNo);
        textView.setText(detailData.getTitle());
        bindClasspath(detailData.getClasspath());
        bindButtons(detailData.getButtons());
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.exhibition_detail_activity;
    }

    @Override
    protected void initData() {
        // A null presenter skips loading, and a missing id is sent as an empty string.
        ExhibitionDetailActionView detailPresenter = this.presenter;
        if (detailPresenter != null) {
            String id = this.exhibitionId;
            detailPresenter.loadDetail(id == null ? "" : id);
        }
    }

    @Override
    protected void initView() {
        // The file adapter is attached only here; later data changes go through fileItems and
        // notifyDataSetChanged.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rlUploadFileList);
        recyclerView.setAdapter(this.uploadAdapter);
        // Binding with the still-empty lists hides the reader section and binds the approver grid
        // to an empty list until showDetail runs.
        bindLookGroups();
        bindApproverList();
    }

    @Override
    protected ExhibitionDetailActionView createPresenter() {
        return new ExhibitionDetailPresenter();
    }

    @Subscribe
    public final void uploadFileEvent(SyncEvent shareFileEvent) {
        String id = this.exhibitionId;
        if (id != null) {
            this.presenter.loadDetail(id);
        }
    }
}
