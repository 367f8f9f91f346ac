/*
 * Unchecked error built from a server error code and reason, both placed in its message.
 */
package com.android.yiling.app.exception;

public class ServerResponseException extends RuntimeException{
    public ServerResponseException(int code, String msg) {
        super("服务器响应失败，错误码："+code+"，错误原因"+msg,new Throwable("Server error"));
    }
}
