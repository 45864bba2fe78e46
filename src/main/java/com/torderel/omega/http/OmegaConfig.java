package com.torderel.omega.http;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口配置：地址、会话、请求头，以及据此建立的OkHttpClient和Retrofit
 */
public class OmegaConfig {

    public static final String PARAM_API_KEY = "api_key";
    public static final String PARAM_SESSION_ID = "session_id";
    public static final String PARAM_GUEST_SESSION_ID = "guest_session_id";

    private static final String TAG = "Omega";

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private String apiKey;
    private String apiHost;
    private String apiVersion;
    private String apiUrl;
    private String sessionId;
    private String guestSessionId;
    private boolean debug;
    private Map<String, String> header;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiHost() {
        return apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getGuestSessionId() {
        return guestSessionId;
    }

    public boolean hasAccountSession() {
        return sessionId != null;
    }

    public boolean hasGuestSession() {
        return guestSessionId != null;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    /**
     * 加入会话参数、请求头的拦截器
     */
    protected void setOkHttpClientDefaults(OkHttpClient.Builder builder) {
        builder.addInterceptor(new AuthInterceptor(this));
    }

    /**
     * 调试时记录每个请求的地址和应答码
     */
    protected void setOkHttpClientLogging(OkHttpClient.Builder builder) {
        if (debug) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
                    return response;
                }
            });
        }
    }

    protected void setOkHttpClientCookie(OkHttpClient.Builder builder) {
        builder.cookieJar(new OmegaCookieJar(this));
    }

    protected synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            setOkHttpClientDefaults(builder);
            setOkHttpClientLogging(builder);
            setOkHttpClientCookie(builder);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    protected Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGsonBuilder().create()))
                .client(okHttpClient());
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = retrofitBuilder().build();
        }
        return retrofit;
    }
}
