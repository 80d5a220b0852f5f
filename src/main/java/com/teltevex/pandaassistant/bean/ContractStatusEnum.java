package com.teltevex.pandaassistant.bean;

/**
 * Contract states a contract can be moved to. index is the status code sent to and read from the
 * server (the same codes as OptionLists.getContractStatusOptions).
 */
public enum ContractStatusEnum {

    Start_Service(2),//开始服务
    Suspension_Contract(3),//暂停合同
    Cancel_Contract(4),//取消合同
    Finish_Service(5),//完成服务
    Signed(6);//已签约

    public final int index;

    ContractStatusEnum(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
