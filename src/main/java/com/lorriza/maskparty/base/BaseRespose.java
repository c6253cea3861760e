package com.lorriza.maskparty.base;

import java.io.Serializable;

/**
 * The reply of requests that return only a status: the code (200 ok, 207 certification/VIP
 * needed, 306 phone registered, 408 banned) and the server's message.
 */
public class BaseRespose implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseRespose{code=" + code + ", message='" + message + "'}";
    }
}
