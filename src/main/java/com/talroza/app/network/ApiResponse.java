package com.talroza.app.network;

/**
 * The envelope of the cart, favorite and device endpoints: {success, message, data}. FuncResponse
 * hands on data when success is true and throws message otherwise.
 */
public class ApiResponse<T> {

    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
