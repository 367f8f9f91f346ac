/*
 * Unchecked exception for a failed database insert; the fixed serialVersionUID keeps its
 * serialized form stable.
 */
package com.android.yiling.app.exception;

public class InsertDatabaseRecordException extends RuntimeException {
    private static final long serialVersionUID = 7693561973676622384L;

    public InsertDatabaseRecordException() {
        super();
    }

    public InsertDatabaseRecordException(String message) {
        super(message);
    }
}
