package com.android.yiling.app.constants;

/**
 * @ClassName MessageConstants
 * @Description: 上传消息常量类
 */
public class MessageConstants {
    // 上传成功
    public static final int MSG_UPLOAD_SUCCESS = 1000;
    // 上传失败
    public static final int MSG_UPLOAD_FAILED = 1001;
    // 无网络
    public static final int MSG_NO_NETWORK = 1002;

    // 照相机
    public static final int REQUEST_CODE_CAMERA = 101;
    
    //访问错误返回加入的常量
    public static final int RESULT_CODE_FAIL =-100;
}
