/*
 * Single-method listener for an activity's request code, result code and result intent.
 */
package com.torderel.platform.callback;

import android.content.Intent;

public interface ActivityResultCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
