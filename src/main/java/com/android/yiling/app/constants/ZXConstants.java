/*
 * Broadcast name, version-check codes, success and error codes and a server timeout value.
 */
package com.android.yiling.app.constants;

/**
 * @InterfaceName ZXConstants
 * @Description: 其常量定义
 */
public interface ZXConstants {
    // 消息参数
    String B_NEW_ANNOUNCEMENT = "zx_broadcast_new_announcement";

    // 版本升级
    int CURRENT_NEW_VERSION = 2;
    int NOT_VERSION_UPGRADE = 1;
    int VERSION_UPGRADE = 0;

    /**
     * These match doBusinessWithWritable, which returns 1 on failure.
     */
    int SUCCESS = 0;
    int ERROR = 1;

    int SERVER_TIME_OUT = 30000;
}
