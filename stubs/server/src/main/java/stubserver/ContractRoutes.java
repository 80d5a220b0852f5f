package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Contracts: the list, saving, statuses, photos and deletion. A contract (table "contract") belongs
 * to the company and store it was saved under (the organ and branch headers) and keeps the fields
 * the app sends (AddContractBean) with its parties' ids: customerId (the store's customer with that
 * phone, added as 已签约 when there is none) and belreriaId. Its status is 1 when new, then 6 已签约,
 * 2 服务中, 3 暂停, 4 取消 or 5 完成服务.
 */
public class ContractRoutes {

    /** What AddContractBean carries besides its id; an absent field clears the stored one. */
    static final String[] SAVED = {"customerPhone", "customerName", "type", "belreriaId", "belreriaName",
            "belreriaPhone", "customerServiceCharge", "belreriaSalary", "workDays", "startTime", "endTime", "deposit",
            "finalPayment", "remark", "canLiveHome", "payDay", "belreriaServiceCharge", "dueDate", "clause",
            "selfDefineContent"};

    /** The fields of a list row (ContractListItemBean). */
    static final String[] ITEM = {"id", "typeStr", "belreriaName", "customerName", "belreriaSalary",
            "customerServiceCharge", "startTime", "endTime", "createUserName", "status"};

    static void register(StubServer stub) {
        // The store's contracts, newest first; name matches part of either party's name or phone.
        // pageNum and pageSize come in the query.
        stub.route("gx-belreria/v1/contract/findByCondition", req -> {
            String text = req.str("name").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject contract : contracts(stub, req)) {
                if (text.isEmpty() || Db.str(contract, "customerName").contains(text)
                        || Db.str(contract, "customerPhone").contains(text)
                        || Db.str(contract, "belreriaName").contains(text)
                        || Db.str(contract, "belreriaPhone").contains(text)) {
                    rows.add(contract);
                }
            }
            rows.sort(Comparator.comparingDouble((JsonObject c) -> CustomerRoutes.num(c, "id")).reversed());
            int pageNum = req.num("pageNum", 1);
            int pageSize = req.num("pageSize", 20);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject contract : Db.page(rows, pageNum, pageSize)) {
                JsonObject item = new JsonObject();
                for (String field : ITEM) {
                    item.add(field, CustomerRoutes.field(contract, field));
                }
                item.add("headImg", CustomerRoutes.field(contract, "head_img"));
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("list", StubServer.GSON.toJsonTree(list));
            result.addProperty("total", rows.size());
            result.addProperty("isLastPage", pageNum * pageSize >= rows.size());
            return result;
        });

        // A new contract (no id) or the edit of one. The type's name, the creator and the customer's
        // id are filled in here.
        stub.route("gx-belreria/v1/contract/save", req -> {
            JsonObject sent = req.json();
            if (Db.str(sent, "customerPhone").isEmpty() || Db.str(sent, "customerName").isEmpty()) {
                throw new StubServer.Fail("客户手机号和姓名不能为空");
            }
            if (Db.str(sent, "belreriaId").isEmpty()) {
                throw new StubServer.Fail("家政员不能为空");
            }
            JsonObject contract;
            String phone = null;
            if (Db.str(sent, "id").isEmpty()) {
                contract = new JsonObject();
                contract.addProperty("organ", req.organ);
                contract.addProperty("branch", req.branch);
                contract.addProperty("status", 1);
                contract.addProperty("createTime", Db.now());
                contract.addProperty("createUserName", Db.str(req.account, "name"));
                contract.add("contractPhotoList", new JsonArray());
                stub.db.insert("contract", contract);
            } else {
                contract = contract(stub, req, Db.str(sent, "id"));
                phone = Db.str(contract, "belreriaPhone");
            }
            for (String field : SAVED) {
                contract.add(field, CustomerRoutes.field(sent, field));
            }
            // Editing sends no housekeeper phone: the housekeeper stays the same.
            if (phone != null && Db.str(sent, "belreriaPhone").isEmpty()) {
                contract.addProperty("belreriaPhone", phone);
            }
            contract.add("typeStr", typeName(stub, Db.str(sent, "type")));
            contract.addProperty("customerId", Long.parseLong(customerId(stub, req, sent)));
            contract.add("head_img", headImage(stub, Db.str(sent, "belreriaId")));
            contract.addProperty("updateTime", Db.now());
            return null;
        });

        // The contract as ContractDetailBean reads it.
        stub.route("gx-belreria/v1/contract/findById", req -> {
            JsonObject detail = contract(stub, req, req.str("id")).deepCopy();
            detail.remove("organ");
            detail.remove("branch");
            return detail;
        });

