/*
 * Holds the 10000 ms network timeout that RetrofitUtils applies to both connecting and reading.
 */
package com.android.yiling.app.http;

public interface Constants {
    int DEFAULT_TIMEOUT = 10 * 1000;//10秒超时时间
}
