/*
 * Realm-stored record of a failed network request with its URL, body, type, response code and
 * error description, keyed by a generated id and indexed by timestamp.
 */
package com.talroza.app_v2.entities.network;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Arrays;

public class RequestErrorData extends RealmObject {

    /**
     * Realm primary key, so two records with the same id cannot be stored as separate rows.
     */
    @PrimaryKey
    private long id;

    /**
     * Indexed to speed up Realm queries on timestamp.
     */
    @Index
    private long timestamp;

    private String requestUrl;

    private String requestBody;

    private String requestType;

    /**
     * Boxed, so a request that got no response can store null.
     */
    private Integer responseCode;

    private String errorDescription;

    /**
     * No-argument constructor that Realm needs in order to create instances when it reads records.
     */
    public RequestErrorData() {

    }

    public RequestErrorData(long timestamp, String requestUrl, String requestBody, String requestType,
                            Integer responseCode, String errorDescription) {
        // Adds System.nanoTime() to the timestamp; for example, nanoTime 500 and timestamp 1000
        // give id 1500.
        this.id = System.nanoTime() + timestamp;
        this.timestamp = timestamp;
        this.requestUrl = requestUrl;
        this.requestBody = requestBody;
        this.requestType = requestType;
        this.responseCode = responseCode;
        this.errorDescription = errorDescription;
    }


    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getRequestType() {
        return requestType;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RequestErrorData)) return false;

        RequestErrorData that = (RequestErrorData) o;

        // Compares only id and timestamp and ignores the request details; hashCode uses the same
        // pair.
        return id == that.id && timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new long[]{id, timestamp});
    }

}
