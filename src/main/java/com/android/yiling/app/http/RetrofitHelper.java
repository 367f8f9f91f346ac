package com.android.yiling.app.http;

import com.android.yiling.app.constants.UrlConfig;

//创建网络链接请求api
public class RetrofitHelper {
    private static ApiService mApiService;
    private static String mBaseUrl;

    /**
     * Lazily created, unsynchronized singleton, built again when UrlConfig's address has changed
     * (a server switch). Concurrent first calls may each build an instance.
     */
    public static ApiService getApiService() {
        if(!UrlConfig.ROOT_URL_DIANXIN.equals(mBaseUrl)) {
        mBaseUrl = UrlConfig.ROOT_URL_DIANXIN;
        // The trailing "/" is needed because Retrofit requires a base URL ending in a slash.
        mApiService = IdeaApi.getApiService(ApiService.class, mBaseUrl+"/");
        }
        return mApiService;
    }
}
