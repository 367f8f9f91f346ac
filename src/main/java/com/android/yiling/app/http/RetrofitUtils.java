/*
 * Assembles the HTTP stack: an OkHttp client with 10-second timeouts and body logging, wrapped in
 * a Retrofit builder with an XML converter and an RxJava2 call adapter. Each getRetrofitBuilder
 * call builds a new client.
 */
package com.android.yiling.app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Describe: {网络访问基类}
 */

public class RetrofitUtils {
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        // 创建OkHttpClient的builder
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, including every form field.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .readTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(Constants.DEFAULT_TIMEOUT,TimeUnit.MILLISECONDS)
                .addInterceptor(logging);
    }

    /**
     * Retrofit rejects a base URL that does not end in "/"; RetrofitHelper appends one before
     * calling.
     */
    public static Retrofit.Builder getRetrofitBuilder(String url) {
        // 设置并获得Retrofit对象
        OkHttpClient okHttpClient  = getOkHttpClientBuilder().build();

        //设置请求地址
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url);
    }



}
