/*
 * Network access for the reward and punishment list. It sends the given condition map to the list
 * query endpoint through HttpClient and hands the parsed BaseBean list to the caller's callback.
 */
package app.reward.list;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.RewardPunishmentListItemBean;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Description   奖惩信息
 */
public class RewardListModel {
    public void loadRewardList(int page, HashMap<String, String> data, ResponseCallback<BaseBean<List<RewardPunishmentListItemBean>>> callback){
        HttpClient.request("gx-belreria/v1/rewardPunishment/findRewardPunishmentListByCondition",data,callback);

    }
}
