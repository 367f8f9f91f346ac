// Stand-in for the speech SDK's ErrorCode: the codes used here.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was heard before the front-of-speech timeout. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
