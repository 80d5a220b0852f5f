/*
 * Runs housekeeper searches for SearchView. searchHouseKeepers shows loading, builds a parameter
 * map with a fixed sort flag and, when text is given, the search text, then asks HouseKeeperApi
 * for the requested page. A successful reply's data goes to onListLoaded; a failed call or a reply
 * that reports failure goes to showError.
 */
package app.core.main.module.housekeeper.search;

import android.text.TextUtils;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.HouseKeeperListBean;

import com.assistant.app.net.http.ResponseCallback;
import belreria.api.HouseKeeperApi;
import mvp.base.BasePresenter;

import java.util.HashMap;

/**
 * 家政员搜索: pages of housekeepers whose name or phone contains the typed text, newest update
 * first.
 */
public class SearchPresenter extends BasePresenter<SearchView> {

    public HouseKeeperApi api;

    public SearchPresenter(SearchView view) {
        attachView(view);
        api = new HouseKeeperApi();
    }

    /**
     * Shows the loading state, then either onListLoaded or showError follows.
     */
    public void searchHouseKeepers(int page, String text) {
        view.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // The sort flag is sent on every search, with or without text.
        params.put("orderByFlag", "2");
        // For null or empty text, the nameOrphone key is left out of the request entirely rather
        // than sent blank.
        if (!TextUtils.isEmpty(text)) {
            params.put("nameOrphone", text);
        }
        api.queryHouseKeeperList(page, params, new ResponseCallback<BaseBean<HouseKeeperListBean>>() {
            @Override
            public void onFailure(Exception e) {
                view.showError("获取家政员列表失败");
            }

            @Override
            public void onSuccess(BaseBean<HouseKeeperListBean> result) {
                // A reply can arrive and still report failure; its own message is shown then.
                if (result.isSuccess()) {
                    view.onListLoaded(result.getData());
                } else {
                    view.showError(result.getMessage());
                }
            }
        });
    }
}
