/*
 * Presenter for the safety or quality issue form. loadData waits for the cached offline data,
 * because the problem-type options come from that table. loadForm then either builds a blank form
 * and checks for a draft, or fetches the record and builds the form from it. buildItems refills
 * one shared items list and keeps a field for each section; getCacheContent, setSelectResult,
 * setSelectList and submit read or change those fields. submit uploads local photos one by one and
 * then sends a single request to the event or quality service. On success it deletes any draft and
 * closes the page.
 */
package com.elnetra.work.ui.safe.contract;

import androidx.collection.ArrayMap;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.DeadlineEntity;
import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.create.EditContentEntity;
import com.elnetra.work.data.create.EventTypeEntity;
import com.elnetra.work.data.create.SelectEventTypeItem;
import com.elnetra.work.db.CacheContentTable;
import com.elnetra.work.db.CacheContentTable_Table;
import com.elnetra.work.db.OfflineIssueTable;
import com.elnetra.work.db.OfflineIssueTable_Table;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.ui.select.OfflineSyncKt;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.upload.UploadUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.EventService;
import app.common.request.print.QualityService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 新建（id 0）或修改安全事件（keyType 0）/质量问题（keyType 1）：部位、问题描述、问题类型、整改要求、整改期限、
 * 照片、整改负责人、抄送人。新建时未提交的内容可存为草稿（每人每类一份），下次打开时问是否继续。
 */
public class SafePresenterImpl extends BasePresenter<SafeView> implements SafePresenter {
    /**
     * Section titles. setSelectList matches on these exact strings, so a title a selection page
     * sends back must equal one of them to take effect.
     */
    private static final String TITLE_SITE = "检查部位";
    private static final String TITLE_DETAIL = "问题描述";
    private static final String TITLE_TYPE = "问题类型";
    private static final String TITLE_CHANGE = "整改要求";
    private static final String TITLE_RESPONSIBLE = "整改负责人";
    private static final String TITLE_ENDORSE = "抄送";

    /**
     * 0 selects the event service and field names, and any other value selects the quality ones.
     * It is also the eventType key of the draft row.
     */
    private final int keyType;
    /**
     * 0 for a new record. loadData sets it, and submit sends it as eventid or qualityid.
     */
    private int eventId;
    /**
     * Draft row for this user and keyType. It is non-null only after loadForm finds one. It is
     * cleared when the user discards it or a submit succeeds.
     */
    private CacheContentTable cache;

    private EditContentEntity siteItem;
    private EditContentEntity detailItem;
    private SelectEventTypeItem typeItem;
    private EditContentEntity changeItem;
    private DeadlineEntity deadlineItem;
    private CommonItemType<String> picItem;
    private CommonItemType<CommonUserEntity> responsibleItem;
    private CommonItemType<CommonUserEntity> endorseItem;
    private final List<Object> items = new ArrayList<>();

    public SafePresenterImpl(int keyType) {
        this.keyType = keyType;
    }

