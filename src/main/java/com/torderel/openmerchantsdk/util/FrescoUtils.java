/*
 * Builds Uri objects for image loading from three sources: a resource ID in this app's package, an
 * absolute file path, or a network address parsed unchanged.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;
import android.net.Uri;

public class FrescoUtils {

    public static Uri getResUri(Context context, int resId) {
        return Uri.parse("res://" + context.getPackageName() + "/" + resId);
    }

    public static Uri getFileUri(String filePath) {
        return Uri.parse("file://" + filePath);
    }

    public static Uri getNetUri(String netPath) {
        return Uri.parse(netPath);
    }

}
