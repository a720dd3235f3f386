/*
 * Builds the detail rows for one event from its lists and fields. Each list row gets a fresh copy
 * of the event's list, so adding to or removing from a row never touches the event's own list. A
 * missing list becomes an empty one.
 */
package com.elnetra.work.ui.safe.detail;

import com.elnetra.work.data.ApproveEntity;
import com.elnetra.work.data.EndorseUserEntity;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.data.create.EditContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件详情的各行：抄送人、逾期、整改期限、整改完成签认人、验证人。列表为空时给空列表，不给 null。
 */
class DetailItemsBuilder {
    /**
     * The event supplies every row; it is read each time a row is built, so later changes to the
     * event show up in rows built afterwards.
     */
    private final SafeEventEntity event;

    DetailItemsBuilder(SafeEventEntity event) {
        this.event = event;
    }

    /**
     * Null gives a new empty list. Otherwise the copy is shallow, so the list is new but its
     * elements are the event's own objects.
     */
    private static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    CommonItemType<EndorseUserEntity> getEndorseItem() {
        CommonItemType<EndorseUserEntity> item = new CommonItemType<>("抄送", "", 0, false);
        item.setTypeItemList(copy(event.endorselist));
        return item;
    }

    EditContentEntity getOvertimeItem() {
        // The overtime value goes into the row exactly as the event returns it, with no null
        // check, unlike the deadline row below.
        return new EditContentEntity("逾期", "", event.getEvent_overtime());
    }

    EditContentEntity getRectifyDeadlineItem() {
        return new EditContentEntity("整改期限", "", event.event_deadline == null ? "" : event.event_deadline);
    }

    CommonItemType<EndorseUserEntity> getFinishItem() {
        CommonItemType<EndorseUserEntity> item = new CommonItemType<>("整改完成签认", "", 0, false);
        item.setTypeItemList(copy(event.finishlist));
        return item;
    }

    /**
     * 验证人：已验证的人以签认行显示（签名、时间）。
     */
    CommonItemType<EndorseUserEntity> getValidateItem() {
        // Each approval record becomes an EndorseUserEntity by copying its id, name, picture, time
        // and url. This lets the validator row share its element type with the endorse and finish
        // rows. For example, two validators give a row with two users, and none gives an empty
        // row.
        List<EndorseUserEntity> users = new ArrayList<>();
        for (ApproveEntity approve : getValidateUsers()) {
            EndorseUserEntity user = new EndorseUserEntity();
            user.setId(approve.getUserid());
            user.setUsername(approve.getUsername());
            user.setPic(approve.getUserpic());
            user.setTime(approve.getTime());
            user.url = approve.getUrl();
            users.add(user);
        }
        CommonItemType<EndorseUserEntity> item = new CommonItemType<>("验证人", "", 0, false);
        item.setTypeItemList(users);
        return item;
    }

    List<ApproveEntity> getValidateUsers() {
        return copy(event.validatelist);
    }
}
