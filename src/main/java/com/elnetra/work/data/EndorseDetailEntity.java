/*
 * Receives an endorsement's detail as parsed by fastjson. @JSONField names map JSON keys to
 * differently named fields, the buttons object becomes a nested SignState of int flags, and file
 * and user bind by their own names. The file id, name and path getters, and the cancel, edit, sign
 * and print getters, read through those nested objects instead of the top-level fields, so those
 * objects must be present.
 */
package com.elnetra.work.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EndorseDetailEntity {

    /**
     * When fastjson parses, the publishtime key fills createTime; every annotated field below
     * likewise takes its value from the name attribute, not from its Java name.
     */
    @JSONField(name = "publishtime")
    private String createTime;
    @JSONField(name = "atlist")
    private List<PunishAtUserEntity> atUserList;
    /**
     * The buttons object maps here; see SignState for the key names it expects.
     */
    @JSONField(name = "buttons")
    private SignState signState;
    @JSONField(name = "fileid")
    private String fileId;
    @JSONField(name = "filename")
    private String fileName;
    @JSONField(name = "filesize")
    private String fileSize;
    @JSONField(name = "title")
    private String endorseTitle;
    @JSONField(name = "fileurl")
    private String filePath;
    /**
     * An int, so a missing fileconfirm_userid key leaves 0.
     */
    @JSONField(name = "fileconfirm_userid")
    private int createUserId;
    @JSONField(name = "username")
    private String createUserName;
    @JSONField(name = "id")
    private String endorseId;
    @JSONField(name = "userpic")
    private String createUserPic;
    @JSONField(name = "status")
    private String endorseStatus;

    /**
     * No annotation, so fastjson binds these two by their own property names, file and user.
     */
    private EndorseFileData file;

    private EndorseUser user;

    // 有权限的成员列表
    @JSONField(name = "signMembers")
    private List<SignUserEntity> signUserList;

    // 有权限的人员组
    @JSONField(name = "readerList")
    private List<EndorseReadUser> readGroupList;


    public String getCreateTime() {
        return createTime;
    }

    public List<PunishAtUserEntity> getAtUserList() {
        return atUserList;
    }

    public SignState getSignState() {
        return signState;
    }

    /**
     * Reads the nested file object, not the fileId field; with no file it throws
     * NullPointerException, and getFileName and getFilePath do the same.
     */
    public String getFileId() {
        return file.getId();
    }

    public String getFileName() {
        return file.getName();
    }

    /**
     * Unlike the other file getters, this returns the top-level filesize field, so it works
     * without a file object.
     */
    public String getFileSize() {
        return fileSize;
    }

    public String getEndorseTitle() {
        return endorseTitle;
    }

    public String getFilePath() {
        return file.getUrl();
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getEndorseId() {
        return endorseId;
    }

    public String getCreateUserPic() {
        return createUserPic;
    }

    public String getEndorseStatus() {
        return endorseStatus;
    }

    public EndorseFileData getFile() {
        return file;
    }

    public EndorseUser getUser() {
        return user;
    }

    public List<SignUserEntity> getSignUserList() {
        return signUserList;
    }

    public List<EndorseReadUser> getReadGroupList() {
        return readGroupList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAtUserList(List<PunishAtUserEntity> atUserList) {
        this.atUserList = atUserList;
    }

    public void setSignState(SignState signState) {
        this.signState = signState;
    }

    /**
     * Writes the fileId field, which getFileId does not read; to change what getFileId returns,
     * replace file instead.
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setEndorseTitle(String endorseTitle) {
        this.endorseTitle = endorseTitle;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setEndorseId(String endorseId) {
        this.endorseId = endorseId;
    }

    public void setCreateUserPic(String createUserPic) {
        this.createUserPic = createUserPic;
    }

    public void setEndorseStatus(String endorseStatus) {
        this.endorseStatus = endorseStatus;
    }

    public void setFile(EndorseFileData file) {
        this.file = file;
    }

    public void setUser(EndorseUser user) {
        this.user = user;
    }

    /**
     * This getter and the next three dereference signState directly, so they throw
     * NullPointerException when the JSON had no buttons object.
     */
    public int getCancel() {
        return signState.setvoid;
    }

    public int getEdit() {
        return signState.edit;
    }

    public int getSign() {
        return signState.sign;
    }

    public int getPrint() {
        return signState.print;
    }

    public void setSignUserList(List<SignUserEntity> signUserList) {
        this.signUserList = signUserList;
    }

    public void setReadGroupList(List<EndorseReadUser> readGroupList) {
        this.readGroupList = readGroupList;
    }

    /**
     * Carries no annotations, so the JSON keys must be exactly setvoid, print, cancel, sign and
     * edit; any absent key leaves its flag at 0.
     */
    public static class SignState {

        private int setvoid;
        private int print;
        private int cancel;
        private int sign;
        private int edit;

        public int getSetvoid() {
            return setvoid;
        }

        public int getCancel() {
            return cancel;
        }

        public int getEdit() {
            return edit;
        }

        public int getPrint() {
            return print;
        }

        public int getSign() {
            return sign;
        }

        public void setSetvoid(int setvoid) {
            this.setvoid = setvoid;
        }

        public void setPrint(int print) {
            this.print = print;
        }

        public void setCancel(int cancel) {
            this.cancel = cancel;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setEdit(int edit) {
            this.edit = edit;
        }
    }

}
