/*
 * Hosts a ProfileFragment in the fragment container layout, adding it only on first creation so a
 * restored activity keeps the fragment the system recreates.
 */
package com.torderel.platform;

import android.os.Bundle;

public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        if (savedInstanceState == null) {
            ProfileFragment profileFragment = new ProfileFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, profileFragment).commit();
        }
    }

}
