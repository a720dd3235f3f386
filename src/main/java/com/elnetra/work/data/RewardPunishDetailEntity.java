/*
 * Serializable detail of one penalty: six action flags, header fields, a supervision sign block, a
 * punish leader sign block, three user lists and a nested check item. The flags are public and
 * read directly; everything else is private behind one-line accessors. An unset flag is 0, so a
 * detail without flags hides every button.
 */
package com.elnetra.work.data;

import java.io.Serializable;
import java.util.List;

/**
 * 安全处罚详情。edit / consentStatius / sendBackStatius / signStatius / cancelStatus 为 1 时显示对应按钮，
 * printStatus 为 1 时已可打印。
 */
public class RewardPunishDetailEntity implements Serializable {

    /**
     * Ints, not booleans, so values other than 0 and 1 can be held; only 1 has the meaning given
     * in the class comment.
     */
    public int edit;
    public int consentStatius;
    public int sendBackStatius;
    public int signStatius;
    public int cancelStatus;
    public int printStatus;

    private int id;
    private String punishCode;
    private String punishCompany;
    /**
     * Text, so the amount passes through as given and no arithmetic is done here.
     */
    private String punishAmount;
    private String punishState;
    private String summary;
    private String content;
    private String createTime;
    private String createUserName;
    private String createUserPic;

    /**
     * Supervision block: an int user id, a name, a picture, a sign image and a sign time, each
     * text field null until set.
     */
    private int supervisionId;
    private String supervisionUserName;
    private String supervisionUserPic;
    private String supervisionUserSignImg;
    private String supervisionSignTime;

    /**
     * Punish leader block with the same five parts; its sign image accessors are getPunishLeadSign
     * and setPunishLeadSign.
     */
    private int punishLeaderId;
    private String punishLeaderName;
    private String punishLeaderPic;
    private String punishLeadSign;
    private String punishLeaderSignTime;

    /**
     * Each list stays null until set, and its setter stores the given reference without copying,
     * so the caller and this entity share one list.
     */
    private List<PunishAtUserEntity> atuserlist;
    private List<PunishReadEntity> readerlist;
    private List<PunishGoBackEntity> sendBackList;
    /**
     * Holds only a recordid string and is null until set.
     */
    private DetailCheckItem tax_checkitem;

    /**
     * Each accessor only reads or writes its field; none validates or converts.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPunishCode() { return punishCode; }
    public void setPunishCode(String punishCode) { this.punishCode = punishCode; }
    public String getPunishCompany() { return punishCompany; }
    public void setPunishCompany(String punishCompany) { this.punishCompany = punishCompany; }
    public String getPunishAmount() { return punishAmount; }
    public void setPunishAmount(String punishAmount) { this.punishAmount = punishAmount; }
    public String getPunishState() { return punishState; }
    public void setPunishState(String punishState) { this.punishState = punishState; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getCreateUserName() { return createUserName; }
    public void setCreateUserName(String createUserName) { this.createUserName = createUserName; }
    public String getCreateUserPic() { return createUserPic; }
    public void setCreateUserPic(String createUserPic) { this.createUserPic = createUserPic; }
    public int getSupervisionId() { return supervisionId; }
    public void setSupervisionId(int supervisionId) { this.supervisionId = supervisionId; }
    public String getSupervisionUserName() { return supervisionUserName; }
    public void setSupervisionUserName(String supervisionUserName) { this.supervisionUserName = supervisionUserName; }
    public String getSupervisionUserPic() { return supervisionUserPic; }
    public void setSupervisionUserPic(String supervisionUserPic) { this.supervisionUserPic = supervisionUserPic; }
    public String getSupervisionUserSignImg() { return supervisionUserSignImg; }
    public void setSupervisionUserSignImg(String supervisionUserSignImg) { this.supervisionUserSignImg = supervisionUserSignImg; }
    public String getSupervisionSignTime() { return supervisionSignTime; }
    public void setSupervisionSignTime(String supervisionSignTime) { this.supervisionSignTime = supervisionSignTime; }
    public int getPunishLeaderId() { return punishLeaderId; }
    public void setPunishLeaderId(int punishLeaderId) { this.punishLeaderId = punishLeaderId; }
    public String getPunishLeaderName() { return punishLeaderName; }
    public void setPunishLeaderName(String punishLeaderName) { this.punishLeaderName = punishLeaderName; }
    public String getPunishLeaderPic() { return punishLeaderPic; }
    public void setPunishLeaderPic(String punishLeaderPic) { this.punishLeaderPic = punishLeaderPic; }
    public String getPunishLeadSign() { return punishLeadSign; }
    public void setPunishLeadSign(String punishLeadSign) { this.punishLeadSign = punishLeadSign; }
    public String getPunishLeaderSignTime() { return punishLeaderSignTime; }
    public void setPunishLeaderSignTime(String punishLeaderSignTime) { this.punishLeaderSignTime = punishLeaderSignTime; }
    public List<PunishAtUserEntity> getAtuserlist() { return atuserlist; }
    public void setAtuserlist(List<PunishAtUserEntity> atuserlist) { this.atuserlist = atuserlist; }
    public List<PunishReadEntity> getReaderlist() { return readerlist; }
    public void setReaderlist(List<PunishReadEntity> readerlist) { this.readerlist = readerlist; }
    public List<PunishGoBackEntity> getSendBackList() { return sendBackList; }
    public void setSendBackList(List<PunishGoBackEntity> sendBackList) { this.sendBackList = sendBackList; }
    public DetailCheckItem getTax_checkitem() { return tax_checkitem; }
    public void setTax_checkitem(DetailCheckItem tax_checkitem) { this.tax_checkitem = tax_checkitem; }

    /**
     * 关联的安全检查记录
     */
    public static class DetailCheckItem implements Serializable {
        private String recordid;

        public String getRecordid() { return recordid; }
        public void setRecordid(String recordid) { this.recordid = recordid; }
    }
}
