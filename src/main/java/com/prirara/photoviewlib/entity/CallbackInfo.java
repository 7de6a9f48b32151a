package com.prirara.photoviewlib.entity;

/**
 * A backend reply as the photo screens read it: the reply's code ("0" when the call was done), its message and
 * the data of type T.
 */
public class CallbackInfo<T> {

    private String code;
    private String message;
    private T data;

    public CallbackInfo(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
