/*
 * Tag strings for Android log calls; BusinessService uses the "zx-error" text literally.
 */
package com.android.yiling.app.constants;

/**
 * @InterfaceName LogConstants
 * @Description: 日志中Tag标签
 */
public interface LogConstants {
    String TAG_ERROR = "zx-error";
    String TAG_DEBUG = "zx-debug";
    String TAG_INFO = "zx-info";
}
