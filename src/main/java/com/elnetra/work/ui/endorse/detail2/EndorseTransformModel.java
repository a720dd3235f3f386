/*
 * Turns an existing endorse detail into the three sections the create page shows: the uploaded
 * file, the sign users and the read groups. Each fetch method builds a CommonItemType from a
 * string title, one entry of the shared tip array (index 0, 1 or 2), an icon and the edit flag
 * given to the constructor. It then fills the section with items converted from the detail. A null
 * file or a null list in the detail yields an empty section rather than a missing one.
 */
package com.elnetra.work.ui.endorse.detail2;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.EndorseDetailEntity;
import com.elnetra.work.data.EndorseFileData;
import com.elnetra.work.data.EndorseReadUser;
import com.elnetra.work.data.SignUserEntity;
import com.elnetra.work.data.TeamNameEntity;
import com.elnetra.work.data.create.CommonItemType;
import com.elnetra.work.ui.file.select.NormalFile;
import com.elnetra.work.util.FileUtil;
import com.elnetra.work.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 把已有公文转成发起页的三栏（上传文件、签认人、查阅部门），栏目标题与新建时相同，提交时按标题取回。
 */
public class EndorseTransformModel {
    /**
     * Source of all three sections; read on each fetch call, so the fetch methods can be called in
     * any order.
     */
    private final EndorseDetailEntity detail;
    /**
     * Passed unchanged as the last CommonItemType argument of every section.
     */
    private final boolean edit;

    public EndorseTransformModel(EndorseDetailEntity detail, boolean edit) {
        this.detail = detail;
        this.edit = edit;
    }

    /**
     * 已上传的文件带着它的 key，提交时不再上传
     */
    public CommonItemType<NormalFile> fetchFileItem() {
        // The tip array must hold at least three entries, since the three fetch methods read
        // indexes 0, 1 and 2.
        String[] tips = ResUtil.getStringArray(R.array.create_file_sign_item_tip);
        CommonItemType<NormalFile> item = new CommonItemType<>(ResUtil.getString(R.string.endorse_upload_file_title), tips[0],
                R.drawable.ic_file_up1, edit);
        List<NormalFile> files = new ArrayList<>();
        EndorseFileData data = detail.getFile();
        if (data != null) {
            NormalFile file = new NormalFile();
            file.setName(data.getName());
            // The detail exposes no local path, so the path is also set to the file name.
            file.setPath(data.getName());
            file.setSize(data.getSize());
            String key = data.getId();
            // Strips the file's extension from the id when the id ends with it; for example name
            // "plan.pdf" gives ".pdf", and id "abc.pdf" becomes key "abc". An id without that
            // suffix is kept whole.
            String extension = "." + FileUtil.getExtension(data.getName());
            if (key != null && key.endsWith(extension)) {
                key = key.substring(0, key.length() - extension.length());
            }
            // A non-null key marks this file as already stored, so submitting does not upload it
            // again.
            file.setFileKey(key);
            files.add(file);
        }
        item.setTypeItemList(files);
        return item;
    }

    /**
     * Converts each SignUserEntity into a CommonUserEntity with id, name and picture copied
     * across.
     */
    public CommonItemType<CommonUserEntity> fetchEndorseListItem() {
        String[] tips = ResUtil.getStringArray(R.array.create_file_sign_item_tip);
        CommonItemType<CommonUserEntity> item = new CommonItemType<>(ResUtil.getString(R.string.endorse_sign_user_title), tips[1],
                R.drawable.plus, edit);
        List<CommonUserEntity> users = new ArrayList<>();
        if (detail.getSignUserList() != null) {
            for (SignUserEntity signUser : detail.getSignUserList()) {
                CommonUserEntity user = new CommonUserEntity();
                user.setId(signUser.getSignuserid());
                user.setUserName(signUser.getSignusername());
                user.setUserPic(signUser.getSignuserpic());
                // Existing signers come back flagged as selected.
                user.setSelect(true);
                users.add(user);
            }
        }
        item.setTypeItemList(users);
        return item;
    }

    /**
     * Converts each EndorseReadUser into a TeamNameEntity, with the reader id becoming the new
     * team id.
     */
    public CommonItemType<TeamNameEntity> fetchReadList() {
        String[] tips = ResUtil.getStringArray(R.array.create_file_sign_item_tip);
        CommonItemType<TeamNameEntity> item = new CommonItemType<>(ResUtil.getString(R.string.endorse_read_group_title), tips[2],
                R.drawable.plus, edit);
        List<TeamNameEntity> teams = new ArrayList<>();
        if (detail.getReadGroupList() != null) {
            for (EndorseReadUser reader : detail.getReadGroupList()) {
                TeamNameEntity team = new TeamNameEntity();
                team.setNewTeamId(reader.getId());
                team.setTeamName(reader.getName());
                // Existing read groups come back flagged as selected.
                team.setSelect(true);
                teams.add(team);
            }
        }
        item.setTypeItemList(teams);
        return item;
    }
}
