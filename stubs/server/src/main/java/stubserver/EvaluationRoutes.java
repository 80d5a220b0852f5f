package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Housekeeper evaluations and teacher notes, the remote interview room and door-service certificates.
 */
public class EvaluationRoutes {

    /** The housekeepers, as HousekeeperRoutes keeps them; certificate states live in "certificate". */
    static final String HOUSEKEEPERS = HousekeeperRoutes.TABLE;

    static void register(StubServer stub) {
        // 评价与老师备注: type 1 teacher notes (and complaints, evaluateFlag 2), type 2 customer evaluations
        stub.route("gx-belreria/v1/commentInfo/findBelreRiaCommentByCondition", req -> {
            String refId = req.str("belreRiaId");
            String type = req.str("type");
            List<JsonObject> rows = stub.db.where("commentInfo", c -> Db.str(c, "organ").equals(req.organ)
                    && Db.str(c, "refId").equals(refId) && (type.isEmpty() || Db.str(c, "type").equals(type)));
            rows.sort(Comparator.comparing((JsonObject c) -> Db.str(c, "createTime"))
                    .thenComparing(c -> c.get("id").getAsLong()).reversed());
            return page(req, rows, c -> comment(stub, c));
        });
        stub.route("gx-belreria/v1/commentInfo/save", req -> {
            JsonObject comment = req.json();
            HousekeeperRoutes.find(stub, req, Db.str(comment, "refId"));
            comment.remove("id");
            comment.addProperty("organ", req.organ);
            comment.addProperty("branch", req.branch);
            comment.addProperty("createUserId", Db.str(req.account, "id"));
            comment.addProperty("createTime", Db.now());
            stub.db.insert("commentInfo", comment);
            return true;
        });
        stub.route("gx-belreria/v1/commentInfo/delete", req -> {
            JsonObject comment = stub.db.find("commentInfo", req.str("id"));
            if (comment == null || !Db.str(comment, "organ").equals(req.organ)) {
                throw new StubServer.Fail("评价不存在或已删除");
            }
            stub.db.delete("commentInfo", req.str("id"));
            return "删除成功";
        });
        stub.route("gx-belreria/v1/warnInfo/findAll", req -> stub.data.get("warnInfo"));

        // 远程面试: one open room per user and company. The app shows it and closes it; outside the
        // app, the WeChat mini program creates it with the session it was handed (stub/...) and
        // the invitees enter it.
        stub.route("gx-belreria/v1/interviewRoom/findRoomInfo", req -> openRoom(stub, req));
        stub.route("gx-belreria/v1/interviewRoom/closeRoom", req -> {
            JsonObject room = openRoom(stub, req);
            if (room == null || !Db.str(room, "roomId").equals(req.str("roomId"))) {
                throw new StubServer.Fail("房间不存在或已关闭");
            }
            room.addProperty("status", "closed");
            return null;
        });
        stub.route("stub/interviewRoom/createRoom", req -> {
            if (openRoom(stub, req) != null) {
                throw new StubServer.Fail("已有进行中的面试房间");
            }
            JsonObject room = new JsonObject();
            room.addProperty("organ", req.organ);
            room.addProperty("branch", req.branch);
            room.addProperty("userId", Db.str(req.account, "id"));
            room.addProperty("userName", Db.str(req.account, "nickname"));
            room.addProperty("headImage", Db.str(req.account, "headImage"));
            room.addProperty("companyName", Db.str(AccountRoutes.company(stub, req.organ), "name"));
            room.addProperty("totalNum", req.num("totalNum", 6));
            room.addProperty("curNum", 0);
            room.addProperty("status", "open");
            room.addProperty("createTime", Db.now());
            stub.db.insert("interviewRoom", room);
            room.addProperty("roomId", String.valueOf(100000 + room.get("id").getAsLong()));
            return room;
        });
        stub.openRoute("stub/interviewRoom/enterRoom", req -> {
            List<JsonObject> rooms = stub.db.where("interviewRoom", r -> Db.str(r, "roomId").equals(req.str("roomId"))
                    && Db.str(r, "status").equals("open"));
            if (rooms.isEmpty()) {
                throw new StubServer.Fail("房间不存在或已关闭");
            }
            JsonObject room = rooms.get(0);
            if (room.get("curNum").getAsInt() >= room.get("totalNum").getAsInt()) {
                throw new StubServer.Fail("房间人数已满");
            }
            room.addProperty("curNum", room.get("curNum").getAsInt() + 1);
            return room;
        });

        // 居家上门服务证: 0 未申请, 1 申请中, 2 已发证, 4 退回 (the app shows 1 to 3 under 已申请)
        stub.route("gx-belreria/v1/belreriaInfo/queryListByConditionCertificate", req -> {
            JsonObject body = req.json();
            JsonArray statuses = body.has("certificateStatusList") && body.get("certificateStatusList").isJsonArray()
                    ? body.getAsJsonArray("certificateStatusList") : new JsonArray();
            String nameOrPhone = Db.str(body, "nameOrphone").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : stub.db.where(HOUSEKEEPERS, h -> Db.str(h, "organ").equals(req.organ))) {
                JsonObject item = certificateItem(stub, h);
                boolean statusOk = statuses.size() == 0 || statuses.contains(item.get("certificateStatus"));
                boolean textOk = nameOrPhone.isEmpty() || Db.str(h, "name").contains(nameOrPhone)
                        || Db.str(h, "phone").contains(nameOrPhone);
                if (statusOk && textOk) {
                    rows.add(item);
                }
            }
            rows.sort(Comparator.comparing((JsonObject i) -> i.get("id").getAsLong()).reversed());
            return page(req, rows, i -> i);
        });
        stub.route("gx-belreria/v1/belreriaInfo/requestCertificate", req -> {
            JsonArray ids = req.jsonArray();
            if (ids.size() == 0) {
                throw new StubServer.Fail("请选择要申请上门证的家政员");
            }
            List<JsonObject> applying = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject h = HousekeeperRoutes.find(stub, req, id.getAsString());
                JsonObject certificate = certificate(stub, Db.str(h, "id"));
                int status = certificate.get("certificateStatus").getAsInt();
                if (status != 0 && status != 4) {
                    throw new StubServer.Fail(Db.str(h, "name") + "已申请上门证，请勿重复申请");
                }
                applying.add(certificate);
            }
            for (JsonObject certificate : applying) {
                certificate.addProperty("certificateStatus", 1);
                certificate.addProperty("applyTime", Db.now());
                certificate.addProperty("applyUserId", Db.str(req.account, "id"));
            }
            return null;
        });
        // Outside the app: the issuing office's ruling on an application under way, issued (2,
        // with a certificate number) or returned (4).
        stub.openRoute("stub/certificate/audit", req -> {
            JsonObject h = stub.db.find(HOUSEKEEPERS, req.str("id"));
            if (h == null) {
                throw new StubServer.Fail("家政员不存在");
            }
            JsonObject certificate = certificate(stub, Db.str(h, "id"));
            if (certificate.get("certificateStatus").getAsInt() != 1) {
                throw new StubServer.Fail("该家政员没有申请中的上门证");
            }
            boolean pass = "true".equals(req.str("pass")) || "1".equals(req.str("pass"));
            certificate.addProperty("certificateStatus", pass ? 2 : 4);
            if (pass) {
                certificate.addProperty("certificateNumber", "SMZ" + Db.str(h, "organ") + Db.str(h, "id"));
            }
            return certificateItem(stub, h);
        });
    }

    /**
     * One page of rows, shaped by the given function: list, total and isLastPage.
     */
    static JsonObject page(StubServer.Req req, List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> shape) {
        int pageNum = req.num("pageNum", 1);
        int pageSize = req.num("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject row : Db.page(rows, pageNum, pageSize)) {
            list.add(shape.apply(row));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", rows.size());
        result.addProperty("pageNum", pageNum);
        result.addProperty("isLastPage", pageNum * pageSize >= rows.size());
        return result;
    }

    /** A comment as TalkListBeanItem reads it, with the warning and complaint codes as names. */
    static JsonObject comment(StubServer stub, JsonObject c) {
        JsonObject item = c.deepCopy();
        item.addProperty("remarkContent", Db.str(c, "remarkContent"));
        item.addProperty("userName", Db.str(c, "userName"));
        item.addProperty("userHead", Db.str(c, "userHead"));
        item.addProperty("warnInfoNames", names(stub.data.getAsJsonArray("warnInfo"), "value", Db.str(c, "warnInfo")));
        item.addProperty("complainInfoNames", names(stub.data.getAsJsonObject("baseInfoEnums").getAsJsonArray("complaintEnum"),
                "name", Db.str(c, "complainInfo")));
        if (!item.has("photoUrls") || !item.get("photoUrls").isJsonArray()) {
            item.add("photoUrls", new JsonArray());
        }
        return item;
    }

    /** The names of the catalogue entries whose codes are in the comma list, comma-joined. */
    static String names(JsonArray catalogue, String nameField, String codes) {
        List<String> names = new ArrayList<>();
        for (String code : codes.split(",")) {
            for (JsonElement entry : catalogue) {
                if (!code.trim().isEmpty() && Db.str(entry.getAsJsonObject(), "code").equals(code.trim())) {
                    names.add(Db.str(entry.getAsJsonObject(), nameField));
                }
            }
        }
        return String.join(",", names);
    }

    static JsonObject openRoom(StubServer stub, StubServer.Req req) {
        List<JsonObject> rooms = stub.db.where("interviewRoom", r -> Db.str(r, "organ").equals(req.organ)
                && Db.str(r, "userId").equals(Db.str(req.account, "id")) && Db.str(r, "status").equals("open"));
        return rooms.isEmpty() ? null : rooms.get(0);
    }

    /** The certificate state of a housekeeper, created as 未申请 on first use. */
    static JsonObject certificate(StubServer stub, String housekeeperId) {
        synchronized (stub.db) {
            List<JsonObject> found = stub.db.where("certificate", c -> Db.str(c, "belreriaId").equals(housekeeperId));
            if (!found.isEmpty()) {
                return found.get(0);
            }
            JsonObject certificate = new JsonObject();
            certificate.addProperty("belreriaId", housekeeperId);
            certificate.addProperty("certificateStatus", 0);
            return stub.db.insert("certificate", certificate);
        }
    }

    /** A housekeeper as AlveTixItemBean reads it. */
    static JsonObject certificateItem(StubServer stub, JsonObject h) {
        JsonObject certificate = certificate(stub, Db.str(h, "id"));
        JsonObject item = new JsonObject();
        item.add("id", h.get("id"));
        item.addProperty("name", Db.str(h, "name"));
        String gender = Db.str(h, "gender");
        item.addProperty("gender", gender.equals("1") ? "男" : gender.equals("2") ? "女" : gender);
        item.addProperty("age", HousekeeperRoutes.age(Db.str(h, "birthday")));
        item.addProperty("idCard", Db.str(h, "idCard"));
        item.addProperty("headImg", Db.str(h, "headImg"));
        item.addProperty("birthday", Db.str(h, "birthday"));
        item.add("certificateStatus", certificate.get("certificateStatus"));
        item.addProperty("certificateNumber", Db.str(certificate, "certificateNumber"));
        item.addProperty("affiliatedCompanies", Db.str(AccountRoutes.company(stub, Db.str(h, "organ")), "name"));
        // 1 when the same person (by ID number) holds or is applying for a certificate through another company
        int elsewhere = 0;
        String idCard = Db.str(h, "idCard");
        for (JsonObject other : stub.db.where(HOUSEKEEPERS, o -> !idCard.isEmpty() && Db.str(o, "idCard").equals(idCard)
                && !Db.str(o, "organ").equals(Db.str(h, "organ")))) {
            int status = certificate(stub, Db.str(other, "id")).get("certificateStatus").getAsInt();
            if (status >= 1 && status <= 3) {
                elsewhere = 1;
            }
        }
        item.addProperty("elseCompaniesCertificate", elsewhere);
        return item;
    }
}
