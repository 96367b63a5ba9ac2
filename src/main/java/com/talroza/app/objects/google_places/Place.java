package com.talroza.app.objects.google_places;

import java.util.ArrayList;

/**
 * The answer of the Google Places Text Search web service: {status, results}.
 */
public class Place {

    /**
     * The values of status that the caller tells apart; any other status shows nothing.
     */
    public static final String OK = "OK";
    public static final String OVER_QUERY_LIMIT = "OVER_QUERY_LIMIT";

    private String status;
    private ArrayList<Result> results;

    public String getStatus() {
        return status;
    }

    public ArrayList<Result> getResults() {
        return results;
    }
}
