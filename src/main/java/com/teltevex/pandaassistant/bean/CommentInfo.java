/*
 * Carries one evaluation or complaint about a person, with four integer scores, free text, warning
 * codes and photos. The long constructor fills the scoring and content fields in one call. The
 * setters then add the target, the source and the display fields.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * A comment or complaint on a housekeeper.
 */
public class CommentInfo {

    public int moralStanding;//职业道德
    public int refId;//被评价人id
    public int refType;//被评价人类型
    public String remarkContent;//评价内容
    public int responsibility;//责任心
    public int type;//评价类型
    public int userId;//评价人id
    /**
     * Stored as one string; nothing here splits the comma-separated codes or checks them.
     */
    public String warnInfo;//预警信息code 如"a,b"
    public int workAttitude;//工作态度
    public int workSkill;//工作技能
    public List<String> photoUrls;//图片
    public String userHead;//评价人头像
    public String userName;//评价人昵称
    public String complainInfo;//投诉类型
    /**
     * Boxed, so a comment without a source contract leaves sourceId and sourceType null.
     */
    public Integer sourceId;//来源id(合同)
    public Integer sourceType;//来源类型
    public Integer evaluateFlag;//1评价 2投诉

    public CommentInfo() {
    }

    /**
     * Assigns the eleven parameters to the fields of the same names, in declaration order.
     * userHead, userName, complainInfo, sourceId, sourceType and evaluateFlag stay null. Most
     * parameters are ints, so a call that swaps two of them, such as workAttitude and workSkill,
     * still compiles.
     */
    public CommentInfo(int moralStanding, int refId, int refType, String remarkContent, int responsibility, int type, int userId, String warnInfo, int workAttitude, int workSkill, List<String> photoUrls) {
        this.moralStanding = moralStanding;
        this.refId = refId;
        this.refType = refType;
        this.remarkContent = remarkContent;
        this.responsibility = responsibility;
        this.type = type;
        this.userId = userId;
        this.warnInfo = warnInfo;
        this.workAttitude = workAttitude;
        this.workSkill = workSkill;
        this.photoUrls = photoUrls;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setComplainInfo(String complainInfo) {
        this.complainInfo = complainInfo;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setEvaluateFlag(Integer evaluateFlag) {
        this.evaluateFlag = evaluateFlag;
    }
}
