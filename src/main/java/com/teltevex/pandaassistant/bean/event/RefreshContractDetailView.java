package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新合同详情. refreshInterfaceType 1 reloads the detail, 2 the e-contract list,
 * 3 the cost list; 0 (the no-argument event) the detail and the e-contract list.
 */
public class RefreshContractDetailView {

    public int refreshInterfaceType;

    public RefreshContractDetailView() {
    }

    public RefreshContractDetailView(int refreshInterfaceType) {
        this.refreshInterfaceType = refreshInterfaceType;
    }

    public int getRefreshInterfaceType() {
        return refreshInterfaceType;
    }
}
