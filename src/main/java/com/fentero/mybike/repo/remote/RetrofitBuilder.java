package com.fentero.mybike.repo.remote;

import com.fentero.mybike.core.Config;
import com.fentero.mybike.utils.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that every service of RetrofitClient is created from.
 */
class RetrofitBuilder {

    /**
     * Base URL and timeouts (seconds) come from Config; the guest mode stored by the version check
     * picks the test URL. Replies are read by Gson, and services may return Single or Call.
     */
    static Retrofit buildRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Config.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(Config.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(Config.getWriteTimeout(), TimeUnit.SECONDS)
                .build();
        String baseUrl = SharedPreferencesUtil.getInstance().isGuestMode() ? Config.getTestUrl() : Config.getBasicUrl();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
