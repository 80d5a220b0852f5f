/*
 * Requests staff for a branch from the employees-by-branch endpoint, sending the caller's query
 * map as the request parameters and delivering the list to the callback.
 */
package app.staff;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.StaffListItemBean;

import java.util.HashMap;
import java.util.List;

public class StaffListApi {
    public void loadStaffList(int pageNum, HashMap<String, String> map, ResponseCallback<BaseBean<List<StaffListItemBean>>> listener) {
        HttpClient.get("gx-belreria/v1/storePerson/findEmployeesByBranchId", map, listener);
    }

}
