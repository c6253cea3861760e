/* Stand-in for the Hyphenate chat SDK's EMError (stubs/sdk): the error codes this stand-in reports. */
package com.hyphenate;

public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_NOT_LOGIN = 201;
    public static final int SERVER_NOT_REACHABLE = 300;
    public static final int MESSAGE_RECALL_FAILED = 504;
    public static final int CALL_NO_ACTIVE_CALL = 801;
    public static final int CALL_ALREADY_IN_CALL = 802;
}
