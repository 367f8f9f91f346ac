/*
 * Builds a new Retrofit for the given base URL and returns the service interface's implementation.
 */
package com.android.yiling.app.http;

//真正的网络访问类
public class IdeaApi {
    //接收service文件
    public static <T> T getApiService(Class<T> clazz,String url) {
       return RetrofitUtils.getRetrofitBuilder(url)
                .build()
                .create(clazz);
    }
}
