package com.torderel.platform.base;

import static com.torderel.testing.App.started;
import static com.torderel.testing.App.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.entity.ValidateRegisterUserModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.model.SystemTypeModel;
import com.torderel.platform.util.CryptoUtil;
import com.torderel.testing.AppBase;

import org.json.JSONObject;
import org.junit.Test;

import java.math.BigDecimal;

/**
 * The server rules the jobs rest on, through the app's own network layer (MerchantApiManager ->
 * ServerApiImpl -> listeners) against the server replacement.
 */
public class ServerRulesTest extends AppBase {

    /** Collects what one request delivered. */
    static class Result<T> extends ApiCallback<T> {
        T data;
        String errorNo;
        boolean done;

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onOtherStatus(String no, String info) {
            errorNo = no;
            done = true;
        }

        @Override
        public void onNetError(VolleyError error) {
            errorNo = "net";
            done = true;
        }

        Result<T> await() {
            assertTrue("no answer", waitUntil(() -> done, 10000));
            return this;
        }
    }

    private static MerchantApiManager api() {
        return MerchantApiManager.getInstance();
    }

    private static String pwd(String plain) {
        return CryptoUtil.encrypt(plain.getBytes());
    }

    /** A 2.0 registration with the SMS code the server "sent"; the new user can then log in. */
    @Test
    public void registeredUserCanLogIn() {
        String mobile = "13755550001";
        Result<String> sms = new Result<String>() { };
        api().sendSmsCode(mobile, "reg", sms);
        assertNotNull(sms.await().data);
        String code = System.getProperty("torderel.sms." + mobile);
        Result<ValidateRegisterUserModel> valid = new Result<ValidateRegisterUserModel>() { };
        api().validateRegisterUser("钱多多", "110101199003074514", mobile, code, "T1002", valid);
        assertNotNull(valid.await().data);
        Result<String> reg = new Result<String>() { };
        api().registerByUuid(valid.data.uuIdRegister, pwd("abc123"), reg);
        assertNotNull(reg.await().data);

        Result<SystemTypeModel> type = new Result<SystemTypeModel>() { };
        api().querySystemType(mobile, type);
        assertEquals("2", type.await().data.getUserDistribution());
        Result<UserModel> wrong = new Result<UserModel>() { };
        api().loginSystem(mobile, pwd("abc124"), "1", wrong);
        assertEquals("2002", wrong.await().errorNo);
        Result<UserModel> login = new Result<UserModel>() { };
        api().loginSystem(mobile, pwd("abc123"), "1", login);
        assertEquals(mobile, login.await().data.getMobile());
    }

    /** An expired token gets errorNo 1006 and the app goes back to its login screen. */
    @Test
    public void expiredTokenLeadsToLogin() {
        Result<RealNameAuthModel> auth = new Result<RealNameAuthModel>() { };
        api().queryRealNameAuth("expired-token-1002", auth);
        assertTrue(waitUntil(() -> started.stream().anyMatch(i -> i.getComponent() != null
                && i.getComponent().getClassName().endsWith(".LoginActivity")), 10000));
    }

    /** A withdrawal checked by pay password and sign lowers the account balance. */
    @Test
    public void withdrawLowersBalance() {
        Result<UserModel> login = new Result<UserModel>() { };
        api().loginSystem("13800000002", pwd("a123456"), "1", login);
        String token = login.await().data.getAccessToken();
        Result<UserAccountInfoModel> before = new Result<UserAccountInfoModel>() { };
        api().queryUserAccount(token, before);
        BigDecimal start = new BigDecimal(before.await().data.getBalanceAmount());

        Result<JSONObject> bad = new Result<JSONObject>() { };
        api().submitWithdraw(token, "10.00", "1", "", "1", "000000", "1", "6222020200112233445", bad);
        assertEquals("5004", bad.await().errorNo);
        Result<JSONObject> ok = new Result<JSONObject>() { };
        api().submitWithdraw(token, "10.00", "1", "", "1", "135790", "1", "6222020200112233445", ok);
        assertNotNull(ok.await().data);

        Result<UserAccountInfoModel> after = new Result<UserAccountInfoModel>() { };
        api().queryUserAccount(token, after);
        assertEquals(start.subtract(new BigDecimal("10.00")), new BigDecimal(after.await().data.getBalanceAmount()));
    }

    /**
     * A Haoda device joins a passed merchant once (the scan that gives its SN and key is not in
     * the start command): the partner past the study binds its free device, a second bind is refused.
     */
    @Test
    public void freeHaodaDeviceBindsOnce() {
        Result<UserModel> login = new Result<UserModel>() { };
        api().loginSystem("13800000006", pwd("a123456"), "1", login);
        IApplication.getApplication().setUserInfo(login.await().data);
        Result<JSONObject> bind = new Result<JSONObject>() { };
        api().submitBoxMchtSign("HD2000000002", "89811003006", "K1", bind);
        assertNotNull(bind.await().data);
        Result<JSONObject> again = new Result<JSONObject>() { };
        api().submitBoxMchtSign("HD2000000002", "89811003006", "K1", again);
        assertEquals("7013", again.await().errorNo);
    }
}
