package com.torderel.openmerchantsdk.network;

import com.torderel.omega.http.GsonFactory;
import com.torderel.omega.http.OmegaConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit against getApiUrl(), with a Gson converter from GsonFactory. The client comes
 * from okHttpClient(), which MerchantSdkTorderel overrides.
 */
class BaseTorderel extends OmegaConfig {

    @Override
    protected Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient());
    }
}
