/*
 * Builds the form for creating an exhibition, or for editing one when an id is passed in, and
 * submits it through the presenter. The launcher puts the optional id and class into the intent,
 * initView wires the click handlers and sets up empty lists, and initData asks the presenter for
 * the detail only in edit mode. That detail comes back through showDetail, which fills the title,
 * class, files, approvers and look groups/members. Picker screens answer over the event bus, with
 * file picks arriving in uploadFileEvent and user picks in selectUserEvent. submitForm validates
 * the form, gathers the ids into an ExhibitionCreate and hands it with the files to the presenter;
 * onCreateSuccess then posts a SyncEvent and closes the screen.
 */
package com.elnetra.work.ui.exhibition;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.salmontech.elnetra.R;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.LineBean;
import com.elnetra.work.data.bean.SafeCheckReviewGroupBean;
import com.elnetra.work.data.bean.SafeCheckReviewUserBean;
import com.elnetra.work.data.exhibition.ApproveBean;
import com.elnetra.work.data.exhibition.ClasspathBean;
import com.elnetra.work.data.exhibition.ExhibitionClass;
import com.elnetra.work.data.exhibition.ExhibitionCreate;
import com.elnetra.work.data.exhibition.ExhibitionDetailData;
import com.elnetra.work.data.exhibition.FilesBean;
import com.elnetra.work.data.exhibition.GroupBean;
import com.elnetra.work.data.exhibition.MemberBean;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.ui.base.PresenterActivity;
import com.elnetra.work.ui.exhibition.adapter.UploadFileAdapter;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionCreatePresenter;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionCreateView;
import com.elnetra.work.ui.exhibition.presenter.ExhibitionDetailView;
import com.elnetra.work.ui.file.file.FileUploadSelectV2Activity;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.ui.select.unit.SelectCompanyActivity;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.util.parse.BindKey;

