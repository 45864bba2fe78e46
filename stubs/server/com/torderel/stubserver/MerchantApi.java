package com.torderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.torderel.stubserver.Store.i;
import static com.torderel.stubserver.Store.pick;
import static com.torderel.stubserver.Store.s;
import static com.torderel.stubserver.StubServer.error;

/**
 * Merchants (the in-app apply flow, my merchants, materials), their devices and rent assessments,
 * MCC and bank pickers, rankings, and the individual-to-public (corporate account) application.
 * A merchant's "status" is 1 in review, 2 passed, 3 rejected (waiting for changes).
 */
final class MerchantApi {
    private MerchantApi() {
    }

    static void register(StubServer srv) {
        Store st = srv.store;
        // MCC and service types
        srv.on("base/v3/mcht/mcc_group", r -> {
            JsonObject u = r.user();
            // The sort groups that hold MCCs of the asked level; a group's code is what mcc_info takes.
            String level = r.has("level") ? r.s("level") : "1";
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("mccGroups")) {
                JsonObject g = e.getAsJsonObject();
                for (JsonObject m : st.where("mccs", "groupId", s(g, "groupId"))) {
                    if (s(m, "level").equals(level)) {
                        JsonObject x = new JsonObject();
                        x.addProperty("id", s(g, "groupId"));
                        x.addProperty("code", s(g, "groupId"));
                        x.addProperty("descr", s(g, "grpBusName"));
                        list.add(x);
                        break;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("dataList", list.toString());
            return StubServer.Raw.of(o, "userSource", i(u, "systemType"));
        });
        srv.on("base/v3/mcht/mcc_info", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject m : st.where("mccs", "groupId", r.need("code"))) {
                out.add(pick(m, "id", "code", "type", "descr"));
            }
            return out;
        });
        srv.on("base/search_merchant_mcc_info", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("mccs")) {
                JsonObject m = e.getAsJsonObject();
                if (s(m, "descr").contains(r.s("descr")) && (!r.has("code") || s(m, "groupId").equals(r.s("code")))) {
                    out.add(pick(m, "id", "code", "type", "descr"));
                }
            }
            return out;
        });
        srv.on("base/mch_service_list", r -> {
            r.user();
            return st.list("serviceTypes");
        });
        // banks
        srv.on("base/bank_list", r -> {
            r.user();
            return banks(st);
        });
        srv.on("base/common_handle_no_need_login", r -> banks(st));
        srv.on("api/bank/v1/bankList", r -> {
            r.user();
            return banks(st);
        });
        srv.on("api/bank/v1/branchBankList", r -> {
            r.user();
            return branches(st, r.s("bankCode"), r.s("regionCode"), r.s("unionName"));
        });
        // rankings
        srv.on("base/performance_rank", r -> rank(st, r));
        // the apply flow
        srv.on("base/acc_status/", r -> accStatus(st, r));
        srv.on("base/get_mch_material", r -> {
            JsonObject u = r.user();
            JsonObject m = st.find("merchants", "merchantNo", r.need("mcht_no"));
            if (m == null || i(m, "ownerId") != i(u, "id")) {
                throw error("7001", "商户不存在");
            }
            return material(st, m, r);
        });
        srv.on("api/enterMcht/v1/getMchtAmount", r -> {
            r.user();
            return st.obj("amountRates");
        });
        srv.on("api/enterMcht/v1/getRateSettleList", r -> {
            JsonObject u = r.user();
            if (r.has("boxSN")) {
                freeOrOwnDevice(st, u, r.s("boxSN"));
            }
            return st.list("rateSettle");
        });
        srv.on("api/enterMcht/v1/validateSN", r -> {
            JsonObject u = r.user();
            JsonObject d = freeDevice(st, u, r.need("boxSN"));
            JsonObject method = st.find("assessmentMethods", "assesMethod", s(d, "assessmentMethod"));
            JsonObject o = new JsonObject();
            o.addProperty("rentSN", s(d, "rent").equals("1") ? "1" : "0");
            o.addProperty("snType", s(d, "termMachType"));
            o.addProperty("assesMethod", s(d, "assessmentMethod"));
            o.addProperty("methodName", s(method, "methodName"));
            o.addProperty("rentSnStatus", s(d, "rentSnStatus"));
            o.addProperty("chooseAble", s(method, "chooseAble"));
            return o;
        });
        srv.on("base/notlog_common_handle", r -> {
            String field;
            switch (r.need("biz_code")) {
                case "verify_bank_business":
                    field = "bankAccout";
                    break;
                case "verify_name_business":
                    field = "merchantName";
                    break;
                case "verify_licno_business":
                    field = "businessLicenseNo";
                    break;
                case "verify_cardno_business":
                    field = "cardId";
                    break;
                default:
                    throw error("1005", "不支持的业务");
            }
            for (JsonObject m : st.where("merchants", field, r.need("vertify_value"))) {
                if (!s(m, "merchantId").equals(r.s("merchantId"))) {
                    throw error("7002", "该信息已被其他商户使用");
                }
            }
            return new JsonObject();
        });
        srv.on("api/enterMcht/v1/verifyBeforeEnterMerchant", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("duplicationProperty", duplication(st, u, r));
            return o;
        });
        srv.on("api/enterMcht/v1/enterMchMaterial", r -> {
            JsonObject u = r.user();
            checkBeforeEnter(st, u, r);
            JsonObject m = r.has("merchantId") ? st.find("merchants", "merchantId", r.s("merchantId")) : null;
            if (m != null && i(m, "ownerId") != i(u, "id")) {
                throw error("7001", "商户不存在");
            }
            if (m == null) {
                m = newMerchant(st, u);
            }
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                if (!e.getKey().equals("merchantId") && !e.getKey().equals("access_token") && !e.getValue().isJsonNull()) {
                    m.add(e.getKey(), e.getValue());
                }
            }
            m.addProperty("mobile", r.has("mchtMobile") ? r.s("mchtMobile") : s(m, "mobile"));
            if (!m.has("merchantName")) {
                // an individual merchant (level 1) sends no merchantName: it goes by its short name
                m.addProperty("merchantName", s(m, "mchtSimpleName"));
            }
            if (r.has("boxSN")) {
                freeOrOwnDevice(st, u, r.s("boxSN")).addProperty("merchantId", s(m, "merchantId"));
            }
            setAudit(m, "1");
            m.addProperty("submitTime", Store.now());
            m.remove("rejectFields");
            record(m, "提交商户资料");
            JsonObject o = new JsonObject();
            o.addProperty("merchantId", s(m, "merchantId"));
            return o;
        });
        srv.on("base/supply_license_info", r -> {
            JsonObject u = r.user();
            u.addProperty("businessLicImg", r.need("businessLicImg"));
            u.addProperty("businessName", r.need("businessName"));
            u.addProperty("businessLicNo", r.need("businessLicNo"));
            return new JsonObject();
        });
        // my merchants
        srv.on("base/first_mch_page2", r -> {
            JsonObject u = r.user();
            List<JsonObject> audit = byStatus(st, u, "1");
            List<JsonObject> reject = byStatus(st, u, "3");
            JsonObject o = new JsonObject();
            o.add("auditingAndAuditedList", summaries(audit.subList(0, Math.min(10, audit.size()))));
            o.add("rejectList", summaries(reject.subList(0, Math.min(10, reject.size()))));
            o.addProperty("auditingAndAuditedTotal", audit.size());
            o.addProperty("rejectTotal", reject.size());
            return o;
        });
        srv.on("base/merchant_list2", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = byStatus(st, u, r.has("auditStatus") ? r.s("auditStatus") : "3");
            int size = r.i("page.size", 10);
            JsonObject o = new JsonObject();
            o.add("content", summaries(Store.page(list, r.i("page.pn", 0), size, 0)));
            o.addProperty("totalElements", list.size());
            return o;
        });
        srv.on("api/enterMcht/v1/getMchInfo", r -> material(st, TeamApi.merchant(st, r.user(), r.need("merchantId")), r));
        srv.on("base/mcht/rm_frontalPortrait", r -> {
            JsonObject m = TeamApi.merchant(st, r.user(), r.need("merchantId"));
            m.remove("frontalPortrait");
            m.remove("frontalPortraitSource");
            return new JsonObject();
        });
        // devices
        srv.on("base/sn_status/", r -> {
            JsonObject u = r.user();
            String sn = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject d = st.find("devices", "sn", sn);
            if (d == null || i(d, "ownerId") != i(u, "id")) {
                throw error("7003", "机具不存在或不属于您");
            }
            return pick(d, "sn", "termMachType", "merchantId", "assessmentMethod", "rentSnStatus", "bindTime");
        });
        srv.on("base/bind_boxSN", r -> {
            JsonObject u = r.user();
            JsonObject m = TeamApi.merchant(st, u, r.need("merchantId"));
            JsonObject d = freeDevice(st, u, r.need("boxSN"));
            d.addProperty("merchantId", s(m, "merchantId"));
            d.addProperty("bindTime", Store.now());
            if (r.has("terminalPrice")) {
                d.addProperty("terminalPrice", r.s("terminalPrice"));
            }
            if (r.has("assessmentMethod")) {
                d.addProperty("assessmentMethod", r.s("assessmentMethod"));
            }
            return new JsonObject();
        });
        srv.on("base/unbind_boxSN", r -> unbind(st, r, "boxSN"));
        srv.on("base/mcht/unbind_rentSn", r -> unbind(st, r, "boxSN"));
        srv.on("base/mcht/checkAddHaSn", r -> {
            JsonObject m = TeamApi.merchant(st, r.user(), r.need("mchID"));
            if (!"2".equals(s(m, "status"))) {
                throw error("7004", "商户审核通过后才能添加机具");
            }
            JsonObject o = new JsonObject();
            o.addProperty("mchtNo", s(m, "merchantNo"));
            o.addProperty("haodaCount", st.where("devices", "merchantId", s(m, "merchantId")).size());
            return o;
        });
        srv.on("base/mcht/bindHaoDaSn", r -> {
            JsonObject u = r.user();
            JsonObject m = st.find("merchants", "merchantNo", r.need("mchtNo"));
            if (m == null || i(m, "ownerId") != i(u, "id")) {
                throw error("7001", "商户不存在");
            }
            JsonObject d = freeDevice(st, u, r.need("boxSn"));
            d.addProperty("merchantId", s(m, "merchantId"));
            d.addProperty("bindTime", Store.now());
            JsonObject o = new JsonObject();
            o.addProperty("boxSn", s(d, "sn"));
            return o;
        });
        // rent assessments of devices
        srv.on("base/assessment_method", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.addProperty("remark", "考核期内交易达标可免除机具租金");
            o.add("methodList", st.list("assessmentMethods"));
            return o;
        });
        srv.on("base/supplement_assessment_method", r -> {
            JsonObject d = ownDevice(st, r.user(), r.need("boxSn"));
            if (st.find("assessmentMethods", "assesMethod", r.need("assessmentMethod")) == null) {
                throw error("7005", "考核方式不存在");
            }
            d.addProperty("assessmentMethod", r.s("assessmentMethod"));
            return new JsonObject();
        });
        srv.on("base/rent_assessment", r -> rentAssessments(st, r));
        srv.on("base/snNO_assessment_detail", r -> assessment(st, ownDevice(st, r.user(), r.need("snNO"))));
        srv.on("base/rent_history_assessment", r -> {
            JsonObject u = r.user();
            BigDecimal sum = BigDecimal.ZERO;
            JsonArray list = new JsonArray();
            for (JsonObject d : st.where("devices", "ownerId", i(u, "id"))) {
                for (JsonElement e : d.has("debits") ? d.getAsJsonArray("debits") : new JsonArray()) {
                    JsonObject x = e.getAsJsonObject();
                    if (!r.has("checkMonth") || s(x, "checkMonth").equals(r.s("checkMonth"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("snCode", s(d, "sn"));
                        o.addProperty("debitAmt", s(x, "debitAmt"));
                        list.add(o);
                        sum = sum.add(new BigDecimal(s(x, "debitAmt")));
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("sumDebitAmt", sum.toPlainString());
            o.add("debitList", list);
            return o;
        });
        srv.on("api/enterMcht/v1/getBrandMchtInfo", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : brands(st, r.s("keyword"))) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                List<String> sns = new ArrayList<>();
                for (JsonElement sn : b.getAsJsonArray("boxSn")) {
                    sns.add(sn.getAsString());
                }
                b.addProperty("boxSn", String.join(",", sns));
                out.add(b);
            }
            return out;
        });
        // individual to public
        srv.on("api/corporate/v1/subAudit", r -> {
            JsonObject u = r.user();
            String acct = r.need("bankAccout").replace(" ", "");
            if (!acct.matches("\\d{6,30}")) {
                throw error("3001", "对公账号格式不正确");
            }
            String lic = r.need("businessLicenseNo");
            if (!lic.matches("[0-9A-Za-z-]{13}|[0-9A-Za-z-]{15}|[0-9A-Za-z-]{18}")) {
                throw error("7006", "营业执照号格式不正确");
            }
            JsonObject c = pick(r.p, "corporateType", "businessName", "bankAccout", "bankName", "bankCode",
                    "bankRegionCode", "bankRegionName", "unionName", "unionNo", "businessLicenseNo",
                    "businessLicenseImage", "transAppImage", "openPermitImage", "bankCardImage", "blPerpetualFlag",
                    "blValidDate", "businessSite");
            c.addProperty("remark", "");
            c.add("auditResult", new JsonArray());
            u.add("corporate", c);
            u.addProperty("corporateAuditStatus", "1");
            u.addProperty("isCorporate", "0");
            return new JsonObject();
        });
        srv.on("api/corporate/v1/getAuditInfo", r -> {
            JsonObject u = r.user();
            JsonObject c = u.getAsJsonObject("corporate");
            if (c == null) {
                throw error("7007", "暂无对公申请");
            }
            return c;
        });
        // signs the agent agreement of the chosen type (AgreementActivity) and keeps the reservation
        srv.on("api/corporate/v1/reserve", r -> {
            JsonObject u = r.user();
            if (st.find("authTypes", "type", r.need("type")) == null) {
                throw error("7015", "签约类型不存在");
            }
            u.addProperty("authType", r.i("type", 1));
            u.addProperty("agentProtocolStatus", "1");
            u.addProperty("isReserve", 1);
            u.addProperty("reserveType", r.s("type"));
            u.addProperty("reservePeriod", Store.today());
            return new JsonObject();
        });
    }

    // ---- merchant records ----

    static String auditName(String status) {
        switch (status) {
            case "1":
                return "审核中";
            case "2":
                return "审核通过";
            case "3":
                return "待修改";
            case "4":
                return "已禁用";
            default:
                return "";
        }
    }

    /** Sets the review state (1 review, 2 passed, 3 rejected) and the SDK's code for it. */
    static void setAudit(JsonObject m, String status) {
        m.addProperty("status", status);
        m.addProperty("auditStatus", status);
        m.addProperty("sdkStatus", "2".equals(status) ? "0" : "3".equals(status) ? "5" : "2");
        m.addProperty("modifyTime", Store.now());
        if ("2".equals(status) && s(m, "merchantNo").isEmpty()) {
            m.addProperty("merchantNo", "8981100" + s(m, "merchantId"));
            m.addProperty("mchtNo", s(m, "merchantNo"));
        }
        if ("2".equals(status)) {
            m.addProperty("mchtActiveState", "3");
        }
    }

    static JsonObject newMerchant(Store st, JsonObject u) {
        JsonObject m = new JsonObject();
        m.addProperty("merchantId", String.valueOf(st.nextId()));
        m.addProperty("ownerId", i(u, "id"));
        m.addProperty("createTime", Store.now());
        m.add("auditRecords", new JsonArray());
        st.list("merchants").add(m);
        return m;
    }

    private static void record(JsonObject m, String desc) {
        JsonArray a = m.has("auditRecords") ? m.getAsJsonArray("auditRecords") : new JsonArray();
        JsonObject x = new JsonObject();
        x.addProperty("id", a.size() + 1);
        x.addProperty("oprTime", Store.now());
        x.addProperty("oprDesc", desc);
        a.add(x);
        m.add("auditRecords", a);
    }

    /** The user's merchants of a list: "1" = submitted (in review and passed), "3" = rejected. */
    private static List<JsonObject> byStatus(Store st, JsonObject u, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : TeamApi.merchantsOf(st, u)) {
            if (status.equals(s(m, "status")) || "1".equals(status) && "2".equals(s(m, "status"))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "modifyTime")).reversed());
        return out;
    }

    private static JsonArray summaries(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            JsonObject o = pick(m, "merchantId", "status", "merchantName", "submitTime", "modifyTime", "merchantNo",
                    "creditAmount", "valid");
            // the list row shows the merchant's credit total; its tap asks merchant_credit for the entries
            if (!o.has("creditAmount") && m.has("credits")) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement e : m.getAsJsonArray("credits")) {
                    sum = sum.add(new BigDecimal(s(e.getAsJsonObject(), "amount")));
                }
                o.addProperty("creditAmount", sum.toPlainString());
            }
            out.add(o);
        }
        return out;
    }

    /** The merchant's whole material (AuditMaterialModel / MaterialModel keys) with its devices. */
    /** Photo fields of a merchant's material (each with a "…Source" beside it). */
    private static final String[] PHOTOS = {"picture1", "picture2", "picture3", "picture4", "picture5", "picture6",
            "picture7", "picture8", "picture9", "businessLicense", "legalIdPositive", "legalIdNegative",
            "leaseAgreement", "bankCardPositive", "orgCode", "taxRegistration", "userMerchantPic"};

    /** The material (AuditMaterialModel) as the app reads it, under the names it reads. */
    private static JsonObject material(Store st, JsonObject m, Req r) {
        JsonObject o = m.deepCopy();
        o.remove("ownerId");
        o.remove("auditRecords");
        o.remove("credits");
        // Sent as settleRate/settleCycles, read back as rateId/settlementDate.
        o.addProperty("rateId", s(m, "settleRate"));
        o.addProperty("settlementDate", s(m, "settleCycles"));
        o.addProperty("mccCode", s(m, "mccId"));
        o.addProperty("mccDescr", s(st.find("mccs", "code", s(m, "mccId")), "descr"));
        o.addProperty("mccGroupDescr", s(st.find("mccGroups", "groupId", s(m, "mccGroup")), "grpBusName"));
        o.addProperty("partnerNo", s(m, "mchtNo"));
        o.addProperty("oaaBankName", s(m, "unionName"));
        o.addProperty("priorityUsed", "1".equals(s(m, "priorityUsed")) ? "1" : "2");
        o.addProperty("snApplication", m.has("terminalPrice") ? "1" : "");
        if (!"3".equals(s(m, "status"))) {
            o.remove("rejectReason");
        }
        for (String f : PHOTOS) {
            if (!s(m, f).isEmpty() && !s(m, f).startsWith("http")) {
                o.addProperty(f, r.base() + s(m, f));
            }
        }
        JsonArray remark = new JsonArray();
        for (JsonElement f : m.has("rejectFields") ? m.getAsJsonArray("rejectFields") : new JsonArray()) {
            JsonObject x = new JsonObject();
            x.addProperty("field", f.getAsString());
            x.addProperty("status", "1");
            remark.add(x);
        }
        o.add("remark", remark);
        o.addProperty("mobile", s(m, "mobile"));
        JsonArray boxes = new JsonArray();
        for (JsonObject d : st.where("devices", "merchantId", s(m, "merchantId"))) {
            JsonObject x = new JsonObject();
            x.addProperty("boxSn", s(d, "sn"));
            x.addProperty("bindDate", s(d, "bindTime"));
            x.addProperty("settlementRate", s(m, "settlementRate"));
            x.addProperty("settlementInterval", s(m, "settlementInterval"));
            boxes.add(x);
            if (!o.has("boxSn")) {
                o.addProperty("boxSn", s(d, "sn"));
                o.addProperty("applySn", s(d, "sn"));
                o.addProperty("rentSnStatus", s(d, "rentSnStatus"));
                JsonObject method = st.find("assessmentMethods", "assesMethod", s(d, "assessmentMethod"));
                if (method != null) {
                    o.add("assesExplain", method);
                }
            }
        }
        o.add("boxSnList", boxes);
        return o;
    }

    /** Whether the merchant's name, licence, id number or account is another's merchant's. */
    private static String duplication(Store st, JsonObject u, Req r) {
        String[][] fields = {{"merchantName", "商户名称"}, {"businessLicenseNo", "营业执照号"},
                {"bankAccout", "结算账号"}};
        for (String[] f : fields) {
            if (!r.has(f[0])) {
                continue;
            }
            for (JsonObject m : st.where("merchants", f[0], r.s(f[0]))) {
                if (!s(m, "merchantId").equals(r.s("merchantId")) && i(m, "ownerId") != i(u, "id")) {
                    return f[1];
                }
            }
        }
        return "";
    }

    /** The checks made before a merchant is entered (both flows). */
    static void checkBeforeEnter(Store st, JsonObject u, Req r) {
        if (!"7".equals(s(u, "authStatus"))) {
            throw error("7008", "请先完成实名认证");
        }
        if (r.has("cardId")) {
            AccountApi.requireIdFormat(r.has("merchantContact") ? r.s("merchantContact") : "张三", r.s("cardId"));
        }
        String mobile = r.has("mchtMobile") ? r.s("mchtMobile") : r.s("mobile");
        if (!mobile.isEmpty()) {
            AccountApi.requireMobile(mobile);
        }
        if (r.has("bankAccout") && !r.s("bankAccout").replace(" ", "").matches("\\d{6,30}")) {
            throw error("3001", "结算账号格式不正确");
        }
        String dup = duplication(st, u, r);
        if (!dup.isEmpty()) {
            throw error("7002", dup + "已被其他商户使用");
        }
    }

    private static Object accStatus(Store st, Req r) {
        r.user();
        String mobile = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject m = null;
        for (JsonObject x : st.where("merchants", "mobile", mobile)) {
            m = x;
        }
        JsonObject o = new JsonObject();
        o.addProperty("a3RegisteFlag", m == null ? "0" : "1");
        // The app reads every key; a mobile with no merchant answers them empty.
        for (String k : new String[]{"merchantId", "merchantContact", "mobile", "cardId", "bankAccout", "unionNo",
                "unionName", "accoutType", "bankName"}) {
            o.addProperty(k, s(m, k));
        }
        o.addProperty("mobile", mobile);
        return o;
    }

    // ---- ktb_common_handle (merchant biz codes) ----

    static Object ktb(Store st, JsonObject u, Req r) {
        switch (r.s("biz_code")) {
            case "get_priority": {
                JsonObject o = new JsonObject();
                o.addProperty("priorityCount", Math.max(0, i(u, "priorityQuota") - i(u, "priorityUsed")));
                return o;
            }
            case "use_priority": {
                JsonObject m = TeamApi.merchant(st, u, r.need("mchID"));
                if (i(u, "priorityQuota") <= i(u, "priorityUsed")) {
                    throw error("7009", "极速审核次数已用完");
                }
                if (!"1".equals(s(m, "status"))) {
                    throw error("7010", "该商户不在审核中");
                }
                u.addProperty("priorityUsed", i(u, "priorityUsed") + 1);
                m.addProperty("priorityUsed", "1");
                setAudit(m, "2");
                record(m, "极速审核通过");
                // the app reads this result as text
                return "极速审核通过";
            }
            case "audit_records": {
                JsonObject m = TeamApi.merchant(st, u, r.need("mchID"));
                return m.has("auditRecords") ? m.getAsJsonArray("auditRecords") : new JsonArray();
            }
            case "get_back_merchant": {
                JsonObject m = TeamApi.merchant(st, u, r.need("mchID"));
                if (!"1".equals(s(m, "status"))) {
                    throw error("7010", "该商户不在审核中");
                }
                setAudit(m, "3");
                record(m, "撤回修改");
                return new JsonObject();
            }
            case "delete_merchant": {
                JsonObject m = TeamApi.merchant(st, u, r.need("mchID"));
                if ("2".equals(s(m, "status"))) {
                    throw error("7011", "已通过的商户不能删除");
                }
                st.remove("merchants", "merchantId", s(m, "merchantId"));
                return new JsonObject();
            }
            case "merchant_credit": {
                JsonObject m = st.find("merchants", "merchantNo", r.need("mchtNo"));
                if (m == null || i(m, "ownerId") != i(u, "id")) {
                    throw error("7001", "商户不存在");
                }
                JsonArray credits = m.has("credits") ? m.getAsJsonArray("credits") : new JsonArray();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement e : credits) {
                    sum = sum.add(new BigDecimal(s(e.getAsJsonObject(), "amount")));
                }
                JsonObject o = new JsonObject();
                o.addProperty("mchtName", s(m, "merchantName"));
                o.addProperty("totalAmount", sum.toPlainString());
                o.add("detailList", credits);
                return o;
            }
            default:
                throw error("1005", "不支持的业务：" + r.s("biz_code"));
        }
    }

    // ---- devices ----

    /** A device of the user not bound to any merchant. */
    static JsonObject freeDevice(Store st, JsonObject u, String sn) {
        JsonObject d = st.find("devices", "sn", sn);
        if (d == null) {
            throw error("7003", "机具编号不存在");
        }
        if (i(d, "ownerId") != i(u, "id")) {
            throw error("7012", "该机具不属于您");
        }
        if (d.has("merchantId")) {
            throw error("7013", "该机具已绑定商户");
        }
        return d;
    }

    private static JsonObject freeOrOwnDevice(Store st, JsonObject u, String sn) {
        JsonObject d = st.find("devices", "sn", sn);
        return d != null && d.has("merchantId") && i(d, "ownerId") == i(u, "id") ? d : freeDevice(st, u, sn);
    }

    private static JsonObject ownDevice(Store st, JsonObject u, String sn) {
        JsonObject d = st.find("devices", "sn", sn);
        if (d == null || i(d, "ownerId") != i(u, "id")) {
            throw error("7003", "机具不存在或不属于您");
        }
        return d;
    }

    private static Object unbind(Store st, Req r, String key) {
        JsonObject u = r.user();
        JsonObject m = TeamApi.merchant(st, u, r.need("merchantId"));
        JsonObject d = ownDevice(st, u, r.need(key));
        if (!s(m, "merchantId").equals(s(d, "merchantId"))) {
            throw error("7014", "该机具未绑定此商户");
        }
        d.remove("merchantId");
        d.remove("bindTime");
        return new JsonObject();
    }

    /** The assessment of one device: months since binding and whether the month's trade reached the line. */
    private static JsonObject assessment(Store st, JsonObject d) {
        JsonObject method = st.find("assessmentMethods", "assesMethod", s(d, "assessmentMethod"));
        JsonObject m = d.has("merchantId") ? st.find("merchants", "merchantId", s(d, "merchantId")) : null;
        BigDecimal standard = new BigDecimal(s(method, "rentStandard").isEmpty() ? "0" : s(method, "rentStandard"));
        BigDecimal amount = m == null ? BigDecimal.ZERO : TeamApi.turnover(st, m, 0);
        boolean achieved = m != null && amount.compareTo(standard) >= 0;
        JsonObject o = new JsonObject();
        o.addProperty("snCode", s(d, "sn"));
        o.addProperty("assessmentMethod", s(d, "assessmentMethod"));
        o.addProperty("chooseAble", s(method, "chooseAble"));
        o.addProperty("termStatus", m == null ? (d.has("bindTime") ? "2" : "0") : "1");
        o.addProperty("isAchieved", achieved ? "1" : "0");
        // "1": a rented box whose assessment method is still to be chosen
        o.addProperty("showStatus", !d.has("assessmentMethod") ? "1" : m == null ? "0" : achieved ? "5" : "4");
        o.addProperty("checkDate", TeamApi.month(0));
        o.addProperty("startDate", s(d, "bindTime"));
        o.addProperty("endDate", "");
        o.addProperty("sumCheckMonth", d.has("debits") ? String.valueOf(d.getAsJsonArray("debits").size() + 1) : "1");
        o.addProperty("unbindNum", "0");
        BigDecimal debit = BigDecimal.ZERO;
        JsonArray checks = new JsonArray();
        for (JsonElement e : d.has("debits") ? d.getAsJsonArray("debits") : new JsonArray()) {
            JsonObject x = e.getAsJsonObject();
            debit = debit.add(new BigDecimal(s(x, "debitAmt")));
            checks.add(pick(x, "checkMonth", "checkDateAmt", "isAchieved", "debitAmt"));
        }
        o.addProperty("debitSum", debit.toPlainString());
        o.addProperty("checkDateAmt", amount.toPlainString());
        o.addProperty("sendOutTime", s(d, "sendOutTime"));
        o.addProperty("username", m == null ? "" : s(m, "merchantContact"));
        o.addProperty("mchtName", m == null ? "" : s(m, "merchantName"));
        o.addProperty("isCheckSelf", "1");
        o.add("checkList", checks);
        return o;
    }

    private static Object rentAssessments(Store st, Req r) {
        JsonObject u = r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : st.where("devices", "ownerId", i(u, "id"))) {
            if (!"1".equals(s(d, "rent"))) {
                continue;
            }
            JsonObject a = assessment(st, d);
            String key = r.s("snOrName");
            if (!key.isEmpty() && !s(a, "snCode").contains(key) && !s(a, "mchtName").contains(key)) {
                continue;
            }
            if (r.has("isAchieved") && !r.s("isAchieved").equals(s(a, "isAchieved"))) {
                continue;
            }
            if (r.has("assessmentMethod") && !r.s("assessmentMethod").equals(s(a, "assessmentMethod"))) {
                continue;
            }
            list.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.add("list", Store.array(Store.page(list, r.i("currentNumber", 1), 10, 1)));
        return o;
    }

    // ---- pickers ----

    private static JsonArray banks(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("banks")) {
            out.add(pick(e.getAsJsonObject(), "bankCode", "bankName", "bankNameSpelling", "bankNameInitial"));
        }
        return out;
    }

    /** Branches of a bank in a region whose name contains the word. */
    static JsonArray branches(Store st, String bankCode, String regionCode, String word) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("branches")) {
            JsonObject b = e.getAsJsonObject();
            if ((bankCode.isEmpty() || bankCode.equals(s(b, "bankCode")))
                    && (regionCode.isEmpty() || s(b, "regionCode").startsWith(regionCode.substring(0, Math.min(4, regionCode.length()))))
                    && s(b, "unionName").contains(word)) {
                JsonObject o = pick(b, "unionNo", "unionName", "bankCode");
                o.addProperty("bankName", s(b, "unionName"));
                out.add(o);
            }
        }
        return out;
    }

    static JsonArray brands(Store st, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "brandMchtName").contains(keyword) || s(b, "merchantName").contains(keyword)) {
                out.add(b);
            }
        }
        return out;
    }

    /** Users ranked by the month's turnover of their merchants. */
    private static Object rank(Store st, Req r) {
        r.user();
        String month = r.has("queryMonth") ? r.s("queryMonth") : TeamApi.month(0);
        int back = 0;
        while (back < 24 && !TeamApi.month(back).replace("-", "").equals(month.replace("-", "").substring(0, Math.min(6, month.replace("-", "").length())))) {
            back++;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("users")) {
            JsonObject p = e.getAsJsonObject();
            BigDecimal sum = BigDecimal.ZERO;
            int merchants = 0;
            for (JsonObject m : TeamApi.merchantsOf(st, p)) {
                sum = sum.add(TeamApi.turnover(st, m, back));
                merchants++;
            }
            if (merchants == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("realName", s(p, "userName"));
            o.addProperty("proxyAreaId", s(p, "regionCode"));
            JsonObject region = st.find("regions", "provCode", s(p, "regionCode"));
            o.addProperty("regionName", s(region, "provName"));
            o.addProperty("sumAmount", sum.toPlainString());
            o.addProperty("marketStaffId", s(p, "id"));
            o.addProperty("tranDate", TeamApi.month(back));
            o.addProperty("merchant", String.valueOf(merchants));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> new BigDecimal(s(o, "sumAmount"))).reversed());
        JsonObject o = new JsonObject();
        o.addProperty("content", TeamApi.month(back) + "交易额排行");
        o.add("dataList", Store.array(rows));
        return o;
    }

    /** Keeps an uploaded file (SDK upload) and answers its address. */
    static String keepUpload(Store st, Req r, JsonObject u) {
        if (r.files.isEmpty()) {
            throw error("1003", "未收到文件");
        }
        String key = r.files.keySet().iterator().next();
        String name = "u" + st.nextId() + ".png";
        st.files.put(name, r.files.get(key));
        return r.base() + "files/" + name;
    }
}
