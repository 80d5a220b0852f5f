/*
 * Builds fixed option lists for pickers: fee and work types, service actions, registration
 * charges, contract states and photo sources. Each call returns a new list, so a caller may change
 * it without affecting later calls.
 */
package app.options;

import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 里面有很多列表数据源，列表对应的固定字符串库，所以这里是可以被公用的
 */
public class OptionLists {

    /**
     * The number after each label is its id, counted from 0 in list order. WorkTypeAdapter
     * compares these ids when marking a selection.
     */
    public static List<WorkTypeItemBean> getWorkTypeItems() {
        List<WorkTypeItemBean> items = new ArrayList<>();
        items.add(new WorkTypeItemBean("中介费", 0));
        items.add(new WorkTypeItemBean("家政员工资", 1));
        items.add(new WorkTypeItemBean("小时工", 2));
        items.add(new WorkTypeItemBean("代收工资",3));
        items.add(new WorkTypeItemBean("保险费", 4));
        items.add(new WorkTypeItemBean("合同尾款", 5));
        items.add(new WorkTypeItemBean("其他", 6));
        return items;
    }


    public static List<WorkTypeItemBean> getServiceItemTypes() {
        List<WorkTypeItemBean> items = new ArrayList<>();
        items.add(new WorkTypeItemBean("家政员计费", 0));
        items.add(new WorkTypeItemBean("邀请客户评价", 1));
        items.add(new WorkTypeItemBean("添加投诉", 2));

        return items;
    }

    public static List<WorkTypeItemBean> getRegistrationItemTypes() {
        List<WorkTypeItemBean> items = new ArrayList<>();
        items.add(new WorkTypeItemBean("注册费", 0));
        items.add(new WorkTypeItemBean("培训费", 1));
        items.add(new WorkTypeItemBean("体检费", 2));
        items.add(new WorkTypeItemBean("发放工资", 3));
        items.add(new WorkTypeItemBean("其他", 4));
        return items;
    }

    /**
     * Unlike the other lists, these codes do not follow list order. Signed comes first with code
     * 6, and the third entry, service completed, carries 5. Look entries up by code, not by index.
     */
    public static List<BasicItemInfoEnumsBean> getContractStatusOptions() {
        List<BasicItemInfoEnumsBean> items = new ArrayList<>();
        items.add(new BasicItemInfoEnumsBean(6, "已签约"));
        items.add(new BasicItemInfoEnumsBean(2, "开始服务"));
        items.add(new BasicItemInfoEnumsBean(5, "完成服务"));
        items.add(new BasicItemInfoEnumsBean(3, "暂停合同"));
        items.add(new BasicItemInfoEnumsBean(4, "取消合同"));
        return items;
    }

    /**
     * Here index and code match: 0 for taking a photo and 1 for choosing from the album.
     */
    public static List<BasicItemInfoEnumsBean> getPhotoSourceOptions() {
        List<BasicItemInfoEnumsBean> items = new ArrayList<>();
        items.add(new BasicItemInfoEnumsBean(0, "拍照"));
        items.add(new BasicItemInfoEnumsBean(1, "从相册选择"));
        return items;
    }
}