import app.core.adapter.MultiTypeAdapter;
import app.event.NormalFileEvent;
import app.event.SelectionEvent;
import app.event.SyncEvent;
import lib.common.core.widget.list.RecyclerViewExt;
import lib.common.core.widget.list.item.ReviewMemberItem;
import app.safecheck.detail.SafeCheckReviewUserItem;
import app.core.review.LineItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public final class ExhibitionCreateActivity extends PresenterActivity<ExhibitionCreateView> implements ExhibitionDetailView {
    /**
     * LAUNCHER and launcher refer to the same instance, so either one can start the screen.
     */
    public static final ExhibitionCreateActivity.Launcher LAUNCHER = new ExhibitionCreateActivity.Launcher();
    public static final ExhibitionCreateActivity.Launcher launcher = LAUNCHER;
    /**
     * Both permission arrays are empty and are handed as they are to the file picker through the
     * launcher getters.
     */
    private static final String[] permissionsFirst = new String[0];
    private static final String[] permissionsSecond = new String[0];
    /**
     * Bound under the "ID" key that Launcher.start writes. When it is non-null the screen edits an
     * existing exhibition: initData loads its detail, submitForm sends it as the id, and
     * onCreateSuccess shows the edit toast.
     */
    @BindKey("ID")
    private String exhibitionId;
    /**
     * Bound under the "CLASS" key and may be absent; initView shows it once through showClass.
     */
    @BindKey("CLASS")
    private ExhibitionClass exhibitionClass;
    private HashMap<Integer, View> viewCache;
    /**
     * Backs uploadAdapter directly, so it is only changed in place (clear, add, addAll); assigning
     * a new list would leave the adapter showing the old one.
     */
    private List<FileEvent> uploadFiles = new ArrayList<>();
    private UploadFileAdapter selectState = new UploadFileAdapter(false, 1, null);
    private MultiTypeAdapter uploadAdapter;
    /**
     * The review and approver lists may be replaced wholesale by showDetail and selectUserEvent,
     * because each refresh method passes the current list to RecyclerViewExt again.
     */
    private List<SafeCheckReviewGroupBean> reviewGroups;
    private List<SafeCheckReviewUserBean> reviewMembers;
    private List<SafeCheckReviewUserBean> approveUsers;

    /**
     * Registers the upload item binder over uploadFiles before any view exists, so uploadAdapter
     * is ready when initView attaches it.
     */
    public ExhibitionCreateActivity() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(uploadFiles);
        adapter.register(selectState);
        uploadAdapter = adapter;
        reviewGroups = new ArrayList<>();
        reviewMembers = new ArrayList<>();
        approveUsers = new ArrayList<>();
    }

    /**
     * Checks run in the order title, files, approvers and stop at the first failure with a toast.
     * Look groups and members are optional and may be empty. The title is not trimmed, so a title
     * made only of spaces passes.
     */
    private void submitForm() {
        EditText titleText = (EditText) _$_findCachedViewById(R.id.etCodeNo);
        String name = titleText.getText().toString();
        if (name.length() == 0) {
            showToast("请输入标题");
            return;
        }
        if (uploadFiles.isEmpty()) {
            showToast("请选择上传文件");
            return;
        }
        if (approveUsers.isEmpty()) {
            showToast("至少选择1人");
            return;
        }
        ExhibitionCreate create = new ExhibitionCreate();
        create.setSTitle(name);
        // The id is only set in edit mode; a new exhibition goes out without one.
        String id = exhibitionId;
        if (id != null) {
            create.setSId(id);
        }
        // The unit is whatever company DraftCache currently holds, not a value chosen on this
        // screen.
        create.setSUnitId(DraftCache.getChoiceCompany());
        TextView classView = (TextView) _$_findCachedViewById(R.id.tvCreateClass);
        // The class tag is set by showClass or showDetail. When neither set it, the class id is
        // sent as "".
        Object classTag = classView.getTag();
        create.setSClassId(classTag != null ? classTag.toString() : "");
        // Null ids are kept as empty strings so each selected person still yields one entry; e.g.
        // approvers with ids a and null give [a, ""]. Groups and members below follow the same
        // rule.
        List<String> approveIds = new ArrayList<>();
        for (SafeCheckReviewUserBean user : approveUsers) {
            String userId = user.getId();
            approveIds.add(userId != null ? userId : "");
        }
        create.getSApprove().addAll(approveIds);
        List<String> groupIds = new ArrayList<>();
        for (SafeCheckReviewGroupBean group : reviewGroups) {
            String groupId = group.getId();
            groupIds.add(groupId != null ? groupId : "");
        }
        create.getAGroup().addAll(groupIds);
        List<String> memberIds = new ArrayList<>();
        for (SafeCheckReviewUserBean member : reviewMembers) {
            String memberId = member.getId();
            memberIds.add(memberId != null ? memberId : "");
        }
        create.getAMember().addAll(memberIds);
        // The same list the adapter shows is passed, not a copy.
        presenter.createExhibition(create, uploadFiles);
    }

    /**
     * 刷新审批人列表
     */
    private void refreshApproveList() {
        RecyclerView listView = (RecyclerView) _$_findCachedViewById(R.id.rlApproveUserList);
        // Lays the approvers out two per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.tvApproveUserTitle);
        RecyclerViewExt.commonAdapter(listView, approveUsers, manager, null,
                new SafeCheckReviewUserItem[]{new SafeCheckReviewUserItem(true)}, false, titleView,
                "审批人", 20, null);
    }

    /**
     * A null class leaves the text and tag untouched. Otherwise the name is displayed and the id
     * is stored as the view tag that submitForm later reads.
     */
    private void showClass(ExhibitionClass ec) {
        if (ec != null) {
            TextView classView = (TextView) _$_findCachedViewById(R.id.tvCreateClass);
            classView.setText(ec.getName());
            TextView tagView = (TextView) _$_findCachedViewById(R.id.tvCreateClass);
            tagView.setTag(ec.getId());
        }
    }

    /**
     * 刷新查阅组和查阅人列表
     */
    private void refreshLookList() {
        // Groups come first. Only when there are groups, a 16dp transparent spacer, a divider line
        // and another spacer follow, and then the members. E.g. 2 groups and 3 members give 8
        // items and a title counting (2) and (3); with no groups only the 3 members are listed.
        List<Object> list = new ArrayList<>();
        if (!reviewGroups.isEmpty()) {
            list.addAll(reviewGroups);
            list.add(new LineBean(UiHelper.dpToPxInt(16), R.color.transparency));
            list.add(new LineBean());
            list.add(new LineBean(UiHelper.dpToPxInt(16), R.color.transparency));
        }
        list.addAll(reviewMembers);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.tvLookUserTitle);
        titleView.setText("查阅组(" + reviewGroups.size() + ")/人(" + reviewMembers.size() + ")");
        RecyclerView listView = (RecyclerView) _$_findCachedViewById(R.id.rlLookUserList);
        // ReviewMemberItem and LineItemAdapter are the two binders for this mixed list of beans
        // and LineBeans.
        RecyclerViewExt.commonAdapterByClass(listView, list, new FlexboxLayoutManager(this), null,
                new Class[]{ReviewMemberItem.class, LineItemAdapter.class}, false, null, null, 116, null);
    }

    /**
     * Looks each id up once and keeps the result. A null lookup is stored too, but it is retried
     * on the next call because a null entry counts as a miss.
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
    public void onCreateSuccess() {
        // The toast wording depends on edit mode. A SyncEvent is then posted for other bus
        // subscribers before the screen closes.
        showToast(exhibitionId == null ? "创建成功" : "修改成功");
        new SyncEvent().post();
        finish();
    }

    @Override
    public void showDetail(ExhibitionDetailData detailData) {
        // Each server list is mapped into the local bean types. A null list gives an empty one,
        // and a null entry still adds a bean with null fields, so the counts match the server
        // data.
        List<GroupBean> groupBeans = detailData.getGroup();
        List<SafeCheckReviewGroupBean> groups = new ArrayList<>();
        if (groupBeans != null) {
            for (GroupBean bean : groupBeans) {
                SafeCheckReviewGroupBean group = new SafeCheckReviewGroupBean();
                group.setId(bean != null ? bean.getId() : null);
                group.setName(bean != null ? bean.getName() : null);
                groups.add(group);
            }
        }
        // The three review lists are replaced, but uploadFiles is cleared and refilled in place
        // because uploadAdapter holds that list.
        reviewGroups = groups;
        List<MemberBean> memberBeans = detailData.getMember();
        List<SafeCheckReviewUserBean> members = new ArrayList<>();
        if (memberBeans != null) {
            for (MemberBean bean : memberBeans) {
                SafeCheckReviewUserBean member = new SafeCheckReviewUserBean();
                member.setId(bean != null ? bean.getId() : null);
                member.setName(bean != null ? bean.getName() : null);
                member.setPic(bean != null ? bean.getPicture() : null);
                members.add(member);
            }
        }
        reviewMembers = members;
        List<ApproveBean> approveBeans = detailData.getApprove();
        List<SafeCheckReviewUserBean> approvers = new ArrayList<>();
        if (approveBeans != null) {
            for (ApproveBean bean : approveBeans) {
                SafeCheckReviewUserBean approver = new SafeCheckReviewUserBean();
                approver.setId(bean != null ? bean.getId() : null);
                approver.setPic(bean != null ? bean.getPicture() : null);
                approver.setName(bean != null ? bean.getName() : null);
                approvers.add(approver);
            }
        }
        approveUsers = approvers;
        uploadFiles.clear();
        List<FilesBean> fileBeans = detailData.getFiles();
        List<FileEvent> files = new ArrayList<>();
        if (fileBeans != null) {
            for (FilesBean bean : fileBeans) {
                FileEvent file = new FileEvent();
                file.fileId = bean != null ? bean.getId() : null;
                file.setName(bean != null ? bean.getName() : null);
                // The path is set to the file name, so the duplicate check in uploadFileEvent
                // compares newly picked paths against these names.
                file.setPath(bean != null ? bean.getName() : null);
                // A null entry gets size 0.
                file.setSize(bean != null ? bean.getSize() : 0L);
                file.fileType = bean != null ? bean.getType() : null;
                file.url = bean != null ? bean.getUrl() : null;
                files.add(file);
            }
        }
        uploadFiles.addAll(files);
        uploadAdapter.notifyDataChanged();
        // Both lists are rebuilt only after all three have been replaced.
        refreshApproveList();
        refreshLookList();
        List<ClasspathBean> classpath = detailData.getClasspath();
        // Name and id both come from the last classpath entry; e.g. a path [A, B] shows B. A null
        // or empty path leaves whatever showClass set.
        if (classpath != null && !classpath.isEmpty()) {
            TextView classView = (TextView) _$_findCachedViewById(R.id.tvCreateClass);
            List<ClasspathBean> namePath = detailData.getClasspath();
            ClasspathBean nameBean;
            String name;
            if (namePath != null && (nameBean = kotlin.collections.CollectionsKt.lastOrNull(namePath)) != null) {
                name = nameBean.getName();
            } else {
                name = null;
            }
            classView.setText(name);
            TextView tagView = (TextView) _$_findCachedViewById(R.id.tvCreateClass);
            List<ClasspathBean> idPath = detailData.getClasspath();
            String classId = null;
            if (idPath != null) {
                ClasspathBean idBean = kotlin.collections.CollectionsKt.lastOrNull(idPath);
                if (idBean != null) {
                    classId = idBean.getId();
                }
            }
            tagView.setTag(classId);
        }
        EditText titleText = (EditText) _$_findCachedViewById(R.id.etCodeNo);
        String title = detailData.getTitle();
        // A null title becomes an empty field.
        titleText.setText(title == null ? "" : title);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.exhibition_create_activity;
    }

    @Override
    protected void initData() {
        // Only edit mode loads anything; a new form starts empty.
        String id = exhibitionId;
        if (id != null) {
            presenter.loadDetail(id);
        }
    }

    @Override
    protected void initView() {
        // Shows the class passed in first; in edit mode, showDetail may overwrite it later from
        // the classpath.
        showClass(exhibitionClass);
        ((LinearLayout) _$_findCachedViewById(R.id.lyChoiceUpload)).setOnClickListener(view ->
                FileUploadSelectV2Activity.startWithFilter(this, null, LAUNCHER.getPermissionsFirst(),
                        LAUNCHER.getPermissionsSecond()));
        ((ImageView) _$_findCachedViewById(R.id.ivLookCheck)).setOnClickListener(view -> {
            // Current member and group ids go to the picker with null ids kept as they are, unlike
            // in submitForm. The 10005 passed here is the value that selectUserEvent tests for
            // look-list results.
            ArrayList<String> memberIds = new ArrayList<>();
            for (SafeCheckReviewUserBean bean : reviewMembers) {
                memberIds.add(bean.getId());
            }
            ArrayList<String> groupIds = new ArrayList<>();
            for (SafeCheckReviewGroupBean bean : reviewGroups) {
                groupIds.add(bean.getId());
            }
            SelectCompanyActivity.launcher.start(this, 3, -1, memberIds, groupIds, 10005, 1);
        });
        ((ImageView) _$_findCachedViewById(R.id.ivCheckApprove)).setOnClickListener(view -> {
            // Same for approvers: 1005 is the value that the approver branch in selectUserEvent
            // tests.
            ArrayList<String> approveIds = new ArrayList<>();
            for (SafeCheckReviewUserBean bean : approveUsers) {
                approveIds.add(bean.getId());
            }
            SelectCompanyActivity.Launcher.startWithDefaults(SelectCompanyActivity.launcher, this, 1, -1,
                    approveIds, null, 1005, 1, 16, null);
        });
        RecyclerView fileList = (RecyclerView) _$_findCachedViewById(R.id.rlUploadFileList);
        fileList.setAdapter(uploadAdapter);
        //提交创建展览
        ((Button) _$_findCachedViewById(R.id.btnSubmit)).setOnClickListener(view -> submitForm());
        // Built once with empty lists so the titles and adapters exist before any detail or
        // selection arrives.
        refreshLookList();
        refreshApproveList();
    }

    /*
     * 用户选择事件
     */
    @Subscribe
    public final void selectUserEvent(SelectionEvent event) {
        // The event's count tells which picker answered. 1005 replaces the approvers from the
        // users only, 10005 replaces both look lists, and any other value is ignored. Companies
        // become groups and users become members, with the identity code stored as the picture.
        Iterable<OfflineUserTable> selectedUsers = event.getSelectedUsers();
        Iterable<OfflineOrgListTable> selectedCompanies = event.getSelectedCompanies();
        int requestCode = event.getCount();
        if (requestCode != 1005) {
            if (requestCode == 10005) {
                reviewGroups.clear();
                List<SafeCheckReviewGroupBean> groups = new ArrayList<>();
                for (OfflineOrgListTable table : selectedCompanies) {
                    SafeCheckReviewGroupBean group = new SafeCheckReviewGroupBean();
                    group.setId(table.getId());
                    group.setName(table.getName());
                    groups.add(group);
                }
                reviewGroups.addAll(groups);
                reviewMembers.clear();
                List<SafeCheckReviewUserBean> members = new ArrayList<>();
                for (OfflineUserTable table : selectedUsers) {
                    SafeCheckReviewUserBean member = new SafeCheckReviewUserBean();
                    member.setId(table.getGuid());
                    member.setName(table.getName());
                    member.setPic(table.getIdentitycode());
                    members.add(member);
                }
                reviewMembers.addAll(members);
                refreshLookList();
            }
        } else {
            List<SafeCheckReviewUserBean> approvers = new ArrayList<>();
            for (OfflineUserTable table : selectedUsers) {
                SafeCheckReviewUserBean approver = new SafeCheckReviewUserBean();
                approver.setId(table.getGuid());
                approver.setPic(table.getIdentitycode());
                approver.setName(table.getName());
                approvers.add(approver);
            }
            // Approvers are replaced rather than merged, so the picker's result becomes the full
            // new set.
            approveUsers = approvers;
            refreshApproveList();
        }
    }

    /**
     * 上传文件回调
     */
    @Subscribe
    public final void uploadFileEvent(NormalFileEvent shareFileEvent) {
        // A picked file whose path equals the path of an existing entry is dropped, so picking the
        // same file twice adds it once.
        List<String> nameList = new ArrayList<>();
        for (FileEvent file : uploadFiles) {
            nameList.add(file.getPath());
        }
        if (nameList.contains(shareFileEvent.getNormalFile().getPath())) {
            return;
        }
        uploadFiles.add(shareFileEvent.getNormalFile());
        uploadAdapter.notifyDataChanged();
    }

    @Override
    protected ExhibitionCreateView createPresenter() {
        return new ExhibitionCreatePresenter();
    }

    /**
     * The static helpers take the launcher explicitly and turn the mask into null defaults before
     * calling start.
     */
    public static final class Launcher {
        private Launcher() {}

        // Bits 2 and 4 of mask replace id and ec with null.
        public static void startWithDefaults(ExhibitionCreateActivity.Launcher launcher, Context context, String id,
                ExhibitionClass ec, int mask, Object marker) {
            // E.g. mask 6 starts with neither id nor class, which gives a fresh form; mask 0 keeps
            // both.
            launcher.start(context, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? null : ec);
        }

        public static void start$default(ExhibitionCreateActivity.Launcher launcher, Context context, String id,
                ExhibitionClass ec, int mask, Object marker) {
            // Forwards unchanged; marker is ignored by both helpers.
            startWithDefaults(launcher, context, id, ec, mask, marker);
        }

        public final String[] getPermissionsFirst() {
            return permissionsFirst;
        }

        public final String[] getPermissionsSecond() {
            return permissionsSecond;
        }

        /**
         * Extras are only written when non-null, so a missing "ID" leaves the new screen in create
         * mode.
         */
        public final void start(Context context, String id, ExhibitionClass ec) {
            Intent intent = new Intent(context, ExhibitionCreateActivity.class);
            if (id != null) {
                intent.putExtra("ID", id);
            }
            if (ec != null) {
                intent.putExtra("CLASS", ec);
            }
            context.startActivity(intent);
        }
    }
}
