/*
 * Supplies the merchant SDK's Retrofit service. The constructor points the base config at
 * Consts.API_HOST_SDK and registers HeaderInterceptor. okHttpClient builds the HTTP client with
 * fixed timeouts, and getMerchantListService turns MerchantSDKService into a callable proxy
 * through getRetrofit.
 */
package com.torderel.openmerchantsdk.network;

import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.wallet.kits.core.exception.BaseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MerchantSdkTorderel extends BaseTorderel {
    private static class MerchantSdkTorderelSingleTon {
        /**
         * Created when getInstance first touches the holder class; class initialization runs once,
         * so every getInstance call returns this same instance.
         */
        static MerchantSdkTorderel sInstance = new MerchantSdkTorderel();
    }

    public MerchantSdkTorderel() {
        this.setApiHost(Consts.API_HOST_SDK);
        this.setApiVersion(Consts.API_VERSION_SDK);
        this.setApiUrl(Consts.API_HOST_SDK);
        this.setDebug(Consts.DEVELOP);
        setOkHttpClientDefaults(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()));
    }

    public static MerchantSdkTorderel getInstance() {
        return MerchantSdkTorderelSingleTon.sInstance;
    }

    private <T> T createApi(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }

    /**
     * Retrofit.create builds a new proxy on each call, so callers may keep and reuse the returned
     * service.
     */
    public MerchantSDKService getMerchantListService() {
        return createApi(MerchantSDKService.class);
    }

    /**
     * Returns a newly built client on every call; connect, read and write each time out after 60
     * seconds.
     */
    @Override
    protected synchronized OkHttpClient okHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        setOkHttpClientDefaults(builder);
        setOkHttpClientLogging(builder);
        setOkHttpClientCookie(builder);

        //设置超时时间
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }


    /**
     * Only MerchantSdkTorderel can create this interceptor, because its constructor is private.
     */
    public static class HeaderInterceptor implements Interceptor {

        private HashMap<String, String> mHeadMap = new HashMap<>();

        private HeaderInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException, BaseException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            for (String key : mHeadMap.keySet()) {
                builder.addHeader(key, mHeadMap.get(key));
            }
            // addHeader appends rather than replaces, so a sign header already set by a
            // MerchantSDKService method stays, and the request carries both sign values.
            builder.addHeader("sign", Consts.USER_SYSTEM_ID);

            return chain.proceed(builder.build());
        }
    }
}
