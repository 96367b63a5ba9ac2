/*
 * Declares a fixed set of named error kinds, with no data or behavior of their own.
 */
package com.lorritor;

public enum ErrorCode {
    FILE_PATH_NOT_FOUND,
    NO_CAMERA_ON_THE_DEVICE,
    CAN_NOT_CREATE_FILE,
    INTENT_NOT_SET,
    PERMISSION_DENIED,
    CONTEXT_NOT_FOUND,
    FILE_NOT_FOUND,
    EXCEPTION,
}
