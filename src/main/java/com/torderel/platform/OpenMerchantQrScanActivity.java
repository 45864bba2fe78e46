/*
 * Screen that hosts a QR scanning fragment below a toolbar, whose title the caller passes in
 * KEY_TITLE_TEXT.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class OpenMerchantQrScanActivity extends BaseActivity {
    public final static String KEY_TITLE_TEXT = "key_title_text";
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_qr_code_scan);
        // The toolbar is set up before the fragment branch, so it is configured both on first
        // creation and after recreation.
        call();
        // A new QrScanFragment is added only on first creation; after recreation the restored
        // fragment is reused.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
            return;
        }
        fragment = new QrScanFragment();
        Bundle bundle = new Bundle();
        // The fragment's arguments tell it that its menu should not be shown.
        bundle.putBoolean("menu_visible", false);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
    }

    private void call() {
        // With no title extra this is null, and the title view ends up empty.
        String title = getIntent().getStringExtra(KEY_TITLE_TEXT);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden, and toolbar_title shows the text instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(title);
    }
}
