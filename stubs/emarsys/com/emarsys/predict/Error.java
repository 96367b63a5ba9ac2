// Stand-in for Emarsys Predict's error: the reason a transaction was not sent.
package com.emarsys.predict;

public class Error {

    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
