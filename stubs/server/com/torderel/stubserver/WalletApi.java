package com.torderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.torderel.stubserver.Store.i;
import static com.torderel.stubserver.Store.pick;
import static com.torderel.stubserver.Store.s;
import static com.torderel.stubserver.StubServer.error;

/**
 * The user's account: balance, pay password, withdrawals and trade flows, service money, and the
 * payment orders (which stay unpaid: no payment provider exists here).
 */
final class WalletApi {
    private WalletApi() {
    }

    static void register(StubServer srv) {
        Store st = srv.store;
        srv.on("base/account/acount_detail", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("accountName", s(u, "userName"));
            o.addProperty("accountNo", "AC" + s(u, "id"));
            o.addProperty("accountStatus", accountStatus(u));
            o.addProperty("balanceAmount", money(balance(u)));
            return o;
        });
        // pay password: first set, change with the old one, reset after SMS + liveness score
        srv.on("base/account/init_pwd", r -> {
            JsonObject u = r.user();
            if (accountStatus(u) != 0) {
                throw error("5001", "支付密码已设置");
            }
            setPayPassword(st, u, r, "newPassword", "newPasswordConfirm");
            return new JsonObject();
        });
        srv.on("base/account/change_pwd", r -> {
            JsonObject u = r.user();
            checkPayPassword(u, r.need("oldPassword"));
            setPayPassword(st, u, r, "oldPassword", "newPassword", "newPasswordConfirm");
            return new JsonObject();
        });
        srv.on("base/account/find_pwd", r -> {
            JsonObject u = r.user();
            if (r.i("checkScore", 0) < 60) {
                throw error("5002", "活体检测未通过");
            }
            setPayPassword(st, u, r, "newPassword", "newPasswordConfirm", "checkScore");
            u.addProperty("payPasswordErrors", 0);
            return new JsonObject();
        });
        srv.on("base/account/verify_passward", r -> {
            checkPayPassword(r.user(), r.need("oldPassword"));
            return new JsonObject();
        });
        srv.on("base/account/withdraw", r -> withdraw(st, r));
        srv.on("base/account/query_tradeflow", r -> {
            JsonObject u = r.user();
            return flows(st, u, "account", r.i("currentNumber", 1), 10);
        });
        srv.on("api/other/v1/getBalance", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("currencyType", r.has("currencyType") ? r.s("currencyType") : "156");
            o.addProperty("prepaidAmount", new BigDecimal(String.valueOf(Store.d(u, "serviceMoney"))));
            o.addProperty("freeAmount", new BigDecimal(String.valueOf(Store.d(u, "serviceMoneyFree"))));
            return o;
        });
        srv.on("api/other/v1/getTradeList", r -> {
            JsonObject u = r.user();
            return flows(st, u, "serviceMoney", r.i("pageNo", 1), r.i("pageSize", 10));
        });
        // payment orders are made and stay unpaid
        srv.on("base/alipay/prepay", r -> {
            JsonObject u = r.user();
            JsonObject order = order(st, u, r.need("out_trade_no"), r.need("total_fee"), "alipay");
            JsonObject o = new JsonObject();
            o.addProperty("payInfo", "out_trade_no=" + s(order, "outTradeNo") + "&total_fee=" + s(order, "amount")
                    + "&trade_status=WAIT_BUYER_PAY");
            return o;
        });
        srv.on("base/sdkpay/prepay", r -> {
            JsonObject u = r.user();
            JsonObject order = order(st, u, r.need("orderNo"), r.need("orderAmount"), r.s("source"));
            JsonObject o = new JsonObject();
            o.addProperty("outTradeNo", s(order, "outTradeNo"));
            o.addProperty("payStatus", "UNPAID");
            return o;
        });
    }

    static BigDecimal balance(JsonObject u) {
        return new BigDecimal(s(u, "balance").isEmpty() ? "0" : s(u, "balance")).setScale(2, RoundingMode.HALF_UP);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 0 pay password not set, 1 normal, 3 locked after five wrong pay passwords. */
    private static int accountStatus(JsonObject u) {
        if (s(u, "payPassword").isEmpty()) {
            return 0;
        }
        return i(u, "payPasswordErrors") >= 5 ? 3 : 1;
    }

    /** The app sends the pay password as its MD5 hex; the seed may hold it plain. */
    private static void checkPayPassword(JsonObject u, String sentMd5) {
        if (accountStatus(u) == 3) {
            throw error("5003", "支付密码错误次数过多，账户已锁定");
        }
        String stored = s(u, "payPassword");
        if (!sentMd5.equalsIgnoreCase(stored) && !sentMd5.equalsIgnoreCase(Store.md5(stored))) {
            u.addProperty("payPasswordErrors", i(u, "payPasswordErrors") + 1);
            throw error("5004", "支付密码错误");
        }
        u.addProperty("payPasswordErrors", 0);
    }

    /**
     * Sets the pay password after checking the sign, which the app computes over the named fields
     * and the SMS code it does not send: md5(md5(sorted "k=v&…")).
     */
    private static void setPayPassword(Store st, JsonObject u, Req r, String... signed) {
        String pwd = r.need("newPassword");
        if (!pwd.equals(r.need("newPasswordConfirm"))) {
            throw error("5005", "两次输入的密码不一致");
        }
        Map<String, String> fields = new TreeMap<>();
        for (String k : signed) {
            fields.put(k, r.s(k));
        }
        String code = st.smsCodes.get(s(u, "mobile"));
        if (code == null || !signMatches(fields, "sms_code", code, r.s("sign"))) {
            throw error("2007", "短信验证码错误或已失效");
        }
        st.smsCodes.remove(s(u, "mobile"));
        u.addProperty("payPassword", pwd);
    }

    /** Whether sign is md5(md5(the sorted fields plus key=value, joined)). */
    static boolean signMatches(Map<String, String> fields, String key, String value, String sign) {
        Map<String, String> all = new TreeMap<>(fields);
        all.put(key, value);
        List<String> pairs = new ArrayList<>();
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            pairs.add(e.getKey() + "=" + e.getValue());
            plain.append(e.getKey()).append(e.getValue());
        }
        for (String text : new String[]{String.join("&", pairs), String.join("", pairs), plain.toString()}) {
            if (Store.md5(Store.md5(text)).equalsIgnoreCase(sign)) {
                return true;
            }
        }
        return false;
    }

    /** Withdraws to the user's own bank card: pay password, sign and balance are checked. */
    private static Object withdraw(Store st, Req r) {
        JsonObject u = r.user();
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.need("amount"));
        } catch (NumberFormatException e) {
            throw error("5006", "提现金额格式不正确");
        }
        if (amount.signum() <= 0) {
            throw error("5006", "提现金额格式不正确");
        }
        checkPayPassword(u, r.need("pwd"));
        JsonObject bank = u.getAsJsonObject("bank");
        String card = s(bank, "bankCardId");
        if (card.isEmpty()) {
            throw error("5007", "请先绑定银行卡");
        }
        Map<String, String> fields = new TreeMap<>();
        for (String k : new String[]{"amount", "bussType", "remark", "pwd", "withdrawType", "origin"}) {
            fields.put(k, r.s(k));
        }
        if (!signMatches(fields, "cardNo", card, r.s("sign"))) {
            throw error("1004", "签名校验失败");
        }
        BigDecimal balance = balance(u);
        if (amount.compareTo(balance) > 0) {
            throw error("5008", "可提现余额不足");
        }
        u.addProperty("balance", balance.subtract(amount));
        JsonObject flow = new JsonObject();
        flow.addProperty("userId", i(u, "id"));
        flow.addProperty("book", "account");
        flow.addProperty("outTradeNo", "W" + st.nextId());
        flow.addProperty("amount", money(amount));
        flow.addProperty("signFlag", 2);
        flow.addProperty("tradeType", "2");
        flow.addProperty("tradeTypeName", "提现");
        flow.addProperty("tradeStatus", "1");
        flow.addProperty("tradeStatusName", "处理中");
        flow.addProperty("orderTime", Store.now());
        flow.addProperty("memo", "提现至" + s(bank, "bankName") + "(" + card.substring(card.length() - 4) + ")");
        st.list("tradeFlows").add(flow);
        JsonObject o = new JsonObject();
        o.addProperty("toAcountTime", "预计两小时内到账");
        o.addProperty("balanceAmount", money(balance(u)));
        return o;
    }

    /** One page (from 1) of the user's flows in one book, newest first. */
    private static Object flows(Store st, JsonObject u, String book, int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : st.where("tradeFlows", "userId", i(u, "id"))) {
            if (book.equals(s(f, "book"))) {
                all.add(f);
            }
        }
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (JsonObject f : Store.page(all, page, size, 1)) {
            list.add(pick(f, "amount", "outTradeNo", "tradeStatusName", "tradeTypeName", "orderTime", "tradeStatus",
                    "memo", "signFlag"));
        }
        JsonObject o = new JsonObject();
        o.add("accountTradeDetailList", list);
        o.addProperty("totalCount", all.size());
        return o;
    }

    private static JsonObject order(Store st, JsonObject u, String orderNo, String amount, String channel) {
        JsonObject order = st.find("orders", "orderNo", orderNo);
        if (order == null) {
            order = new JsonObject();
            order.addProperty("orderNo", orderNo);
            order.addProperty("outTradeNo", "P" + st.nextId());
            order.addProperty("userId", i(u, "id"));
            order.addProperty("amount", amount);
            order.addProperty("channel", channel);
            order.addProperty("status", "UNPAID");
            order.addProperty("createTime", Store.now());
            st.list("orders").add(order);
        }
        return order;
    }
}
