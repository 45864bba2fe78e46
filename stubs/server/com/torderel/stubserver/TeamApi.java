package com.torderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.torderel.stubserver.Store.i;
import static com.torderel.stubserver.Store.pick;
import static com.torderel.stubserver.Store.s;
import static com.torderel.stubserver.StubServer.error;

/**
 * Team service (partners: users whose parentId is the user) and client service (customers: the
 * user's merchants): targets, achievements, labels, birthdays, groups, revisits, potential
 * customers/partners and their visit records. Turnover comes from the seeded "trades".
 */
final class TeamApi {
    private static final String[] COLORS = {"#4A90E2", "#7ED321", "#F5A623", "#BD10E0", "#50E3C2"};

    private TeamApi() {
    }

    static void register(StubServer srv) {
        Store st = srv.store;
        // team
        srv.on("api/team/v1/teamServiceTeamInfoTarget", r -> teamInfo(st, r));
        srv.on("api/team/v1/teamServiceSetNameSlogan", r -> {
            JsonObject u = r.user();
            u.addProperty("teamName", r.need("teamName"));
            u.addProperty("teamTitle", r.s("teamTitle"));
            return new JsonObject();
        });
        srv.on("api/team/v1/teamServiceSetTeamTarget", r -> {
            JsonObject u = r.user();
            JsonObject who = r.has("oprId") ? partner(st, u, r.s("oprId")) : u;
            String amount = r.need("amount");
            if (!amount.matches("\\d+(\\.\\d{1,2})?")) {
                throw error("6001", "目标格式不正确");
            }
            who.addProperty(r.i("targetType", 1) == 2 ? "epTarget" : "turTarget", amount);
            return new JsonObject();
        });
        srv.on("api/team/v1/myTeam/member", r -> {
            JsonObject u = r.user();
            JsonObject p = r.has("markerterId") ? partner(st, u, r.s("markerterId")) : u;
            JsonObject o = new JsonObject();
            o.addProperty("markerterId", s(p, "id"));
            o.addProperty("name", s(p, "userName"));
            o.addProperty("mobile", s(p, "mobile"));
            o.addProperty("headImage", s(p, "headImage"));
            JsonArray sign = new JsonArray();
            if (!s(p, "teamTitle").isEmpty()) {
                sign.add(s(p, "teamTitle"));
            }
            for (JsonElement id : p.has("labels") ? p.getAsJsonArray("labels") : new JsonArray()) {
                JsonObject l = st.find("labels", "labelId", id.getAsString());
                if (l != null) {
                    sign.add(s(l, "labelName"));
                }
            }
            o.add("sign", sign);
            JsonArray ability = new JsonArray();
            ability.add("商户" + merchantsOf(st, p).size() + "户");
            ability.add("本月交易额" + turnoverOf(st, java.util.Collections.singletonList(p), 0).toPlainString() + "元");
            ability.add("合伙人" + partners(st, p).size() + "人");
            o.add("ability", ability);
            return o;
        });
        srv.on("api/statis/personal/v1/track", r -> track(st, r));
        srv.on("api/team/v1/teamServicePartnerVerified", r -> {
            JsonObject p = partner(st, r.user(), r.need("oprId"));
            JsonArray out = new JsonArray();
            out.add(title("姓名", s(p, "userName")));
            out.add(title("手机号", s(p, "mobile")));
            out.add(title("认证状态", "7".equals(s(p, "authStatus")) ? "已认证" : "未认证"));
            out.add(title("注册时间", s(p, "registerTime")));
            out.add(title("商户数", String.valueOf(merchantsOf(st, p).size())));
            return out;
        });
        srv.on("api/team/v1/teamServiceNewPartner", r -> newPartners(st, r));
        srv.on("api/team/v1/teamServiceHisCount", r -> {
            int n = 0;
            for (JsonObject p : partners(st, r.user())) {
                if (!recent(s(p, "registerTime")) && !certified(p)) {
                    n++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("num", String.valueOf(n));
            return o;
        });
        srv.on("api/team/v1/teamServiceQueryPartner", r -> {
            return samples(st, filter(st, r, partners(st, r.user()), false), r, false);
        });
        srv.on("api/team/v1/teamServicePartnerHomepageInfo", r -> {
            JsonObject p = partner(st, r.user(), r.need("oprId"));
            return partnerSample(st, p);
        });
        srv.on("api/team/v1/teamServiceSearchPartnerLabel", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.add("labelList", st.list("labels"));
            o.addProperty("maxSelectedNum", 3);
            o.addProperty("maxSelectedHint", "最多可选择3个标签");
            return o;
        });
        srv.on("api/team/v1/teamServicePartnerLabelHomepage", r -> {
            JsonObject p = partner(st, r.user(), r.need("oprId"));
            JsonArray out = new JsonArray();
            for (JsonElement id : p.has("labels") ? p.getAsJsonArray("labels") : new JsonArray()) {
                JsonObject l = st.find("labels", "labelId", id.getAsString());
                if (l != null) {
                    out.add(l);
                }
            }
            return out;
        });
        srv.on("api/team/v1/birthdayHasRedPoint", r -> redPoint(partners(st, r.user())));
        srv.on("api/client/v1/birthdayHasRedPoint", r -> redPoint(merchantsOf(st, r.user())));
        srv.on("api/team/v1/getBirthdayNotifyList", r -> care(st, r, false));
        srv.on("api/client/v1/getBirthdayNotifyList", r -> care(st, r, true));
        // clients (the user's merchants)
        srv.on("api/client/v1/clientServiceQueryMcht", r -> {
            List<JsonObject> list = filter(st, r, merchantsOf(st, r.user()), true);
            return samples(st, list, r, true);
        });
        srv.on("api/client/v1/clientServiceMchtHomepageInfo", r -> merchantSample(st, merchant(st, r.user(), r.need("merchantId")), r));
        srv.on("api/enterMcht/v1/getMchInfoForClient", r -> {
            JsonObject m = merchant(st, r.user(), r.need("merchantId"));
            JsonArray out = new JsonArray();
            out.add(title("商户名称", s(m, "merchantName")));
            out.add(title("商户编号", s(m, "mchtNo")));
            out.add(title("联系人", s(m, "merchantContact")));
            out.add(title("联系电话", s(m, "mobile")));
            out.add(title("经营地址", s(m, "businessAddress")));
            out.add(title("入网时间", s(m, "createTime")));
            out.add(title("本月交易额", turnover(st, m, 0).toPlainString()));
            return out;
        });
        srv.on("api/enterMcht/v1/getSaleInfoForClient", r -> {
            JsonObject m = merchant(st, r.user(), r.need("merchantId"));
            JsonArray out = new JsonArray();
            for (JsonObject d : st.where("devices", "merchantId", s(m, "merchantId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", s(d, "name"));
                o.addProperty("snNum", s(d, "sn"));
                o.addProperty("salesDate", s(d, "bindTime"));
                o.addProperty("settleType", s(d, "settleType"));
                out.add(o);
            }
            return out;
        });
        srv.on("api/client/v1/clientServiceRevisitRecord", r -> {
            JsonObject m = merchant(st, r.user(), r.need("merchantId"));
            List<JsonObject> list = st.where("revisits", "merchantId", s(m, "merchantId"));
            list.sort(Comparator.comparing((JsonObject v) -> s(v, "visitTime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject v : Store.page(list, r.i("pageIndex", 0), r.i("pageSize", 10), 0)) {
                JsonObject o = pick(v, "id", "merchantId", "content", "status", "visitTime");
                o.addProperty("name", s(m, "merchantName"));
                o.addProperty("statusVal", statusName(st, "revisitStatus", s(v, "status")));
                o.addProperty("visitTimeFmt", timeFmt(s(v, "visitTime")));
                out.add(o);
            }
            return out;
        });
        srv.on("api/client/v1/clientServiceGetRevisitStatus", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject t : st.where("statusOptions", "kind", "revisitStatus")) {
                out.add(title(s(t, "name"), s(t, "value")));
            }
            return out;
        });
        srv.on("api/client/v1/clientServiceEditRevisit", r -> {
            JsonObject u = r.user();
            JsonObject m = merchant(st, u, r.need("merchantId"));
            JsonObject v = r.has("id") ? st.find("revisits", "id", r.s("id")) : null;
            if (v == null) {
                v = new JsonObject();
                v.addProperty("id", st.nextId());
                v.addProperty("merchantId", s(m, "merchantId"));
                st.list("revisits").add(v);
            }
            v.addProperty("content", r.need("content"));
            v.addProperty("visitTime", r.need("date"));
            v.addProperty("status", r.s("status"));
            return new JsonObject();
        });
        srv.on("api/client/v1/clientServiceDeleteRevisit", r -> {
            JsonObject u = r.user();
            JsonObject v = st.find("revisits", "id", r.need("id"));
            if (v == null || merchant(st, u, s(v, "merchantId")) == null) {
                throw error("6002", "回访记录不存在");
            }
            st.remove("revisits", "id", r.s("id"));
            return new JsonObject();
        });
        srv.on("api/data/v1/mcht/inf", r -> merchantSupport(st, r));
        // groups: "team" groups hold partners (oprId), "client" groups hold merchants (merchantId)
        for (String kind : new String[]{"team", "client"}) {
            boolean client = kind.equals("client");
            srv.on("api/" + kind + "/v1/groupList", r -> groupList(st, r, kind));
            srv.on("api/" + kind + "/v1/groupCreateOrUpdate", r -> {
                JsonObject u = r.user();
                String name = r.need("groupName");
                JsonObject g = r.has("groupId") ? group(st, u, kind, r.s("groupId")) : null;
                for (JsonObject other : groupsOf(st, u, kind)) {
                    if (other != g && name.equals(s(other, "groupName"))) {
                        throw error("6003", "分组名称已存在");
                    }
                }
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("id", st.nextId());
                    g.addProperty("ownerId", i(u, "id"));
                    g.addProperty("kind", kind);
                    g.add("members", new JsonArray());
                    st.list("groups").add(g);
                }
                g.addProperty("groupName", name);
                JsonObject o = new JsonObject();
                o.addProperty("groupId", i(g, "id"));
                return o;
            });
            srv.on("api/" + kind + "/v1/groupDismiss", r -> {
                JsonObject g = group(st, r.user(), kind, r.need("groupId"));
                st.remove("groups", "id", i(g, "id"));
                return new JsonObject();
            });
            srv.on("api/" + kind + "/v1/groupMemberList", r -> {
                JsonObject u = r.user();
                JsonObject g = group(st, u, kind, r.need("groupId"));
                boolean inGroup = r.i("type", 2) == 2;
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject x : client ? merchantsOf(st, u) : partners(st, u)) {
                    if (contains(g.getAsJsonArray("members"), s(x, client ? "merchantId" : "id")) == inGroup) {
                        list.add(x);
                    }
                }
                return samples(st, filter(st, r, list, client), r, client);
            });
            srv.on("api/" + kind + "/v1/updateGroupMember", r -> {
                JsonObject g = group(st, r.user(), kind, r.need("groupId"));
                JsonArray members = g.getAsJsonArray("members");
                boolean add = r.i("type", 1) == 1;
                for (JsonElement id : r.arr("list")) {
                    boolean has = contains(members, id.getAsString());
                    if (add && !has) {
                        members.add(id.getAsString());
                    } else if (!add && has) {
                        removeValue(members, id.getAsString());
                    }
                }
                return new JsonObject();
            });
            srv.on("api/" + kind + (client ? "/v1/groupListByMchtId" : "/v1/groupListByOprId"), r -> {
                JsonObject u = r.user();
                String member = r.need(client ? "mchtId" : "oprId");
                JsonArray out = new JsonArray();
                for (JsonObject g : groupsOf(st, u, kind)) {
                    if (contains(g.getAsJsonArray("members"), member)) {
                        out.add(groupModel(g));
                    }
                }
                return out;
            });
            srv.on("api/" + kind + "/v1/groupUpdateMchtGroup", r -> {
                JsonObject u = r.user();
                String member = r.need(client ? "mchtId" : "oprId");
                List<String> chosen = new ArrayList<>();
                for (String id : r.s("groupIds").replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                    if (!id.trim().isEmpty()) {
                        chosen.add(id.trim());
                    }
                }
                for (JsonObject g : groupsOf(st, u, kind)) {
                    JsonArray members = g.getAsJsonArray("members");
                    boolean want = chosen.contains(s(g, "id"));
                    if (want && !contains(members, member)) {
                        members.add(member);
                    } else if (!want) {
                        removeValue(members, member);
                    }
                }
                // names typed in as new groups: made with this member (a name already there is reused)
                String names = r.s("groupNames");
                for (JsonElement n : names.startsWith("[") ? new com.google.gson.JsonParser().parse(names).getAsJsonArray() : new JsonArray()) {
                    String name = n.getAsString().trim();
                    JsonObject g = null;
                    for (JsonObject other : groupsOf(st, u, kind)) {
                        if (name.equals(s(other, "groupName"))) {
                            g = other;
                        }
                    }
                    if (name.isEmpty()) {
                        continue;
                    } else if (g == null) {
                        g = new JsonObject();
                        g.addProperty("id", st.nextId());
                        g.addProperty("ownerId", i(u, "id"));
                        g.addProperty("kind", kind);
                        g.add("members", new JsonArray());
                        g.addProperty("groupName", name);
                        st.list("groups").add(g);
                    }
                    if (!contains(g.getAsJsonArray("members"), member)) {
                        g.getAsJsonArray("members").add(member);
                    }
                }
                return new JsonObject();
            });
        }
        // potential customers / partners and their visit records
        for (String kind : new String[]{"potentialClient", "potentialPartner"}) {
            String list = kind + "s";
            srv.on("api/" + kind + "/v1/listByAll", r -> potentials(st, r, list, false));
            srv.on("api/" + kind + "/v1/listByPage", r -> potentials(st, r, list, true));
            srv.on("api/" + kind + (kind.equals("potentialClient") ? "/v1/addPotentialClient" : "/v1/addPotentialPartner"), r -> {
                JsonObject u = r.user();
                JsonArray items = r.arr("list");
                if (items.size() == 0) {
                    items.add(pick(r.p, "name", "phone"));
                }
                for (JsonElement e : items) {
                    JsonObject in = e.getAsJsonObject();
                    String phone = s(in, "phone").replace(" ", "").replace("-", "");
                    if (s(in, "name").isEmpty() || !phone.matches("1\\d{10}")) {
                        throw error("6004", "姓名或手机号不正确");
                    }
                    boolean dup = false;
                    for (JsonObject p : st.where(list, "ownerId", i(u, "id"))) {
                        dup |= phone.equals(s(p, "phone"));
                    }
                    if (dup) {
                        continue;
                    }
                    JsonObject p = new JsonObject();
                    p.addProperty("id", st.nextId());
                    p.addProperty("ownerId", i(u, "id"));
                    p.addProperty("name", s(in, "name"));
                    p.addProperty("phone", phone);
                    p.addProperty("acessStatus", "0");
                    p.addProperty("createTime", Store.now());
                    st.list(list).add(p);
                }
                return new JsonObject();
            });
            srv.on("api/" + kind + (kind.equals("potentialClient") ? "/v1/delPotentialClient" : "/v1/delPotentialPartner"), r -> {
                JsonObject p = own(st, r.user(), list, r.need("id"));
                st.remove(list, "id", s(p, "id"));
                return new JsonObject();
            });
        }
        for (String kind : new String[]{"Client", "Partner"}) {
            String base = "api/vistRecord" + kind + "/v1/";
            String people = "potential" + kind + "s";
            String idField = kind.equals("Client") ? "clientId" : "partnerId";
            srv.on(base + "addOrEditVistRecord" + kind, r -> {
                JsonObject u = r.user();
                JsonObject person = own(st, u, people, r.need(idField));
                JsonObject v = r.has("id") ? st.find("visitRecords", "id", r.s("id")) : null;
                if (v == null) {
                    v = new JsonObject();
                    v.addProperty("id", st.nextId());
                    v.addProperty("kind", kind);
                    v.addProperty("customId", s(person, "id"));
                    st.list("visitRecords").add(v);
                }
                v.addProperty("accessName", r.s("visitName"));
                v.addProperty("accessContent", r.need("accessContent"));
                v.addProperty("accessValue", r.s("accessValue"));
                v.addProperty("accessDate", r.need("accessDate"));
                person.addProperty("acessStatus", r.s("accessValue"));
                return new JsonObject();
            });
            srv.on(base + "delVistRecord" + kind, r -> {
                JsonObject u = r.user();
                JsonObject v = st.find("visitRecords", "id", r.need("id"));
                if (v == null || own(st, u, people, s(v, "customId")) == null) {
                    throw error("6002", "拜访记录不存在");
                }
                st.remove("visitRecords", "id", r.s("id"));
                return new JsonObject();
            });
            srv.on(base + "listByPage", r -> {
                JsonObject person = own(st, r.user(), people, r.need(idField));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : st.where("visitRecords", "customId", s(person, "id"))) {
                    if (kind.equals(s(v, "kind"))) {
                        list.add(v);
                    }
                }
                list.sort(Comparator.comparing((JsonObject v) -> s(v, "accessDate")).reversed());
                JsonArray out = new JsonArray();
                for (JsonObject v : Store.page(list, r.i("pageIndex", 1), r.i("pageSize", 10), 1)) {
                    JsonObject o = pick(v, "id", "customId", "accessName", "accessContent", "accessValue", "accessDate");
                    o.addProperty("name", s(person, "name"));
                    o.addProperty("accessDateFmt", timeFmt(s(v, "accessDate")));
                    o.addProperty("accessName", statusName(st, "visitStatus", s(v, "accessValue")));
                    out.add(o);
                }
                return out;
            });
            srv.on(base + "getVistRecord" + kind + "Status", r -> {
                r.user();
                JsonArray out = new JsonArray();
                for (JsonObject t : st.where("statusOptions", "kind", "visitStatus")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("accessName", s(t, "name"));
                    o.addProperty("accessValue", s(t, "value"));
                    o.addProperty("check", false);
                    out.add(o);
                }
                return out;
            });
        }
    }

    // ---- people ----

    static List<JsonObject> partners(Store st, JsonObject u) {
        return st.where("users", "parentId", i(u, "id"));
    }

    /** The user and every partner below, at any depth. */
    private static List<JsonObject> team(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        out.add(u);
        for (int k = 0; k < out.size(); k++) {
            out.addAll(partners(st, out.get(k)));
        }
        return out;
    }

    /** A partner of the user by id (the user self when the id is the user's). */
    private static JsonObject partner(Store st, JsonObject u, String oprId) {
        if (oprId.equals(s(u, "id"))) {
            return u;
        }
        JsonObject p = st.user(Integer.parseInt(oprId.matches("\\d+") ? oprId : "0"));
        if (p == null || i(p, "parentId") != i(u, "id")) {
            throw error("6005", "该合伙人不在您的团队中");
        }
        return p;
    }

    static List<JsonObject> merchantsOf(Store st, JsonObject u) {
        return st.where("merchants", "ownerId", i(u, "id"));
    }

    static JsonObject merchant(Store st, JsonObject u, String merchantId) {
        JsonObject m = st.find("merchants", "merchantId", merchantId);
        if (m == null || i(m, "ownerId") != i(u, "id")) {
            throw error("7001", "商户不存在");
        }
        return m;
    }

    private static JsonObject own(Store st, JsonObject u, String list, String id) {
        JsonObject p = st.find(list, "id", id);
        if (p == null || i(p, "ownerId") != i(u, "id")) {
            throw error("6006", "记录不存在");
        }
        return p;
    }

    private static boolean certified(JsonObject p) {
        return "7".equals(s(p, "authStatus"));
    }

    private static boolean hasLabel(JsonObject p, String labelId) {
        return p.has("labels") && contains(p.getAsJsonArray("labels"), labelId);
    }

    // ---- turnover and targets ----

    /** Month key "yyyy-MM" of monthsBack months before now. */
    static String month(int monthsBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsBack);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    static BigDecimal turnover(Store st, JsonObject merchant, int monthsBack) {
        String m = month(monthsBack);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject t : st.where("trades", "merchantId", s(merchant, "merchantId"))) {
            if (s(t, "tradeTime").startsWith(m)) {
                sum = sum.add(new BigDecimal(s(t, "amount")));
            }
        }
        return sum;
    }

    private static BigDecimal turnoverOf(Store st, List<JsonObject> people, int monthsBack) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject p : people) {
            for (JsonObject m : merchantsOf(st, p)) {
                sum = sum.add(turnover(st, m, monthsBack));
            }
        }
        return sum;
    }

    private static int newMerchants(Store st, List<JsonObject> people, int monthsBack) {
        int n = 0;
        for (JsonObject p : people) {
            for (JsonObject m : merchantsOf(st, p)) {
                n += s(m, "createTime").startsWith(month(monthsBack)) ? 1 : 0;
            }
        }
        return n;
    }

    private static int products(Store st, List<JsonObject> people) {
        int n = 0;
        for (JsonObject p : people) {
            for (JsonObject m : merchantsOf(st, p)) {
                n += st.where("devices", "merchantId", s(m, "merchantId")).size();
            }
        }
        return n;
    }

    private static Object teamInfo(Store st, Req r) {
        JsonObject u = r.user();
        JsonObject lead = r.has("oprId") ? partner(st, u, r.s("oprId")) : u;
        List<JsonObject> people = r.i("type", 1) == 1 ? team(st, lead) : java.util.Collections.singletonList(lead);
        int epDone = newMerchants(st, people, 0);
        BigDecimal turDone = turnoverOf(st, people, 0);
        JsonObject o = new JsonObject();
        o.addProperty("teamId", s(lead, "id"));
        o.addProperty("teamName", s(lead, "teamName").isEmpty() ? s(lead, "userName") + "的团队" : s(lead, "teamName"));
        o.addProperty("teamTitle", s(lead, "teamTitle"));
        o.addProperty("leaderName", s(lead, "userName"));
        o.addProperty("leaderPhone", s(lead, "mobile"));
        o.addProperty("memberNum", String.valueOf(people.size() - 1));
        o.addProperty("epTarget", s(lead, "epTarget").isEmpty() ? "0" : s(lead, "epTarget"));
        o.addProperty("epDone", String.valueOf(epDone));
        o.addProperty("epPercent", percent(new BigDecimal(epDone), s(lead, "epTarget")));
        o.addProperty("turTarget", s(lead, "turTarget").isEmpty() ? "0" : s(lead, "turTarget"));
        o.addProperty("turDone", turDone.toPlainString());
        o.addProperty("turPercent", percent(turDone, s(lead, "turTarget")));
        return o;
    }

    private static String percent(BigDecimal done, String target) {
        if (target.isEmpty() || new BigDecimal(target).signum() == 0) {
            return "0";
        }
        return done.multiply(new BigDecimal(100)).divide(new BigDecimal(target), 0, java.math.RoundingMode.DOWN).toPlainString();
    }

    /** This month's numbers of the user and of the user's team, with the change from last month. */
    static Object achievement(Store st, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("month", month(0));
        o.add("my", achievementOf(st, java.util.Collections.singletonList(u)));
        o.add("team", achievementOf(st, team(st, u)));
        return o;
    }

    private static JsonObject achievementOf(Store st, List<JsonObject> people) {
        BigDecimal tur = turnoverOf(st, people, 0);
        BigDecimal turLast = turnoverOf(st, people, 1);
        int ep = newMerchants(st, people, 0);
        int epLast = newMerchants(st, people, 1);
        JsonObject a = new JsonObject();
        a.addProperty("turnAmount", tur.toPlainString());
        a.addProperty("merchantNum", String.valueOf(ep));
        a.addProperty("productNum", String.valueOf(products(st, people)));
        a.addProperty("turnAmountC", tur.subtract(turLast).abs().toPlainString());
        a.addProperty("merchantNumC", String.valueOf(Math.abs(ep - epLast)));
        a.addProperty("turnAmountF", tur.compareTo(turLast));
        a.addProperty("merchantNumF", Integer.compare(ep, epLast));
        return a;
    }

    /** The month's track of one member: new merchants, turnover, new partners. */
    private static Object track(Store st, Req r) {
        JsonObject u = r.user();
        JsonObject p = r.has("markerterId") ? partner(st, u, r.s("markerterId")) : u;
        // the app sends yyyyMM
        String m = (r.has("month") ? r.s("month") : month(0)).replace("-", "");
        int back = 0;
        while (back < 24 && !month(back).replace("-", "").equals(m.substring(0, Math.min(6, m.length())))) {
            back++;
        }
        List<JsonObject> one = java.util.Collections.singletonList(p);
        int ep = newMerchants(st, one, back);
        BigDecimal tur = turnoverOf(st, one, back);
        int np = 0;
        for (JsonObject x : partners(st, p)) {
            np += s(x, "registerTime").startsWith(month(back)) ? 1 : 0;
        }
        JsonArray out = new JsonArray();
        out.add(trackItem(r, "files/track_merchant.png", "新增商户" + ep + "户", ep > 0));
        out.add(trackItem(r, "files/track_trade.png", "交易额" + tur.toPlainString() + "元", tur.signum() > 0));
        out.add(trackItem(r, "files/track_partner.png", "新增合伙人" + np + "人", np > 0));
        return out;
    }

    private static JsonObject trackItem(Req r, String image, String info, boolean show) {
        JsonObject o = new JsonObject();
        o.addProperty("aliImage", r.base() + image);
        o.addProperty("aliInfo", info);
        o.addProperty("show", show ? "1" : "0");
        return o;
    }

    // ---- list answers ----

    private static boolean recent(String date) {
        return date.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 30L * 86400000L))) >= 0;
    }

    /** history 0: partners who joined in the last 30 days; 1: earlier ones still not certified. */
    private static Object newPartners(Store st, Req r) {
        boolean history = r.i("history", 0) == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : partners(st, r.user())) {
            boolean isNew = recent(s(p, "registerTime"));
            if (history ? !isNew && !certified(p) : isNew) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((JsonObject p) -> s(p, "registerTime")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject p : Store.page(list, r.i("pageIndex", 0), r.i("pageSize", 10), 0)) {
            JsonObject o = partnerSample(st, p);
            o.remove("check");
            // these rows (TeamNewPartnerModel) show flag as the text and style by the code in flagVal
            o.addProperty("flag", certified(p) ? "已认证" : "未认证");
            o.addProperty("flagVal", certified(p) ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    /**
     * Search word, labels ("label": [{labelId}], any of them), turnover range and the order each
     * list asks for: customers 1 join time, 2 turnover; partners 1 turnover, 2 number of
     * merchants, 3 join time (newest first).
     */
    private static List<JsonObject> filter(Store st, Req r, List<JsonObject> list, boolean client) {
        String key = r.s("searchKey");
        JsonArray labels = r.arr("label");
        BigDecimal min = r.has("minTurnover") ? new BigDecimal(r.s("minTurnover")) : null;
        BigDecimal max = r.has("maxTurnover") ? new BigDecimal(r.s("maxTurnover")) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) {
            String name = s(x, client ? "merchantName" : "userName");
            if (!key.isEmpty() && !name.contains(key) && !s(x, "mobile").contains(key)) {
                continue;
            }
            boolean labelled = labels.size() == 0;
            for (JsonElement l : labels) {
                labelled |= hasLabel(x, s(l.getAsJsonObject(), "labelId"));
            }
            if (!labelled) {
                continue;
            }
            BigDecimal t = client ? turnover(st, x, 0) : turnoverOf(st, java.util.Collections.singletonList(x), 0);
            if (min != null && t.compareTo(min) < 0 || max != null && t.compareTo(max) > 0) {
                continue;
            }
            out.add(x);
        }
        String order = r.s("orderBy");
        if (order.equals(client ? "2" : "1")) {
            out.sort(Comparator.comparing((JsonObject x) -> client ? turnover(st, x, 0)
                    : turnoverOf(st, java.util.Collections.singletonList(x), 0)).reversed());
        } else if (!client && order.equals("2")) {
            out.sort(Comparator.comparing((JsonObject x) -> merchantsOf(st, x).size()).reversed());
        } else {
            out.sort(Comparator.comparing((JsonObject x) -> s(x, client ? "createTime" : "registerTime")).reversed());
        }
        return out;
    }

    private static JsonArray samples(Store st, List<JsonObject> list, Req r, boolean client) {
        JsonArray out = new JsonArray();
        for (JsonObject x : Store.page(list, r.i("pageIndex", 0), r.i("pageSize", 20), 0)) {
            out.add(client ? merchantSample(st, x, r) : partnerSample(st, x));
        }
        return out;
    }

    private static JsonObject partnerSample(Store st, JsonObject p) {
        JsonObject o = new JsonObject();
        String name = s(p, "userName");
        o.addProperty("oprId", s(p, "id"));
        o.addProperty("name", name);
        o.addProperty("lastName", name.isEmpty() ? "" : name.substring(name.length() - 1));
        o.addProperty("phone", s(p, "mobile"));
        o.addProperty("img", s(p, "headImage"));
        o.addProperty("imgCol", COLORS[i(p, "id") % COLORS.length]);
        o.addProperty("flag", certified(p) ? "1" : "0");
        o.addProperty("flagVal", certified(p) ? "已认证" : "未认证");
        o.addProperty("registeredDate", s(p, "registerTime").length() >= 10 ? s(p, "registerTime").substring(0, 10) : "");
        o.addProperty("sex", sex(s(p, "cardId")));
        o.addProperty("subTitle", "本月交易额" + turnoverOf(st, java.util.Collections.singletonList(p), 0).toPlainString() + "元");
        o.addProperty("check", false);
        return o;
    }

    /** productServiceUrl: the merchant's own page (h5/merchant/<merchant number>.html) once it is open, else "". */
    private static JsonObject merchantSample(Store st, JsonObject m, Req r) {
        JsonObject o = new JsonObject();
        String name = s(m, "merchantName");
        o.addProperty("merchantId", s(m, "merchantId"));
        o.addProperty("mchtNo", s(m, "mchtNo"));
        o.addProperty("name", name);
        o.addProperty("lastName", name.isEmpty() ? "" : name.substring(0, 1));
        o.addProperty("phone", s(m, "mobile"));
        o.addProperty("img", "");
        o.addProperty("imgCol", "#F5A623");
        o.addProperty("flag", s(m, "auditStatus"));
        o.addProperty("flagVal", MerchantApi.auditName(s(m, "auditStatus")));
        o.addProperty("registeredDate", s(m, "createTime").length() >= 10 ? s(m, "createTime").substring(0, 10) : "");
        o.addProperty("sex", sex(s(m, "cardId")));
        o.addProperty("subTitle", "本月交易额" + turnover(st, m, 0).toPlainString() + "元");
        o.addProperty("productServiceUrl", s(m, "mchtNo").isEmpty() ? "" : r.base() + "h5/merchant/" + s(m, "mchtNo") + ".html");
        o.addProperty("check", false);
        return o;
    }

    private static String sex(String cardId) {
        if (cardId.length() != 18) {
            return "N";
        }
        return (cardId.charAt(16) - '0') % 2 == 1 ? "M" : "F";
    }

    private static JsonObject title(String title, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("check", false);
        return o;
    }

    private static String statusName(Store st, String kind, String value) {
        for (JsonObject t : st.where("statusOptions", "kind", kind)) {
            if (value.equals(s(t, "value"))) {
                return s(t, "name");
            }
        }
        return "";
    }

    /** A visit time as the app sends it (yyyyMMddHHmm) in the shown form yyyy-MM-dd HH:mm. */
    private static String timeFmt(String t) {
        return t.matches("\\d{12}") ? t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8)
                + " " + t.substring(8, 10) + ":" + t.substring(10) : t;
    }

    // ---- birthdays ----

    /** Month-day of the person's birthday: the seeded one, else from the id number. */
    private static String birthday(JsonObject x) {
        if (x.has("birthday")) {
            return s(x, "birthday");
        }
        String id = s(x, "cardId");
        return id.length() == 18 ? id.substring(10, 12) + "-" + id.substring(12, 14) : "";
    }

    /** The birthday as the care lists send it (the app parses yyyyMMdd): the year from the id number. */
    private static String birthdayDate(JsonObject x) {
        String b = birthday(x).replace("-", "");
        String id = s(x, "cardId");
        return b.isEmpty() ? "" : (id.length() == 18 ? id.substring(6, 10) : "1990") + b;
    }

    private static boolean birthdaySoon(JsonObject x) {
        String b = birthday(x);
        for (int d = 0; d <= 7 && !b.isEmpty(); d++) {
            if (new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() + d * 86400000L)).equals(b)) {
                return true;
            }
        }
        return false;
    }

    private static Object redPoint(List<JsonObject> people) {
        boolean any = false;
        for (JsonObject x : people) {
            any |= birthdaySoon(x);
        }
        JsonObject o = new JsonObject();
        o.addProperty("is_have", any ? "1" : "0");
        return o;
    }

    private static Object care(Store st, Req r, boolean client) {
        JsonObject u = r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : client ? merchantsOf(st, u) : partners(st, u)) {
            if (birthdaySoon(x)) {
                list.add(x);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject x : Store.page(list, r.i("pageIndex", 0), r.i("pageSize", 10), 0)) {
            String name = s(x, client ? "merchantContact" : "userName");
            JsonObject o = new JsonObject();
            o.addProperty("userName", name);
            o.addProperty("lastName", name.isEmpty() ? "" : name.substring(name.length() - 1));
            o.addProperty("headImage", s(x, "headImage"));
            o.addProperty("imgCol", "#7ED321");
            o.addProperty("oprId", client ? "" : s(x, "id"));
            o.addProperty("merchantId", client ? s(x, "merchantId") : "");
            o.addProperty("userBirthday", birthdayDate(x));
            o.addProperty("notifyTime", Store.today());
            o.addProperty("notifyType", 1);
            o.addProperty("notifyContent", name + "的生日快到了，送上一份祝福吧");
            out.add(o);
        }
        return out;
    }

    // ---- groups ----

    private static List<JsonObject> groupsOf(Store st, JsonObject u, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.where("groups", "ownerId", i(u, "id"))) {
            if (kind.equals(s(g, "kind"))) {
                out.add(g);
            }
        }
        return out;
    }

    private static JsonObject group(Store st, JsonObject u, String kind, String id) {
        JsonObject g = st.find("groups", "id", id);
        if (g == null || i(g, "ownerId") != i(u, "id") || !kind.equals(s(g, "kind"))) {
            throw error("6007", "分组不存在");
        }
        return g;
    }

    private static JsonObject groupModel(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(g, "id"));
        o.addProperty("groupName", s(g, "groupName"));
        o.addProperty("memberNum", g.getAsJsonArray("members").size());
        return o;
    }

    private static Object groupList(Store st, Req r, String kind) {
        JsonObject u = r.user();
        JsonArray list = new JsonArray();
        for (JsonObject g : groupsOf(st, u, kind)) {
            list.add(groupModel(g));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("hasMember", !(kind.equals("client") ? merchantsOf(st, u) : partners(st, u)).isEmpty());
        return o;
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (Store.text(e).equals(v)) {
                return true;
            }
        }
        return false;
    }

    private static void removeValue(JsonArray a, String v) {
        for (int k = a.size() - 1; k >= 0; k--) {
            if (Store.text(a.get(k)).equals(v)) {
                a.remove(k);
            }
        }
    }

    // ---- potential people and merchant support ----

    private static Object potentials(Store st, Req r, String list, boolean paged) {
        JsonObject u = r.user();
        List<JsonObject> all = st.where(list, "ownerId", i(u, "id"));
        all.sort(Comparator.comparing((JsonObject p) -> s(p, "createTime")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject p : paged ? Store.page(all, r.i("pageIndex", 1), r.i("pageSize", 10), 1) : all) {
            JsonObject o = pick(p, "id", "name", "phone", "acessStatus");
            o.addProperty("firstName", s(p, "name").isEmpty() ? "" : s(p, "name").substring(0, 1));
            o.addProperty("status", "2");
            out.add(o);
        }
        return out;
    }

    /** The user's merchants by activity state (1 won back, 2 active, 3 waiting to open). */
    private static Object merchantSupport(Store st, Req r) {
        JsonObject u = r.user();
        String state = r.s("mchtActiveState");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : merchantsOf(st, u)) {
            if (state.isEmpty() || state.equals(s(m, "mchtActiveState"))) {
                list.add(m);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : Store.page(list, r.i("pageIndex", 1), r.i("pageSize", 10), 1)) {
            BigDecimal now = turnover(st, m, 0);
            BigDecimal last = turnover(st, m, 1);
            JsonObject o = pick(m, "merchantId", "mchtNo");
            o.addProperty("mchtName", s(m, "merchantName"));
            o.addProperty("lastName", s(m, "merchantName").isEmpty() ? "" : s(m, "merchantName").substring(0, 1));
            o.addProperty("img", "");
            o.addProperty("imgCol", "#F5A623");
            o.addProperty("userName", s(m, "merchantContact"));
            o.addProperty("userPhone", s(m, "mobile"));
            o.addProperty("oprName", s(u, "userName"));
            o.addProperty("throughDate", s(m, "createTime"));
            o.addProperty("txCnt", st.where("trades", "merchantId", s(m, "merchantId")).size());
            o.addProperty("txAmt", now.toPlainString());
            o.addProperty("tradeMonth", month(0));
            o.addProperty("amount", now.toPlainString());
            o.addProperty("growthRate", last.signum() == 0 ? "0" : now.subtract(last).multiply(new BigDecimal(100))
                    .divide(last, 0, java.math.RoundingMode.HALF_UP).abs().toPlainString());
            o.addProperty("upOrDown", now.compareTo(last) >= 0 ? 1 : 2);
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.add("list", out);
        return o;
    }
}
