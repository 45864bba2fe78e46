/*
 * Base screen for submission results: creates an AQuery helper for subclasses and shows
 * activity_submit_result.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.view.KeyEvent;

import com.androidquery.AQuery;

public class SubmitResultActivity extends BaseStuffActivity {
    protected AQuery aQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aQuery = new AQuery(this);
        setContentView(R.layout.activity_submit_result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is neither handled nor passed to the superclass, so the default back
            // behaviour does not run on this screen or its subclasses.
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
