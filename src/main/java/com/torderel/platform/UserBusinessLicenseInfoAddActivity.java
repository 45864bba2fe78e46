/*
 * Hosts the business licence screen and picks which fragment fills its container. When the passed
 * licence model carries a licence number, the audit-status fragment is shown; otherwise the empty
 * entry form is shown. show() puts the model into the launching intent under
 * EXTRA_USER_BUSINESS_LICENSE_MODEL, and onCreate reads it back from the same key. Both fragments
 * later add further fragments into the same fl_fragment_container.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.model.UserBusinessLicenseModel;

public class UserBusinessLicenseInfoAddActivity extends BaseActivity {
    /**
     * The intent extra here and the audit fragment's argument bundle both use this key.
     */
    public static final String EXTRA_USER_BUSINESS_LICENSE_MODEL = "extra_user_business_license_model";

    /**
     * Starts the activity with the model as a parcelable extra. A null model is allowed and leads
     * to the entry form.
     */
    public static void show(Context context, UserBusinessLicenseModel licenseModel) {
        Intent intent = new Intent(context, UserBusinessLicenseInfoAddActivity.class);
        intent.putExtra(EXTRA_USER_BUSINESS_LICENSE_MODEL, licenseModel);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_business_license_info_add);

        Intent intent = getIntent();
        UserBusinessLicenseModel licenseModel = intent.getParcelableExtra(EXTRA_USER_BUSINESS_LICENSE_MODEL);

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_USER_BUSINESS_LICENSE_MODEL, licenseModel);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Any fragment already in the container, such as one restored after recreation, is removed
        // in the same transaction before the new one is added, so only one fragment is there at
        // start.
        Fragment fragment = fm.findFragmentById(R.id.fl_fragment_container);
        if (fragment != null) {
            ft.remove(fragment);
        }

        // A null model, or one with an empty licence number, means nothing has been submitted yet,
        // so the form is shown.
        if (licenseModel != null && !TextUtils.isEmpty(licenseModel.getBusinessLicNo())) {
            fragment = UserBusinessLicenseInfoAuditFragment.newInstance(licenseModel);
        } else {
            fragment = new UserBusinessLicenseInfoAddFragment();
        }
        ft.add(R.id.fl_fragment_container, fragment).commit();
    }
}
