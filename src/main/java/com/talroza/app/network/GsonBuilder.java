/*
 * Builds a Gson instance with rules for Realm models. Fields declared on RealmObject itself are
 * skipped. Two Realm list types get adapters that map JSON arrays of plain numbers or strings to
 * lists of wrapper objects and back. Cart calculation results use their own deserializer, and each
 * init() call creates a new Gson.
 */
package com.talroza.app.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.talroza.app.realm.realm_objects.StringRealm;
import com.talroza.app_v2.converters.CartCalculationResultDeserializer;
import com.talroza.app_v2.database.realm.entities.IntegerRealm;
import com.talroza.app_v2.entities.cart.CartCalculationResult;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.lang.reflect.Type;

public class GsonBuilder {

    public static Gson init() {

        // The anonymous TypeToken subclasses keep the generic argument, so each adapter matches
        // only RealmList<IntegerRealm> or RealmList<StringRealm>, not other RealmList types.
        Type realmListIntegerRealm = new TypeToken<RealmList<IntegerRealm>>() {
        }.getType();
        Type realmListStringRealm = new TypeToken<RealmList<StringRealm>>() {
        }.getType();

        // Fully qualified because this class shares the name of Gson's builder.
        return new com.google.gson.GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Matches only fields whose declaring class is RealmObject itself; fields
                        // declared in its subclasses are still serialized.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // Returning false keeps every class eligible, so only the field rule above
                        // filters anything.
                        return false;
                    }
                })
                .registerTypeAdapter(realmListIntegerRealm, new TypeAdapter<RealmList<IntegerRealm>>() {
                    // Reads [3, 7] into IntegerRealm(3) and IntegerRealm(7). On an IOException the
                    // stack trace is printed and the elements read so far are returned.
                    @Override
                    public RealmList<IntegerRealm> read(JsonReader reader) {
                        RealmList<IntegerRealm> list = new RealmList<>();
                        try {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                list.add(new IntegerRealm(reader.nextInt()));
                            }
                            reader.endArray();
                        } catch (java.io.IOException e) {
                            e.printStackTrace();
                        }
                        return list;
                    }

                    // Writing gives the same array of numbers back, or null.
                    @Override
                    public void write(JsonWriter writer, RealmList<IntegerRealm> value) throws java.io.IOException {
                        if (value == null) { writer.nullValue(); return; }
                        writer.beginArray();
                        for (IntegerRealm item : value) writer.value(item.getValue());
                        writer.endArray();
                    }
                })
                .registerTypeAdapter(realmListStringRealm, new TypeAdapter<RealmList<StringRealm>>() {
                    // Same pattern for strings: ["a","b"] becomes StringRealm("a") and
                    // StringRealm("b"), and writing emits each getStr() value in list order.
                    @Override
                    public RealmList<StringRealm> read(JsonReader reader) {
                        RealmList<StringRealm> list = new RealmList<>();

                        try {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                list.add(new StringRealm(reader.nextString()));
                            }
                            reader.endArray();
                        } catch (java.io.IOException e) {
                            e.printStackTrace();
                        }
                        return list;
                    }

                    @Override
                    public void write(JsonWriter writer, RealmList<StringRealm> value) throws java.io.IOException {
                        if (value == null) { writer.nullValue(); return; }
                        writer.beginArray();
                        for (StringRealm item : value) writer.value(item.getStr());
                        writer.endArray();
                    }
                })
                .registerTypeAdapter(CartCalculationResult.class, new CartCalculationResultDeserializer())
                .create();
    }
}
