/*
 * One page of a template: a preview URL and the source URL of the SVG that
 * ConstructorProductTemplateWrapper downloads and parses.
 */
package com.talroza.app_v2.constructor.entities.template;

import com.google.gson.annotations.SerializedName;

public class ConstructorProductTemplateSide {

    @SerializedName("preview_url")
    private String previewUrl;
    @SerializedName("source_url")
    private String sourceUrl;

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
