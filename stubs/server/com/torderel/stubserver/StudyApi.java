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
 * Learning: course chapters with their downloadable files, and live lessons (publish, list,
 * status, viewers' group, past lives). A live's status: 1 planned, 2 ready, 3 on air, 4 ended,
 * 5 replay; changeStatus 6 opens the group chat (chatStatus 2).
 */
final class StudyApi {
    private StudyApi() {
    }

    static void register(StubServer srv) {
        Store st = srv.store;
        srv.on("course/learn/fedCourseSeries/v1/getChapters", r -> {
            JsonObject course = st.find("courses", "courseId", r.need("courseId"));
            if (course == null) {
                throw error("9001", "课程不存在");
            }
            JsonArray data = new JsonArray();
            long total = 0;
            for (JsonElement e : course.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = pick(c, "courseName", "courseTitle", "type");
                byte[] file = st.files.get(s(c, "file"));
                long size = file == null ? 0 : file.length;
                total += size;
                o.addProperty("id", i(c, "id"));
                o.addProperty("courseId", i(course, "courseId"));
                o.addProperty("downloadOd", r.base() + "files/" + s(c, "file"));
                o.addProperty("fileSize", String.valueOf(size));
                o.addProperty("posterUrl", r.base() + "files/" + s(c, "poster"));
                o.addProperty("url", r.base() + "files/" + s(c, "file"));
                o.addProperty("saveName", s(c, "file"));
                data.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("fileSizeTotal", total);
            return o;
        });
        srv.on("live/learn/live/v1/login", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("sig", Store.md5("live" + s(u, "id") + r.s("access_token")));
            o.addProperty("userId", s(u, "id"));
            return o;
        });
        srv.on("live/learn/live/v1/getLiveConfig", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.add("data", st.list("liveLabels"));
            return o;
        });
        srv.on("live/learn/live/v1/publish", r -> {
            JsonObject u = r.user();
            JsonObject label = st.find("liveLabels", "id", r.need("labelId"));
            JsonObject live = new JsonObject();
            String id = String.valueOf(st.nextId());
            live.addProperty("liveId", id);
            live.addProperty("groupId", "G" + id);
            live.addProperty("userId", s(u, "id"));
            live.addProperty("userName", r.has("userName") ? r.s("userName") : s(u, "userName"));
            live.addProperty("headImage", s(u, "headImage"));
            live.addProperty("title", r.need("title"));
            live.addProperty("planTime", r.need("planTime"));
            live.addProperty("label", s(label, "content"));
            live.addProperty("range", r.s("rangeId"));
            live.addProperty("detail", r.s("detail"));
            live.addProperty("posterUrl", r.s("posterUrl"));
            live.addProperty("status", 1);
            live.addProperty("onlines", 0);
            live.addProperty("chatStatus", 1);
            live.addProperty("time", Store.now());
            live.add("members", new JsonArray());
            st.list("lives").add(live);
            return view(live, r);
        });
        srv.on("live/learn/live/v1/getOne", r -> {
            r.user();
            return view(live(st, r.need("liveId")), r);
        });
        srv.on("live/learn/live/v1/getLiveList", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.list("lives")) {
                list.add(e.getAsJsonObject());
            }
            list.sort(Comparator.comparing((JsonObject l) -> s(l, "planTime")));
            return page(list, r);
        });
        srv.on("live/learn/live/v1/getPastList", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : st.where("lives", "userId", s(u, "id"))) {
                if (i(l, "status") == 4 || i(l, "status") == 5) {
                    list.add(l);
                }
            }
            list.sort(Comparator.comparing((JsonObject l) -> s(l, "planTime")).reversed());
            return page(list, r);
        });
        srv.on("live/learn/live/v1/delLives", r -> {
            JsonObject u = r.user();
            for (String id : r.need("liveIds").replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                JsonObject l = st.find("lives", "liveId", id.trim());
                if (l != null && s(l, "userId").equals(s(u, "id"))) {
                    st.remove("lives", "liveId", id.trim());
                }
            }
            return null;
        });
        srv.on("live/learn/live/v1/changeStatus", r -> {
            JsonObject u = r.user();
            JsonObject l = live(st, r.need("liveId"));
            if (!s(l, "userId").equals(s(u, "id"))) {
                throw error("9003", "只有主播可以修改直播状态");
            }
            int status = r.i("status", -1);
            if (status == 6) {
                l.addProperty("chatStatus", 2);
                return null;
            }
            if (status != 3 && status != 4 || status < i(l, "status")) {
                throw error("9004", "直播状态不正确");
            }
            l.addProperty("status", status);
            if (status == 3) {
                l.addProperty("onAirSince", System.currentTimeMillis());
            }
            if (status == 4) {
                // Seconds on air, like the seed's lives.
                long since = l.has("onAirSince") ? l.get("onAirSince").getAsLong() : System.currentTimeMillis();
                l.addProperty("duration", String.valueOf((System.currentTimeMillis() - since) / 1000));
                l.addProperty("recordUrl", "files/live_" + s(l, "liveId") + ".mp4");
                l.addProperty("onlines", 0);
            }
            return null;
        });
        srv.on("live/learn/live/v1/addGroupUser", r -> {
            JsonObject u = r.user();
            JsonObject l = live(st, r.need("liveId"));
            JsonArray members = l.getAsJsonArray("members");
            if (!TeamApi.contains(members, s(u, "id"))) {
                members.add(s(u, "id"));
            }
            l.addProperty("onlines", members.size());
            JsonObject o = new JsonObject();
            o.addProperty("groupId", s(l, "groupId"));
            o.addProperty("onlines", members.size());
            return o;
        });
        srv.on("live/learn/live/v1/delGroupMember", r -> {
            JsonObject u = r.user();
            JsonObject l = live(st, r.need("liveId"));
            String who = r.has("delUserId") ? r.s("delUserId") : s(u, "id");
            if (!who.equals(s(u, "id")) && !s(l, "userId").equals(s(u, "id"))) {
                throw error("9005", "只有主播可以移出成员");
            }
            JsonArray members = l.getAsJsonArray("members");
            for (int k = members.size() - 1; k >= 0; k--) {
                if (Store.text(members.get(k)).equals(who)) {
                    members.remove(k);
                }
            }
            l.addProperty("onlines", members.size());
            JsonObject o = new JsonObject();
            o.addProperty("onlines", members.size());
            return o;
        });
    }

    private static JsonObject live(Store st, String id) {
        JsonObject l = st.find("lives", "liveId", id);
        if (l == null) {
            throw error("9002", "直播不存在");
        }
        return l;
    }

    /** A live as the app reads it: stream addresses under this server. */
    private static JsonObject view(JsonObject l, Req r) {
        JsonObject o = l.deepCopy();
        o.remove("members");
        o.remove("onAirSince");
        o.addProperty("pushUrl", r.base().replace("http", "rtmp") + "live/push/" + s(l, "liveId"));
        o.addProperty("playUrl", r.base() + "files/live_" + s(l, "liveId") + ".flv");
        if (l.has("recordUrl")) {
            o.addProperty("recordUrl", r.base() + s(l, "recordUrl"));
        }
        if (!s(l, "posterUrl").isEmpty() && !s(l, "posterUrl").startsWith("http")) {
            o.addProperty("posterUrl", r.base() + s(l, "posterUrl"));
        }
        return o;
    }

    private static Object page(List<JsonObject> list, Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject l : Store.page(list, r.i("page", 1), r.i("size", 10), 1)) {
            data.add(view(l, r));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("total", list.size());
        return o;
    }
}
