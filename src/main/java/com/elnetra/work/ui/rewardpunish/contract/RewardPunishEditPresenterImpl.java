/*
 * Presenter for the punishment edit page, and selectPunishType must run first. With id 0 it builds
 * an empty form at once; otherwise it fetches the record and builds the form from it. In both
 * cases the item list is handed to the view. The section fields point at the same objects as that
 * list, so edits made in the list and replacements from saveWithAttachments are what submit reads.
 * submit checks the view's inputs, builds one key/value request and sends it as a new record or an
 * update, depending on the stored id.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import androidx.collection.ArrayMap;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.data.SelectSafeEventEntity;
import com.elnetra.work.data.TeamNameEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.create.EditContentEntity;
import com.elnetra.work.ui.base.BasePresenter;
import com.elnetra.work.util.DensityUtil;

import app.common.request.ApiClient;
import app.common.request.ResultUnwrapFunction;
import app.common.request.RxSchedulers;
import app.common.request.print.TaxService;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建（id 为 0）或修改处罚单：列表依次为摘要、详细情况、安全监督、处罚负责人、查阅班组；
 * 提交时新建走 AddTax，修改走 UpdateTax。
 */
public class RewardPunishEditPresenterImpl extends BasePresenter<RewardPunishEditView> implements RewardPunishEditPresenter {
    /**
     * 0 means a new record. Any other value is sent as taxid and selects updateTax.
     */
    private int punishId;
    /**
     * buildItems replaces this list with a new one instead of clearing it, so a list already given
     * to the view is left as it was.
     */
    private List<Object> itemList = new ArrayList<>();
    /**
     * These fields point at the same objects that buildItems put into itemList, and submit reads
     * their current contents.
     */
    private EditContentEntity summaryItem;
    private EditContentEntity contentItem;
    private CommonItemType supervisionSection;
    private CommonItemType leaderSection;
    private CommonItemType readerSection;

    @Override
    public void selectPunishType(int id) {
        punishId = id;
        if (id == 0) {
            buildItems(null);
            view.showItems(itemList);
            return;
        }
        // On failure only a toast is shown, and no items are built or shown.
        addDisposable(ApiClient.create(TaxService.class).getTaxDetails(UserSession.getLoginUserId(), id)
                .map(new ResultUnwrapFunction<RewardPunishDetailEntity>())
                .compose(RxSchedulers.applyLoading(view))
                .subscribe(detail -> {
                    buildItems(detail);
                    view.showDetail(detail);
                    view.showItems(itemList);
                }, e -> {
                    e.printStackTrace();
                    view.showToast(e.getMessage());
                }));
    }

    /**
     * The order is fixed: summary, detail, supervision, leader, reader. A null detail gives blank
     * text and empty sections. Otherwise RewardPunishItemBuilder fills the three sections from the
     * record.
     */
    private void buildItems(RewardPunishDetailEntity detail) {
        itemList = new ArrayList<>();
        String hint = App.getInstance().getString(R.string.punish_content_hint);
        summaryItem = new EditContentEntity("摘要", hint, detail == null ? "" : detail.getSummary());
        contentItem = new EditContentEntity("详细情况", hint, detail == null ? "" : detail.getContent());
        itemList.add(summaryItem);
        itemList.add(contentItem);
        if (detail == null) {
            supervisionSection = emptySection(R.string.safe_supervision_item_title, R.string.punish_item_tip);
            leaderSection = emptySection(R.string.punish_leader_title, R.string.punish_item_tip);
            // The reader section uses a different hint string from the other two sections.
            readerSection = emptySection(R.string.punish_read_group_title, R.string.right_slide_look_more);
        } else {
            RewardPunishItemBuilder builder = new RewardPunishItemBuilder(detail, true);
            supervisionSection = builder.buildSupervisionUserSection();
            leaderSection = builder.buildLeaderUserSection();
            readerSection = builder.buildReaderSection();
        }
        itemList.add(supervisionSection);
        itemList.add(leaderSection);
        itemList.add(readerSection);
    }

