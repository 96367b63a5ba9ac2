/*
 * Gson adapter that reads a JSON number as a boolean, true only when it is above zero, and writes
 * booleans back as JSON true, false or null.
 */
package com.talroza.app_v2.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerToBooleanAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        if (!in.hasNext()) {
            return null;
        }

        // Non-numbers such as "1" or true are consumed and read as null; 2 gives true, while 0 or
        // -1 gives false.
        if (in.peek() != JsonToken.NUMBER) {
            in.skipValue();
            return null;
        }
        return in.nextInt() > 0;
    }
}
