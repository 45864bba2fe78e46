package com.torderel.platform.network;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.model.FirstMerchantListModel;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.App;
import com.torderel.testing.AppBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Each answer of the server reaches the caller's callback through MerchantApiManager ->
 * ServerApiImpl -> Volley: success, a server error, an expired login and no network.
 */
public class MerchantApiManagerTest extends AppBase {

    /** Records the calls an ApiCallback receives, keeping its default handling. */
    static class Recorder<T> extends ApiCallback<T> {
        final List<String> calls = new ArrayList<>();
        T data;
        String errorNo;
        String errorInfo;
        VolleyError error;

        @Override
        public void onSuccess(T t) {
            data = t;
            calls.add("success");
            super.onSuccess(t);
        }

        @Override
        public void onOtherStatus(String no, String info) {
            errorNo = no;
            errorInfo = info;
            calls.add("other");
            super.onOtherStatus(no, info);
        }

        @Override
        public void onNetError(VolleyError e) {
            error = e;
            calls.add("net");
            super.onNetError(e);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }

        @Override
        public void onLoginTimeout() {
            calls.add("expired");
            super.onLoginTimeout();
        }
    }

    @Test
    public void successDeliversParsedModelAndTokenWorks() {
        Recorder<UserModel> login = new Recorder<>();
        MerchantApiManager.getInstance().loginSystem("13800000002", "a123456", "1", login);
        assertTrue(waitUntil(() -> !login.calls.isEmpty(), 10000));
        assertEquals("[success, finish]", login.calls.toString());
        String token = login.data.getAccessToken();
        assertNotNull(token);

        Recorder<RealNameAuthModel> auth = new Recorder<>();
        MerchantApiManager.getInstance().queryRealNameAuth(token, auth);
        assertTrue(waitUntil(() -> !auth.calls.isEmpty(), 10000));
        assertEquals("[success, finish]", auth.calls.toString());
        assertNotNull(auth.data);
    }

    @Test
    public void serverErrorShowsItsMessage() {
        Recorder<UserModel> login = new Recorder<>();
        MerchantApiManager.getInstance().loginSystem("13800000002", "wrong-password", "1", login);
        assertTrue(waitUntil(() -> !login.calls.isEmpty(), 10000));
        assertEquals("[other, finish]", login.calls.toString());
        assertEquals("2002", login.errorNo);
        assertTrue(waitForText(login.errorInfo, 2000));
    }

    @Test
    public void expiredLoginClearsSessionAndOpensLogin() {
        PreferenceUtil.savePreference(app(), "is_login", "TRUE");
        Recorder<RealNameAuthModel> auth = new Recorder<>();
        MerchantApiManager.getInstance().queryRealNameAuth("expired-token-1002", auth);
        assertTrue(waitUntil(() -> auth.calls.contains("expired"), 10000));
        assertEquals("[finish, expired]", auth.calls.toString());
        assertEquals("FALSE", PreferenceUtil.getPreferences(app()).getString("is_login", ""));
        assertTrue(waitUntil(() -> startedLogin(), 5000));
    }

    @Test
    public void expiredLoginReachesModelCallback() {
        UserModel user = new UserModel();
        user.setAccessToken("expired-token-1002");
        IApplication.getApplication().setUserInfo(user);
        List<String> calls = new ArrayList<>();
        MerchantApiManager.getInstance().queryFirstMerchantList(new ModelCallback<FirstMerchantListModel>() {
            @Override public void onLoginTimeout() { calls.add("expired"); }
            @Override public void onFinish() { calls.add("finish"); }
            @Override public void onSuccess(FirstMerchantListModel m) { calls.add("success"); }
            @Override public void onNetError(VolleyError e) { calls.add("net"); }
            @Override public void onOtherStatus(String no, String info) { calls.add("other " + no); }
        });
        assertTrue(waitUntil(() -> calls.size() >= 2, 10000));
        assertEquals("[finish, expired]", calls.toString());
    }

    @Test
    public void noNetworkShowsTheNetworkMessage() throws Exception {
        App.serverDown(() -> {
            Recorder<UserModel> login = new Recorder<>();
            MerchantApiManager.getInstance().loginSystem("13800000002", "a123456", "1", login);
            assertTrue(waitUntil(() -> !login.calls.isEmpty(), 10000));
            assertEquals("[net, finish]", login.calls.toString());
            assertTrue(login.error instanceof NoConnectionError);
            assertTrue(waitForText(NetworkErrorHelper.getErrorMessage(login.error, app()), 2000));
        });
    }

    private static boolean startedLogin() {
        for (Intent i : started) {
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".LoginActivity")) {
                return true;
            }
        }
        return false;
    }
}
