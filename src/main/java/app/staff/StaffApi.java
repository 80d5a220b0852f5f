/*
 * Thin wrappers around HttpClient for staff records: one posts an AddStaffBean to the
 * save-or-update endpoint, the other sends a query map to the lookup-by-user endpoint, and each
 * delivers its result to the given callback.
 */
package app.staff;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import com.teltevex.pandaassistant.bean.AddStaffBean;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.StaffDetailBean;

import java.util.HashMap;

public class StaffApi {
    public void saveOrUpdateStaff(AddStaffBean bean, ResponseCallback<BaseBean> listener) {
        HttpClient.post("gx-belreria/v1/storePerson/saveOrUpdate", bean, listener);
    }

    public void findStaffByUserId(HashMap<String, String> map, ResponseCallback<BaseBean<StaffDetailBean>> listener) {
        HttpClient.get("gx-belreria/v1/storePerson/findByUserId", map, listener);
    }

}
