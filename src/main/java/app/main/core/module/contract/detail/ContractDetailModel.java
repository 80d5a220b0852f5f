/*
 * Builds the contract detail's server requests and passes the caller's callback straight through,
 * so each reply reaches the caller unchanged. The id lookups and the deletion send a small form
 * map through HttpClient.request, the certification lookup sends no map, the photo list is posted
 * as JSON and the picked files go through HttpClient.upload. The model keeps no state, so any
 * instance can serve any request.
 */
package app.main.core.module.contract.detail;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ContractDetailBean;
import com.teltevex.pandaassistant.bean.ContractUserCostBean;
import com.teltevex.pandaassistant.bean.ElectronicContractListBean;
import com.teltevex.pandaassistant.bean.FindCerBean;
import com.teltevex.pandaassistant.bean.UploadFileBean;
import com.teltevex.pandaassistant.bean.requestbean.SaveContractPhotos;

import java.util.HashMap;
import java.util.List;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

/**
 * The contract detail's requests.
 */
public class ContractDetailModel {

    /**
     * 合同详情
     */
    public void findContractById(String id, ResponseCallback<BaseBean<ContractDetailBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The contract id is sent under the key "id", the same key the deletion uses.
        HttpClient.request("gx-belreria/v1/contract/findById", map, callback);
    }

    /**
     * 合同下的电子合同列表
     */
    public void findElectronicContracts(String contractId, ResponseCallback<BaseBean<List<ElectronicContractListBean>>> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Here and in findUserCost the contract id is sent under the key "contractId" rather than
        // "id".
        map.put("contractId", contractId);
        HttpClient.request("gx-belreria/v1/electronicContract/findByContractId", map, callback);
    }

    /**
     * 合同的换人与收支记录，每个相关人员一组
     */
    public void findUserCost(String contractId, ResponseCallback<BaseBean<List<ContractUserCostBean>>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("contractId", contractId);
        HttpClient.request("gx-belreria/v1/contractUserCost/findByContractId", map, callback);
    }

    /**
     * 当前公司的实名认证与印章授权状态
     */
    public void findCertification(ResponseCallback<BaseBean<FindCerBean>> callback) {
        // A null map sends the lookup with no parameters at all; it takes no contract id.
        HttpClient.request("gx-belreria/v1/certification/findCer", null, callback);
    }

    public void deleteContract(String id, ResponseCallback<BaseBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpClient.request("gx-belreria/v1/contract/delete", map, callback);
    }

    /**
     * The photo URLs replace the contract's photos.
     */
    public void saveContractPhotos(SaveContractPhotos photos, ResponseCallback<BaseBean> callback) {
        // The whole SaveContractPhotos object goes as a JSON body rather than as a form map.
        HttpClient.postJson("gx-belreria/v1/contract/saveContractPhotos", photos, callback);
    }

    public void uploadPhotos(List<LocalMedia> medias, ResponseCallback<UploadFileBean> callback) {
        // The LocalMedia list goes to the shared upload call as given; its reply is an
        // UploadFileBean rather than a BaseBean wrapper.
        HttpClient.upload(medias, callback);
    }
}
