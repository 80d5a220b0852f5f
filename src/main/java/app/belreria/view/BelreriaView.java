package app.belreria.view;

import com.teltevex.pandaassistant.bean.AddBaseInfoEnumsBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import java.util.List;

import mvp.base.BaseView;

/**
 * Receives the enums and work-type list loaded by BelreriaPresenter.
 */
public interface BelreriaView extends BaseView {
    void showBaseInfo(AddBaseInfoEnumsBean enumsBean);
    void showWorkTypes(List<WorkTypeItemBean> items);
}
