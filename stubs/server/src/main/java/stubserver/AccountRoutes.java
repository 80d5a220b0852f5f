/*
 * Seeds the account, store, message and app-version tables from the stub's data, then registers
 * open routes (no login) and session routes that read and change those tables and the data
 * catalogues. Login matches phone and password, keeps a new token in the sessions map and returns
 * one entry per membership, each carrying that token. Password reset and company registration
 * first consume the phone's last SMS code, so a code must be sent before them. An approved
 * registration adds a company to the data's companies, a headquarters store and an administrator
 * membership, creating an account with the default password if the phone has none.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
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

        // The account screens: SMS codes, password reset, company registration and its audit,
        // agreements, the home tab's figures and messages, store switching, the profile and the
        // app version.
        for (JsonElement message : stub.data.getAsJsonArray("messages")) {
            stub.db.insert("msg", message.getAsJsonObject().deepCopy());
        }
        stub.db.insert("appVersion", stub.data.getAsJsonObject("appVersion").deepCopy());
        // Company registration uploads its photos before anyone has logged in.
        stub.openPaths.add("gx-belreria/v1/file/upload");
        stub.openRoute("usercenter/v1/account/getAuthCodePublic", req -> sendAuthCode(stub, req.str("account")));
        stub.openRoute("stub/sms/last", req -> {
            JsonObject code = lastAuthCode(stub, req.str("account"));
            return code == null ? null : Db.str(code, "code");
        });
        stub.openRoute("usercenter/v1/account/resetPasswordNew", req -> {
            JsonObject account = byPhone(stub, req.str("account"));
            if (account == null) {
                throw new StubServer.Fail("账号不存在");
            }
            useAuthCode(stub, req.str("account"), req.str("authCode"));
            account.addProperty("password", req.str("password"));
            return true;
        });
        stub.openRoute("gx-belreria/v1/company/findById", req -> companyApplication(stub, req.str("phone")));
        stub.openRoute("gx-belreria/v1/company/saveCompany", req -> saveCompany(stub, req.json()));
        stub.openRoute("stub/company/audit", req -> auditCompany(stub, req));
        stub.openRoute("gx-belreria/v1/userAgreementPolicy/findByCondition", req -> stub.data.get("agreementPolicy"));
        stub.route("gx-belreria/v1/statistics/getLatestData", req -> latestData(stub, req));
        stub.route("gx-belreria/v1/msg/findLatestMsg", req -> latestMsg(stub, req));
        // The back office's side: a message or to-do (type 1) for a store, a new app version.
        stub.openRoute("stub/msg/send", req -> {
            JsonObject message = req.json();
            message.addProperty("isRead", 0);
            message.addProperty("createTime", Db.now());
            return stub.db.insert("msg", message);
        });
        stub.route("gx-belreria/v1/belreriaInfo/getIsShanDongSaas",
                req -> stub.data.getAsJsonArray("shanDongSaas").contains(new JsonPrimitive(String.valueOf(req.organ))) ? 1 : 0);
        stub.route("usercenter/v1/account/findAdminBranchList", req -> branches(stub, req.account));
        stub.route("usercenter/v1/user/updateUser", req -> {
            for (String field : new String[]{"headImage", "nickname"}) {
                if (req.params.containsKey(field)) {
                    req.account.addProperty(field, req.str(field));
                }
            }
            return true;
        });
        stub.openRoute("usercenter/v1/appVersion/getLatestVersion", req -> latestVersion(stub));
        stub.openRoute("stub/appVersion/publish", req -> {
            JsonObject version = req.json();
            version.addProperty("versionCode", req.num("versionCode", 0));
            version.addProperty("isForce", req.num("isForce", 0));
            return stub.db.insert("appVersion", version);
        });
    }

    /**
     * The password a company's administrator gets when the company is approved; the register
     * screen's finish page names it.
     */
    static final String REGISTER_DEFAULT_PASSWORD = "DEFAULT_PASSWORD";

    /**
     * Stands in for the SMS gateway: a new 6-digit code for the phone, printed and kept.
     */
    static boolean sendAuthCode(StubServer stub, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail("请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("account", phone);
        row.addProperty("code", code);
        row.addProperty("createTime", Db.now());
        stub.db.insert("smsCode", row);
        System.out.println("[stub] SMS code for " + phone + ": " + code);
        return true;
    }

    static final Random RANDOM = new Random();

    static JsonObject lastAuthCode(StubServer stub, String phone) {
        List<JsonObject> codes = stub.db.where("smsCode", c -> Db.str(c, "account").equals(phone));
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /**
     * Checks the code against the last one sent to the phone; a code serves once, and the
     * phone's earlier codes go with it.
     */
    static void useAuthCode(StubServer stub, String phone, String authCode) {
        JsonObject code = lastAuthCode(stub, phone);
        if (code == null || !Db.str(code, "code").equals(authCode)) {
            throw new StubServer.Fail("验证码错误");
        }
        for (JsonObject sent : stub.db.where("smsCode", c -> Db.str(c, "account").equals(phone))) {
            stub.db.delete("smsCode", Db.str(sent, "id"));
        }
    }

    /**
     * The phone's latest registration with its store address spelled out and its audit history
     * (newest first), or null.
     */
    static JsonObject companyApplication(StubServer stub, String phone) {
        List<JsonObject> found = stub.db.where("companyApplication", c -> Db.str(c, "phone").equals(phone));
        if (found.isEmpty()) {
            return null;
        }
        JsonObject application = found.get(found.size() - 1).deepCopy();
        application.add("storeAddressDto", area(stub, Db.str(application, "storeAddress")));
        return application;
    }

    /**
     * A registration goes to audit (status 0); one with the id of a rejected registration is that
     * registration sent again.
     */
    static boolean saveCompany(StubServer stub, JsonObject form) {
        String phone = Db.str(form, "phone");
        useAuthCode(stub, phone, Db.str(form, "authCode"));
        form.remove("authCode");
        JsonObject application;
        if (Db.str(form, "id").isEmpty()) {
            if (!stub.db.where("companyApplication", c -> Db.str(c, "phone").equals(phone)
                    && !Db.str(c, "status").equals("2")).isEmpty()) {
                throw new StubServer.Fail("该手机号已提交注册申请");
            }
            form.add("dtoList", new JsonArray());
            application = stub.db.insert("companyApplication", form);
        } else {
            application = stub.db.find("companyApplication", Db.str(form, "id"));
            if (application == null || !Db.str(application, "status").equals("2")) {
                throw new StubServer.Fail("该注册申请不能修改");
            }
            form.remove("id");
            for (String field : form.keySet()) {
                application.add(field, form.get(field));
            }
        }
        audit(application, 0, "");
        return true;
    }

    static void audit(JsonObject application, int status, String mark) {
        application.addProperty("status", status);
        JsonObject record = new JsonObject();
        record.addProperty("status", status);
        record.addProperty("createTime", Db.now());
        record.addProperty("mark", mark);
        JsonArray history = new JsonArray();
        history.add(record);
        history.addAll(application.getAsJsonArray("dtoList"));
        application.add("dtoList", history);
    }

    /**
     * The back office's audit of the phone's registration under review: 2 rejects it with the
     * mark, 1 approves it, which opens the company with its first store (the headquarters) and
     * makes the applicant its administrator, with a new login (phone and the default password)
     * unless the phone already has one.
     */
    static JsonObject auditCompany(StubServer stub, StubServer.Req req) {
        List<JsonObject> found = stub.db.where("companyApplication",
                c -> Db.str(c, "phone").equals(req.str("phone")) && Db.str(c, "status").equals("0"));
        int status = req.num("status", -1);
        if (found.isEmpty() || (status != 1 && status != 2)) {
            throw new StubServer.Fail("没有待审核的注册申请");
        }
        JsonObject application = found.get(0);
        audit(application, status, req.str("mark"));
        if (status == 1) {
            JsonArray companies = stub.data.getAsJsonArray("companies");
            JsonObject company = new JsonObject();
            company.addProperty("organ", "JZ" + String.format("%04d", companies.size() + 1));
            company.addProperty("name", Db.str(application, "companyName"));
            company.addProperty("shortName", Db.str(application, "companyName"));
            company.addProperty("channel", "app");
            JsonObject services = new JsonObject();
            services.addProperty("ifUseContractSign", 1);
            services.addProperty("ifUseDoorCertificate", 0);
            services.addProperty("ifUseEnterMOFCOM", 0);
            services.addProperty("ifUseInsurance", 0);
            company.add("services", services);
            companies.add(company);
            JsonObject store = new JsonObject();
            store.addProperty("organ", Db.str(company, "organ"));
            store.addProperty("name", Db.str(application, "companyName"));
            store.addProperty("isHeadquarters", 1);
            store.addProperty("address", Db.str(application, "storeAddress"));
            store.addProperty("houseNumber", Db.str(application, "houseNumber"));
            stub.db.insert("store", store);
            JsonObject account = byPhone(stub, Db.str(application, "phone"));
            if (account == null) {
                account = new JsonObject();
                account.addProperty("account", Db.str(application, "phone"));
                account.addProperty("password", REGISTER_DEFAULT_PASSWORD);
                account.addProperty("name", Db.str(application, "userName"));
                account.addProperty("nickname", Db.str(application, "userName"));
                account.addProperty("headImage", "");
                account.add("memberships", new JsonArray());
                stub.db.insert("account", account);
            }
            JsonObject membership = new JsonObject();
            membership.addProperty("organ", Db.str(company, "organ"));
            membership.addProperty("actor", Db.str(application, "id"));
            membership.addProperty("isAdmin", 1);
            JsonArray stores = new JsonArray();
            stores.add(store.get("id"));
            membership.add("stores", stores);
            membership.add("permissions", new JsonArray());
            account.getAsJsonArray("memberships").add(membership);
        }
        return application;
    }

    /**
     * The province, city and area names of an area code, from the area catalogue (the app's
     * address.json).
     */
    static JsonObject area(StubServer stub, String code) {
        JsonObject names = new JsonObject();
        for (JsonElement province : stub.data.getAsJsonArray("areas")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement area : city.getAsJsonObject().getAsJsonArray("children")) {
                    if (Db.str(area.getAsJsonObject(), "code").equals(code)) {
                        names.add("provinceName", province.getAsJsonObject().get("name"));
                        names.add("cityName", city.getAsJsonObject().get("name"));
                        names.add("areaName", area.getAsJsonObject().get("name"));
                    }
                }
            }
        }
        return names;
    }

    /**
     * The tables the home tab counts, by the names its figures carry; housekeepers are the
     * company's (as its housekeeper list shows them), customers and contracts the store's.
     */
    static final String[][] COUNTED = {{"belreriaCount", "belreria"}, {"customerCount", "customer"}, {"contractCount", "contract"}};

    /**
     * The housekeepers, customers and contracts counted: in all, and those created today, this
     * week (from Monday) and this month.
     */
    static JsonObject latestData(StubServer stub, StubServer.Req req) {
        LocalDate today = LocalDate.now();
        String[] from = {today.toString(), today.with(DayOfWeek.MONDAY).toString(), today.withDayOfMonth(1).toString()};
        String[] periods = {"dayData", "weekData", "monthData"};
        JsonObject result = new JsonObject();
        for (String period : periods) {
            result.add(period, new JsonObject());
        }
        for (String[] counted : COUNTED) {
            List<JsonObject> rows = stub.db.where(counted[1], row -> Db.str(row, "organ").equals(req.organ)
                    && (counted[1].equals("belreria") || Db.str(row, "branch").equals(req.branch)));
            result.addProperty(counted[0], rows.size());
            for (int i = 0; i < periods.length; i++) {
                String since = from[i];
                long count = rows.stream().filter(row -> Db.str(row, "createTime").compareTo(since) >= 0).count();
                result.getAsJsonObject(periods[i]).addProperty(counted[0], count);
            }
        }
        return result;
    }

    /**
     * The current store's unread to-dos (type 1) and messages (type 2), and the newest of each.
     */
    static JsonObject latestMsg(StubServer stub, StubServer.Req req) {
        List<JsonObject> messages = stub.db.where("msg", m -> Db.str(m, "organ").equals(req.organ)
                && Db.str(m, "branch").equals(req.branch));
        JsonObject result = new JsonObject();
        String[][] kinds = {{"1", "unReadTodoMsgCount", "latestTodoMsg"}, {"2", "unReadMsgCount", "latestMsg"}};
        for (String[] kind : kinds) {
            JsonObject latest = null;
            int unread = 0;
            for (JsonObject message : messages) {
                if (!Db.str(message, "type").equals(kind[0])) {
                    continue;
                }
                if (Db.str(message, "isRead").equals("0")) {
                    unread++;
                }
                if (latest == null || Db.str(message, "createTime").compareTo(Db.str(latest, "createTime")) >= 0) {
                    latest = message;
                }
            }
            result.addProperty(kind[1], unread);
            result.add(kind[2], latest);
        }
        return result;
    }

    /**
     * Every store the account can act for: all stores of a company it administers, its own
     * stores elsewhere.
     */
    static List<JsonObject> branches(StubServer stub, JsonObject account) {
        List<JsonObject> branches = new ArrayList<>();
        for (JsonElement element : account.getAsJsonArray("memberships")) {
            JsonObject membership = element.getAsJsonObject();
            String organ = Db.str(membership, "organ");
            boolean admin = Db.str(membership, "isAdmin").equals("1");
            for (JsonObject store : stub.db.where("store", s -> Db.str(s, "organ").equals(organ)
                    && (admin || membership.getAsJsonArray("stores").contains(s.get("id"))))) {
                branches.add(organ(account, membership, company(stub, organ), store));
            }
        }
        return branches;
    }

    /** The version published last. */
    static JsonObject latestVersion(StubServer stub) {
        List<JsonObject> versions = stub.db.all("appVersion");
        return versions.get(versions.size() - 1);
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
