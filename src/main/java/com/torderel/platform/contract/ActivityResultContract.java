/*
 * Lets a view expose its incoming Intent and return a result Intent.
 */
package com.torderel.platform.contract;

import android.content.Intent;

public interface ActivityResultContract {
    interface ActivityResultView {
        Intent getExtraIntent();

        void viewSetResult(Intent intent);

    }
}
