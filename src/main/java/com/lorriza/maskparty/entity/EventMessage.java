package com.lorriza.maskparty.entity;

/**
 * An EventBus message: a code saying what happened and the data that goes with it.
 */
public class EventMessage<T> {

    private String code;
    private T data;

    public EventMessage(String code, T data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EventMessage{code='" + code + "', data=" + data + "}";
    }
}
