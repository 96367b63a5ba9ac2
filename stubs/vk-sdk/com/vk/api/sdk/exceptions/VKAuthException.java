// Stand-in for the VK SDK's sign-in failure: the web view error code (0 when the user cancelled) and the auth error text, if any.
package com.vk.api.sdk.exceptions;

public class VKAuthException extends Exception {

    private final int webViewError;
    private final String authError;

    public VKAuthException(int webViewError, String authError) {
        super(authError);
        this.webViewError = webViewError;
        this.authError = authError;
    }

    public int getWebViewError() {
        return webViewError;
    }
}
