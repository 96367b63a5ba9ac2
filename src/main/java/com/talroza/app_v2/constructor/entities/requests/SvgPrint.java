/*
 * One print in a design request: raw SVG markup, serialized under the JSON key data, for a named
 * side.
 */
package com.talroza.app_v2.constructor.entities.requests;

import com.google.gson.annotations.SerializedName;

public class SvgPrint {
    @SerializedName("data")
    private String svgCode;
    private String side;
    @SerializedName("source_type")
    private String sourceType;

    /**
     * Arguments come as side first, then SVG markup, and the source type is fixed to raw_svg.
     */
    public SvgPrint(String side, String svgCode) {
        this.svgCode = svgCode;
        this.side = side;
        this.sourceType = "raw_svg";
    }
}
