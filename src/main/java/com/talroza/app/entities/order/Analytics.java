/*
 * Analytics payload attached to an order. The UTM fields, sub_ref and admitad_uid come in through
 * the constructor, while the site version and the two tracker device ids are set afterwards
 * through setters. It has no getters, so its values are only read through serialization.
 */
package com.talroza.app.entities.order;

import com.google.gson.annotations.SerializedName;

public class Analytics {

    private String utm_source;
    private String utm_medium;
    private String utm_campaign;
    private String utm_content;
    private String utm_term;
    private String sub_ref;
    private String admitad_uid;
    /**
     * These three keys map camel-case fields to snake_case JSON names; the other fields already
     * carry their JSON names.
     */
    @SerializedName("site_version")
    private String siteVersion;
    @SerializedName("appsflyer_id")
    private String appsFlyerId;
    @SerializedName("appmetrica_device_id")
    private String appMetricaDeviceId;

    /**
     * Leaves every field null.
     */
    public Analytics() {
    }

    public Analytics(String utm_source, String utm_medium, String utm_campaign, String utm_content, String utm_term, String sub_ref, String admitad_uid) {
        this.utm_source = utm_source;
        this.utm_medium = utm_medium;
        this.utm_campaign = utm_campaign;
        this.utm_content = utm_content;
        this.utm_term = utm_term;
        this.sub_ref = sub_ref;
        this.admitad_uid = admitad_uid;
    }


    public void setSiteVersion(String siteVersion) {
        this.siteVersion = siteVersion;
    }

    public void setAppsFlyerId(String appsFlyerId) {
        this.appsFlyerId = appsFlyerId;
    }

    public void setAppMetricaDeviceId(String appMetricaDeviceId) {
        this.appMetricaDeviceId = appMetricaDeviceId;
    }
}
