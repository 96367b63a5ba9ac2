/*
 * Fluent builder over one Sentry Breadcrumb: each setter changes the held breadcrumb and returns
 * the builder, and build hands back that same instance. Level, category and type are set directly.
 * Free-form values go into the breadcrumb's data map under fixed keys, and null values are
 * skipped. Calling two category or two type setters keeps only the last one.
 */
package com.talroza.app.analytics.sentry;

import androidx.fragment.app.Fragment;

import io.sentry.Breadcrumb;
import io.sentry.SentryLevel;

class BreadcrumbBuilder {
    private final Breadcrumb breadcrumb;

    BreadcrumbBuilder() {
        this.breadcrumb = new Breadcrumb();
    }

    /**
     * Returns the live breadcrumb, not a copy, so setters called after build still change it.
     */
    Breadcrumb build() {
        return breadcrumb;
    }

    BreadcrumbBuilder setInfoLevel() {
        breadcrumb.setLevel(SentryLevel.INFO);
        return this;
    }

    BreadcrumbBuilder setState(String state) {
        setData("state", state);
        return this;
    }

    /**
     * Stores the fragment's fully qualified class name. A null fragment throws here rather than
     * being skipped.
     */
    BreadcrumbBuilder setScreen(Fragment fragment) {
        setData("screen", fragment.getClass().getName());
        return this;
    }

    BreadcrumbBuilder setFragmentCategory() {
        breadcrumb.setCategory("fragment");
        return this;
    }

    BreadcrumbBuilder setRequestCategory() {
        breadcrumb.setCategory("request");
        return this;
    }

    BreadcrumbBuilder setResponseCategory() {
        breadcrumb.setCategory("response");
        return this;
    }

    BreadcrumbBuilder setNavigationType() {
        breadcrumb.setType("navigation");
        return this;
    }

    BreadcrumbBuilder setHttpType() {
        breadcrumb.setType("http");
        return this;
    }

    BreadcrumbBuilder setUrl(String url) {
        setData("url", url);
        return this;
    }

    BreadcrumbBuilder setMethod(String method) {
        setData("method", method);
        return this;
    }

    BreadcrumbBuilder setRequestBody(String requestBody) {
        setData("request_body", requestBody);
        return this;
    }
    BreadcrumbBuilder setResponseBody(String responseBody) {
        setData("response_body", responseBody);
        return this;
    }

    BreadcrumbBuilder setDescription(String description) {
        setData("description", description);
        return this;
    }
    /**
     * Takes Integer so that a missing code can arrive as null and then be left out.
     */
    BreadcrumbBuilder setResponseCode(Integer responseCode) {
        setData("response_code", responseCode);
        return this;
    }

    /**
     * Null keys or values are ignored instead of stored, so unset fields stay absent from the data
     * map rather than appearing with null.
     */
    private void setData(String key, Object value) {
        if (key != null && value != null) {
            breadcrumb.setData(key, value);
        }
    }
}
