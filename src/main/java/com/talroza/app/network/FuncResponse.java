/*
 * Unwraps an ApiResponse into its data, throwing ServerErrorException with the server's message,
 * or with a string resource when the response itself is null.
 */
package com.talroza.app.network;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;

import rx.functions.Func1;

public class FuncResponse<T> implements Func1<ApiResponse<T>, T> {

    @Override
    public T call(ApiResponse<T> response) {

        if (response == null || !response.isSuccess()) {
            String message = response != null ? response.getMessage()
                    : ResourcesHelper.getText(R.string.http);
            throw new ServerErrorException(message);
        }

        return response.getData();
    }

}
