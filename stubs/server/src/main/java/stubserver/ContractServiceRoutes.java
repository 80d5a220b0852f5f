package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Contract services: housekeeper replacement, income and expense records, complaints and schedules.
 *
 * Tables: "contractBelreria" holds the housekeepers a contract has had, in service order, each with
 * its own service (上户/下户) dates; it is filled on the first replacement (the outgoing housekeeper
 * from the contract itself), so a contract never replaced has no rows there. "contractUserCost"
 * holds the income and expense records: incomeExpensesType 1 支出 / 2 收费 for the customer, 3 支出 /
 * 4 收费 for a housekeeper. Complaints go to commentInfo/save (EvaluationRoutes).
 */
public class ContractServiceRoutes {

    static void register(StubServer stub) {
        // Replace the housekeeper (form fields contractId, belreriaId, belreriaName, salary,
        // serviceCharge, serviceStartTime, serviceEndTime, workDays).
        stub.route("gx-belreria/v1/contract/replaceBelreria", req -> {
            JsonObject contract = ContractRoutes.contract(stub, req, req.str("contractId"));
            String start = req.str("serviceStartTime");
            String end = req.str("serviceEndTime");
            if (req.str("belreriaId").isEmpty()) {
                throw new StubServer.Fail("请选择家政员");
            }
            JsonObject housekeeper = HousekeeperRoutes.find(stub, req, req.str("belreriaId"));
            if (start.isEmpty() || end.isEmpty()) {
                throw new StubServer.Fail("请填写上下户时间");
            }
            if (start.compareTo(end) > 0) {
                throw new StubServer.Fail("上户时间不能晚于下户时间");
            }
            List<JsonObject> served = housekeepers(stub, contract);
            if (served.isEmpty()) {
                // The outgoing housekeeper, as the contract had it until now.
                JsonObject first = new JsonObject();
                first.addProperty("contractId", Db.str(contract, "id"));
                first.add("belreriaId", contract.get("belreriaId"));
                first.addProperty("belreriaName", Db.str(contract, "belreriaName"));
                first.add("salary", contract.get("belreriaSalary"));
                first.addProperty("serviceStartTime", Db.str(contract, "serviceStartTime"));
                first.addProperty("serviceEndTime", Db.str(contract, "serviceEndTime"));
                served.add(stub.db.insert("contractBelreria", first));
            }
            // The outgoing housekeeper leaves when the new one comes.
            JsonObject outgoing = served.get(served.size() - 1);
            String outgoingEnd = Db.str(outgoing, "serviceEndTime");
            if (outgoingEnd.isEmpty() || outgoingEnd.compareTo(start) > 0) {
                outgoing.addProperty("serviceEndTime", start);
            }
            JsonObject incoming = new JsonObject();
            incoming.addProperty("contractId", Db.str(contract, "id"));
            incoming.addProperty("belreriaId", req.num("belreriaId", 0));
            incoming.addProperty("belreriaName", req.str("belreriaName"));
            incoming.addProperty("salary", decimal(req.str("salary")));
            incoming.addProperty("serviceCharge", decimal(req.str("serviceCharge")));
            incoming.addProperty("workDays", req.num("workDays", 0));
            incoming.addProperty("serviceStartTime", start);
            incoming.addProperty("serviceEndTime", end);
            incoming.addProperty("createTime", Db.now());
            incoming.addProperty("createUserName", Db.str(req.account, "name"));
            stub.db.insert("contractBelreria", incoming);

            // The contract now names the new housekeeper with the new terms.
            contract.addProperty("belreriaId", req.num("belreriaId", 0));
            contract.addProperty("belreriaName", req.str("belreriaName"));
            contract.addProperty("belreriaSalary", decimal(req.str("salary")));
            contract.addProperty("belreriaServiceCharge", decimal(req.str("serviceCharge")));
            contract.addProperty("workDays", req.num("workDays", 0));
            contract.addProperty("belreriaPhone", Db.str(housekeeper, "phone"));
            contract.add("head_img", ContractRoutes.headImage(stub, req.str("belreriaId")));
            contract.addProperty("updateTime", Db.now());
            return true;
        });

        // Record a charge or payment (JSON BillingBean: orderType, payType, incomeExpensesType,
        // money, remark, relateUserId, name, contractId).
        stub.route("gx-belreria/v1/contractUserCost/save", req -> {
            JsonObject bill = req.json();
            JsonObject contract = ContractRoutes.contract(stub, req, Db.str(bill, "contractId"));
            if (Db.str(bill, "orderType").isEmpty()) {
                throw new StubServer.Fail("请选择收费项目");
            }
            if (Db.str(bill, "incomeExpensesType").isEmpty()) {
                throw new StubServer.Fail("请选择收支类型");
            }
            if (Db.str(bill, "payType").isEmpty()) {
                throw new StubServer.Fail("请选择账户类型");
            }
            if (Db.str(bill, "money").isEmpty() || bill.get("money").getAsDouble() <= 0) {
                throw new StubServer.Fail("请输入金额");
            }
            bill.remove("id");
            bill.addProperty("contractId", Db.str(contract, "id"));
            bill.addProperty("operateInfo", itemName(stub, Db.str(bill, "orderType")));
            bill.addProperty("createTime", Db.now());
            bill.addProperty("createUserName", Db.str(req.account, "name"));
            stub.db.insert("contractUserCost", bill);
            return true;
        });

        // The records of a contract, one group per person: the customer first, then every
        // housekeeper the contract has had, in service order; each with its totals.
        stub.route("gx-belreria/v1/contractUserCost/findByContractId", req -> {
            JsonObject contract = ContractRoutes.contract(stub, req, req.str("contractId"));
            List<JsonObject> bills = stub.db.where("contractUserCost",
                    b -> Db.str(b, "contractId").equals(Db.str(contract, "id")));
            Collections.reverse(bills);
            List<JsonObject> groups = new ArrayList<>();
            List<JsonObject> customerBills = new ArrayList<>();
            for (JsonObject bill : bills) {
                int type = bill.get("incomeExpensesType").getAsInt();
                if (type == 1 || type == 2) {
                    customerBills.add(bill);
                }
            }
            groups.add(group(2, Db.str(contract, "customerName"), "", "", customerBills));
            List<JsonObject> served = housekeepers(stub, contract);
            if (served.isEmpty()) {
                served.add(contract);
            }
            for (JsonObject housekeeper : served) {
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject bill : bills) {
                    int type = bill.get("incomeExpensesType").getAsInt();
                    if ((type == 3 || type == 4) && Db.str(bill, "relateUserId").equals(Db.str(housekeeper, "belreriaId"))) {
                        own.add(bill);
                    }
                }
                groups.add(group(1, Db.str(housekeeper, "belreriaName"), Db.str(housekeeper, "serviceStartTime"),
                        Db.str(housekeeper, "serviceEndTime"), own));
            }
            return groups;
        });

