/*
 * Product template as delivered in JSON: id, alias, title, a design token under the key token, and
 * per-side entries under pages.
 */
package com.talroza.app_v2.constructor.entities.template;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ConstructorProductTemplate {
    private long id;
    private String alias;
    private String title;
    @SerializedName("token")
    private String designToken;
    /**
     * Keyed by side name; ConstructorProductTemplateWrapper reads only front and back and expects
     * this map to be present.
     */
    @SerializedName("pages")
    private Map<String, ConstructorProductTemplateSide> templateSides;

    public long getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getTitle() {
        return title;
    }

    public String getDesignToken() {
        return designToken;
    }

    public Map<String, ConstructorProductTemplateSide> getTemplateSides() {
        return templateSides;
    }

}
