// Stand-in for the Baidu map SDK's initializer (no registry serves Baidu's SDKs): notes that the map
// stand-ins may be used; there is no map engine to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
