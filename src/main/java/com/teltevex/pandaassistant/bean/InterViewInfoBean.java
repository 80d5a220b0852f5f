/*
 * Holds one interview room summary: a user name and head image, a company name, a room id and two
 * invitee counts. curNum and totalNum are separate int fields that read 0 until set. Nothing here
 * keeps curNum at or below totalNum, so any such check is up to the caller.
 */
package com.teltevex.pandaassistant.bean;

public class InterViewInfoBean {

    public String headImage;
    public int id;
    public String roomId;
    public int totalNum;//邀约人总数量
    public String userName;
    public int curNum;//当前进房间的邀约人
    public String companyName;//单位名称

    public String getCompanyName() {
        return companyName;
    }

    public int getCurNum() {
        return curNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCurNum(int curNum) {
        this.curNum = curNum;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
