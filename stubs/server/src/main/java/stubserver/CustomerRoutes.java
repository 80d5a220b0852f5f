package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Customers and their follow-up records. A customer belongs to the company and store it was saved
 * under (the organ and branch headers); its status is 1 待跟进, 2 跟进中, 3 已签约 or 4 已失败.
 */
public class CustomerRoutes {

    /** Orders changes made within the same second, for the update-time sort. */
    static final AtomicLong changes = new AtomicLong();

    static void register(StubServer stub) {
        // Counts of the store's customers per status, for the four tabs.
        stub.route("gx-belreria/v1/customer/findPhoneNum", req -> {
            int[] counts = new int[5];
            for (JsonObject customer : customers(stub, req)) {
                int status = (int) num(customer, "status");
                if (status >= 1 && status <= 4) {
                    counts[status]++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("followNum", counts[1]);
            result.addProperty("followingNum", counts[2]);
            result.addProperty("signNum", counts[3]);
            result.addProperty("loseNum", counts[4]);
            return result;
        });

        // The list (status, sortType as form fields) and the search (phoneOrName, sortType in the
        // query); pageNum and pageSize always come in the query.
        stub.route("gx-belreria/v1/customer/findByPhoneOrName", req -> {
            String status = req.str("status");
            String text = req.str("phoneOrName").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject customer : customers(stub, req)) {
                if (!status.isEmpty() && !status.equals(Db.str(customer, "status"))) {
                    continue;
                }
                if (!text.isEmpty() && !Db.str(customer, "name").contains(text) && !Db.str(customer, "phone").contains(text)) {
                    continue;
                }
                rows.add(customer);
            }
            Comparator<JsonObject> byUpdate = Comparator.comparing((JsonObject c) -> Db.str(c, "updateTime"))
                    .thenComparingDouble(c -> num(c, "changeSeq"));
            rows.sort("2".equals(req.str("sortType")) ? byUpdate : byUpdate.reversed());
            int pageNum = req.num("pageNum", 1);
            int pageSize = req.num("pageSize", 20);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject customer : Db.page(rows, pageNum, pageSize)) {
                list.add(item(customer));
            }
            JsonObject result = new JsonObject();
            result.add("list", StubServer.GSON.toJsonTree(list));
            result.addProperty("isLastPage", pageNum * pageSize >= rows.size());
            return result;
        });

        // The customer with its area names and follow records, newest first.
        stub.route("gx-belreria/v1/customer/findById", req -> {
            JsonObject customer = customer(stub, req, req.str("id"));
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"id", "name", "phone", "workType", "source", "status", "addressCode",
                    "addressChinese", "address", "mark", "updateTime"}) {
                detail.add(field, field(customer, field));
            }
            List<JsonObject> records = stub.db.where("customerFollowRecord",
                    r -> Db.str(r, "customerId").equals(Db.str(customer, "id")));
            records.sort(Comparator.comparingDouble((JsonObject r) -> num(r, "id")).reversed());
            List<JsonObject> dtos = new ArrayList<>();
            for (JsonObject record : records) {
                JsonObject dto = new JsonObject();
                for (String field : new String[]{"id", "updateTime", "updateUserName", "currentStatus", "preStatus", "mark"}) {
                    dto.add(field, field(record, field));
                }
                dtos.add(dto);
            }
            detail.add("customerFollowRecordListDtos", StubServer.GSON.toJsonTree(dtos));
            return detail;
        });

        // A new customer (no id: status 待跟进) or the edit of one; the area names follow the code.
        stub.route("gx-belreria/v1/customer/save", req -> {
            JsonObject sent = req.json();
            if (Db.str(sent, "name").trim().isEmpty() || Db.str(sent, "phone").trim().isEmpty()) {
                throw new StubServer.Fail("姓名和电话不能为空");
            }
            JsonObject customer;
            if (Db.str(sent, "id").isEmpty()) {
                customer = new JsonObject();
                customer.addProperty("organ", req.organ);
                customer.addProperty("branch", req.branch);
                customer.addProperty("status", 1);
                customer.add("preStatus", JsonNull.INSTANCE);
                customer.add("followMark", JsonNull.INSTANCE);
                customer.addProperty("createTime", Db.now());
                stub.db.insert("customer", customer);
            } else {
                customer = customer(stub, req, Db.str(sent, "id"));
            }
            for (String field : new String[]{"name", "phone", "workType", "source", "addressCode", "address", "mark"}) {
                customer.add(field, field(sent, field));
            }
            customer.add("addressChinese", area(stub, Db.str(sent, "addressCode")));
            touch(customer, req);
            return null;
        });

        // A follow-up note or a status change: the record keeps the status before and after, and the
        // customer takes the new status and the note.
        stub.route("gx-belreria/v1/customerFollowRecord/save", req -> {
            JsonObject sent = req.json();
            JsonObject customer = customer(stub, req, Db.str(sent, "customerId"));
            JsonElement current = Db.str(sent, "currentStatus").isEmpty() ? customer.get("status") : sent.get("currentStatus");
            JsonObject record = new JsonObject();
            record.addProperty("customerId", Db.str(customer, "id"));
            record.addProperty("customerName", Db.str(customer, "name"));
            record.add("preStatus", field(customer, "status"));
            record.add("currentStatus", current);
            record.add("mark", field(sent, "mark"));
            record.addProperty("updateTime", Db.now());
            record.addProperty("updateUserName", Db.str(req.account, "name"));
            stub.db.insert("customerFollowRecord", record);
            customer.add("preStatus", field(customer, "status"));
            customer.add("status", current);
            customer.add("followMark", field(sent, "mark"));
            touch(customer, req);
            return null;
        });

        // Removes the customer and its follow records.
        stub.route("gx-belreria/v1/customer/delete", req -> {
            JsonObject customer = customer(stub, req, req.str("id"));
            stub.db.delete("customer", Db.str(customer, "id"));
            for (JsonObject record : stub.db.where("customerFollowRecord", r -> Db.str(r, "customerId").equals(Db.str(customer, "id")))) {
                stub.db.delete("customerFollowRecord", Db.str(record, "id"));
            }
            return null;
        });
    }

    /** The customers of the store the request acts for. */
    static List<JsonObject> customers(StubServer stub, StubServer.Req req) {
        return stub.db.where("customer", req::inStore);
    }

    static JsonObject customer(StubServer stub, StubServer.Req req, String id) {
        for (JsonObject customer : customers(stub, req)) {
            if (Db.str(customer, "id").equals(id)) {
                return customer;
            }
        }
        throw new StubServer.Fail("客户不存在");
    }

    /** A list row: the status as currentStatus, the last follow-up and who changed it when. */
    static JsonObject item(JsonObject customer) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "name", "phone", "preStatus", "source", "workType", "addressChinese",
                "mark", "followMark", "updateTime", "updateUserPassName"}) {
            item.add(field, field(customer, field));
        }
        item.add("currentStatus", field(customer, "status"));
        return item;
    }

    static void touch(JsonObject customer, StubServer.Req req) {
        customer.addProperty("updateTime", Db.now());
        customer.addProperty("updateUserPassName", Db.str(req.account, "name"));
        customer.addProperty("changeSeq", changes.incrementAndGet());
    }

    /** Province, city and district names of an area code from the area table (as address.json). */
    static JsonElement area(StubServer stub, String code) {
        for (JsonElement province : stub.data.getAsJsonArray("areas")) {
            JsonObject p = province.getAsJsonObject();
            if (Db.str(p, "code").equals(code)) {
                return names(p, null, null);
            }
            for (JsonElement city : p.getAsJsonArray("children")) {
                JsonObject c = city.getAsJsonObject();
                if (Db.str(c, "code").equals(code)) {
                    return names(p, c, null);
                }
                if (c.has("children")) {
                    for (JsonElement district : c.getAsJsonArray("children")) {
                        if (Db.str(district.getAsJsonObject(), "code").equals(code)) {
                            return names(p, c, district.getAsJsonObject());
                        }
                    }
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    static JsonObject names(JsonObject province, JsonObject city, JsonObject district) {
        JsonObject names = new JsonObject();
        names.addProperty("provinceName", Db.str(province, "name"));
        names.addProperty("cityName", city == null ? null : Db.str(city, "name"));
        names.addProperty("areaName", district == null ? null : Db.str(district, "name"));
        return names;
    }

    static JsonElement field(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null ? JsonNull.INSTANCE : value.deepCopy();
    }

    static double num(JsonObject row, String field) {
        try {
            return Double.parseDouble(Db.str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
