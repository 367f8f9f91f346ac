/*
 * Keys for stored login fields, string result codes and integer login outcome codes, kept as
 * interface constants.
 */
package com.android.yiling.app.constants;

/**
 * @InterfaceName LoginConstants
 * @Description: 登录信息常量类
 */
public interface LoginConstants {
    String PARAM_USERNAME = "username";
    String PARAM_PASSWORD = "password";
    String PARAM_SELLER_CODE = "seller_code";
    String PARAM_WORKON_TIME = "workon_time";
    String PARAM_WORKOFF_TIME = "workoff_time";
    String PARAM_SAVE_USERNAME = "saveUsername";
    String PARAM_SAVE_PASSWORD = "savePassword";
    String PARAM_IS_LEADER = "is_leader";
    String PARAM_REALNAME = "realname";

    /**
     * These string codes are a separate set from the integer LOGIN_ codes below: "0" here is
     * RESULT_NO_USER while LOGIN_SUCCESS is 0, so compare each only within its own set.
     */
    String RESULT_NO_USER = "0";
    String RESULT_WRONG_PASSWORD = "1";
    String RESULT_WRONG_DEVICE = "2";
    String RESULT_EXCEPTION = "3";

    /**
     * Values run from 0 to 15 without gaps.
     */
    int LOGIN_SUCCESS = 0;
    int LOGIN_NO_USERNAME = 1;
    int LOGIN_WRONG_PASSWORD = 2;
    int LOGIN_SERVER_NO_RESP = 3;
    int LOGIN_VACANT_INPUT = 4;
    int LOGIN_ERROR = 5;
    int NO_NETWORK = 6;
    int LOGIN_SHOW_DIALOG = 7;
    int LOGIN_WRONG_DEVICE = 8;
    int LOGIN_SUCCESS_AND_LOAD_DATA = 9;
    int LOGIN_LOAD_DATA_FAILED = 10;
    int LOGIN_SERVER_ERROR = 11;
    int LOGIN_XML_ERROR = 12;
    int LOGIN_JSON_ERROR = 13;
    int LOGIN_SERVER_BUSY = 14;//服务器繁忙
    int LOGIN_VERSION_NEW = 15;

}
