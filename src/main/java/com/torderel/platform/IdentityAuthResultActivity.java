/*
 * Hosts IdentityAuthResultFragment in a single-fragment container and hands it the launching
 * intent's extras; showForResult starts it with the identity model and the image path.
 */
package com.torderel.platform;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.torderel.platform.base.SingleFragmentActivity;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.model.LivingIdentityModel;

public class IdentityAuthResultActivity extends SingleFragmentActivity {

    public static final String EXTRA_IMAGE_FILE = "extra_image_file";
    /**
     * Same string as IdentityAuthFragment's argument key, so one key names both the input
     * parameters and the returned result.
     */
    public static final String EXTRA_LIVING_IDENTITY_MODEL = "extra_living_identity_params_model";

    public static void showForResult(Fragment fragment, LivingIdentityModel model,
                                     String okFilePath, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), IdentityAuthResultActivity.class);
        intent.putExtra(EXTRA_LIVING_IDENTITY_MODEL, model);
        intent.putExtra(EXTRA_IMAGE_FILE, okFilePath);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Fragment createFragment() {
        return IdentityAuthResultFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false passes every menu selection on to the hosted fragment.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment and the activity's default back handling is never called,
        // so the activity closes only if the fragment finishes it.
        BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container);
        if (baseFragment != null) {
            baseFragment.onBackPressed();
        }
    }
}
