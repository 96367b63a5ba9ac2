package com.talroza.app.network;

import com.talroza.app.entities.help.HelpsData;
import com.talroza.app.objects.google_places.Place;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Requests that are declared apart from the main REST API.
 */
public interface RequestsOther {

    @GET("/files/Help_Android.json")
    Observable<HelpsData> getHelps();

    /**
     * The API key is passed with every call as a query parameter.
     */
    @GET("/json")
    Observable<Place> places(@Query("query") String query, @Query("key") String key, @Query("language") String languageCode);

    /**
     * @param path Путь к HTML документу для отображения.
     * @return HTML подготовленный сервером для отображения в WebView (возможно вместе с CSS и JS).
     */
    @GET("/doc")
    Observable<Response> getHTML(@Query("path") String path);

    /**
     * Overload without a path. Both overloads return the raw response, so the caller reads the
     * body.
     */
    @GET("/doc/constructor_alert_for_image")
    Observable<Response> getHTML();
}
