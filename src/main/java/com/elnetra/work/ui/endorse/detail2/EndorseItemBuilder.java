/*
 * Converts an EndorseDetailEntity into the CommonItemType groups used on the endorse screens: the
 * attached file, the signers, and the read groups. Signers come either as selectable users or as a
 * sorted signed list with a count. Each build method reads the detail again and returns a new
 * group with a new list, so two calls share no lists. readOnly is passed to every group and also
 * removes the signed count from the signed-users title.
 */
package com.elnetra.work.ui.endorse.detail2;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.EndorseDetailEntity;
import com.elnetra.work.data.EndorseReadUser;
import com.elnetra.work.data.EndorseUserEntity;
import com.elnetra.work.data.PunishAtUserEntity;
import com.elnetra.work.data.SignUserEntity;
import com.elnetra.work.data.TeamNameEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EndorseItemBuilder {
    private List<Integer> atUserIds;
    private EndorseDetailEntity detail;
    private boolean readOnly;

    /**
     * Defaults to the editable form, with readOnly false.
     */
    public EndorseItemBuilder(EndorseDetailEntity detail){
        this(detail,false);
    }

    /**
     * Copies the id of each at-user, and a null at-user list leaves atUserIds empty.
     */
    public EndorseItemBuilder(EndorseDetailEntity detail,boolean readOnly){
        this.detail = detail;
        this.readOnly = readOnly;
        atUserIds = new ArrayList();
        if (detail.getAtUserList() != null) {
            for (PunishAtUserEntity id : detail.getAtUserList()) {
                atUserIds.add(id.getId());
            }
        }
    }

    /**
     * Creates one CommonUserEntity per sign user in list order, each marked selected and carrying
     * name, picture and id. A null sign user list throws on size().
     */
    public CommonItemType buildSignUsers() {
        CommonItemType commonItemType = new CommonItemType("签认人", "", R.drawable.plus, this.readOnly);

        List<SignUserEntity> signUserList = detail.getSignUserList();
        ArrayList<CommonUserEntity> arrayList = new ArrayList<>(signUserList.size());
        int size = signUserList.size();
        for (int i = 0; i < size; i++) {
            SignUserEntity signUserEntity = signUserList.get(i);
            CommonUserEntity commonUserEntity = new CommonUserEntity();
            commonUserEntity.setUserName(signUserEntity.getSignusername());
            commonUserEntity.setUserPic(signUserEntity.getSignuserpic());
            commonUserEntity.setId(signUserEntity.getSignuserid());
            commonUserEntity.setSelect(true);
            arrayList.add(commonUserEntity);
        }
        commonItemType.setTypeItemList(arrayList);
        return commonItemType;
    }

    public CommonItemType buildFileItem() {
        // Always holds exactly one FileEvent. fileId carries the file id, which
        // FileOpenClickListener uses to build a remote URL, and dateAdded is the current time in
        // milliseconds.
        CommonItemType commonItemType = new CommonItemType(DensityUtil.getString(R.string.endorse_upload_file), "仅支持上传1个文件", R.drawable.plus, this.readOnly);
        ArrayList arrayList = new ArrayList();

        FileEvent fileEvent = new FileEvent();
        fileEvent.setDateAdded(System.currentTimeMillis());
        fileEvent.setPath(detail.getFilePath());
        fileEvent.setName(detail.getFileName());
        fileEvent.fileId = detail.getFileId();
        // Size is read through getFile(), so the detail's file object must be non-null, while path
        // and name come straight from the detail.
        fileEvent.setSize(detail.getFile().getSize());
        arrayList.add(fileEvent);
        commonItemType.setTypeItemList(arrayList);
        return commonItemType;
    }

    /**
     * Maps each read group, in order, to a selected TeamNameEntity whose new team id and name come
     * from the group. A null read group list throws.
     */
    public CommonItemType buildReadGroupItem() {
        List arrayList = new ArrayList();
        List<EndorseReadUser> readGroupList = this.detail.getReadGroupList();
        int size = readGroupList.size();
        for (int i = 0; i < size; i++) {
            EndorseReadUser endorseReadUser = (EndorseReadUser) readGroupList.get(i);
            TeamNameEntity teamNameEntity = new TeamNameEntity();
            teamNameEntity.setSelect(true);
            teamNameEntity.setNewTeamId(endorseReadUser.getId());
            teamNameEntity.setTeamName(endorseReadUser.getName());
            arrayList.add(teamNameEntity);
        }
        CommonItemType commonItemType = new CommonItemType(DensityUtil.getString(R.string.punish_read_group_title), DensityUtil.getString(R.string.right_slide_look_more), R.drawable.plus, this.readOnly);
        commonItemType.setTypeItemList(arrayList);
        return commonItemType;
    }

    /**
     * Builds EndorseUserEntity rows from the sign users, copying the sign image into url and the
     * user picture into both pic and userpic. It then sorts them and titles the group.
     */
    public CommonItemType buildSignedUsers() {
        List arrayList = new ArrayList();
        int i = 0;
        List<SignUserEntity> signUserList = detail.getSignUserList();
        int size = signUserList.size();
        for (int i2 = 0; i2 < size; i2++) {
            SignUserEntity signUserEntity = (SignUserEntity) signUserList.get(i2);
            EndorseUserEntity endorseUserEntity = new EndorseUserEntity();
            endorseUserEntity.setUrl(signUserEntity.getSign());
            endorseUserEntity.setUsername(signUserEntity.getSignusername());
            endorseUserEntity.setId(signUserEntity.getSignuserid());
            endorseUserEntity.setTime(signUserEntity.getSigntime());
            endorseUserEntity.setPic(signUserEntity.getSignuserpic());
            endorseUserEntity.setUserpic(signUserEntity.getSignuserpic());
            arrayList.add(endorseUserEntity);
            // Counted before sorting, over all users. For example, 5 sign users of whom 2 have a
            // non-empty sign time gives i = 2.
            if (!StringUtils.isEmpty(endorseUserEntity.getTime())) {
                i++;
            }
        }
        // Sorts descending by DateUtils.toMillis of the sign time, so a later time returns -1 and
        // comes first. Collections.sort is stable, so equal times keep their input order.
        Collections.sort(arrayList, new Comparator() {
            public int compare(Object obj, Object obj2) {
                EndorseUserEntity endorseUserEntity = (EndorseUserEntity) obj;
                EndorseUserEntity endorseUserEntity2 = (EndorseUserEntity) obj2;
                long j = DateUtils.toMillis(endorseUserEntity.getTime());
                long j2 = DateUtils.toMillis(endorseUserEntity2.getTime());
                if (j > j2) {
                    return -1;
                }
                return j == j2 ? 0 : 1;
            }
        });
        String str = "已签认";
        // Only editable groups get the count suffix. With the numbers above, the base label is
        // followed by (2/5).
        if (!this.readOnly) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("(");
            sb.append(i);
            sb.append("/");
            sb.append(arrayList.size());
            sb.append(")");
            str = sb.toString();
        }
        CommonItemType commonItemType = new CommonItemType(str, "", R.drawable.plus, this.readOnly);
        commonItemType.setTypeItemList(arrayList);
        return commonItemType;
    }

    /**
     * Returns true unconditionally, and appendItem checks it to choose the expandable signed-user
     * section.
     */
    public boolean isSectioned() {
        return true;
    }
}
