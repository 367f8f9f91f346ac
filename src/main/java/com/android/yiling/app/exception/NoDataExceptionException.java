/*
 * Unchecked error for a server reply with no data; its message and cause are fixed.
 */
package com.android.yiling.app.exception;

public class NoDataExceptionException extends RuntimeException {
    public NoDataExceptionException() {
        super("服务器没有返回对应的Data数据",new Throwable("Server error"));
    }

}