        // A new status with the fields its section sends: 2 serviceStartTime and contractAmount;
        // 5 serviceEndTime and isContractExtension (1 renews the contract up to that date, 2 leaves
        // on it); 3 isSuspension; 4 cancelReason, refundAmount and cancelRemark; 6 nothing more.
        stub.route("gx-belreria/v1/contract/updateContractStatus", req -> {
            JsonObject contract = contract(stub, req, req.str("id"));
            String status = req.str("status");
            switch (status) {
                case "2":
                    contract.addProperty("serviceStartTime", req.str("serviceStartTime"));
                    contract.addProperty("contractAmount", req.str("contractAmount"));
                    break;
                case "5":
                    contract.addProperty("isContractExtension", req.str("isContractExtension"));
                    if ("1".equals(req.str("isContractExtension"))) {
                        contract.addProperty("endTime", req.str("serviceEndTime"));
                    } else {
                        contract.addProperty("serviceEndTime", req.str("serviceEndTime"));
                    }
                    break;
                case "3":
                    contract.addProperty("isSuspension", req.str("isSuspension"));
                    break;
                case "4":
                    contract.addProperty("cancelReason", req.str("cancelReason"));
                    contract.addProperty("refundAmount", req.str("refundAmount"));
                    contract.addProperty("cancelRemark", req.str("cancelRemark"));
                    break;
                case "6":
                    break;
                default:
                    throw new StubServer.Fail("合同状态不正确");
            }
            contract.addProperty("status", Integer.parseInt(status));
            contract.addProperty("updateTime", Db.now());
            return null;
        });

        // The contract's photos become the URLs sent (SaveContractPhotos: id, photoUrls).
        stub.route("gx-belreria/v1/contract/saveContractPhotos", req -> {
            JsonObject sent = req.json();
            JsonObject contract = contract(stub, req, Db.str(sent, "id"));
            JsonElement urls = sent.get("photoUrls");
            contract.add("contractPhotoList", urls == null || urls.isJsonNull() ? new JsonArray() : urls);
            return null;
        });

        stub.route("gx-belreria/v1/contract/delete", req -> {
            JsonObject contract = contract(stub, req, req.str("id"));
            stub.db.delete("contract", Db.str(contract, "id"));
            return null;
        });
    }

    /** The contracts of the store the request acts for. */
    static List<JsonObject> contracts(StubServer stub, StubServer.Req req) {
        return stub.db.where("contract", req::inStore);
    }

    static JsonObject contract(StubServer stub, StubServer.Req req, String id) {
        for (JsonObject contract : contracts(stub, req)) {
            if (Db.str(contract, "id").equals(id)) {
                return contract;
            }
        }
        throw new StubServer.Fail("合同不存在");
    }

    /** The work type's name (the catalogue's workTypes), null for an unknown id. */
    static JsonElement typeName(StubServer stub, String type) {
        for (JsonElement workType : stub.data.getAsJsonArray("workTypes")) {
            if (Db.str(workType.getAsJsonObject(), "id").equals(type)) {
                return workType.getAsJsonObject().get("name");
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * The id of the store's customer with the contract's phone; a customer signed in the contract
     * who is not yet one is added (status 3 已签约).
     */
    static String customerId(StubServer stub, StubServer.Req req, JsonObject sent) {
        for (JsonObject customer : CustomerRoutes.customers(stub, req)) {
            if (Db.str(customer, "phone").equals(Db.str(sent, "customerPhone"))) {
                return Db.str(customer, "id");
            }
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("organ", req.organ);
        customer.addProperty("branch", req.branch);
        customer.addProperty("name", Db.str(sent, "customerName"));
        customer.addProperty("phone", Db.str(sent, "customerPhone"));
        customer.addProperty("status", 3);
        customer.add("preStatus", JsonNull.INSTANCE);
        customer.add("followMark", JsonNull.INSTANCE);
        customer.addProperty("createTime", Db.now());
        stub.db.insert("customer", customer);
        CustomerRoutes.touch(customer, req);
        return Db.str(customer, "id");
    }

    /** The housekeeper's photo (table "belreria"), for the list rows and the detail. */
    static JsonElement headImage(StubServer stub, String belreriaId) {
        JsonObject housekeeper = stub.db.find(HousekeeperRoutes.TABLE, belreriaId);
        return housekeeper == null ? JsonNull.INSTANCE : CustomerRoutes.field(housekeeper, "headImg");
    }
}
