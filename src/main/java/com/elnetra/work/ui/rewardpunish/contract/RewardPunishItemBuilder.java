/*
 * Turns one RewardPunishDetailEntity into list sections for display. Record sections hold
 * RPRecordEntity rows with signatures and send-back history. User sections hold preselected
 * CommonUserEntity rows whose at flag comes from the ids collected in the constructor, and the
 * reader section maps readers to TeamNameEntity. The editable flag set at construction goes into
 * every section and row, and it also decides which signature data and send-back rows appear.
 * Record rows carry a state code: 1 for send-back, 2 for supervision and 3 for leader.
 */
package com.elnetra.work.ui.rewardpunish.contract;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.App;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.PunishAtUserEntity;
import com.elnetra.work.data.PunishGoBackEntity;
import com.elnetra.work.data.PunishReadEntity;
import com.elnetra.work.data.RPRecordEntity;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.data.TeamNameEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class RewardPunishItemBuilder {
    private List<Integer> atUserIds;
    private boolean editable;
    private RewardPunishDetailEntity detail;

    /**
     * Non-editable by default, which is how the detail mapper uses it.
     */
    RewardPunishItemBuilder(RewardPunishDetailEntity detail) {
        this(detail, false);
    }

    RewardPunishItemBuilder(RewardPunishDetailEntity detail, boolean editable) {
        this.detail = detail;
        this.editable = editable;
        // Collected once so each at check is a list lookup. A null at-user list leaves this empty,
        // so every at flag is false.
        atUserIds = new ArrayList<>();
        if (detail.getAtuserlist() != null) {
            for (PunishAtUserEntity atUserEntity : detail.getAtuserlist()) {
                atUserIds.add(atUserEntity.getId());
            }
        }
    }

    private RPRecordEntity buildSupervisionRecord() {
        RPRecordEntity supervisionItem = new RPRecordEntity();
        supervisionItem.setEdit(editable);
        supervisionItem.setUserPic(detail.getSupervisionUserPic());
        supervisionItem.setUserID(detail.getSupervisionId());
        supervisionItem.setUserName(detail.getSupervisionUserName());
        supervisionItem.setSignatureImg(detail.getSupervisionUserSignImg());
        // The supervision row carries the signature and formatted sign time whatever editable is.
        supervisionItem.setSignTime(DateUtils.formatDate(detail.getSupervisionSignTime()));
        supervisionItem.setState(2);
        return supervisionItem;
    }

    private RPRecordEntity buildLeaderRecord() {
        RPRecordEntity leaderItem = new RPRecordEntity();
        leaderItem.setEdit(editable);
        leaderItem.setUserID(detail.getPunishLeaderId());
        leaderItem.setUserName(detail.getPunishLeaderName());
        leaderItem.setUserPic(detail.getPunishLeaderPic());
        leaderItem.setState(3);
        // An editable leader row shows only name, id and picture; the signature image and time are
        // filled only in read-only mode.
        if (!editable) {
            leaderItem.setSignatureImg(detail.getPunishLeadSign());
            leaderItem.setSignTime(detail.getPunishLeaderSignTime());
            // Replaces the raw time set just above, so the row keeps the formatted value.
            leaderItem.setSignTime(DateUtils.formatDate(detail.getPunishLeaderSignTime()));
        }
        return leaderItem;
    }

    /**
     * Builds one row per send-back entry in list order, each with state 1, the reply content, and
     * the raw add time as sign time. It needs a non-null list, which its only caller checks.
     */
    private List<RPRecordEntity> buildSendBackRecords() {
        List<RPRecordEntity> result = new ArrayList<>();
        int size = detail.getSendBackList().size();
        List<PunishGoBackEntity> sendBackList = detail.getSendBackList();
        for (int i = 0; i < size; i++) {
            PunishGoBackEntity back = sendBackList.get(i);
            RPRecordEntity backRecord = new RPRecordEntity();
            backRecord.setEdit(editable);
            backRecord.setUserID(back.getId());
            backRecord.setUserName(back.getName());
            backRecord.setUserPic(back.getPicture());
            backRecord.setSignatureImg(back.getSign());
            backRecord.setReplyContent(back.getContent());
            backRecord.setSignTime(back.getAddtime());
            backRecord.setState(1);
            result.add(backRecord);
        }
        return result;
    }

    private CommonUserEntity buildSupervisionUser() {
        CommonUserEntity item = new CommonUserEntity();
        item.setSelect(true);
        // True only when the supervisor's id is among the at-user ids.
        item.setAt(atUserIds.contains(detail.getSupervisionId()));
        item.setUserId(detail.getSupervisionId());
        item.setUserName(detail.getSupervisionUserName());
        item.setUserPic(detail.getSupervisionUserPic());
        return item;
    }

    private CommonUserEntity buildLeaderUser() {
        CommonUserEntity item = new CommonUserEntity();
        item.setSelect(true);
        item.setAt(atUserIds.contains(detail.getPunishLeaderId()));
        item.setUserId(detail.getPunishLeaderId());
        item.setUserName(detail.getPunishLeaderName());
        item.setUserPic(detail.getPunishLeaderPic());
        return item;
    }

    /**
     * Always holds exactly one leader row.
     */
    CommonItemType<RPRecordEntity> buildLeaderRecordSection() {
        List<RPRecordEntity> list = new ArrayList<>();
        list.add(buildLeaderRecord());
        String title = App.getInstance().getString(R.string.punish_leader_title);
        CommonItemType<RPRecordEntity> leader = new CommonItemType<>(title,
                DensityUtil.getString(R.string.punish_item_tip), R.drawable.plus, editable);
        leader.setTypeItemList(list);
        return leader;
    }

    CommonItemType<RPRecordEntity> buildSupervisionRecordSection() {
        List<RPRecordEntity> list = new ArrayList<>();
        // Send-back history replaces the supervision row only when all three hold: no supervisor
        // signature image, read-only mode, and at least one send-back. Example: an unsigned record
        // sent back twice yields two state-1 rows and no state-2 row. Once the signature exists, a
        // single supervision row shows even if send-backs remain.
        if (StringUtils.isEmpty(detail.getSupervisionUserSignImg()) && !editable
                && detail.getSendBackList() != null && !detail.getSendBackList().isEmpty()) {
            list.addAll(buildSendBackRecords());
        } else {
            list.add(buildSupervisionRecord());
        }
        String title = App.getInstance().getString(R.string.safe_supervision_item_title);
        CommonItemType<RPRecordEntity> subItem = new CommonItemType<>(title,
                DensityUtil.getString(R.string.punish_item_tip), R.drawable.plus, editable);
        subItem.setTypeItemList(list);
        return subItem;
    }

    /**
     * Each reader entry is cast to PunishReadEntity, so another type throws ClassCastException,
     * and a null reader list throws on size(). Every reader is preselected and keeps its id and
     * name.
     */
    CommonItemType<TeamNameEntity> buildReaderSection() {
        List<TeamNameEntity> list = new ArrayList<>();
        for (int i = 0; i < detail.getReaderlist().size(); i++) {
            PunishReadEntity entity = (PunishReadEntity) detail.getReaderlist().get(i);
            TeamNameEntity teamName = new TeamNameEntity();
            teamName.setSelect(true);
            teamName.setTeamId(entity.getId());
            teamName.setTeamName(entity.getName());
            list.add(teamName);
        }
        CommonItemType<TeamNameEntity> reader = new CommonItemType<>(
                DensityUtil.getString(R.string.punish_read_group_title),
                DensityUtil.getString(R.string.right_slide_look_more), R.drawable.plus, editable);
        reader.setTypeItemList(list);
        return reader;
    }

    /**
     * User-list counterpart of the leader record section: one preselected user whose at flag
     * follows atUserIds.
     */
    CommonItemType<CommonUserEntity> buildLeaderUserSection() {
        List<CommonUserEntity> list = new ArrayList<>();
        list.add(buildLeaderUser());
        String title = App.getInstance().getString(R.string.punish_leader_title);
        CommonItemType<CommonUserEntity> leader = new CommonItemType<>(title,
                DensityUtil.getString(R.string.punish_item_tip), R.drawable.plus, editable);
        leader.setTypeItemList(list);
        return leader;
    }

    /**
     * Same shape for the supervisor: a single preselected user with an at flag.
     */
    CommonItemType<CommonUserEntity> buildSupervisionUserSection() {
        List<CommonUserEntity> list = new ArrayList<>();
        list.add(buildSupervisionUser());
        String title = App.getInstance().getString(R.string.safe_supervision_item_title);
        CommonItemType<CommonUserEntity> user = new CommonItemType<>(title,
                DensityUtil.getString(R.string.punish_item_tip), R.drawable.plus, editable);
        user.setTypeItemList(list);
        return user;
    }
}
