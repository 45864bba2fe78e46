package com.torderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

import static com.torderel.stubserver.Store.i;
import static com.torderel.stubserver.Store.pick;
import static com.torderel.stubserver.Store.s;
import static com.torderel.stubserver.StubServer.error;

/**
 * Login, sessions, registration, SMS codes, passwords, real-name and certification, uploads.
 * A user record in the seed holds the fields of the app's UserModel/RealNameAuthModel plus
 * "password", "systems" (the system types it may log in to: 0 = 1.0, 1 = 2.0) and "bank".
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer srv) {
        Store st = srv.store;
        srv.on("api/operator/v1/userDistribution", r -> distribution(st, r));
        srv.on("api/operator/v1/login", r -> login(st, r));
        srv.on("api/operator/v1/logout", r -> {
            r.user();
            st.endSession(r.s("access_token"));
            return new JsonObject();
        });
        srv.on("api/operator/v1/realNameAuthInfo", r -> authInfo(st, r.user(), r));
        srv.on("api/operator/v1/getAuthType", r -> {
            r.user();
            return st.list("authTypes");
        });
        srv.on("api/operator/v1/getUserMaterial", r -> registMaterial(st, r));
        // SMS codes
        srv.on("api/sms/v1/send", r -> sendSms(st, r));
        srv.on("base/send_smscode", r -> {
            JsonObject u = r.user();
            String mobile = r.has("mobile") ? r.s("mobile") : s(u, "mobile");
            JsonObject o = new JsonObject();
            o.addProperty("smsCode", st.sendSms(mobile));
            return o;
        });
        srv.on("base/send_verify_code", r -> {
            JsonObject u = r.user();
            String mobile = r.need("mobile");
            JsonObject other = st.userByAccount(mobile);
            if (other != null && other != u) {
                throw error("2004", "该手机号已被其他账号绑定");
            }
            st.sendSms(mobile);
            return new JsonObject();
        });
        srv.on("base/send_changePWD_verify_code/", r -> {
            String mobile = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (st.userByAccount(mobile) == null) {
                throw error("2001", "该手机号未注册");
            }
            st.sendSms(mobile);
            return new JsonObject();
        });
        srv.on("base/check_regist_verify_code", r -> {
            // Only checks: the step that follows (registration, pay password sign) uses the code up.
            String mobile = r.has("phone") ? r.s("phone") : s(r.user(), "mobile");
            if (!r.need("verifyCode").equals(st.smsCodes.get(mobile))) {
                throw error("2007", "短信验证码错误或已失效");
            }
            return new JsonObject();
        });
        // passwords
        srv.on("base/change_password", r -> {
            JsonObject u = st.userByAccount(r.need("mobile"));
            if (u == null || !inSystem(u, r.i("systemType", -1))) {
                throw error("2001", "该账号未注册");
            }
            checkSms(st, r.s("mobile"), r.need("verifyCode"));
            u.addProperty("password", r.need("newPWD"));
            return new JsonObject();
        });
        // registration (2.0)
        srv.on("api/register/v2/picCode", r -> picCode(st, r));
        srv.on("api/register/v2/validateInviteCode", r -> {
            String uuid = r.s("randomUuId");
            String want = st.picCodes.get(uuid);
            if (want == null || !want.equalsIgnoreCase(r.s("picCodeNumber"))) {
                throw error("2010", "图形验证码错误");
            }
            st.picCodes.remove(uuid);
            return inviter(st, r.need("oprInviteCode"));
        });
        srv.on("api/register/v1/validateInviteCode", r -> inviter(st, r.need("oprInviteCode")));
        srv.on("api/register/v2/validateRegisterUser", r -> validateRegisterUser(st, r));
        srv.on("api/register/v2/registerUser", r -> {
            JsonObject pending = st.find("pendingRegistrations", "uuIdRegister", r.need("uuIdRegister"));
            if (pending == null) {
                throw error("2012", "注册信息已失效，请重新注册");
            }
            st.remove("pendingRegistrations", "uuIdRegister", r.s("uuIdRegister"));
            newUser(st, pending, r.need("systemPW"), 1);
            return new JsonObject();
        });
        // registration (1.0, older screens)
        srv.on("base/user_systemName/", r -> {
            String name = StubServer.urlDecode(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (st.userByAccount(name) != null) {
                throw error("2005", "该用户名已存在");
            }
            return new JsonObject();
        });
        srv.on("base/user_cardId/", r -> {
            String cardId = r.path.substring(r.path.lastIndexOf('/') + 1).toUpperCase();
            for (JsonObject u : st.where("users", "cardId", cardId)) {
                if (!r.has("systemType") || inSystem(u, r.i("systemType", -1))) {
                    throw error("2006", "该身份证号已注册");
                }
            }
            return new JsonObject();
        });
        srv.on("base/regist_user", r -> {
            String phone = r.need("phone");
            checkSms(st, phone, r.need("verifyCode"));
            if (st.userByAccount(phone) != null) {
                throw error("2004", "该手机号已注册");
            }
            JsonObject pending = pick(r.p, "userName", "cardwhithManImg", "legalIdPositiveImg",
                    "legalIdNegativeImg", "bankCardImg", "regionCode", "signPicture");
            pending.addProperty("mobile", phone);
            pending.addProperty("account", r.has("systemName") ? r.s("systemName") : phone);
            pending.addProperty("oprInviteCodeFather", r.s("oprBeinvitedCode"));
            pending.add("bank", pick(r.p, "bankCardId", "bankName", "bankId", "bankBranchId", "bankBranchName"));
            JsonObject u = newUser(st, pending, r.need("password"), r.i("systemType", 0));
            u.addProperty("authStatus", "3");
            return new JsonObject();
        });
        // account checks of a logged-in user
        srv.on("base/ktb_common_handle", r -> ktb(st, r));
        srv.on("base/modify_system_user_info", r -> {
            JsonObject u = r.user();
            checkIdentity(u, r.s("realName"), r.s("cardNo"));
            u.add("bank", pick(r.p, "bankCardId", "bankName", "bankId", "bankBranchId", "bankBranchName"));
            copy(r.p, u, "cardwhithManImg", "legalIdPositiveImg", "legalIdNegativeImg", "bankCardImg");
            u.addProperty("authStatus", "3");
            return new JsonObject();
        });
        srv.on("api/register/v1/validateCardId", r -> {
            JsonObject u = r.user();
            checkIdentity(u, r.need("userName"), r.need("cardId"));
            return new JsonObject();
        });
        srv.on("api/register/v2/validateIdCardForOldUser", r -> {
            JsonObject u = r.user();
            checkIdentity(u, r.need("userName"), r.need("cardId"));
            return new JsonObject();
        });
        srv.on("base/account/UCRealNameAuthencation", r -> {
            JsonObject u = r.user();
            checkIdentity(u, r.need("name"), r.need("idCardNo"));
            String card = r.has("bankCardNo") ? r.s("bankCardNo") : r.s("bankNo");
            if (!card.equals(s(u.getAsJsonObject("bank"), "bankCardId"))) {
                throw error("3002", "银行卡与本人信息不符");
            }
            return new JsonObject();
        });
        srv.on("base/account/live_indentify", r -> liveIdentify(r.user(), r));
        srv.on("uc/addressBook/saveUcAddressBook.json", r -> {
            JsonObject u = r.user();
            JsonObject book = new JsonObject();
            book.addProperty("userId", i(u, "id"));
            book.add("contacts", r.p.has("contacts") ? r.p.get("contacts") : r.p);
            st.list("addressBooks").add(book);
            return liveIdentify(u, r);
        });
        // certification (real name, bank card, liveness) of a registered user
        // Liveness (v2): resultCode "0" = passed.
        srv.on("api/register/v2/idnumber", r -> {
            JsonObject u = r.user();
            boolean pass = photoCheck(u, r);
            u.addProperty("actionImg", r.s("imageUrl"));
            return scored(pass, pass ? "0" : "1");
        });
        // Identity photo check (1.0): resultCode "1" = passed.
        srv.on("base/v1/autoAudit", r -> {
            JsonObject u = r.user();
            boolean pass = photoCheck(u, r);
            if (pass) {
                u.addProperty("userName", r.s("userName"));
                u.addProperty("cardId", r.s("cardId").toUpperCase());
                u.addProperty("legalIdPositiveImg", r.s("imageUrl"));
            }
            return scored(pass, pass ? "1" : "0");
        });
        srv.on("api/register/v2/bankFourElementValidateAndOthers", r -> bindBank(st, r));
        srv.on("api/register/v2/supplementBankInfo", r -> bindBank(st, r));
        srv.on("api/register/v1/supplementBankInfo", r -> {
            JsonObject u = r.user();
            requireCardNo(r.need("bankCardId"));
            u.add("bank", pick(r.p, "bankCardId", "bankName", "bankId", "bankBranchId", "bankBranchName"));
            return new JsonObject();
        });
        srv.on("api/register/v1/autoAudit", r -> autoAudit(st, r, true));
        srv.on("api/register/v1/pumpAudit", r -> autoAudit(st, r, false));
        srv.on("api/register/v2/autoAudit", r -> autoAudit(st, r, true));
        srv.on("api/register/v1/supplementAgentScope", r -> {
            r.user().addProperty("regionCode", r.need("regionCode"));
            return new JsonObject();
        });
        srv.on("api/register/v1/getAuditInfo", r -> auditInfo(r.user()));
        srv.on("api/other/v1/rnewalAgentProtocol", r -> {
            JsonObject u = r.user();
            u.addProperty("agentProtocolStatus", "1");
            u.addProperty("accountTag", r.i("accountTag", i(u, "accountTag")));
            return new JsonObject();
        });
        // uploads
        // The app's named uploads (uploadNamedImage) carry only imageName, no token.
        srv.on("base/upload_file", r -> upload(st, r, null, false));
        srv.on("api/img/v1/upload/uploadFile", r -> upload(st, r, null, true));
        srv.on("api/img/v1/upload/oprHeadImage", r -> upload(st, r, "headImage", true));
        srv.on("live/learn/vod/v1/app/upload", r -> upload(st, r, null, true));
    }

    // ---- login ----

    static boolean inSystem(JsonObject u, int systemType) {
        for (JsonElement e : u.getAsJsonArray("systems")) {
            if (e.getAsInt() == systemType) {
                return true;
            }
        }
        return false;
    }

    private static Object distribution(Store st, Req r) {
        JsonObject u = st.userByAccount(r.need("systemName"));
        if (u == null) {
            throw error("2001", "该账号未注册");
        }
        boolean v1 = inSystem(u, 0);
        boolean v2 = inSystem(u, 1);
        JsonObject o = new JsonObject();
        o.addProperty("userDistribution", v1 && v2 ? "3" : v1 ? "1" : v2 ? "2" : "");
        return o;
    }

    private static Object login(Store st, Req r) {
        JsonObject u = st.userByAccount(r.need("systemName"));
        if (u == null) {
            throw error("2001", "该账号未注册");
        }
        if (!passwordMatches(s(u, "password"), r.need("systemPW"))) {
            throw error("2002", "账号或密码错误");
        }
        int type = r.i("systemType", -1);
        if (!inSystem(u, type)) {
            throw error("2003", "该账号不属于所选系统");
        }
        u.addProperty("systemType", type);
        String token = st.newToken(u);
        String sign = Store.md5(token + s(u, "id"));
        st.signs.put(sign, i(u, "id"));
        JsonObject m = userModel(st, u, r);
        m.addProperty("access_token", token);
        m.addProperty("sign", sign);
        return m;
    }

    /**
     * The password arrives encoded by the app's CryptoUtil; a stored plain password matches its
     * plain text, its Base64 or its MD5 hex, and a stored encoded one matches itself.
     */
    static boolean passwordMatches(String stored, String sent) {
        return sent.equals(stored)
                || sent.equals(Base64.getEncoder().encodeToString(stored.getBytes(StandardCharsets.UTF_8)))
                || sent.equalsIgnoreCase(Store.md5(stored));
    }

    /** The UserModel the app keeps after login. */
    static JsonObject userModel(Store st, JsonObject u, Req r) {
        JsonObject m = pick(u, "systemName", "userName", "proxyId", "proxyNo", "adminFlag", "proxyAdminFlag",
                "proxyAreaId", "mobile", "cardId", "authStatus", "userStatus", "dataStatus", "proxyLevel",
                "headImage", "id", "systemType", "oprInviteCode", "openOrderBox", "openOrderMateriel",
                "openEnterMccMcht", "openEnterHaoDaMcht", "ztserviceOpen", "openLatentMerchant", "priorityOpen",
                "regionCode", "takePhoneStatus", "apiKey", "mgApiKey", "labelModel", "authType", "accountType");
        m.addProperty("systemId", i(u, "id"));
        m.addProperty("systemName", s(u, "account"));
        m.addProperty("performanceUrl", r.base() + "h5/performance/index.html?version={version}&clentOs={clentOs}"
                + "&osVersion={osVersion}&modelNumber={modelNumber}");
        m.addProperty("studyModulUrl", r.base() + "h5/study/index.html");
        m.add("version", updateInfo(st, u, r));
        JsonObject msg = latestMessage(st, u);
        if (msg != null) {
            m.add("messageModel", msg);
        }
        return m;
    }

    /**
     * The update offered to this user (UpdateInfo): the release named by the user's "update"
     * (status 1 optional, 2 forced), else status 0 with the current release. fileSize and md5
     * are those of the file served under /files/, unless the release states another md5.
     */
    static JsonObject updateInfo(Store st, JsonObject u, Req r) {
        JsonObject up = u.getAsJsonObject("update");
        String version = up != null ? s(up, "release") : s(st.obj("version"), "current");
        JsonObject rel = st.find("releases", "lastestVersion", version);
        JsonObject o = new JsonObject();
        o.addProperty("status", up != null ? i(up, "status") : 0);
        if (rel != null) {
            byte[] file = st.files.get(s(rel, "file"));
            o.addProperty("lastestVersion", version);
            o.addProperty("content", s(rel, "content"));
            o.addProperty("fileURL", r.base() + "files/" + s(rel, "file"));
            o.addProperty("fileSize", String.valueOf(file == null ? 0 : file.length));
            o.addProperty("md5", rel.has("md5") ? s(rel, "md5") : file == null ? "" : Store.md5(file));
        }
        return o;
    }

    static JsonObject latestMessage(Store st, JsonObject u) {
        JsonObject last = null;
        for (JsonObject m : st.where("messages", "userId", i(u, "id"))) {
            last = m;
        }
        return last;
    }

    /** The operator record (RealNameAuthModel) the home screens read. */
    static JsonObject authInfo(Store st, JsonObject u, Req r) {
        JsonObject m = pick(u, "userStatus", "dataStatus", "id", "systemType", "regionCode", "oprInviteCode",
                "openOrderBox", "openOrderMateriel", "openEnterMccMcht", "openLatentMerchant", "priorityOpen",
                "ztserviceOpen", "apiKey", "mgApiKey", "headImage", "openEnterHaoDaMcht", "accountType",
                "agentProtocolStatus", "userBlack", "agentProVersion", "labelModel", "accountTag", "authType",
                "legalIdPositiveImg", "legalIdNegativeImg", "bankCardImg", "remark", "isCorporate",
                "openCorporateStatus", "corporateAuditStatus", "businessName", "businessLicNo", "openLvbStatus",
                "openXDService", "serviceGoldName", "serviceGoldSwitch", "certificationFlag", "isReserve",
                "reservePeriod", "bombShow", "virAccoutUsable", "financeUsable");
        m.addProperty("auditStatus", s(u, "authStatus"));
        // Seconds the loan identity check stays valid (UserSession.startValidateTimer).
        m.addProperty("XDvalidateTime", st.root.get("xdValidateSeconds").getAsInt());
        m.addProperty("realName", s(u, "userName"));
        m.addProperty("bankCardwhithManImg", s(u, "cardwhithManImg"));
        m.addProperty("bombAdvertUrl", r.base() + "h5/notice/index.html");
        // The loan / real-name page the 实名认证 tile opens (with "?access_token=…" added by the app).
        m.addProperty("xd_h5_url", r.base() + "h5/realname/index.html");
        m.addProperty("relPathShare", r.base() + "h5/share/index.html?code=" + s(u, "oprInviteCode"));
        JsonObject proxy = st.find("proxies", "proxyId", i(u, "proxyId"));
        if (proxy != null) {
            m.add("proxy", proxy);
        }
        JsonObject bank = u.getAsJsonObject("bank");
        if (bank != null && bank.has("bankCardId")) {
            JsonObject b = pick(bank, "bankCardId", "bankName", "bankId");
            b.addProperty("branchId", s(bank, "bankBranchId"));
            b.addProperty("branchName", s(bank, "bankBranchName"));
            m.add("systemUserBank", b);
        }
        JsonObject su = pick(u, "userName", "proxyId", "proxyAdminFlag", "mobile");
        su.addProperty("idCard", s(u, "cardId"));
        su.addProperty("cardId", s(u, "cardId"));
        m.add("systemUser", su);
        JsonArray posters = new JsonArray();
        for (JsonElement e : st.list("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("serverUrl", r.base() + s(b, "serverUrl"));
            b.addProperty("serverDetailUrl", r.base() + s(b, "serverDetailUrl"));
            posters.add(b);
        }
        m.add("posterAdvert", posters);
        m.addProperty("rejectedCount", "2".equals(s(u, "authStatus")) || "4".equals(s(u, "authStatus")) ? 1 : 0);
        return m;
    }

    // ---- SMS and codes ----

    static void checkSms(Store st, String mobile, String code) {
        if (!st.useSms(mobile, code)) {
            throw error("2007", "短信验证码错误或已失效");
        }
    }

    private static Object sendSms(Store st, Req r) {
        String mobile = r.need("mobile");
        requireMobile(mobile);
        boolean registered = st.userByAccount(mobile) != null;
        if ("reg".equals(r.s("smsType")) && registered) {
            throw error("2004", "该手机号已注册");
        }
        st.sendSms(mobile);
        JsonObject o = new JsonObject();
        o.addProperty("smsToken", Store.md5(mobile + st.smsCodes.get(mobile)));
        return o;
    }

    private static Object picCode(Store st, Req r) {
        String uuid = r.need("randomUuId");
        String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
        st.picCodes.put(uuid, code);
        System.setProperty("torderel.piccode." + uuid, code);
        StubServer.log("picture code for " + uuid + ": " + code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.drawString(code, 18, 30);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("picCodeImg", Base64.getEncoder().encodeToString(bos.toByteArray()));
        return o;
    }

    // ---- registration ----

    private static JsonObject inviter(Store st, String code) {
        JsonObject u = st.find("users", "oprInviteCode", code);
        if (u == null) {
            throw error("2008", "邀请码不存在");
        }
        if (i(u, "userStatus") != 0) {
            throw error("2009", "邀请人账号不可用");
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", s(u, "userName"));
        o.addProperty("mobile", s(u, "mobile"));
        o.addProperty("systemType", i(u, "systemType"));
        o.addProperty("oprInviteCode", code);
        return o;
    }

    private static Object validateRegisterUser(Store st, Req r) {
        String mobile = r.need("oprMobile");
        requireMobile(mobile);
        requireIdFormat(r.need("oprName"), r.need("oprIdentify"));
        if (st.userByAccount(mobile) != null) {
            throw error("2004", "该手机号已注册");
        }
        JsonObject father = inviter(st, r.need("oprInviteCode"));
        checkSms(st, mobile, r.need("msgValidate"));
        JsonObject pending = new JsonObject();
        String uuid = Store.randomHex(16);
        pending.addProperty("uuIdRegister", uuid);
        pending.addProperty("mobile", mobile);
        pending.addProperty("account", mobile);
        pending.addProperty("userName", r.s("oprName"));
        pending.addProperty("cardId", r.s("oprIdentify").toUpperCase());
        pending.addProperty("oprInviteCodeFather", r.s("oprInviteCode"));
        st.list("pendingRegistrations").add(pending);
        JsonObject o = new JsonObject();
        o.addProperty("uuIdRegister", uuid);
        o.addProperty("mobileFather", s(father, "mobile"));
        return o;
    }

    /** Adds a user that can log in to the given system; certification still to do. */
    static JsonObject newUser(Store st, JsonObject from, String password, int systemType) {
        JsonObject u = from.deepCopy();
        u.remove("uuIdRegister");
        int id = st.nextId();
        u.addProperty("id", id);
        u.addProperty("password", password);
        JsonArray systems = new JsonArray();
        systems.add(systemType);
        u.add("systems", systems);
        u.addProperty("systemType", systemType);
        u.addProperty("userStatus", 0);
        u.addProperty("authStatus", "1");
        // "0": nothing changed yet ("1" is a change that passed review, "2" one in review).
        u.addProperty("dataStatus", "0");
        u.addProperty("oprInviteCode", "R" + id);
        u.addProperty("agentProtocolStatus", "0");
        u.addProperty("userBlack", "2");
        u.addProperty("registerTime", Store.now());
        if (!u.has("bank")) {
            u.add("bank", new JsonObject());
        }
        JsonObject father = st.find("users", "oprInviteCode", s(u, "oprInviteCodeFather"));
        if (father != null) {
            // A partner belongs to the inviter's proxy.
            u.addProperty("parentId", i(father, "id"));
            copy(father, u, "proxyId", "proxyNo");
        } else if (st.list("proxies").size() > 0) {
            copy(st.list("proxies").get(0).getAsJsonObject(), u, "proxyId", "proxyNo");
        }
        st.list("users").add(u);
        StubServer.log("registered user " + s(u, "mobile") + " (id " + id + ", system " + systemType + ")");
        return u;
    }

    private static Object registMaterial(Store st, Req r) {
        JsonObject u = st.userByAccount(r.need("mobile"));
        if (u == null) {
            throw error("2001", "该账号未注册");
        }
        JsonObject o = pick(u, "userName", "cardId", "mobile", "regionCode", "legalIdPositiveImg",
                "legalIdNegativeImg", "cardwhithManImg", "remark", "systemType");
        o.addProperty("phone", s(u, "mobile"));
        JsonObject bank = u.getAsJsonObject("bank");
        if (bank != null && bank.has("bankCardId")) {
            JsonObject b = pick(bank, "bankCardId", "bankName", "bankId");
            b.addProperty("branchId", s(bank, "bankBranchId"));
            b.addProperty("branchName", s(bank, "bankBranchName"));
            o.add("userBankModel", b);
        }
        return o;
    }

    // ---- checks of what the user gave ----

    static void requireMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw error("1002", "手机号格式不正确");
        }
    }

    static void requireCardNo(String cardNo) {
        if (!cardNo.replace(" ", "").matches("\\d{12,19}")) {
            throw error("3001", "银行卡号格式不正确");
        }
    }

    /** Name of Chinese letters and an 18-digit id number with the right check digit. */
    static void requireIdFormat(String name, String idNo) {
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            throw error("3003", "姓名格式不正确");
        }
        String id = idNo.toUpperCase();
        if (!id.matches("\\d{17}[0-9X]")) {
            throw error("3004", "身份证号格式不正确");
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (id.charAt(k) - '0') * w[k];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            throw error("3004", "身份证号格式不正确");
        }
    }

    /** Passes when the name and id number are well formed and match the user's own. */
    static void checkIdentity(JsonObject u, String name, String idNo) {
        requireIdFormat(name, idNo);
        String ownId = s(u, "cardId");
        if (!ownId.isEmpty() && !(ownId.equalsIgnoreCase(idNo) && name.equals(s(u, "userName")))) {
            throw error("3005", "身份信息与本人不符");
        }
    }

    private static Object bindBank(Store st, Req r) {
        JsonObject u = r.user();
        checkIdentity(u, r.need("cardName"), r.need("idCardNo"));
        requireCardNo(r.need("bankCardId"));
        requireMobile(r.need("mobile"));
        checkSms(st, r.s("mobile"), r.need("smsCode"));
        JsonObject bank = pick(r.p, "bankCardId", "bankName", "bankId", "bankBranchId", "bankBranchName");
        bank.addProperty("leaveBankMobile", r.s("mobile"));
        u.add("bank", bank);
        return new JsonObject();
    }

    /** A photo check passes when a photo came and the well-formed name and id match the user's own (if any). */
    private static boolean photoCheck(JsonObject u, Req r) {
        requireIdFormat(r.need("userName"), r.need("cardId"));
        String ownId = s(u, "cardId");
        boolean match = ownId.isEmpty() || ownId.equalsIgnoreCase(r.s("cardId")) && r.s("userName").equals(s(u, "userName"));
        return match && r.has("imageUrl");
    }

    private static JsonObject scored(boolean pass, String resultCode) {
        return scoredAs(pass ? 85 : 20, resultCode);
    }

    private static JsonObject scoredAs(int score, String resultCode) {
        JsonObject o = new JsonObject();
        o.addProperty("score", String.valueOf(score));
        o.addProperty("resultCode", resultCode);
        return o;
    }

    /** Liveness: passes (score above the line) when the name and id number match the user. */
    private static Object liveIdentify(JsonObject u, Req r) {
        JsonObject o = new JsonObject();
        boolean match = !r.has("name") || r.s("name").equals(s(u, "userName"))
                && r.s("idCardNo").equalsIgnoreCase(s(u, "cardId"));
        boolean images = !r.p.has("actionImage1") || r.has("actionImage1") && r.has("correctSideImage");
        // normalScore is the pass line, mpssim the face's score on the same 0-100 scale.
        o.addProperty("normalScore", "60");
        o.addProperty("mpssim", match && images ? "85" : "20");
        return o;
    }

    /**
     * Submits the certification: well-formed identity, id photos and a bound bank card put the
     * user into review (authStatus 3); the score of the liveness check decides pass or fail.
     */
    private static Object autoAudit(Store st, Req r, boolean withResult) {
        JsonObject u = r.user();
        String name = r.has("userName") ? r.s("userName") : s(u, "userName");
        String id = r.has("cardId") ? r.s("cardId") : s(u, "cardId");
        requireIdFormat(name, id);
        // The identity must be the user's own (if any), as in checkIdentity; a mismatch fails the audit.
        boolean match = s(u, "cardId").isEmpty() || s(u, "cardId").equalsIgnoreCase(id) && name.equals(s(u, "userName"));
        if (match) {
            u.addProperty("userName", name);
            u.addProperty("cardId", id.toUpperCase());
        }
        // The photos come inside "images".
        JsonObject img = r.obj("images");
        copy(r.p, u, "regionCode", "authType", "agentProVersion");
        copy(img, u, "legalIdNegativeImg", "legalIdPositiveImg", "cardwhithManImg", "actionImg", "actionImg2",
                "bankCardImg");
        if (r.has("bankCardId")) {
            requireCardNo(r.s("bankCardId"));
            JsonObject bank = pick(r.p, "bankCardId", "bankName", "bankId", "bankBranchId", "bankBranchName",
                    "leaveBankMobile");
            u.add("bank", bank);
        }
        boolean photos = !s(img, "legalIdPositiveImg").isEmpty() && !s(img, "legalIdNegativeImg").isEmpty();
        int score = r.i("score", -1);
        boolean pass = match && photos && (score < 0 || score >= 60);
        u.addProperty("authStatus", pass ? "7" : "2");
        u.addProperty("remark", pass ? "" : !match ? "身份信息与本人不符" : photos ? "活体检测分数过低" : "证件照片不完整");
        JsonArray rejected = new JsonArray();
        if (!pass) {
            rejected.add(!match ? "cardId" : photos ? "actionImg" : "legalIdPositiveImg");
        }
        u.add("rejectFields", rejected);
        if (pass && !s(u, "agentProtocolStatus").equals("1")) {
            u.addProperty("agentProtocolStatus", "1");
        }
        if (!withResult) {
            return new JsonObject();
        }
        // Without a liveness score sent, the photo check's own score.
        return score < 0 ? scored(pass, pass ? "1" : "0") : scoredAs(score, pass ? "1" : "0");
    }

    /**
     * The submitted certification (AuditInfoModel): identity, bank card, photos, and per section a
     * flag "1" when the review rejected it (from the user's "rejectFields").
     */
    private static Object auditInfo(JsonObject u) {
        JsonObject o = pick(u, "userName", "cardId", "regionCode", "authType", "remark");
        JsonObject bank = u.getAsJsonObject("bank");
        if (bank != null) {
            copy(bank, o, "bankCardId", "bankName", "bankId", "bankBranchId", "bankBranchName", "leaveBankMobile");
        }
        o.add("images", pick(u, "legalIdPositiveImg", "legalIdNegativeImg", "cardwhithManImg", "actionImg",
                "actionImg2", "bankCardImg"));
        JsonArray rejected = u.has("rejectFields") ? u.getAsJsonArray("rejectFields") : new JsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement f : rejected) {
            JsonObject x = new JsonObject();
            x.addProperty("field", f.getAsString());
            x.addProperty("status", "1");
            result.add(x);
        }
        o.add("auditResult", result);
        o.addProperty("bankModel", rejectedAny(rejected, "bankCardId", "bankCardImg") ? "1" : "0");
        o.addProperty("idCardNoModel", rejectedAny(rejected, "cardId", "legalIdPositiveImg", "legalIdNegativeImg") ? "1" : "0");
        o.addProperty("actionModel", rejectedAny(rejected, "actionImg", "actionImg2", "cardwhithManImg") ? "1" : "0");
        return o;
    }

    private static boolean rejectedAny(JsonArray rejected, String... fields) {
        for (String f : fields) {
            for (JsonElement e : rejected) {
                if (e.getAsString().equals(f)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- ktb_common_handle: one URL, the biz_code tells the job ----

    private static Object ktb(Store st, Req r) {
        JsonObject u = r.user();
        switch (r.s("biz_code")) {
            case "verify_password":
                if (!passwordMatches(s(u, "password"), r.need("password"))) {
                    throw error("2002", "登录密码错误");
                }
                return new JsonObject();
            case "modify_mobile": {
                String mobile = r.need("mobile");
                checkSms(st, mobile, r.need("verifyCode"));
                u.addProperty("mobile", mobile);
                if (s(u, "account").matches("1\\d{10}")) {
                    u.addProperty("account", mobile);
                }
                return new JsonObject();
            }
            default:
                return MerchantApi.ktb(st, u, r);
        }
    }

    // ---- uploads ----

    /** Keeps the file under /files/ and answers its address; field names the user's record field. */
    private static Object upload(Store st, Req r, String field, boolean login) {
        JsonObject u = login ? r.user() : null;
        if (r.files.isEmpty()) {
            throw error("1003", "未收到文件");
        }
        String key = r.files.keySet().iterator().next();
        String original = r.fileNames.get(key);
        String ext = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = "u" + st.nextId() + ext;
        st.files.put(name, r.files.get(key));
        String url = r.base() + "files/" + name;
        if (field != null) {
            u.addProperty(field, url);
        }
        JsonObject o = new JsonObject();
        o.addProperty("imagePath", url);
        o.addProperty("url", url);
        o.addProperty("fileName", name);
        return o;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !Store.text(from.get(k)).isEmpty()) {
                to.add(k, from.get(k));
            }
        }
    }
}
