/*
 * Strips the promocode_description and certificate_description fields from a cart calculation JSON
 * object whenever either arrives as an array, then parses what remains into a
 * CartCalculationResult. Those two fields reach the result only when they are not arrays.
 */
package com.talroza.app_v2.converters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.talroza.app_v2.entities.cart.CartCalculationResult;

import java.lang.reflect.Type;

public class CartCalculationResultDeserializer implements JsonDeserializer<CartCalculationResult> {

    private static final String FIELD_PROMOCODE_DESCRIPTION = "promocode_description";
    private static final String FIELD_CERTIFICATE_DESCRIPTION = "certificate_description";

    @Override
    public CartCalculationResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Throws IllegalStateException if the payload is not a JSON object; the removals below
        // edit the caller's tree in place.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement promocodeDescription = jsonObject.get(FIELD_PROMOCODE_DESCRIPTION);
        if (promocodeDescription != null && promocodeDescription.isJsonArray()) {
            jsonObject.remove(FIELD_PROMOCODE_DESCRIPTION);
        }
        JsonElement certificateDescription = jsonObject.get(FIELD_CERTIFICATE_DESCRIPTION);
        if (certificateDescription != null && certificateDescription.isJsonArray()) {
            jsonObject.remove(FIELD_CERTIFICATE_DESCRIPTION);
        }
        // A fresh Gson has no custom adapters registered, so this deserializer is not re-entered
        // while it parses the already edited tree.
        return new Gson().fromJson(json, typeOfT);
    }
}