        // The schedule: one entry per housekeeper of the store's contracts (cancelled ones left
        // out) with its service periods; the housekeeper of the newest contract first, paged.
        stub.route("gx-belreria/v1/contract/findScheduleList", req -> {
            Map<String, JsonObject> byHousekeeper = new LinkedHashMap<>();
            List<JsonObject> contracts = ContractRoutes.contracts(stub, req);
            Collections.reverse(contracts);
            for (JsonObject contract : contracts) {
                if (Db.str(contract, "status").equals("4")) {
                    continue;
                }
                List<JsonObject> served = housekeepers(stub, contract);
                if (served.isEmpty()) {
                    served.add(contract);
                }
                for (JsonObject housekeeper : served) {
                    // Without its own 上户/下户 date a housekeeper serves from the contract's start
                    // or up to its end.
                    String start = or(Db.str(housekeeper, "serviceStartTime"), Db.str(contract, "startTime"));
                    String end = or(Db.str(housekeeper, "serviceEndTime"), Db.str(contract, "endTime"));
                    if (Db.str(housekeeper, "belreriaId").isEmpty() || start.isEmpty() || end.isEmpty()) {
                        continue;
                    }
                    JsonObject entry = byHousekeeper.computeIfAbsent(Db.str(housekeeper, "belreriaId"), id -> {
                        JsonObject created = new JsonObject();
                        created.addProperty("name", Db.str(housekeeper, "belreriaName"));
                        created.add("scheduleDtoList", new JsonArray());
                        return created;
                    });
                    JsonObject period = new JsonObject();
                    period.addProperty("serviceStartTime", start);
                    period.addProperty("serviceEndTime", end);
                    entry.getAsJsonArray("scheduleDtoList").add(period);
                }
            }
            return Db.page(new ArrayList<>(byHousekeeper.values()), req.num("pageNum", 1), req.num("pageSize", 20));
        });
    }

    /**
     * The housekeepers a contract has had, in service order; empty when it was never replaced.
     */
    static List<JsonObject> housekeepers(StubServer stub, JsonObject contract) {
        return stub.db.where("contractBelreria", h -> Db.str(h, "contractId").equals(Db.str(contract, "id")));
    }

    static JsonObject group(int userType, String name, String start, String end, List<JsonObject> bills) {
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expenses = BigDecimal.ZERO;
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject bill : bills) {
            BigDecimal money = bill.get("money").getAsBigDecimal();
            int type = bill.get("incomeExpensesType").getAsInt();
            if (type == 1 || type == 3) {
                expenses = expenses.add(money);
            } else {
                income = income.add(money);
            }
            JsonObject record = new JsonObject();
            for (String field : new String[]{"operateInfo", "createTime", "createUserName", "remark", "payType",
                    "incomeExpensesType", "money"}) {
                record.add(field, bill.get(field));
            }
            records.add(record);
        }
        JsonObject group = new JsonObject();
        group.addProperty("userType", userType);
        group.addProperty("relateUserName", name);
        group.addProperty("serviceStartTime", start);
        group.addProperty("serviceEndTime", end);
        group.addProperty("incomeTotal", income.setScale(2, RoundingMode.HALF_UP));
        group.addProperty("expensesTotal", expenses.setScale(2, RoundingMode.HALF_UP));
        group.addProperty("balanceTotal", income.subtract(expenses).setScale(2, RoundingMode.HALF_UP));
        group.add("contractUserCostList", StubServer.GSON.toJsonTree(records));
        return group;
    }

    /**
     * The charge item's name from the billingItems catalogue (customer 1-7, housekeeper 11-15).
     */
    static String itemName(StubServer stub, String orderType) {
        for (JsonElement item : stub.data.getAsJsonArray("billingItems")) {
            if (Db.str(item.getAsJsonObject(), "code").equals(orderType)) {
                return Db.str(item.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }
}
