/*
 * Supplies a GsonBuilder preset with a custom deserializer for Integer. The builder is returned
 * unbuilt, so callers can register more adapters before calling build().
 */
package com.torderel.omega.http;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonFactory {
    public static GsonBuilder createGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(
                Integer.class,
                new JsonDeserializer() {
                    @Override
                    public Object deserialize(
                            JsonElement json, Type type, JsonDeserializationContext context)
                            throws JsonParseException {
                        return deserializeInteger(json, type, context);
                    }

                    public Integer deserializeInteger(
                            JsonElement json, Type type, JsonDeserializationContext context)
                            throws JsonParseException {
                        // JsonPrimitive.getAsInt parses numeric strings, so both "42" and 42 give
                        // 42. A non-numeric string fails with NumberFormatException.
                        return json.getAsInt();
                    }
                });

        return gsonBuilder;
    }
}
