/*
 * Converts any object to a JSON string, with a new default Gson made on each call.
 */
package com.torderel.openmerchantsdk.util;

import com.google.gson.Gson;

public class GsonUtils {

    public static String toJson(Object src) {
        Gson gson = new Gson();
        return gson.toJson(src);
    }

}
