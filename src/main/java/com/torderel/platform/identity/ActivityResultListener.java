/*
 * Lets a presenter receive an Activity's result: the request code, the result code and the
 * returned Intent.
 */
package com.torderel.platform.identity;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