    /**
     * A non-numeric login id becomes 0, and 0 is then the user key for the draft lookup and save.
     */
    private static int loginUserId() {
        try {
            return Integer.parseInt(UserSession.getLoginUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 问题类型的选项：离线同步存下的本公司问题类型，名称在 checked 中的打勾。
     */
    private static List<EventTypeEntity> issueTypes(String checked) {
        List<String> names = StringUtils.splitToList(checked);
        List<EventTypeEntity> types = new ArrayList<>();
        for (OfflineIssueTable issue : SQLite.select().from(OfflineIssueTable.class)
                .where(OfflineIssueTable_Table.unitId.eq(DraftCache.instance.getChoiceCompanyId())).queryList()) {
            EventTypeEntity type = new EventTypeEntity();
            type.setCategory(issue.getName());
            type.setCheck(names.contains(issue.getName()));
            types.add(type);
        }
        return types;
    }

    /**
     * Creates new section objects on each call, so earlier edits are dropped. The responsible and
     * copy-to sections always start empty, even when an existing record is being edited.
     */
    private void buildItems(String site, String detail, String change, String deadline, List<String> pics,
                            String types) {
        String hint = App.getInstance().getString(R.string.punish_content_hint);
        String tip = App.getInstance().getString(R.string.punish_item_tip);
        siteItem = new EditContentEntity(TITLE_SITE, hint, site == null ? "" : site);
        detailItem = new EditContentEntity(TITLE_DETAIL, hint, detail == null ? "" : detail);
        typeItem = new SelectEventTypeItem();
        typeItem.setTitle(TITLE_TYPE);
        typeItem.setTypeItemList(issueTypes(types));
        changeItem = new EditContentEntity(TITLE_CHANGE, hint, change == null ? "" : change);
        deadlineItem = new DeadlineEntity(deadline, true);
        picItem = new CommonItemType<>(App.getInstance().getString(R.string.photo), tip, R.drawable.plus, true);
        // Copies the given list so that later appends from setSelectResult leave the caller's list
        // unchanged.
        picItem.setTypeItemList(pics == null ? new ArrayList<>() : new ArrayList<>(pics));
        responsibleItem = new CommonItemType<>(TITLE_RESPONSIBLE, tip, R.drawable.plus, true);
        responsibleItem.setTypeItemList(new ArrayList<>());
        endorseItem = new CommonItemType<>(TITLE_ENDORSE, tip, R.drawable.plus, true);
        endorseItem.setTypeItemList(new ArrayList<>());
        items.clear();
        items.add(siteItem);
        items.add(detailItem);
        items.add(typeItem);
        items.add(changeItem);
        items.add(deadlineItem);
        items.add(picItem);
        items.add(responsibleItem);
        items.add(endorseItem);
        // The same items list object is given to the view every time.
        view.updateItems(items);
    }

    @Override
    public void loadData(int eventId) {
        this.eventId = eventId;
        // 问题类型 comes from the offline data, so the cached load runs first; the form is built
        // whether that load succeeds or fails.
        addDisposable(OfflineSyncKt.loadCachedOfflineData(view).subscribe(done -> loadForm(), e -> loadForm()));
    }

    private void loadForm() {
        // New record: the blank form is shown first. The draft dialog appears only if a row
        // exists, and the user's answer comes back through onCacheDialogResult.
        if (eventId == 0) {
            cache = SQLite.select().from(CacheContentTable.class)
                    .where(CacheContentTable_Table.userid.eq(loginUserId()))
                    .and(CacheContentTable_Table.eventType.eq(keyType))
                    .querySingle();
            // The site text comes from the view even for a new form. Detail and change requirement
            // start empty; deadline, photos and types start as null.
            buildItems(view.getEditSite(), "", "", null, null, null);
            if (cache != null) {
                view.showResetDialog();
            }
            return;
        }
        // Both services map into SafeEventEntity; keyType decides which one is called.
        Flowable<SafeEventEntity> detail = keyType == 0
                ? ApiClient.create(EventService.class).getDetail(UserSession.getLoginUserId(), eventId)
                .map(new ResultUnwrapFunction<SafeEventEntity>())
                : ApiClient.create(QualityService.class).getDetail(UserSession.getLoginUserId(), eventId)
                .map(new ResultUnwrapFunction<SafeEventEntity>());
        addDisposable(detail
                .compose(RxSchedulers.applyLoading(view))
                .subscribe(entity -> {
                    view.bindModifyInfo(entity);
                    // A non-null event_local marks the record as an event, which picks the event_
                    // or quality_ fields for detail and problem types. Change requirement,
                    // deadline and photos use the event_ fields in both cases.
                    boolean event = entity.event_local != null;
                    buildItems(view.getEditSite(), event ? entity.event_detail : entity.quality_detail,
                            entity.event_changemust, entity.event_deadline,
                            StringUtils.splitToList(entity.getEventpiclist()),
                            event ? entity.event_troubletype : entity.quality_troubletype);
                }, e -> {
                    e.printStackTrace();
                    view.showToast(e.getMessage());
                }));
    }

    @Override
    public void onCacheDialogResult(boolean reuse) {
        if (cache == null) {
            return;
        }
        if (reuse) {
            // The view restores its own fields first, then the form is rebuilt from the draft. No
            // saved problem types are passed in.
            view.setCacheData(cache);
            buildItems(view.getEditSite(), cache.getDetail(), cache.getChangemust(), cache.getOverTime(),
                    cache.getImageList(), null);
        } else {
            // Discarding deletes the row and forgets it, so a later getCacheContent starts a new
            // table.
            cache.delete();
            cache = null;
        }
    }

    @Override
    public CacheContentTable getCacheContent() {
        // Reuses the loaded draft row, so saving overwrites it instead of adding a second one;
        // otherwise a new row is made for keyType. Before the form is built, missing sections give
        // empty values.
        CacheContentTable table = cache != null ? cache : new CacheContentTable(keyType);
        table.setUserid(loginUserId());
        table.setCompany(UserSession.getLoginUserCompany());
        table.setLocal(siteItem == null ? "" : siteItem.getContent());
        table.setDetail(detailItem == null ? "" : detailItem.getContent());
        table.setChangemust(changeItem == null ? "" : changeItem.getContent());
        table.setOverTime(deadlineItem == null ? null : deadlineItem.getDeadline());
        table.setTime(view.getSelectDateTime());
        table.setImageList(picItem == null ? new ArrayList<>() : new ArrayList<>(picItem.getTypeItemList()));
        // Deadline and time alone do not count. For example, a form with only photos is worth
        // saving, while one with only a deadline is not.
        table.setSave(!StringUtils.isEmpty(table.getLocal()) || !StringUtils.isEmpty(table.getDetail())
                || !StringUtils.isEmpty(table.getChangemust()) || !table.getImageList().isEmpty());
        return table;
    }

    @Override
    public void saveCache(CacheContentTable table) {
        table.save();
    }

    @Override
    public void setSelectResult(ArrayList<String> paths) {
        // null is ignored. Picked paths are appended, not replacing existing ones, and uploadPics
        // later separates them by a leading slash.
        if (paths != null) {
            picItem.getTypeItemList().addAll(paths);
        }
    }

    @Override
    public void setSelectList(String title, List list) {
        // Same title matching as the section titles above: an exact match replaces the whole list,
        // and null becomes empty.
        for (Object item : items) {
            if (item instanceof CommonItemType && ((CommonItemType) item).getTitle().equals(title)) {
                ((CommonItemType) item).setTypeItemList(list == null ? new ArrayList<>() : list);
            }
        }
    }

    /**
     * Comma-joins the ids of CommonUserEntity entries. Users 5 and 9 give "5,9"; an empty section
     * gives "", which submit treats as missing.
     */
    private static String userIds(CommonItemType<CommonUserEntity> section) {
        StringBuilder ids = new StringBuilder();
        for (Object o : section.getTypeItemList()) {
            if (o instanceof CommonUserEntity) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(((CommonUserEntity) o).getUserId());
            }
        }
        return ids.toString();
    }

    /**
     * 本地照片先逐张上传，已是服务器文件名的照片原样提交。
     */
    private Flowable<String> uploadPics() {
        return Flowable.fromIterable(new ArrayList<>(picItem.getTypeItemList()))
                .concatMap(path -> path.startsWith("/")
                        ? UploadUtil.uploadJPG(path).map(data -> data.getPicname())
                        : Flowable.just(path))
                .toList()
                .map(names -> String.join(",", names))
                .toFlowable();
    }

    @Override
    public void submit() {
        // siteItem is null until buildItems has run, and that case gets the same empty-form toast.
        if (siteItem == null) {
            view.showToast(R.string.safe_form_empty);
            return;
        }
        String site = siteItem.getContent();
        String responsible = userIds(responsibleItem);
        // Checks run in this order: site and detail, then at least one responsible user.
        if (StringUtils.isEmpty(site) || StringUtils.isEmpty(detailItem.getContent())) {
            view.showToast(R.string.safe_form_empty);
            return;
        }
        if (StringUtils.isEmpty(responsible)) {
            view.showToast(R.string.safe_responsible_empty);
            return;
        }
        // Unit and work team are read now. The date time is read later, when the request is built
        // after the uploads finish.
        ProjectTeamEntity offer = view.getCompanyOffer();
        ProjectTeamEntity unit = view.getCompanyUnit();
        addDisposable(uploadPics()
                .flatMap(pics -> {
                    ArrayMap<String, Object> event = new ArrayMap<>();
                    event.put("userid", UserSession.getLoginUserId());
                    event.put("companyid", UserSession.getLoginUserCompany());
                    // The id's key name depends on keyType, and a new record sends 0.
                    event.put(keyType == 0 ? "eventid" : "qualityid", eventId);
                    event.put("local", site);
                    event.put("time", view.getSelectDateTime());
                    event.put("unit", offer == null ? "" : offer.getUnitName());
                    event.put("workerteam", unit == null ? "" : unit.getWorkTeamName());
                    event.put("detail", detailItem.getContent());
                    // Sends only the ticked types, comma-joined by category name.
                    event.put("troubletype", typeItem.getTypeItemList().stream().filter(EventTypeEntity::isCheck)
                            .map(EventTypeEntity::getCategory).collect(Collectors.joining(",")));
                    event.put("changemust", changeItem.getContent());
                    event.put("deadline", deadlineItem.getDeadline() == null ? "" : deadlineItem.getDeadline());
                    event.put("pic", pics);
                    event.put("responsible", responsible);
                    event.put("endorses", userIds(endorseItem));
                    return keyType == 0 ? ApiClient.create(EventService.class).editEvent(event)
                            : ApiClient.create(QualityService.class).editQuality(event);
                })
                .map(new ResultUnwrapFunction<Integer>())
                .compose(RxSchedulers.applyLoading(view))
                .subscribe(id -> {
                    // The draft is deleted only after the server has accepted the record.
                    if (cache != null) {
                        cache.delete();
                        cache = null;
                    }
                    view.showToast(R.string.punish_change_success);
                    view.closePage();
                }, e -> {
                    e.printStackTrace();
                    view.showToast(e.getMessage());
                }));
    }
}
