package com.torderel.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's whole state, in memory. It starts as a copy of seed.json (lists of plain JSON
 * objects: users, merchants, groups, …); handlers read and change those objects. Sessions, SMS
 * codes and uploaded files live in the maps beside them.
 */
public final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject root;
    /** access_token -> user id. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** access_token -> time (ms) after which it is expired. */
    final Map<String, Long> tokenExpiry = new HashMap<>();
    /** The SDK's "sign" header (UserModel.sign) -> user id. */
    final Map<String, Integer> signs = new HashMap<>();
    /** mobile -> last code "sent" by SMS. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** picture-code uuid -> code shown in the picture. */
    final Map<String, String> picCodes = new HashMap<>();
    /** file name under /files/ -> bytes (uploads and course files). */
    final Map<String, byte[]> files = new HashMap<>();
    /** file name -> ms between 16 KB pieces when it is sent (a slow download). */
    final Map<String, Integer> fileDelays = new HashMap<>();
    private int nextId;

    private Store(JsonObject root) {
        this.root = root;
        resolveDates(root);
        nextId = root.has("nextId") ? root.get("nextId").getAsInt() : 10000;
        for (JsonElement e : list("files")) {
            JsonObject f = e.getAsJsonObject();
            files.put(f.get("name").getAsString(), f.has("text") ? f.get("text").getAsString().getBytes(StandardCharsets.UTF_8)
                    : f.has("image") ? picture(f.get("image").getAsString()) : pattern(f.get("size").getAsInt()));
            if (f.has("pieceDelayMs")) {
                fileDelays.put(f.get("name").getAsString(), f.get("pieceDelayMs").getAsInt());
            }
        }
        for (JsonElement e : list("sessions")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject u = find("users", "mobile", s.get("mobile").getAsString());
            tokens.put(s.get("token").getAsString(), u.get("id").getAsInt());
            tokenExpiry.put(s.get("token").getAsString(), s.has("expired") && s.get("expired").getAsBoolean() ? 0L : Long.MAX_VALUE);
        }
    }

    /**
     * Dates in the seed are relative so that "this month" always has data: a field "xDaysAgo": n
     * becomes "x" = the date n days before today, "birthdayInDays": n becomes "birthday" = the
     * month-day n days after today, "xMonthsAgo": n becomes "x" = the month (yyyyMM) n months
     * before this one.
     */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                resolveDates(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                if (k.endsWith("DaysAgo")) {
                    long t = System.currentTimeMillis() - o.get(k).getAsLong() * 86400000L;
                    o.addProperty(k.substring(0, k.length() - 7), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)));
                    o.remove(k);
                } else if (k.endsWith("MonthsAgo")) {
                    java.util.Calendar c = java.util.Calendar.getInstance();
                    c.add(java.util.Calendar.MONTH, -o.get(k).getAsInt());
                    o.addProperty(k.substring(0, k.length() - 9), new SimpleDateFormat("yyyyMM").format(c.getTime()));
                    o.remove(k);
                } else if (k.equals("birthdayInDays")) {
                    long t = System.currentTimeMillis() + o.get(k).getAsLong() * 86400000L;
                    o.addProperty("birthday", new SimpleDateFormat("MM-dd").format(new Date(t)));
                    o.remove(k);
                } else {
                    resolveDates(o.get(k));
                }
            }
        }
    }

    /** A file's bytes when the seed gives only its size. */
    private static byte[] pattern(int size) {
        byte[] b = new byte[size];
        for (int k = 0; k < size; k++) {
            b[k] = (byte) (k * 31 + k / 251);
        }
        return b;
    }

    /** A plain grey picture in the given format (jpg, png), for seed photos. */
    private static byte[] picture(String format) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.LIGHT_GRAY);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, format, bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    /** Puts this store back to the seed's state (same object, so handlers keep their reference). */
    void reset() {
        Store fresh = load();
        for (String k : new ArrayList<>(root.keySet())) {
            root.remove(k);
        }
        for (Map.Entry<String, JsonElement> e : fresh.root.entrySet()) {
            root.add(e.getKey(), e.getValue());
        }
        tokens.clear();
        tokens.putAll(fresh.tokens);
        tokenExpiry.clear();
        tokenExpiry.putAll(fresh.tokenExpiry);
        signs.clear();
        smsCodes.clear();
        picCodes.clear();
        files.clear();
        files.putAll(fresh.files);
        fileDelays.clear();
        fileDelays.putAll(fresh.fileDelays);
        nextId = fresh.nextId;
    }

    static Store load() {
        try (InputStream in = openSeed()) {
            JsonObject root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Store(root);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read seed.json", e);
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in != null) {
            return in;
        }
        String dir = System.getProperty("torderel.stub.root", "stubs/server");
        return Files.newInputStream(new File(dir, "com/torderel/stubserver/seed.json").toPath());
    }

    // ---- lists of records ----

    JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The first record of a list whose field equals value (compared as text), or null. */
    JsonObject find(String list, String key, Object value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && text(o.get(key)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** All records of a list whose field equals value. */
    List<JsonObject> where(String list, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && text(o.get(key)).equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    boolean remove(String list, String key, Object value) {
        JsonArray arr = list(list);
        for (int i = 0; i < arr.size(); i++) {
            JsonObject o = arr.get(i).getAsJsonObject();
            if (o.has(key) && text(o.get(key)).equals(String.valueOf(value))) {
                arr.remove(i);
                return true;
            }
        }
        return false;
    }

    int nextId() {
        return ++nextId;
    }

    // ---- users and sessions ----

    JsonObject user(int id) {
        return find("users", "id", id);
    }

    JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        if (id == null || tokenExpiry.getOrDefault(token, 0L) < System.currentTimeMillis()) {
            return null;
        }
        return user(id);
    }

    JsonObject userBySign(String sign) {
        Integer id = signs.get(sign);
        return id == null ? null : user(id);
    }

    /** A user by login name: the mobile or the account name. */
    JsonObject userByAccount(String account) {
        JsonObject u = find("users", "mobile", account);
        return u != null ? u : find("users", "account", account);
    }

    String newToken(JsonObject user) {
        String token = randomHex(16);
        tokens.put(token, user.get("id").getAsInt());
        long ttl = root.has("tokenTtlMinutes") ? root.get("tokenTtlMinutes").getAsLong() : 720;
        tokenExpiry.put(token, System.currentTimeMillis() + ttl * 60000L);
        return token;
    }

    void endSession(String token) {
        tokens.remove(token);
        tokenExpiry.remove(token);
    }

    /** "Sends" an SMS code: keeps it and prints it to the log, where a user can read it. */
    String sendSms(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        // Also a system property, so a test in another class loader (Robolectric's sandbox) can read it.
        System.setProperty("torderel.sms." + mobile, code);
        StubServer.log("SMS to " + mobile + ": verification code " + code);
        return code;
    }

    /** Checks and uses up the SMS code of this mobile. */
    boolean useSms(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(mobile);
            System.clearProperty("torderel.sms." + mobile);
            return true;
        }
        return false;
    }

    // ---- helpers ----

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String key) {
        return o == null ? "" : text(o.get(key));
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A new object holding the named fields of o (those it has). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k));
            }
        }
        return out;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** One page of items; page counts from pageBase (0 or 1). */
    static List<JsonObject> page(List<JsonObject> items, int page, int size, int pageBase) {
        int from = Math.max(0, (page - pageBase) * size);
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
