// Stand-in for AndroidQuery's AQuery (no registry serves it): bound to the activity it is made for; the
// app makes one and calls nothing else on it.
package com.androidquery;

import android.app.Activity;

public class AQuery {

    private final Activity activity;

    public AQuery(Activity activity) {
        this.activity = activity;
    }
}
