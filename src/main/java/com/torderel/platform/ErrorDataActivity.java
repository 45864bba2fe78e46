/*
 * Shows an error message passed in by the caller and offers a single button to leave the screen.
 * show packs the message and a modify flag into the intent. onCreate reads them back, looks up the
 * views and attaches the listener before filling in the text. The flag decides whether leaving
 * also returns to the merchant info entry screen. The hardware back key is consumed, so the button
 * is the way out.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.apply.MerchantInfoEntryActivity;

public class ErrorDataActivity extends BaseActivity {

    private String errorMsg;
    private boolean isModify;
    private TextView errorDataText;
    private Button backButton;

    public static void show(Context context, String errorMsg, boolean isModify) {
        Intent intent = new Intent(context, ErrorDataActivity.class);
        intent.putExtra("error_msg", errorMsg);
        intent.putExtra("is_modify", isModify);
        VdsAgent.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_lose);
        // The extras must be read before the text is set below, otherwise errorMsg would still be
        // null when it is shown.
        call();
        initViews();
        bindListeners();
        errorDataText.setText(errorMsg);
    }

    private void call(){
        Intent intent = getIntent();
        errorMsg = intent.getStringExtra("error_msg");
        isModify = intent.getBooleanExtra("is_modify",false);
    }

    private void initViews(){
        errorDataText = (TextView) findViewById(R.id.error_data);
        backButton = (Button) findViewById(R.id.back_alter);
    }

    private void bindListeners(){
        backButton.setOnClickListener(backClickListener);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // When not modifying, the entry screen is started with CLEAR_TOP, which closes any
            // activities above an existing instance of it in the task. In both cases this screen
            // then finishes.
            if (!isModify) {
                Intent intent = new Intent(ErrorDataActivity.this, MerchantInfoEntryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                VdsAgent.startActivity(ErrorDataActivity.this, intent);
            }
            finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true for the back key without calling super stops the default behaviour of
            // finishing the activity.
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
