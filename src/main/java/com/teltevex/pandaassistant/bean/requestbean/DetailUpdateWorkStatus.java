package com.teltevex.pandaassistant.bean.requestbean;

import java.util.List;

/**
 * Body of changing housekeepers' work status.
 */
public class DetailUpdateWorkStatus {

    public List<UpdateWorkStatusDtosBean> updateWorkStatusDtos;//修改列表

    public void setUpdateWorkStatusDtos(List<UpdateWorkStatusDtosBean> updateWorkStatusDtos) {
        this.updateWorkStatusDtos = updateWorkStatusDtos;
    }

    /**
     * New work status of one housekeeper.
     */
    public static class UpdateWorkStatusDtosBean {

        public int id;//家政员id
        public int workStatus;//上户状态

        public void setId(int id) {
            this.id = id;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }
    }
}
