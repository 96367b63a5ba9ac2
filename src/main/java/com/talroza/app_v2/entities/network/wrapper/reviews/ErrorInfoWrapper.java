package com.talroza.app_v2.entities.network.wrapper.reviews;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.network.constances.ResponseStatusCodes;

/**
 * Tells what kind of error an ErrorInfo, or a bare error message, stands for.
 */
public class ErrorInfoWrapper {

    private final ErrorInfo errorInfo;

    public ErrorInfoWrapper(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * For a message alone, as RetrofitCallback.onError(String) hands it on; no code is known.
     */
    public ErrorInfoWrapper(String message) {
        this(new ErrorInfo(message));
    }

    /**
     * True for a failure without a response: RetrofitCallback reports it with the code
     * NETWORK_ERROR and the network error text, and a bare message or an unknown code still has
     * that text.
     */
    public boolean isNetworkError() {
        Integer code = errorInfo.getCode();
        if (code != null && code == ResponseStatusCodes.NETWORK_ERROR) {
            return true;
        }
        String message = errorInfo.getMessage();
        return message != null && message.equals(ResourcesHelper.getText(R.string.network));
    }

    public boolean isNotFoundError() {
        Integer code = errorInfo.getCode();
        return code != null && code == ResponseStatusCodes.NOT_FOUND;
    }
}
