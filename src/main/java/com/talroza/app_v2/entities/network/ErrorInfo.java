package com.talroza.app_v2.entities.network;

/**
 * An error to show: its message and, when known, a code: the HTTP status, or
 * ResponseStatusCodes.NETWORK_ERROR (-100) for a failure without a response. The code is null
 * when none is known.
 */
public class ErrorInfo {

    private String message;
    private final Integer code;

    public ErrorInfo(String message) {
        this(message, null);
    }

    public ErrorInfo(String message, Integer code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }
}
