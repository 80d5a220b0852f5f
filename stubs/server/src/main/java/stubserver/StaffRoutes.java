/*
 * Routes seven endpoint paths to handlers that read and write JSON rows in the stub's db and
 * fixture data, and report refusals by throwing StubServer.Fail with a message. Each handler
 * begins with AccountRoutes.membership(req), or, for saving staff and stores, with
 * requirePermission, which wants the key ifPersonManagement or ifStoreManagement to read "1" in
 * AccountRoutes.permissions. A staff member is an account row whose memberships array holds one
 * object per company, matched on organ. The staff list, staff detail and store head counts each
 * scan every account for its membership of req.organ. New actor numbers are one above the largest
 * actor across all memberships of all accounts. Update paths set fields on the row that db.find
 * returned without calling insert again, while a new store's id is read only after db.insert, when
 * it is added to the caller's own membership; reward and punishment records are listed newest
 * first by numeric id, and paged only when pageNum is sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Staff, stores, and rewards and punishments.
 *
 * A staff member is an "account" row with a membership of the current company (req.organ):
 * {organ, actor, isAdmin, status, stores[store ids], permissions[permission keys granted]}, so
 * login and getPermissions read what is saved here. A store is a "store" row of the company, kept
 * in the seed's shape: address is the region code, houseNumber the street address.
 */
public class StaffRoutes {

    /** The password a new staff account logs in with. */
    static final String DEFAULT_PASSWORD = "a12345678";

    static void register(StubServer stub) {
        stub.route("gx-belreria/v1/storePerson/findEmployeesByBranchId", req -> staffOfBranch(stub, req));
        stub.route("gx-belreria/v1/storePerson/findByUserId", req -> staffDetail(stub, req));
        stub.route("gx-belreria/v1/storePerson/saveOrUpdate", req -> saveStaff(stub, req));
        stub.route("usercenter/v1/branch/findJZBBranchList", req -> storeList(stub, req));
        stub.route("gx-belreria/v1/company/saveSubBranch", req -> saveStore(stub, req));
        stub.route("gx-belreria/v1/rewardPunishment/findRewardPunishmentListByCondition", req -> rewardPunishments(stub, req));
        stub.route("gx-belreria/v1/rewardPunishment/saveRewardPunishment", req -> saveRewardPunishment(stub, req));
    }

    // ---- staff ----

