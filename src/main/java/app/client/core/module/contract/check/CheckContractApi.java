/*
 * Calls the electronic-contract endpoints. Each method puts its arguments into a string map under
 * the server's field names and passes it to HttpClient with a fixed path. Detail and signing-link
 * lookups go by GET; deletion and template use go by POST. Replies go straight to the caller's
 * callback without being checked here.
 */
package app.client.core.module.contract.check;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CheckContractDetailBean;
import com.teltevex.pandaassistant.bean.UseContractTemplateBean;

import java.util.HashMap;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

/**
 * 电子合同
 */
public class CheckContractApi {

    /**
     * 电子合同详情
     *
     * @param uuid 电子合同uuid
     */
    public void getContractDetail(String uuid, ResponseCallback<BaseBean<CheckContractDetailBean>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        // The uuid is the electronic contract's id, not the contract id that useContractTemplate
        // takes.
        HttpClient.get("gx-belreria/v1/electronicContract/findByUuid", map, callBack);
    }

    /**
     * 删除电子合同
     */
    public void deleteContract(String uuid, ResponseCallback<BaseBean<Object>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        // Uses the same single uuid key as the detail lookup; the reply carries no typed data,
        // hence Object.
        HttpClient.post("gx-belreria/v1/electronicContract/delete", map, callBack);
    }

    /**
     * 使用模板生成电子合同
     *
     * @param contractId 合同id
     * @param templateId 模板id
     */
    public void useContractTemplate(String contractId, String templateId, ResponseCallback<BaseBean<UseContractTemplateBean>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("contractId", contractId);
        map.put("templateId", templateId);
        // The reply data identifies the newly created electronic contract.
        HttpClient.post("gx-belreria/v1/electronicContract/useContractTemplate", map, callBack);
    }

    /**
     * 获取签署链接
     *
     * @param signerType 1-家政员 2-客户
     */
    public void getSignUrl(String fddContractId, String userId, String signerType, ResponseCallback<BaseBean<String>> callBack) {
        // signerType is sent as the string it was given; the values listed above are not checked
        // here.
        HashMap<String, String> map = new HashMap<>();
        map.put("fddContractId", fddContractId);
        map.put("userId", userId);
        map.put("signerType", signerType);
        HttpClient.get("gx-belreria/v1/electronicContract/getSignUrl", map, callBack);
    }
}
