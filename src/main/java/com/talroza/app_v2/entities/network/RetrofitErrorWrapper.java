/*
 * Wraps a Retrofit RetrofitError and exposes its URL, HTTP status, message and response body, the
 * body read into a buffer sized from its reported length.
 */
package com.talroza.app_v2.entities.network;

import java.io.IOException;
import java.io.InputStream;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class RetrofitErrorWrapper {

    private RetrofitError retrofitError;

    public RetrofitErrorWrapper(RetrofitError retrofitError) {
        this.retrofitError = retrofitError;
    }

    public String getRequestUrl() {
        return retrofitError.getUrl();
    }

    /**
     * Returns null when the error carries no response; otherwise returns its HTTP status code.
     */
    public Integer getResponseCode() {
        Response response = retrofitError.getResponse();
        return response != null ? response.getStatus() : null;
    }

    public String getDescription() {
        return retrofitError.getMessage();
    }

    public String getResponseBody() {
        Response response = retrofitError.getResponse();

        // A missing response and a missing body both yield null rather than an empty string.
        if (response == null) {
            return null;
        }

        TypedInput body = response.getBody();

        if (body == null) {
            return null;
        }

        byte[] bodyBytes = new byte[getTypedInputLength(body)];

        InputStream in = null;
        try {
            // Reads until the buffer is full or the stream ends; any unfilled rest stays zero bytes.
            in = body.in();
            int offset = 0;
            int count;
            while (offset < bodyBytes.length
                    && (count = in.read(bodyBytes, offset, bodyBytes.length - offset)) != -1) {
                offset += count;
            }
        } catch (IOException e) {
            // An I/O failure is only printed; the bytes read so far are still decoded below.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Decodes with the platform default charset; trim also strips the zero bytes a short read
        // leaves, so a 10-byte buffer filled with 6 bytes yields only the text of those 6 bytes.
        return new String(bodyBytes).trim();
    }

    // Clamps the body length to Integer.MAX_VALUE when it does not fit into an int
    private int getTypedInputLength(TypedInput typedInput) {
        long test = typedInput.length();
        // For example, a length of 3,000,000,000 casts to -1,294,967,296, which differs from the
        // long, so Integer.MAX_VALUE is returned.
        int result = (int) test;
        return result != test ? Integer.MAX_VALUE : result;
    }

}
