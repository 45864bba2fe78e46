package com.torderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.torderel.stubserver.Store.i;
import static com.torderel.stubserver.Store.pick;
import static com.torderel.stubserver.Store.s;
import static com.torderel.stubserver.StubServer.error;

/**
 * The merchant SDK's service (partner-sdk/): answers {code, returnCode "PN-0000", returnMsg, data}.
 * The caller is known by its "sign" header (the UserModel.sign given at login or by getSystemId).
 * Merchants it creates are the same records the legacy screens list.
 */
final class SdkApi {
    private SdkApi() {
    }

    static void register(StubServer srv) {
        Store st = srv.store;
        String p = "partner-sdk/";
        srv.on(p + "oprInfo/isAuthorize", r -> "7".equals(s(r.user(), "authStatus")));
        srv.on(p + "oprInfo/getOprInfo", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("system", i(r.user(), "systemType") == 1 ? "2.0" : "1.0");
            return o;
        });
        srv.on(p + "common/getConfig", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("noLicNoAble", "0");
            o.addProperty("agentSettleAble", i(u, "systemType") == 1 ? "0" : "1");
            return o;
        });
        srv.on(p + "group/list", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("mccGroups")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject o = pick(g, "groupId", "grpBusName");
                o.addProperty("id", s(g, "groupId"));
                out.add(o);
            }
            return out;
        });
        srv.on(p + "group/getBusinessList", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject m : st.where("mccs", "groupId", r.need("groupId"))) {
                out.add(business(m));
            }
            return out;
        });
        srv.on(p + "group/getOneBusiness", r -> {
            r.user();
            JsonObject m = st.find("mccs", "id", r.need("mccId"));
            if (m == null || !s(m, "groupId").equals(r.need("groupId"))) {
                throw error("8001", "经营类目不存在");
            }
            return business(m);
        });
        srv.on(p + "bankInfo/getBankInfoList", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("banks")) {
                out.add(pick(e.getAsJsonObject(), "bankCode", "bankName", "bankNameInitial", "bankNameSpelling"));
            }
            return out;
        });
        srv.on(p + "bankInfo/getZBankInfoList", r -> {
            r.user();
            return MerchantApi.branches(st, r.s("bankCode"), r.s("regionCode"), r.s("unionName"));
        });
        srv.on(p + "bankInfo/getBankCardBin", r -> {
            r.user();
            String version = s(st.obj("cardBin"), "cardBinVer");
            if (version.equals(r.s("version"))) {
                return null;
            }
            JsonArray bins = new JsonArray();
            for (JsonElement e : st.list("banks")) {
                JsonObject b = e.getAsJsonObject();
                for (JsonElement bin : b.getAsJsonArray("binNums")) {
                    JsonObject c = pick(b, "bankCode", "bankName");
                    c.add("binNum", bin);
                    bins.add(c);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("version", version);
            o.add("binList", bins);
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.addProperty("returnCode", "PN-0001");
            body.addProperty("returnMsg", "卡表已更新");
            body.add("data", o);
            return new StubServer.Raw(body);
        });
        srv.on(p + "bankInfo/verifyAcctNo", r -> {
            JsonObject u = r.user();
            String acct = r.need("acctNo").replace(" ", "");
            return acct.matches("\\d{12,19}") && !usedByOther(st, u, "bankAccout", acct, r.s("mchtId"));
        });
        srv.on(p + "mchtBase/verifyIdNo", r -> {
            JsonObject u = r.user();
            String id = r.need("idNo").toUpperCase();
            try {
                AccountApi.requireIdFormat("张三", id);
            } catch (StubServer.ApiError e) {
                return false;
            }
            return !usedByOther(st, u, "cardId", id, r.s("mchtId"));
        });
        srv.on(p + "mchtBase/verifyLicNo", r -> {
            JsonObject u = r.user();
            String lic = r.need("licNo");
            return lic.matches("[0-9A-Za-z-]{13}|[0-9A-Za-z-]{15}|[0-9A-Za-z-]{18}")
                    && !usedByOther(st, u, "businessLicenseNo", lic, r.s("mchtId"));
        });
        srv.on(p + "mchtBase/accStatus", r -> {
            r.user();
            String mobile = r.need("mobile");
            JsonObject m = null;
            for (JsonObject x : st.where("merchants", "mobile", mobile)) {
                m = x;
            }
            JsonObject o = new JsonObject();
            o.addProperty("a3RegisteFlag", m == null ? "0" : "1");
            if (m != null) {
                o.addProperty("proxySettleStatus", s(m, "agentFlag").isEmpty() ? "0" : s(m, "agentFlag"));
                for (String k : new String[]{"merchantId", "merchantContact", "cardId", "mobile", "accoutType",
                        "bankAccName", "bankAccout", "bankName", "unionNo", "unionName"}) {
                    o.addProperty(k, s(m, k));
                }
            }
            return o;
        });
        srv.on(p + "mchtBase/sendVerifyCode", r -> {
            r.user();
            String mobile = r.need("mobile");
            AccountApi.requireMobile(mobile);
            st.sendSms(mobile);
            return true;
        });
        srv.on(p + "mchtBase/checkVerifyCode", r -> {
            r.user();
            if (!st.useSms(r.need("mobile"), r.need("verifyCode"))) {
                throw error("2007", "短信验证码错误或已失效");
            }
            return true;
        });
        srv.on(p + "mchtBase/getNeedModifyCount", r -> {
            int n = 0;
            for (JsonObject m : TeamApi.merchantsOf(st, r.user())) {
                n += "5".equals(s(m, "sdkStatus")) ? 1 : 0;
            }
            return n;
        });
        srv.on(p + "mchtBase/getPriorityTotalNum", r -> {
            JsonObject u = r.user();
            return Math.max(0, i(u, "priorityQuota") - i(u, "priorityUsed"));
        });
        srv.on(p + "mchtBase/getMchtSummaryList", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : TeamApi.merchantsOf(st, u)) {
                if (r.s("status").equals(s(m, "sdkStatus"))) {
                    list.add(m);
                }
            }
            list.sort(Comparator.comparing((JsonObject m) -> s(m, "createTime")).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject m : Store.page(list, r.i("pageCount", 0), r.i("pageSize", 10), 0)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i(m, "merchantId"));
                o.addProperty("name", s(m, "merchantName"));
                o.addProperty("createTime", s(m, "createTime"));
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", items);
            return o;
        });
        srv.on(p + "mchtBase/getMchtDetail", r -> detail(st, TeamApi.merchant(st, r.user(), r.need("merchantId"))));
        srv.on(p + "mchtBase/getBrandMchtInfo", r -> {
            r.user();
            return MerchantApi.brands(st, r.s("keyword"));
        });
        srv.on(p + "mchtBase/beforeEnterMcht", r -> {
            MerchantApi.checkBeforeEnter(st, r.user(), r);
            return null;
        });
        srv.on(p + "mchtBase/create", r -> create(st, r));
        srv.on(p + "pay/list", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("payProducts")) {
                out.add(pick(e.getAsJsonObject(), "payId", "payCode", "payName"));
            }
            return out;
        });
        srv.on(p + "pay/getPayRate", r -> {
            r.user();
            JsonObject pay = st.find("payProducts", "payId", r.need("payId"));
            if (pay == null) {
                throw error("8002", "支付产品不存在");
            }
            JsonArray rates = pay.getAsJsonArray("rates");
            if ("1".equals(s(pay, "bySn"))) {
                return rates;
            }
            JsonObject first = rates.get(0).getAsJsonObject();
            return pick(first, "rateName", "cycleName", "capacity", "desc");
        });
        srv.on(p + "term/checkSN", r -> {
            JsonObject u = r.user();
            JsonObject d = MerchantApi.freeDevice(st, u, r.need("sn"));
            JsonObject o = new JsonObject();
            o.addProperty("sn", s(d, "sn"));
            o.addProperty("termMachType", s(d, "termMachType"));
            return o;
        });
        srv.on(p + "term/unbund", r -> {
            JsonObject u = r.user();
            for (JsonElement sn : r.arr("sn")) {
                JsonObject d = st.find("devices", "sn", sn.getAsString());
                if (d != null && i(d, "ownerId") == i(u, "id")) {
                    d.remove("merchantId");
                }
            }
            return null;
        });
        srv.on(p + "common/sensitive", r -> {
            r.user();
            String text = r.s("checkWord");
            JsonArray found = new JsonArray();
            for (JsonElement w : st.list("sensitiveWords")) {
                if (text.contains(w.getAsString())) {
                    found.add(w.getAsString());
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", found.size() > 0 ? "1" : "0");
            o.add("sensword", found);
            return o;
        });
        srv.on(p + "location/translate", r -> {
            r.user();
            JsonObject a = HomeApi.area(st, Double.parseDouble(r.need("latitude")),
                    Double.parseDouble(r.need("longitude")));
            return pick(a, "provName", "cityName", "districtCode", "districtName");
        });
        srv.on(p + "upload/file", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("imagePath", MerchantApi.keepUpload(st, r, u));
            return o;
        });
        srv.on(p + "common/liveIndentify", r -> {
            r.user();
            boolean ok = r.has("correctSideImage");
            try {
                AccountApi.requireIdFormat(r.need("name"), r.need("idCardNo"));
            } catch (StubServer.ApiError e) {
                ok = false;
            }
            JsonObject o = new JsonObject();
            o.addProperty("passed", ok ? "0" : "1");
            o.addProperty("mpssim", ok ? "0.92" : "0.10");
            return o;
        });
    }

    private static JsonObject business(JsonObject m) {
        JsonObject o = pick(m, "id", "groupId", "desc", "minCount", "maxCount");
        o.addProperty("businessName", s(m, "descr"));
        return o;
    }

    /** Whether another user's merchant (not mchtId) already uses this value. */
    private static boolean usedByOther(Store st, JsonObject u, String field, String value, String mchtId) {
        for (JsonObject m : st.where("merchants", field, value)) {
            if (!s(m, "merchantId").equals(mchtId) && i(m, "ownerId") != i(u, "id")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the merchant (or resubmits a draft / a merchant waiting for changes). The devices
     * named in boxSN/haoDaNo are bound to it. With usePriority "1" and quota left the review is
     * fast and the merchant passes at once; otherwise it waits in review (status 2).
     */
    private static Object create(Store st, Req r) {
        JsonObject u = r.user();
        MerchantApi.checkBeforeEnter(st, u, r);
        JsonObject m = r.has("merchantId") ? st.find("merchants", "merchantId", r.s("merchantId")) : null;
        if (m != null && i(m, "ownerId") != i(u, "id")) {
            throw error("7001", "商户不存在");
        }
        if (m == null) {
            m = MerchantApi.newMerchant(st, u);
        }
        for (java.util.Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            if (!e.getKey().equals("merchantId") && !e.getValue().isJsonNull()) {
                m.add(e.getKey(), e.getValue());
            }
        }
        m.addProperty("mobile", r.s("mchtMobile"));
        m.addProperty("businessRegionName", r.s("businessRegionTxt"));
        List<String> sns = new ArrayList<>();
        for (String key : new String[]{"boxSN", "haoDaNo"}) {
            for (JsonElement sn : r.arr(key)) {
                sns.add(sn.isJsonObject() ? s(sn.getAsJsonObject(), "sn") : sn.getAsString());
            }
        }
        for (String sn : sns) {
            MerchantApi.freeDevice(st, u, sn).addProperty("merchantId", s(m, "merchantId"));
        }
        boolean fast = "1".equals(r.s("usePriority")) && i(u, "priorityQuota") > i(u, "priorityUsed");
        if (fast) {
            u.addProperty("priorityUsed", i(u, "priorityUsed") + 1);
        }
        MerchantApi.setAudit(m, fast ? "2" : "1");
        m.addProperty("submitTime", Store.now());
        m.add("remark", new JsonArray());
        StubServer.log("merchant " + s(m, "merchantId") + " submitted by user " + s(u, "id") + (fast ? " (fast review: passed)" : " (in review)"));
        JsonObject o = new JsonObject();
        o.addProperty("merchantId", i(m, "merchantId"));
        return o;
    }

    /** MchtDetailModel: the stored fields, category names, the review remarks, devices and product states. */
    static JsonObject detail(Store st, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("merchantId", i(m, "merchantId"));
        o.addProperty("status", i(m, "sdkStatus"));
        o.addProperty("accoutType", i(m, "accoutType"));
        o.addProperty("provinceCode", i(m, "provinceCode"));
        o.addProperty("cityCode", i(m, "cityCode"));
        // the business range: the stored category (group and MCC) by name
        o.addProperty("groupId", s(m, "mccGroup"));
        o.addProperty("mccGroupName", s(st.find("mccGroups", "groupId", s(m, "mccGroup")), "grpBusName"));
        o.addProperty("mccName", s(st.find("mccs", "id", s(m, "mccId")), "descr"));
        // the review's reasons while the merchant waits for changes
        if ("5".equals(s(m, "sdkStatus"))) {
            o.addProperty("auditRemark", s(m, "rejectReason"));
        }
        o.remove("ownerId");
        JsonArray remarks = new JsonArray();
        if (m.has("rejectFields")) {
            for (JsonElement f : m.getAsJsonArray("rejectFields")) {
                JsonObject x = new JsonObject();
                x.addProperty("field", f.getAsString());
                x.addProperty("status", "1");
                remarks.add(x);
            }
        }
        o.add("remark", remarks);
        JsonArray pos = new JsonArray();
        JsonArray haoda = new JsonArray();
        for (JsonObject d : st.where("devices", "merchantId", s(m, "merchantId"))) {
            JsonObject x = pick(d, "sn", "termMachType");
            ("haoda".equals(s(d, "kind")) ? haoda : pos).add(x);
        }
        o.add("posPaySn", pos);
        o.add("haoDaPaySn", haoda);
        JsonArray pays = new JsonArray();
        int n = 0;
        for (JsonElement e : st.list("payProducts")) {
            JsonObject pay = e.getAsJsonObject();
            String flag = s(m, s(pay, "field"));
            if (!"1".equals(flag)) {
                continue;
            }
            JsonObject rate = pay.getAsJsonArray("rates").get(0).getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("id", ++n);
            x.addProperty("no", s(m, "mchtNo"));
            x.addProperty("serviceName", s(pay, "payName"));
            x.addProperty("serviceType", s(pay, "payId"));
            x.addProperty("rateName", s(rate, "rateName"));
            x.addProperty("cycleName", s(rate, "cycleName"));
            x.addProperty("capacity", s(rate, "capacity"));
            boolean passed = "0".equals(s(m, "sdkStatus"));
            x.addProperty("status", passed ? "2" : "1");
            x.addProperty("openDesc", passed ? "开通成功" : "审核中");
            x.addProperty("openDetail", "");
            x.addProperty("openSource", "APP");
            x.addProperty("createTime", s(m, "submitTime"));
            pays.add(x);
        }
        o.add("payStatus", pays);
        return o;
    }
}
