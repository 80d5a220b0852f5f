package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Accounts and the start of a session: login, the stores an account works for, its user info and
 * permissions, the shared catalogues and the image upload.
 */
public class AccountRoutes {

    static void register(StubServer stub) {
        for (JsonElement account : stub.data.getAsJsonArray("accounts")) {
            stub.db.insert("account", account.getAsJsonObject().deepCopy());
        }
        for (JsonElement store : stub.data.getAsJsonArray("stores")) {
            stub.db.insert("store", store.getAsJsonObject().deepCopy());
        }

        stub.openRoute("usercenter/v1/account/login", req -> {
            JsonObject account = byPhone(stub, req.str("account"));
            if (account == null || !Db.str(account, "password").equals(req.str("password"))) {
                throw new StubServer.Fail("账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            stub.sessions.put(token, account);
            List<JsonObject> organs = organs(stub, account);
            organs.forEach(organ -> organ.addProperty("token", token));
            return organs;
        });
        stub.route("usercenter/v1/user/getUserInfo", req -> userInfo(req.account));
        stub.route("gx-belreria/v1/baseInfoEnums/getBaseInfoEnums", req -> stub.data.get("baseInfoEnums"));
        stub.route("gx-belreria/v1/workType/getWorkTypeList", req -> stub.data.get("workTypes"));
        stub.route("gx-belreria/v1/storePerson/getPermissions", req -> permissions(stub, req));
        stub.route("gx-belreria/v1/file/upload", req -> {
            List<String> urls = new ArrayList<>();
            for (byte[] file : req.files) {
                urls.add(stub.saveFile(req, file));
            }
            return urls;
        });
    }

    static JsonObject byPhone(StubServer stub, String phone) {
        List<JsonObject> found = stub.db.where("account", a -> Db.str(a, "account").equals(phone));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * One entry per company the account works for, as the app's OrganListData reads it: the
     * company's code and the account's position and first store there.
     */
    static List<JsonObject> organs(StubServer stub, JsonObject account) {
        List<JsonObject> organs = new ArrayList<>();
        for (JsonElement element : account.getAsJsonArray("memberships")) {
            JsonObject membership = element.getAsJsonObject();
            JsonObject company = company(stub, Db.str(membership, "organ"));
            JsonObject store = stub.db.find("store", membership.getAsJsonArray("stores").get(0).getAsString());
            organs.add(organ(account, membership, company, store));
        }
        return organs;
    }

    static JsonObject organ(JsonObject account, JsonObject membership, JsonObject company, JsonObject store) {
        JsonObject organ = new JsonObject();
        organ.addProperty("actor", Db.str(membership, "actor"));
        organ.addProperty("organ", Db.str(company, "organ"));
        organ.addProperty("channel", Db.str(company, "channel"));
        organ.addProperty("shortName", Db.str(company, "shortName"));
        organ.addProperty("name", Db.str(store, "name"));
        organ.addProperty("branch", Db.str(store, "id"));
        organ.addProperty("branchId", Db.str(store, "id"));
        organ.addProperty("userId", Db.str(account, "id"));
        return organ;
    }

    static JsonObject company(StubServer stub, String organ) {
        for (JsonElement company : stub.data.getAsJsonArray("companies")) {
            if (Db.str(company.getAsJsonObject(), "organ").equals(organ)) {
                return company.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The account's membership of the company the request acts for.
     */
    static JsonObject membership(StubServer.Req req) {
        for (JsonElement membership : req.account.getAsJsonArray("memberships")) {
            if (Db.str(membership.getAsJsonObject(), "organ").equals(req.organ)) {
                return membership.getAsJsonObject();
            }
        }
        throw new StubServer.Fail("无权访问该公司");
    }

    static JsonObject userInfo(JsonObject account) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "name", "nickname", "headImage", "account"}) {
            info.add(field, account.get(field));
        }
        return info;
    }

    /**
     * The company's services, whether the current store is the headquarters, and the account's own
     * rights there (all of them for an administrator), each 1 or 0.
     */
    static JsonObject permissions(StubServer stub, StubServer.Req req) {
        JsonObject membership = membership(req);
        JsonObject result = company(stub, req.organ).getAsJsonObject("services").deepCopy();
        boolean admin = Db.str(membership, "isAdmin").equals("1");
        result.addProperty("isAdmin", admin ? 1 : 0);
        JsonObject store = stub.db.find("store", req.branch);
        result.addProperty("isHeadquarters", store != null && Db.str(store, "isHeadquarters").equals("1") ? 1 : 0);
        JsonArray granted = membership.getAsJsonArray("permissions");
        for (JsonElement permission : stub.data.getAsJsonObject("baseInfoEnums").getAsJsonArray("permissionEnum")) {
            JsonElement key = permission.getAsJsonObject().get("permissionKey");
            result.addProperty(key.getAsString(), admin || granted.contains(key) ? 1 : 0);
        }
        return result;
    }
}
