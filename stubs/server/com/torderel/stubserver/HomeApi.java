package com.torderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.torderel.stubserver.Store.i;
import static com.torderel.stubserver.Store.pick;
import static com.torderel.stubserver.Store.s;
import static com.torderel.stubserver.StubServer.error;

/**
 * The home screens: service grid and its states, badges, messages, study flag, adverts, app
 * version, card-bin tables, locations, devices, sensitive words, statistics.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer srv) {
        Store st = srv.store;
        srv.on("api/home/v2/oprInfoState", r -> oprInfoState(st, r));
        srv.on("api/home/v1/services", r -> services(st, r, 0));
        srv.on("api/home/v2/services", r -> services(st, r, 1));
        srv.on("api/home/v1/badgeInfo", r -> badges(st, r));
        srv.on("api/sdk/v1/getSystemId", r -> {
            JsonObject u = r.user();
            String sign = Store.md5(r.s("access_token") + s(u, "id"));
            st.signs.put(sign, i(u, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("sign", sign);
            o.addProperty("systemId", i(u, "id"));
            return o;
        });
        srv.on("api/other/v1/findMessageHomePage", r -> {
            JsonObject m = AccountApi.latestMessage(st, r.user());
            return m == null ? null : message(m);
        });
        srv.on("api/other/v1/listMessageCenter", r -> messagePage(st, r));
        srv.on("api/other/v1/getStudyFlag", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("studyStatus", u.has("studyStatus") ? s(u, "studyStatus") : "7".equals(s(u, "authStatus")) ? "2" : "1");
            o.addProperty("studyAdressUrl", r.base() + "h5/study/index.html");
            return o;
        });
        srv.on("api/other/v1/getAdvertListByOne", r -> {
            r.user();
            JsonObject ad = st.obj("advert");
            JsonObject o = new JsonObject();
            o.addProperty("imgSrc", r.base() + s(ad, "imgSrc"));
            o.addProperty("link", r.base() + s(ad, "link"));
            return o;
        });
        srv.on("api/other/v1/checkGrayRelease", r -> AccountApi.updateInfo(st, r.user(), r));
        srv.on("api/other/v1/getNative2H5Url", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject t : st.where("titles", "type", r.s("type"))) {
                JsonObject o = pick(t, "title", "check");
                o.addProperty("content", r.base() + s(t, "content"));
                out.add(o);
            }
            return out;
        });
        srv.on("api/statis/v1/unlogin", r -> {
            JsonObject rec = pick(r.p, "serviceState", "contentTitle", "contentId");
            rec.addProperty("time", Store.now());
            st.list("statistics").add(rec);
            return new JsonObject();
        });
        srv.on("base/enter_mobile_devices", r -> {
            JsonObject u = r.user();
            JsonObject d = pick(r.p, "registerId", "manufacturer", "model", "operator", "os", "osVersion",
                    "appType", "appVersion");
            d.addProperty("userId", i(u, "id"));
            st.remove("mobileDevices", "userId", i(u, "id"));
            st.list("mobileDevices").add(d);
            return new JsonObject();
        });
        srv.on("base/translate_lat_lon", r -> area(st, Double.parseDouble(r.need("latitude")),
                Double.parseDouble(r.need("longitude"))));
        srv.on("base/opr_getLatent_address", r -> {
            JsonObject u = r.user();
            u.addProperty("latitude", r.need("latitude"));
            u.addProperty("longitude", r.need("longitude"));
            return new JsonObject();
        });
        srv.on("api/bank/v1/cardBin", r -> {
            JsonObject v = st.obj("cardBin");
            cardBinFiles(st);
            JsonObject o = new JsonObject();
            o.addProperty("cardBinUrl", r.base() + "files/card.json");
            o.addProperty("cardBinVer", s(v, "cardBinVer"));
            o.addProperty("regCardBinUrl", r.base() + "files/card_18.json");
            o.addProperty("regCardBinVer", s(v, "regCardBinVer"));
            return o;
        });
        srv.on("api/sensword/v1/check", r -> {
            r.user();
            String text = r.s("check_word");
            JsonArray found = new JsonArray();
            for (JsonElement w : st.list("sensitiveWords")) {
                if (text.contains(w.getAsString())) {
                    found.add(w.getAsString());
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("consensword", found.size() > 0 ? "1" : "0");
            o.add("sensword", found);
            return o;
        });
        srv.on("api/data/v1/achievement", r -> TeamApi.achievement(st, r.user()));
    }

    /**
     * The state a service opens in, from the user's certification: 1 not certified, 2 in review,
     * 3 rejected, 5 no bank card, 6 a service that needs 2.0, for a 1.0 user, 10/11 corporate account in
     * review/rejected, 12 agreement not signed,
     * 13 agreement expired, 0 open. firstAlertFlag is "1" only on the first query.
     */
    private static Object oprInfoState(Store st, Req r) {
        JsonObject u = r.user();
        JsonObject service = st.find("services", "serverId", r.s("serviceId"));
        String auth = s(u, "authStatus");
        JsonObject bank = u.getAsJsonObject("bank");
        String state;
        if ("1".equals(auth) || "5".equals(auth)) {
            state = "1";
        } else if ("3".equals(auth)) {
            state = "2";
        } else if ("2".equals(auth) || "4".equals(auth) || "6".equals(auth)) {
            state = "3";
        } else if (bank == null || !bank.has("bankCardId")) {
            state = "5";
        } else if (service != null && i(u, "systemType") == 0 && service.has("needsV2")) {
            state = "6";
        } else if ("1".equals(s(u, "corporateAuditStatus"))) {
            state = "10";
        } else if ("3".equals(s(u, "corporateAuditStatus"))) {
            state = "11";
        } else if ("0".equals(s(u, "agentProtocolStatus")) && i(u, "systemType") == 1) {
            state = "12";
        } else if ("2".equals(s(u, "agentProtocolStatus"))) {
            state = "13";
        } else {
            state = "0";
        }
        JsonObject o = new JsonObject();
        o.addProperty("serviceState", state);
        o.addProperty("oprState", auth);
        o.addProperty("firstAlertFlag", u.has("alerted") ? "0" : "1");
        u.addProperty("alerted", true);
        return o;
    }

    private static List<Integer> systems(JsonObject service) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : service.getAsJsonArray("systems")) {
            out.add(e.getAsInt());
        }
        return out;
    }

    /** The services of the user's system, addresses made absolute. */
    private static Object services(Store st, Req r, int system) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("services")) {
            JsonObject sv = e.getAsJsonObject();
            if (!systems(sv).contains(system)) {
                continue;
            }
            JsonObject o = sv.deepCopy();
            o.remove("systems");
            o.remove("needsV2");
            for (String k : new String[]{"serviceUrl", "image", "imageUrl", "serverDetailUrl", "markImage"}) {
                if (o.has(k) && !s(o, k).isEmpty() && !s(o, k).startsWith("http")) {
                    o.addProperty(k, r.base() + s(o, k));
                }
            }
            out.add(o);
        }
        return out;
    }

    /** A badge on the merchant service while merchants wait for the user's changes. */
    private static Object badges(Store st, Req r) {
        JsonObject u = r.user();
        JsonArray out = new JsonArray();
        int pending = 0;
        for (JsonObject m : st.where("merchants", "ownerId", i(u, "id"))) {
            if ("3".equals(s(m, "auditStatus"))) {
                pending++;
            }
        }
        if (pending > 0) {
            for (JsonObject sv : st.where("services", "serviceCode", "1001")) {
                JsonObject b = new JsonObject();
                b.addProperty("serverId", s(sv, "serverId"));
                b.addProperty("imageUrl", r.base() + "files/badge_new.png");
                b.addProperty("count", pending);
                out.add(b);
            }
        }
        return out;
    }

    static JsonObject message(JsonObject m) {
        return pick(m, "id", "title", "content", "msgType", "addtime");
    }

    /** One page (pagePn from 1) of the user's messages, newest first. */
    private static Object messagePage(Store st, Req r) {
        JsonObject u = r.user();
        List<JsonObject> all = new ArrayList<>(st.where("messages", "userId", i(u, "id")));
        java.util.Collections.reverse(all);
        int size = r.i("pageSize", 10);
        int page = r.i("pagePn", 1);
        JsonArray content = new JsonArray();
        for (JsonObject m : Store.page(all, page, size, 1)) {
            content.add(message(m));
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("number", page);
        o.addProperty("size", size);
        o.addProperty("totalElements", all.size());
        o.addProperty("totalPages", (all.size() + size - 1) / size);
        return o;
    }

    /** The seeded region nearest to the point. */
    static JsonObject area(Store st, double lat, double lon) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : st.list("regions")) {
            JsonObject g = e.getAsJsonObject();
            double d = Math.pow(Store.d(g, "latitude") - lat, 2) + Math.pow(Store.d(g, "longitude") - lon, 2);
            if (d < bestD) {
                bestD = d;
                best = g;
            }
        }
        if (best == null) {
            throw error("4001", "无法识别该位置");
        }
        JsonObject o = pick(best, "provCode", "provName", "cityCode", "cityName", "districtCode", "districtName");
        o.addProperty("fullName", s(best, "provName") + s(best, "cityName") + s(best, "districtName"));
        o.addProperty("latitude", String.valueOf(lat));
        o.addProperty("longitude", String.valueOf(lon));
        return o;
    }

    /** Writes the two card-bin tables the app downloads, from the seeded banks. */
    private static void cardBinFiles(Store st) {
        JsonArray card = new JsonArray();
        JsonArray card18 = new JsonArray();
        for (JsonElement e : st.list("banks")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject c = pick(b, "bankCode", "bankName", "binNums");
            card.add(c);
            for (JsonElement bin : b.getAsJsonArray("binNums")) {
                JsonObject c18 = pick(b, "bankCode", "bankName");
                c18.add("binNum", bin);
                card18.add(c18);
            }
        }
        st.files.put("card.json", card.toString().getBytes(StandardCharsets.UTF_8));
        st.files.put("card_18.json", card18.toString().getBytes(StandardCharsets.UTF_8));
    }
}
