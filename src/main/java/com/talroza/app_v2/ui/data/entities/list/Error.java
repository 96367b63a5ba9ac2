package com.talroza.app_v2.ui.data.entities.list;

import java.util.Objects;

/**
 * An error mark on a list row. Without a message it only flags the row; with one the message is
 * shown under the field. Two errors are equal when their messages are, so a regenerated list
 * with the same errors is seen as unchanged.
 */
public class Error {

    private final String message;

    public Error() {
        this(null);
    }

    public Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(message, ((Error) o).message);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(message);
    }
}
