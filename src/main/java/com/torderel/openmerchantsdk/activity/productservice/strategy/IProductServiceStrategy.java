/*
 * The contract the activity uses for a service-list mode: initData sets up the lists once from
 * onCreate, and onActivityResult receives each forwarded result.
 */
package com.torderel.openmerchantsdk.activity.productservice.strategy;

import android.app.Activity;
import android.content.Intent;

import com.torderel.openmerchantsdk.databinding.ActivityProductServiceBinding;

public interface IProductServiceStrategy {
    void initData(ActivityProductServiceBinding binding, Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