    /**
     * The company's staff who work for the current store, in the order they were added.
     */
    static List<JsonObject> staffOfBranch(StubServer stub, StubServer.Req req) {
        AccountRoutes.membership(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject account : stub.db.all("account")) {
            JsonObject membership = membershipOf(account, req.organ);
            if (membership != null && hasStore(membership, req.branch)) {
                JsonObject row = new JsonObject();
                row.add("id", account.get("id"));
                row.add("userId", account.get("id"));
                row.addProperty("adminId", Integer.parseInt(Db.str(membership, "actor")));
                row.addProperty("name", Db.str(account, "name"));
                row.addProperty("phone", Db.str(account, "account"));
                row.addProperty("status", status(membership));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * One staff member of the company: every permission of the catalogue with 1 or 0, and the
     * stores by the ids the store list uses.
     */
    static JsonObject staffDetail(StubServer stub, StubServer.Req req) {
        AccountRoutes.membership(req);
        JsonObject account = stub.db.find("account", req.str("userId"));
        JsonObject membership = account == null ? null : membershipOf(account, req.organ);
        if (membership == null) {
            throw new StubServer.Fail("员工不存在");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("name", Db.str(account, "name"));
        detail.addProperty("phone", Db.str(account, "account"));
        detail.addProperty("status", status(membership));
        boolean admin = Db.str(membership, "isAdmin").equals("1");
        JsonArray permissions = new JsonArray();
        for (JsonElement element : stub.data.getAsJsonObject("baseInfoEnums").getAsJsonArray("permissionEnum")) {
            JsonObject permission = new JsonObject();
            String key = Db.str(element.getAsJsonObject(), "permissionKey");
            permission.addProperty("key", key);
            permission.addProperty("value", admin || has(membership.getAsJsonArray("permissions"), key) ? 1 : 0);
            permission.addProperty("name", Db.str(element.getAsJsonObject(), "name"));
            permissions.add(permission);
        }
        detail.add("permissions", permissions);
        JsonArray stores = new JsonArray();
        for (JsonElement id : membership.getAsJsonArray("stores")) {
            JsonObject store = stub.db.find("store", id.getAsString());
            if (store != null) {
                JsonObject item = new JsonObject();
                item.addProperty("name", Db.str(store, "name"));
                item.add("userBranchId", store.get("id"));
                stores.add(item);
            }
        }
        detail.add("companyIdAndNameDtoList", stores);
        return detail;
    }

    /**
     * Without userId a new staff member: the account of that phone, or a new account with the
     * default password, gets a membership of the company. With userId that member is updated.
     */
    static Object saveStaff(StubServer stub, StubServer.Req req) {
        requirePermission(stub, req, "ifPersonManagement");
        JsonObject bean = req.json();
        String name = Db.str(bean, "name").trim();
        String phone = Db.str(bean, "phone").trim();
        if (name.isEmpty() || phone.isEmpty()) {
            throw new StubServer.Fail("请填写姓名和手机号");
        }
        JsonArray stores = new JsonArray();
        if (bean.has("branchIds") && bean.get("branchIds").isJsonArray()) {
            for (JsonElement id : bean.getAsJsonArray("branchIds")) {
                JsonObject store = stub.db.find("store", id.getAsString());
                if (store == null || !Db.str(store, "organ").equals(req.organ)) {
                    throw new StubServer.Fail("门店不存在");
                }
                stores.add(store.get("id"));
            }
        }
        if (stores.size() == 0) {
            throw new StubServer.Fail("请选择所属门店");
        }
        JsonArray permissions = new JsonArray();
        if (bean.has("permissions") && bean.get("permissions").isJsonArray()) {
            for (JsonElement permission : bean.getAsJsonArray("permissions")) {
                if (Db.str(permission.getAsJsonObject(), "value").equals("1")) {
                    permissions.add(Db.str(permission.getAsJsonObject(), "key"));
                }
            }
        }
        JsonObject samePhone = AccountRoutes.byPhone(stub, phone);
        JsonObject account;
        JsonObject membership;
        String userId = Db.str(bean, "userId");
        if (userId.isEmpty()) {
            account = samePhone;
            if (account != null && membershipOf(account, req.organ) != null) {
                throw new StubServer.Fail("该手机号已是本公司员工");
            }
            if (account == null) {
                account = new JsonObject();
                account.addProperty("account", phone);
                account.addProperty("password", DEFAULT_PASSWORD);
                account.addProperty("nickname", name);
                account.addProperty("headImage", "");
                account.add("memberships", new JsonArray());
                stub.db.insert("account", account);
            }
            membership = new JsonObject();
            membership.addProperty("organ", req.organ);
            membership.addProperty("actor", String.valueOf(nextActor(stub)));
            membership.addProperty("isAdmin", 0);
            account.getAsJsonArray("memberships").add(membership);
        } else {
            account = stub.db.find("account", userId);
            membership = account == null ? null : membershipOf(account, req.organ);
            if (membership == null) {
                throw new StubServer.Fail("员工不存在");
            }
            if (samePhone != null && samePhone != account) {
                throw new StubServer.Fail("该手机号已被其他账号使用");
            }
            account.addProperty("account", phone);
        }
        account.addProperty("name", name);
        membership.addProperty("status", Db.str(bean, "status").equals("0") ? 0 : 1);
        membership.add("stores", stores);
        membership.add("permissions", permissions);
        return null;
    }

    static JsonObject membershipOf(JsonObject account, String organ) {
        for (JsonElement membership : account.getAsJsonArray("memberships")) {
            if (Db.str(membership.getAsJsonObject(), "organ").equals(organ)) {
                return membership.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean hasStore(JsonObject membership, String storeId) {
        return has(membership.getAsJsonArray("stores"), storeId);
    }

    static boolean has(JsonArray values, String value) {
        if (values != null) {
            for (JsonElement element : values) {
                if (element.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 1 (正常) unless the membership was saved as disabled. */
    static int status(JsonObject membership) {
        return Db.str(membership, "status").equals("0") ? 0 : 1;
    }

    static long nextActor(StubServer stub) {
        long max = 0;
        for (JsonObject account : stub.db.all("account")) {
            for (JsonElement membership : account.getAsJsonArray("memberships")) {
                max = Math.max(max, Long.parseLong(Db.str(membership.getAsJsonObject(), "actor")));
            }
        }
        return max + 1;
    }

    /** Refuses unless the caller holds the right in the current company. */
    static void requirePermission(StubServer stub, StubServer.Req req, String key) {
        if (!Db.str(AccountRoutes.permissions(stub, req), key).equals("1")) {
            throw new StubServer.Fail("暂无权限");
        }
    }

    // ---- stores ----

    /**
     * The company's stores, headquarters first and then in the order they were added, a page at a
     * time (pageNum, pageSize in the query), each with the number of its staff accounts.
     */
    static JsonObject storeList(StubServer stub, StubServer.Req req) {
        AccountRoutes.membership(req);
        List<JsonObject> stores = stub.db.where("store", s -> Db.str(s, "organ").equals(req.organ));
        stores.sort(Comparator.comparing((JsonObject s) -> !Db.str(s, "isHeadquarters").equals("1")));
        int pageNum = req.num("pageNum", 1);
        int pageSize = req.num("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject store : Db.page(stores, pageNum, pageSize)) {
            list.add(storeItem(stub, store));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", stores.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("isLastPage", (long) pageNum * pageSize >= stores.size());
        return page;
    }

    static JsonObject storeItem(StubServer stub, JsonObject store) {
        String id = Db.str(store, "id");
        int accountNum = 0;
        for (JsonObject account : stub.db.all("account")) {
            JsonObject membership = membershipOf(account, Db.str(store, "organ"));
            if (membership != null && hasStore(membership, id)) {
                accountNum++;
            }
        }
        JsonObject item = new JsonObject();
        item.add("id", store.get("id"));
        item.addProperty("name", Db.str(store, "name"));
        item.addProperty("root", Db.str(store, "isHeadquarters").equals("1"));
        item.addProperty("accountNum", accountNum);
        item.add("createTime", store.get("createTime"));
        item.add("phone", store.get("phone"));
        item.addProperty("regionCode", Db.str(store, "address"));
        item.addProperty("regionName", regionName(stub, Db.str(store, "address")));
        item.addProperty("address", Db.str(store, "houseNumber"));
        return item;
    }

    /** "省 市 区" of an area code, as the app's area picker writes it. */
    static String regionName(StubServer stub, String code) {
        JsonElement name = stub.data.getAsJsonObject("regionNames").get(code);
        return name == null ? "" : name.getAsString();
    }

    /**
     * A new store (id absent or "null") of the company, which its creator then works for;
     * otherwise the company's store with that id is updated.
     */
    static Object saveStore(StubServer stub, StubServer.Req req) {
        requirePermission(stub, req, "ifStoreManagement");
        String name = req.str("name").trim();
        String regionCode = req.str("regionCode").trim();
        if (name.isEmpty() || req.str("phone").isEmpty() || regionCode.isEmpty() || req.str("address").isEmpty()) {
            throw new StubServer.Fail("请填写完整的门店信息");
        }
        String id = req.str("id");
        JsonObject store;
        boolean isNew = id.isEmpty() || "null".equals(id);
        if (isNew) {
            store = new JsonObject();
            store.addProperty("organ", req.organ);
            store.addProperty("isHeadquarters", 0);
            store.addProperty("createTime", Db.now());
        } else {
            store = stub.db.find("store", id);
            if (store == null || !Db.str(store, "organ").equals(req.organ)) {
                throw new StubServer.Fail("门店不存在");
            }
        }
        store.addProperty("name", name);
        store.addProperty("phone", req.str("phone"));
        store.addProperty("address", regionCode);
        store.addProperty("houseNumber", req.str("address"));
        if (isNew) {
            stub.db.insert("store", store);
            AccountRoutes.membership(req).getAsJsonArray("stores").add(store.get("id"));
        }
        return null;
    }

    // ---- rewards and punishments ----

    /**
     * The current store's records, newest first; a page of them when pageNum is sent.
     */
    static List<JsonObject> rewardPunishments(StubServer stub, StubServer.Req req) {
        AccountRoutes.membership(req);
        List<JsonObject> rows = stub.db.where("rewardPunishment", req::inStore);
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
        if (!req.str("pageNum").isEmpty()) {
            rows = Db.page(rows, req.num("pageNum", 1), req.num("pageSize", 20));
        }
        return rows;
    }

    static Object saveRewardPunishment(StubServer stub, StubServer.Req req) {
        AccountRoutes.membership(req);
        JsonObject bean = req.json();
        if (Db.str(bean, "rewardPunishmentName").trim().isEmpty() || Db.str(bean, "rewardPunishmentDetails").trim().isEmpty()) {
            throw new StubServer.Fail("请填写奖惩名称和奖惩说明");
        }
        String type = Db.str(bean, "type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new StubServer.Fail("请选择奖惩类型");
        }
        if (!bean.has("photoList") || !bean.get("photoList").isJsonArray()) {
            bean.add("photoList", new JsonArray());
        }
        bean.remove("id");
        bean.addProperty("organ", req.organ);
        bean.addProperty("branch", req.branch);
        bean.add("creatorId", req.account.get("id"));
        bean.addProperty("createTime", Db.now());
        stub.db.insert("rewardPunishment", bean);
        return null;
    }
}
