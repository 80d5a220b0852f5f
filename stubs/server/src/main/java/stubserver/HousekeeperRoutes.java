package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Housekeepers: their profiles, the collected and entered lists, statuses and snapshots.
 *
 * Table "belreria" holds each housekeeper as the app saves it (HouseHolderBean: codes, comma
 * lists of ids, experiences, photo and certificate lists) plus organ and branch (the company and
 * store it was entered for), createUserId, createTime and updateTime. Table "collect" holds
 * {userId, beCollectedId} per collected housekeeper, "belreriaSnapshot" the copies made for a
 * shared resume. Every housekeeper of a company is listed to its members; the one who entered it
 * and the company's administrators may edit, call and delete it (editFlag 1).
 */
public class HousekeeperRoutes {

    static final String TABLE = "belreria";
    /** Orders saves and updates that fall in the same second. */
    static final AtomicLong SEQUENCE = new AtomicLong();

    static void register(StubServer stub) {
        // The personal-tab lists (education, marriage, religion, language, blood type) are served
        // with the other base-info enums.
        JsonObject enums = stub.data.getAsJsonObject("baseInfoEnums");
        for (Map.Entry<String, JsonElement> entry : stub.data.getAsJsonObject("personalEnums").entrySet()) {
            enums.add(entry.getKey(), entry.getValue());
        }

        stub.route("gx-belreria/v1/workSkill/getWorkSkillList", req -> stub.data.get("workSkills"));
        stub.route("gx-belreria/v1/salaryLevel/getSalaryLevelList", req -> stub.data.get("salaryLevels"));

        stub.route("gx-belreria/v1/belreriaInfo/countBelreriaInfo", req -> {
            JsonObject count = new JsonObject();
            count.addProperty("allNum", ofCompany(stub, req).size());
            count.addProperty("collectNum", filter(stub, req, "1", "").size());
            count.addProperty("createNum", filter(stub, req, "", "1").size());
            return count;
        });

        stub.route("gx-belreria/v1/belreriaInfo/QueryListByCondition", req -> {
            List<JsonObject> rows = filter(stub, req, req.str("collectUserFlag"), req.str("createUserFlag"));
            String workType = req.str("workType");
            String nameOrPhone = req.str("nameOrphone").trim();
            rows.removeIf(row -> !workType.isEmpty() && !ids(Db.str(row, "workType")).contains(workType));
            rows.removeIf(row -> !nameOrPhone.isEmpty() && !Db.str(row, "name").contains(nameOrPhone)
                    && !Db.str(row, "phone").contains(nameOrPhone));
            // 1: newest entry first, otherwise newest update first.
            String order = "1".equals(req.str("orderByFlag")) ? "createOrder" : "updateOrder";
            rows.sort(Comparator.comparingLong((JsonObject row) -> row.get(order).getAsLong()).reversed());
            int pageNum = req.num("pageNum", 1);
            int pageSize = req.num("pageSize", 20);
            JsonArray list = new JsonArray();
            for (JsonObject row : Db.page(rows, pageNum, pageSize)) {
                list.add(listItem(stub, req, row));
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("total", rows.size());
            page.addProperty("isLastPage", pageNum * pageSize >= rows.size());
            return page;
        });

        stub.route("gx-belreria/v1/belreriaInfo/saveBelreriaInfo", req -> {
            JsonObject body = req.json();
            String id = Db.str(body, "id");
            String phone = Db.str(body, "phone");
            for (JsonObject other : ofCompany(stub, req)) {
                if (!Db.str(other, "id").equals(id) && Db.str(other, "phone").equals(phone)) {
                    throw new StubServer.Fail("该手机号的家政员已存在");
                }
            }
            JsonObject row;
            if (id.isEmpty()) {
                row = body;
                row.remove("id");
                row.addProperty("organ", req.organ);
                row.addProperty("branch", req.branch);
                row.add("createUserId", req.account.get("id"));
                row.addProperty("createTime", Db.now());
                row.addProperty("createOrder", SEQUENCE.incrementAndGet());
                stub.db.insert(TABLE, row);
            } else {
                row = find(stub, req, id);
                if (!editable(req, row)) {
                    throw new StubServer.Fail("暂无权限编辑该家政员");
                }
                // The form sends the whole record: what it leaves out is cleared.
                for (String field : new ArrayList<>(row.keySet())) {
                    if (!Arrays.asList("id", "organ", "branch", "createUserId", "createTime", "createOrder", "phone").contains(field)) {
                        row.remove(field);
                    }
                }
                // The phone cannot be changed on the form (it may come back masked).
                body.remove("phone");
                body.remove("id");
                body.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            }
            touch(req, row);
            JsonObject result = new JsonObject();
            result.addProperty("id", Db.str(row, "id"));
            return result;
        });

        stub.route("gx-belreria/v1/belreriaInfo/findById", req ->
                detail(stub, req, find(stub, req, req.str("id")), editable(req, find(stub, req, req.str("id")))));

        stub.route("gx-belreria/v1/belreriaInfo/deleteBelreriaInfo", req -> {
            JsonObject row = find(stub, req, req.str("id"));
            if (!editable(req, row)) {
                throw new StubServer.Fail("暂无权限删除该家政员");
            }
            stub.db.delete(TABLE, Db.str(row, "id"));
            for (JsonObject collect : stub.db.where("collect", c -> Db.str(c, "beCollectedId").equals(Db.str(row, "id")))) {
                stub.db.delete("collect", Db.str(collect, "id"));
            }
            return null;
        });

        stub.route("gx-belreria/v1/belreriaInfo/updateBelreriaInfo", req -> {
            JsonObject body = req.json();
            for (JsonElement element : body.getAsJsonArray("updateWorkStatusDtos")) {
                JsonObject update = element.getAsJsonObject();
                if (label(stub, "workStatus", Db.str(update, "workStatus")).isEmpty()) {
                    throw new StubServer.Fail("上户状态不正确");
                }
                JsonObject row = find(stub, req, Db.str(update, "id"));
                row.add("workStatus", update.get("workStatus"));
                touch(req, row);
            }
            return null;
        });

        stub.route("gx-belreria/v1/collectInfo/save", req -> {
            String id = Db.str(find(stub, req, req.str("beCollectedId")), "id");
            if (!collected(stub, req, id)) {
                JsonObject collect = new JsonObject();
                collect.addProperty("userId", Db.str(req.account, "id"));
                collect.addProperty("beCollectedId", id);
                collect.addProperty("createTime", Db.now());
                stub.db.insert("collect", collect);
            }
            return null;
        });

        stub.route("gx-belreria/v1/collectInfo/delete", req -> {
            for (JsonObject collect : stub.db.where("collect", c -> Db.str(c, "beCollectedId").equals(req.str("beCollectedId"))
                    && Db.str(c, "userId").equals(Db.str(req.account, "id")))) {
                stub.db.delete("collect", Db.str(collect, "id"));
            }
            return null;
        });

        stub.route("gx-belreria/v1/belreria-snapshot/saveBelreriaInfo", req -> {
            JsonObject snapshot = req.json();
            snapshot.remove("id");
            find(stub, req, Db.str(snapshot, "belreriaInfoId"));
            snapshot.addProperty("organ", req.organ);
            snapshot.addProperty("createUserId", Db.str(req.account, "id"));
            snapshot.addProperty("createTime", Db.now());
            stub.db.insert("belreriaSnapshot", snapshot);
            JsonObject result = new JsonObject();
            result.addProperty("id", Db.str(snapshot, "id"));
            return result;
        });

        // The shared resume page opens it without a login.
        stub.openRoute("gx-belreria/v1/belreria-snapshot/findByIdNoLogin", req -> {
            JsonObject snapshot = stub.db.find("belreriaSnapshot", req.str("id"));
            if (snapshot == null) {
                throw new StubServer.Fail("简历快照不存在");
            }
            return detail(stub, req, snapshot, false);
        });
    }

    static void touch(StubServer.Req req, JsonObject row) {
        row.addProperty("updateTime", Db.now());
        row.add("updateUserId", req.account.get("id"));
        row.addProperty("updateOrder", SEQUENCE.incrementAndGet());
    }

    static List<JsonObject> ofCompany(StubServer stub, StubServer.Req req) {
        return stub.db.where(TABLE, row -> Db.str(row, "organ").equals(req.organ));
    }

    /**
     * The company's housekeepers, only the collected ones or only those entered by the account
     * when the flag is "1".
     */
    static List<JsonObject> filter(StubServer stub, StubServer.Req req, String collectFlag, String createFlag) {
        List<JsonObject> rows = ofCompany(stub, req);
        rows.removeIf(row -> "1".equals(collectFlag) && !collected(stub, req, Db.str(row, "id")));
        rows.removeIf(row -> "1".equals(createFlag) && !Db.str(row, "createUserId").equals(Db.str(req.account, "id")));
        return rows;
    }

    static JsonObject find(StubServer stub, StubServer.Req req, String id) {
        JsonObject row = stub.db.find(TABLE, id);
        if (row == null || !Db.str(row, "organ").equals(req.organ)) {
            throw new StubServer.Fail("家政员不存在");
        }
        return row;
    }

    static boolean collected(StubServer stub, StubServer.Req req, String id) {
        return req.account != null && !stub.db.where("collect", c -> Db.str(c, "beCollectedId").equals(id)
                && Db.str(c, "userId").equals(Db.str(req.account, "id"))).isEmpty();
    }

    /**
     * The one who entered the housekeeper and the company's administrators.
     */
    static boolean editable(StubServer.Req req, JsonObject row) {
        return Db.str(row, "createUserId").equals(Db.str(req.account, "id"))
                || Db.str(AccountRoutes.membership(req), "isAdmin").equals("1");
    }

    /** A list row: the record with its labels, age, collect and edit flags. */
    static JsonObject listItem(StubServer stub, StubServer.Req req, JsonObject row) {
        boolean editable = editable(req, row);
        JsonObject item = row.deepCopy();
        for (String internal : new String[]{"organ", "branch", "createOrder", "updateOrder", "belreriaExperienceList",
                "photoList", "certificationPhotoList"}) {
            item.remove(internal);
        }
        item.addProperty("phone", editable ? Db.str(row, "phone") : mask(Db.str(row, "phone")));
        item.addProperty("age", age(Db.str(row, "birthday")));
        item.add("workTypeList", named(stub.data.getAsJsonArray("workTypes"), Db.str(row, "workType")));
        item.addProperty("experienceChinese", label(stub, "experience", Db.str(row, "experience")));
        item.addProperty("workStatusChinese", label(stub, "workStatus", Db.str(row, "workStatus")));
        item.add("householdRegisterDto", region(stub, Db.str(row, "householdRegister")));
        item.addProperty("isCollect", collected(stub, req, Db.str(row, "id")) ? 1 : 0);
        item.addProperty("editFlag", editable ? 1 : 0);
        return item;
    }

    /**
     * The detail screen's record: every coded value as its label, the codes the edit form needs,
     * experiences split into work and training, lists never null.
     */
    static JsonObject detail(StubServer stub, StubServer.Req req, JsonObject row, boolean editable) {
        JsonObject d = new JsonObject();
        d.addProperty("id", row.get("id").getAsInt());
        for (String field : new String[]{"name", "idCard", "idCardImg", "headImg", "birthday", "nation", "workType",
                "briefIntroduction", "emergencyContact"}) {
            d.addProperty(field, Db.str(row, field));
        }
        d.addProperty("phone", editable ? Db.str(row, "phone") : mask(Db.str(row, "phone")));
        d.addProperty("age", age(Db.str(row, "birthday")));
        d.addProperty("gender", Db.str(row, "gender").equals("1") ? "男" : Db.str(row, "gender").equals("2") ? "女" : "");
        d.addProperty("householdRegister", number(row, "householdRegister"));
        d.add("householdRegisterDto", region(stub, Db.str(row, "householdRegister")));
        d.addProperty("currentAddressCode", number(row, "currentAddressCode"));
        d.add("currentAddressCodeDto", region(stub, Db.str(row, "currentAddressCode")));
        d.addProperty("constellation", label(stub, "constellation", Db.str(row, "constellation")));
        d.addProperty("zodiac", label(stub, "chineseZodiac", Db.str(row, "zodiac")));
        d.addProperty("isHome", label(stub, "homeType", Db.str(row, "isHome")));
        d.addProperty("experience", label(stub, "experience", Db.str(row, "experience")));
        d.addProperty("contractWorkSystem", label(stub, "contract", Db.str(row, "contractWorkSystem")));
        d.addProperty("workerEducation", label(stub, "education", Db.str(row, "workerEducation")));
        d.addProperty("maritalStatus", label(stub, "maritalStatus", Db.str(row, "maritalStatus")));
        d.addProperty("religiousFaith", label(stub, "religiousFaith", Db.str(row, "religiousFaith")));
        d.addProperty("bloodType", label(stub, "bloodType", Db.str(row, "bloodType")));
        d.addProperty("workStatus", label(stub, "workStatus", Db.str(row, "workStatus")));
        d.addProperty("languageStr", labels(stub, "language", Db.str(row, "language")));
        JsonArray workTypes = named(stub.data.getAsJsonArray("workTypes"), Db.str(row, "workType"));
        d.add("workTypeList", workTypes);
        d.addProperty("workTypeStr", joinNames(workTypes));
        d.addProperty("workSkillIdsStr", Db.str(row, "skill"));
        d.addProperty("workSkillsStr", joinNames(named(stub.data.getAsJsonArray("workSkills"), Db.str(row, "skill"))));
        for (String field : new String[]{"height", "weight", "isMoneyLevelDisplay", "isExpectedSalaryDisplay",
                "expectedSalaryMin", "expectedSalaryMax"}) {
            d.addProperty(field, number(row, field));
        }
        JsonArray level = named(stub.data.getAsJsonArray("salaryLevels"), Db.str(row, "moneyLevelId"));
        d.add("salaryLevel", level.size() > 0 ? level.get(0) : null);
        JsonArray work = new JsonArray();
        JsonArray training = new JsonArray();
        for (JsonElement experience : list(row, "belreriaExperienceList")) {
            (Db.str(experience.getAsJsonObject(), "experienceType").equals("2") ? training : work).add(experience);
        }
        d.add("belreriaExperienceList", work);
        d.add("trainBelreriaExperienceList", training);
        d.add("photoList", list(row, "photoList"));
        d.add("certificationPhotoList", list(row, "certificationPhotoList"));
        d.addProperty("isCollect", collected(stub, req, Db.str(row, "id")) ? 1 : 0);
        d.addProperty("editFlag", editable ? 1 : 0);
        d.addProperty("resumeCompletion", completion(row));
        return d;
    }

    /** Share of the resume's fields that are filled in, in percent. */
    static int completion(JsonObject row) {
        String[] fields = {"headImg", "idCardImg", "name", "phone", "idCard", "birthday", "householdRegister", "nation",
                "constellation", "zodiac", "workType", "isHome", "experience", "contractWorkSystem", "skill",
                "workerEducation", "maritalStatus", "religiousFaith", "currentAddressCode", "language",
                "briefIntroduction", "height", "weight", "bloodType", "emergencyContact", "moneyLevelId",
                "expectedSalaryMax", "workStatus", "belreriaExperienceList", "photoList", "certificationPhotoList"};
        int filled = 0;
        for (String field : fields) {
            String value = Db.str(row, field);
            if (!value.isEmpty() && !value.equals("0") && !value.equals("[]")) {
                filled++;
            }
        }
        return Math.round(100f * filled / fields.length);
    }

    static JsonArray list(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static int number(JsonObject row, String field) {
        try {
            return Integer.parseInt(Db.str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The catalogue entries {id, name} whose ids are in the comma list, in catalogue order. */
    static JsonArray named(JsonArray catalogue, String commaList) {
        List<String> ids = ids(commaList);
        JsonArray found = new JsonArray();
        for (JsonElement entry : catalogue) {
            if (ids.contains(Db.str(entry.getAsJsonObject(), "id"))) {
                JsonObject item = new JsonObject();
                item.add("id", entry.getAsJsonObject().get("id"));
                item.add("name", entry.getAsJsonObject().get("name"));
                found.add(item);
            }
        }
        return found;
    }

    static String joinNames(JsonArray entries) {
        List<String> names = new ArrayList<>();
        entries.forEach(entry -> names.add(Db.str(entry.getAsJsonObject(), "name")));
        return String.join(",", names);
    }

    /** The label of a base-info enum code, "" for none. */
    static String label(StubServer stub, String enumName, String code) {
        for (JsonElement entry : stub.data.getAsJsonObject("baseInfoEnums").getAsJsonArray(enumName)) {
            if (!code.isEmpty() && Db.str(entry.getAsJsonObject(), "code").equals(code)) {
                return Db.str(entry.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    static String labels(StubServer stub, String enumName, String commaList) {
        List<String> names = new ArrayList<>();
        for (String code : ids(commaList)) {
            names.add(label(stub, enumName, code));
        }
        return String.join(",", names);
    }

    /**
     * Province, city and (for a district code) area names of a region code from the "areas" tree;
     * null when the code is none of them.
     */
    static JsonObject region(StubServer stub, String code) {
        for (JsonElement province : stub.data.getAsJsonArray("areas")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject dto = new JsonObject();
                dto.addProperty("provinceName", Db.str(province.getAsJsonObject(), "name"));
                dto.addProperty("cityName", Db.str(city.getAsJsonObject(), "name"));
                if (Db.str(city.getAsJsonObject(), "code").equals(code)) {
                    return dto;
                }
                JsonArray areas = city.getAsJsonObject().getAsJsonArray("children");
                for (JsonElement area : areas == null ? new JsonArray() : areas) {
                    if (Db.str(area.getAsJsonObject(), "code").equals(code)) {
                        dto.addProperty("areaName", Db.str(area.getAsJsonObject(), "name"));
                        return dto;
                    }
                }
            }
        }
        return null;
    }
}
