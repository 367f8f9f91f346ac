package com.android.yiling.app.http;

import com.android.yiling.app.constants.UrlConfig;

//创建网络链接请求api
public class RetrofitHelper {
    private static ApiService mApiService;

    /**
     * Lazily created, unsynchronized singleton. Concurrent first calls may each build an instance.
     */
    public static ApiService getApiService() {
        if(mApiService == null) {
        String API_SPITSERVER = UrlConfig.ROOT_URL_DIANXIN;
        // The trailing "/" is needed because Retrofit requires a base URL ending in a slash.
        mApiService = IdeaApi.getApiService(ApiService.class, API_SPITSERVER+"/");
        }
        return mApiService;
    }
}
