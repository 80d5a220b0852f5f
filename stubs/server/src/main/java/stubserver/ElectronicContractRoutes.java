package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Electronic contracts: certification, templates, the company's remaining count and signing.
 *
 * Each company has one "econtractCompany" row: its remaining count (contractInventory), the unit
 * price and package size, and its certification (authStatus: 企业实名认证, autoStatus: 法人授权
 * 自动签署, 0 = not yet). Every change of the count is a row in "econtractLedger" (+ purchase,
 * -1 per electronic contract started). An electronic contract ("electronicContract") is made from
 * a template for a contract of the "contract" table: status 1 草稿, 2 签署中 (the company has
 * signed with its seal), 3 已签署 (customer and housekeeper have signed too).
 *
 * Every company starts unpaid, with no count and no movements: purchases are made on an outside
 * payment page, which is not rebuilt, so nothing here adds to the count.
 *
 * The other third-party pages (authentication, the contract editor, the signers' pages) are outside
 * the app; the paths they would call are here too, as open paths where the page has no app login
 * (authorize, startSign, sign).
 */
public class ElectronicContractRoutes {

    static final String EDIT_HOST = "https://contract.example/";

    static void register(StubServer stub) {
        JsonObject seed = stub.data.getAsJsonObject("econtract");
        for (JsonElement template : seed.getAsJsonArray("templates")) {
            stub.db.insert("contractTemplate", template.getAsJsonObject().deepCopy());
        }
        for (JsonElement company : seed.getAsJsonArray("companies")) {
            stub.db.insert("econtractCompany", company.getAsJsonObject().deepCopy());
        }
        for (JsonElement entry : seed.getAsJsonArray("ledger")) {
            stub.db.insert("econtractLedger", entry.getAsJsonObject().deepCopy());
        }

        // Templates of one type (1 推荐, 2 定制 for the company) and status, a page at a time.
        stub.route("gx-belreria/v1/contractTemplate/findByCondition", req -> {
            String type = req.str("type");
            String status = req.str("status");
            List<JsonObject> rows = stub.db.where("contractTemplate", t ->
                    Db.str(t, "type").equals(type)
                            && (status.isEmpty() || Db.str(t, "status").equals(status))
                            && ("1".equals(type) || Db.str(t, "organ").equals(req.organ)));
            int pageNum = req.num("pageNum", 1);
            int pageSize = req.num("pageSize", 10);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject template : Db.page(rows, pageNum, pageSize)) {
                JsonObject item = new JsonObject();
                item.add("id", template.get("id"));
                item.add("name", template.get("name"));
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("list", StubServer.GSON.toJsonTree(list));
            result.addProperty("total", rows.size());
            result.addProperty("isLastPage", pageNum * pageSize >= rows.size());
            return result;
        });

        // The company's remaining count, its name and the price of a package.
        stub.route("gx-belreria/v1/companyInfo/findCompanyInfoByCompanyId", req -> {
            JsonObject company = company(stub, req.organ);
            JsonObject result = new JsonObject();
            result.add("contractInventory", company.get("contractInventory"));
            result.addProperty("companyName", Db.str(AccountRoutes.company(stub, req.organ), "name"));
            result.add("price", company.get("price"));
            result.add("number", company.get("number"));
            return result;
        });

        // The movements of the count by month, newest first; count = contracts started that month.
        stub.route("gx-belreria/v1/companyInfo/queryHistoryList", req -> {
            List<JsonObject> rows = stub.db.where("econtractLedger", r -> Db.str(r, "organ").equals(req.organ));
            rows.sort(Comparator.comparing((JsonObject r) -> Db.str(r, "createTime"))
                    .thenComparingDouble(r -> r.get("id").getAsDouble()).reversed());
            Map<String, List<JsonObject>> months = new LinkedHashMap<>();
            for (JsonObject row : rows) {
                months.computeIfAbsent(Db.str(row, "createTime").substring(0, 7), m -> new ArrayList<>()).add(row);
            }
            List<JsonObject> result = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> month : months.entrySet()) {
                List<JsonObject> list = new ArrayList<>();
                int started = 0;
                for (JsonObject row : month.getValue()) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"createTime", "createUserName", "explain", "amount"}) {
                        item.add(field, row.get(field));
                    }
                    list.add(item);
                    if (row.get("amount").getAsInt() < 0) {
                        started++;
                    }
                }
                JsonObject group = new JsonObject();
                group.addProperty("month", month.getKey());
                group.addProperty("count", String.valueOf(started));
                group.add("list", StubServer.GSON.toJsonTree(list));
                result.add(group);
            }
            return result;
        });

        // Whether the company may sign electronic contracts, with the pages that settle each step.
        stub.route("gx-belreria/v1/certification/findCer", req -> {
            JsonObject company = company(stub, req.organ);
            String page = req.baseUrl + "gx-belreria/v1/certification/authorize?organ=" + req.organ + "&type=";
            JsonObject result = new JsonObject();
            result.add("authStatus", company.get("authStatus"));
            result.addProperty("authUrl", page + "1");
            result.add("autoStatus", company.get("autoStatus"));
            result.addProperty("autoUrl", page + "2");
            return result;
        });

        // The authentication pages' result: type 1 企业实名认证, 2 法人授权 (needs 1 first).
        stub.openRoute("gx-belreria/v1/certification/authorize", req -> {
            JsonObject company = company(stub, req.str("organ"));
            if ("2".equals(req.str("type"))) {
                if (company.get("authStatus").getAsInt() == 0) {
                    throw new StubServer.Fail("请先完成企业实名认证");
                }
                company.addProperty("autoStatus", 1);
            } else {
                company.addProperty("authStatus", 1);
            }
            return "认证成功";
        });

        // A new draft from the template for the contract; it uses one of the company's count.
        stub.route("gx-belreria/v1/electronicContract/useContractTemplate", req -> {
            JsonObject contract = ContractRoutes.contract(stub, req, req.str("contractId"));
            JsonObject template = stub.db.find("contractTemplate", req.str("templateId"));
            if (template == null || !Db.str(template, "status").equals("1")
                    || (Db.str(template, "type").equals("2") && !Db.str(template, "organ").equals(req.organ))) {
                throw new StubServer.Fail("合同模板不存在");
            }
            JsonObject company = company(stub, req.organ);
            if (company.get("contractInventory").getAsInt() <= 0) {
                throw new StubServer.Fail("电子合同余额不足，请先购买");
            }
            JsonObject row = new JsonObject();
            String uuid = UUID.randomUUID().toString().replace("-", "");
            row.addProperty("uuid", uuid);
            row.add("contractId", contract.get("id"));
            row.add("templateId", template.get("id"));
            row.add("title", template.get("name"));
            row.addProperty("status", 1);
            row.addProperty("companySignStatus", 0);
            row.addProperty("customerSignStatus", 0);
            row.addProperty("belreriaSignStatus", 0);
            row.addProperty("companyName", Db.str(AccountRoutes.company(stub, req.organ), "name"));
            for (String field : new String[]{"customerId", "customerName", "belreriaId", "belreriaName"}) {
                row.add(field, contract.get(field));
            }
            row.addProperty("fddContractId", "FDD" + uuid.substring(0, 12).toUpperCase());
            row.add("h5PdfUrl", null);
            row.addProperty("createName", Db.str(req.account, "name"));
            row.addProperty("createTime", Db.now());
            row.addProperty("organ", req.organ);
            row.addProperty("branch", req.branch);
            stub.db.insert("electronicContract", row);
            change(stub, req, company, -1, "发起电子合同");
            JsonObject result = new JsonObject();
            result.addProperty("uuid", uuid);
            return result;
        });

        // The contract's electronic contracts, newest first.
        stub.route("gx-belreria/v1/electronicContract/findByContractId", req -> {
            String contractId = Db.str(ContractRoutes.contract(stub, req, req.str("contractId")), "id");
            List<JsonObject> rows = stub.db.where("electronicContract", e -> Db.str(e, "contractId").equals(contractId));
            rows.sort(Comparator.comparingDouble((JsonObject e) -> e.get("id").getAsDouble()).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"uuid", "title", "status", "templateId", "companySignStatus",
                        "customerSignStatus", "belreriaSignStatus", "companyName", "customerName", "belreriaName",
                        "createName", "createTime"}) {
                    item.add(field, row.get(field));
                }
                list.add(item);
            }
            return list;
        });

        stub.route("gx-belreria/v1/electronicContract/findByUuid", req -> {
            JsonObject row = electronicContract(stub, req);
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"status", "companySignStatus", "customerSignStatus", "belreriaSignStatus",
                    "companyName", "title", "h5PdfUrl", "fddContractId", "belreriaId", "customerId"}) {
                detail.add(field, row.get(field));
            }
            return detail;
        });

        stub.route("gx-belreria/v1/electronicContract/delete", req -> {
            stub.db.delete("electronicContract", Db.str(electronicContract(stub, req), "id"));
            return null;
        });

        // The editor page's "发起签署": the company signs with its authorised seal.
        stub.openRoute("gx-belreria/v1/electronicContract/startSign", req -> {
            JsonObject row = byField(stub, "uuid", req.str("uuid"));
            if (row.get("status").getAsInt() != 1) {
                throw new StubServer.Fail("合同已发起签署");
            }
            row.addProperty("status", 2);
            row.addProperty("companySignStatus", 1);
            row.addProperty("h5PdfUrl", EDIT_HOST + "contractPdf?uuid=" + Db.str(row, "uuid"));
            return null;
        });

        // The link a signer (1 家政员, 2 客户) opens to sign.
        stub.route("gx-belreria/v1/electronicContract/getSignUrl", req -> {
            JsonObject row = byField(stub, "fddContractId", req.str("fddContractId"));
            if (!Db.str(row, "organ").equals(req.organ)) {
                throw new StubServer.Fail("电子合同不存在");
            }
            if (row.get("status").getAsInt() != 2) {
                throw new StubServer.Fail("合同不在签署中");
            }
            signer(row, req.str("signerType"), req.str("userId"));
            return req.baseUrl + "gx-belreria/v1/electronicContract/sign?fddContractId=" + Db.str(row, "fddContractId")
                    + "&signerType=" + req.str("signerType") + "&userId=" + URLEncoder.encode(req.str("userId"), StandardCharsets.UTF_8);
        });

        // The signer's page: that party has signed; with both parties the contract is signed.
        stub.openRoute("gx-belreria/v1/electronicContract/sign", req -> {
            JsonObject row = byField(stub, "fddContractId", req.str("fddContractId"));
            if (row.get("status").getAsInt() != 2) {
                throw new StubServer.Fail("合同不在签署中");
            }
            row.addProperty(signer(row, req.str("signerType"), req.str("userId")), 1);
            if (row.get("customerSignStatus").getAsInt() == 1 && row.get("belreriaSignStatus").getAsInt() == 1) {
                row.addProperty("status", 3);
            }
            return "签署成功";
        });
    }

    static JsonObject company(StubServer stub, String organ) {
        List<JsonObject> found = stub.db.where("econtractCompany", c -> Db.str(c, "organ").equals(organ));
        if (found.isEmpty()) {
            throw new StubServer.Fail("公司不存在");
        }
        return found.get(0);
    }

    /** Changes the company's count and writes the movement down. */
    static synchronized void change(StubServer stub, StubServer.Req req, JsonObject company, int amount, String explain) {
        company.addProperty("contractInventory", company.get("contractInventory").getAsInt() + amount);
        JsonObject entry = new JsonObject();
        entry.addProperty("organ", req.organ);
        entry.addProperty("createTime", Db.now());
        entry.addProperty("createUserName", Db.str(req.account, "name"));
        entry.addProperty("explain", explain);
        entry.addProperty("amount", amount);
        stub.db.insert("econtractLedger", entry);
    }

    /** The request's electronic contract (uuid) of the company it acts for. */
    static JsonObject electronicContract(StubServer stub, StubServer.Req req) {
        List<JsonObject> found = stub.db.where("electronicContract", e ->
                Db.str(e, "uuid").equals(req.str("uuid")) && Db.str(e, "organ").equals(req.organ));
        if (found.isEmpty()) {
            throw new StubServer.Fail("电子合同不存在");
        }
        return found.get(0);
    }

    static JsonObject byField(StubServer stub, String field, String value) {
        List<JsonObject> found = stub.db.where("electronicContract", e -> !value.isEmpty() && Db.str(e, field).equals(value));
        if (found.isEmpty()) {
            throw new StubServer.Fail("电子合同不存在");
        }
        return found.get(0);
    }

    /** The sign-status field of the signer, who must be the contract's housekeeper (1) or customer (2). */
    static String signer(JsonObject row, String signerType, String userId) {
        String[] party = "1".equals(signerType) ? new String[]{"belreriaId", "belreriaSignStatus"}
                : "2".equals(signerType) ? new String[]{"customerId", "customerSignStatus"} : null;
        if (party == null || !Db.str(row, party[0]).equals(userId)) {
            throw new StubServer.Fail("签署人不符");
        }
        return party[1];
    }
}