    /**
     * Each empty section gets its own new list, so adding to one section never shows up in
     * another.
     */
    private CommonItemType emptySection(int titleId, int hintId) {
        CommonItemType section = new CommonItemType(App.getInstance().getString(titleId),
                DensityUtil.getString(hintId), R.drawable.plus, true);
        section.setTypeItemList(new ArrayList<>());
        return section;
    }

    /**
     * 选择页返回的列表放进标题相同的分组。
     */
    @Override
    public void saveWithAttachments(String title, List list) {
        // The title must match exactly, and every section with that title is updated; if none
        // matches, nothing changes. A null list becomes an empty one, so submit reads an empty
        // section.
        for (Object item : itemList) {
            if (item instanceof CommonItemType && ((CommonItemType) item).getTitle().equals(title)) {
                ((CommonItemType) item).setTypeItemList(list == null ? new ArrayList<>() : list);
            }
        }
    }

    /**
     * Only the first entry counts. A missing list, an empty list or a non-user first entry gives
     * 0, which submit treats as no one chosen. For example, a list holding user 12 and then user
     * 30 gives 12.
     */
    private static int firstUserId(CommonItemType section) {
        List list = section.getTypeItemList();
        if (list == null || list.isEmpty() || !(list.get(0) instanceof CommonUserEntity)) {
            return 0;
        }
        return ((CommonUserEntity) list.get(0)).getUserId();
    }

    @Override
    public void submit() {
        // Checks run in this order: the view's enable gate, then the unit, then both people. Any
        // failure returns before a request is made.
        if (!view.isSubmitEnabled()) {
            return;
        }
        ProjectTeamEntity team = view.getSelectedTeam();
        if (team == null) {
            view.showToast(R.string.punish_unit_empty);
            return;
        }
        int supervisionId = firstUserId(supervisionSection);
        int leaderId = firstUserId(leaderSection);
        if (supervisionId == 0 || leaderId == 0) {
            view.showToast(R.string.punish_user_empty);
            return;
        }
        // Joins the team ids of TeamNameEntity entries with commas and skips other types. Teams 4
        // and 7 give "4,7"; no teams give "".
        StringBuilder readers = new StringBuilder();
        if (readerSection.getTypeItemList() != null) {
            for (Object o : readerSection.getTypeItemList()) {
                if (o instanceof TeamNameEntity) {
                    if (readers.length() > 0) {
                        readers.append(',');
                    }
                    readers.append(((TeamNameEntity) o).getTeamId());
                }
            }
        }
        // Values are taken from the view getters and section contents exactly as they are, under
        // fixed server field names.
        ArrayMap<String, Object> tax = new ArrayMap<>();
        tax.put("userid", UserSession.getLoginUserId());
        tax.put("companyid", UserSession.getLoginUserCompany());
        tax.put("punishCode", view.getDescription());
        tax.put("punishCompany", team.getUnitName());
        tax.put("punishAmount", view.getPunishType());
        tax.put("summary", summaryItem.getContent());
        tax.put("content", contentItem.getContent());
        tax.put("supervisionId", supervisionId);
        tax.put("punishLeaderId", leaderId);
        tax.put("readers", readers.toString());
        SelectSafeEventEntity event = view.getSelectedEvent();
        // When no event was chosen, eventid is left out of the request altogether rather than sent
        // empty.
        if (event != null) {
            tax.put("eventid", event.getId());
        }
        TaxService service = ApiClient.create(TaxService.class);
        // taxid is added only for updates, where it is the id passed to selectPunishType.
        if (punishId != 0) {
            tax.put("taxid", punishId);
        }
        // The id stored at selectPunishType time chooses the call. On success the view is told
        // through onSubmitSuccess; errors only print and toast the message.
        addDisposable((punishId == 0 ? service.addTax(tax) : service.updateTax(tax))
                .map(new ResultUnwrapFunction<Integer>())
                .compose(RxSchedulers.applyLoading(view))
                .subscribe(id -> {
                    view.showToast(R.string.punish_change_success);
                    view.onSubmitSuccess();
                }, e -> {
                    e.printStackTrace();
                    view.showToast(e.getMessage());
                }));
    }
}
