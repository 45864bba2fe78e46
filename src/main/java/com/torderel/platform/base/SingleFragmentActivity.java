/*
 * Activity whose whole body is one fragment placed in a container. Subclasses supply the fragment
 * through createFragment and may swap the layout through getLayoutId. The fragment is created only
 * when the container is empty.
 */
package com.torderel.platform.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;

public abstract class SingleFragmentActivity extends BaseActivity {



    protected abstract Fragment createFragment();
    /**
     * Any replacement layout must still contain fl_fragment_container, or the add below has
     * nowhere to go.
     */
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_fragment_container);
        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack a duplicate.
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
        }
    }
}
