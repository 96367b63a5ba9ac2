// Stand-in for Play services auth: thrown when a token cannot be issued.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
