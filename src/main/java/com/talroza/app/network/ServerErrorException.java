/*
 * Unchecked exception carrying a server error message; only this package can construct it.
 */
package com.talroza.app.network;

public class ServerErrorException extends RuntimeException {

    ServerErrorException(String message) {
        super(message);
    }

}
