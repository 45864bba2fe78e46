// Stand-in for SenseTime's licence service (no registry serves SenseTime): activateInBackground has no
// licence server to ask, so it never activates and the SDK stays unlicensed.
package com.sensetime.service;

import android.content.Context;

public class STService {

    private static STService instance;

    private boolean activated;

    private STService() {
    }

    public static synchronized STService getInstance(Context context) {
        if (instance == null) {
            instance = new STService();
        }
        return instance;
    }

    /** Never activates: no key is accepted here. */
    public void activateInBackground(String apiKey, String apiSecret) {
        activated = false;
    }
}
