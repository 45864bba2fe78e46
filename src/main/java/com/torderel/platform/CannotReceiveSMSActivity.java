/*
 * Help screen for a user who gets no verification code: its button opens the phone dialer with a
 * number taken from a string resource. Both the up arrow and the back key close it through
 * returnToRegist, which sets RESULT_OK with an intent naming RegistActivity.
 */
package com.torderel.platform;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CannotReceiveSMSActivity extends BaseActivity {

    @BindView(R.id.btn_cannot_receive_sms_call_server)
    Button mBtnCannotReceiveSmsCallServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cannot_receive_sms);
        ButterKnife.bind(this);

        setTitle(R.string.can_not_receive_verify_code);

        mBtnCannotReceiveSmsCallServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call();
            }
        });
    }

    /**
     * ACTION_DIAL only fills in the dialer and places no call; if starting it fails, an error
     * toast is shown and the exception is logged.
     */
    private void call() {
        try {
            Uri uri = Uri.parse(getString(R.string.call_server_uri));
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } catch (Exception e) {
            displayToast(R.string.error);
            Log.e(TAG, "callService: ", e);
        }
    }

    /**
     * Overrides BaseActivity's up handling so that the up arrow also sets a result before closing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: // 标题的返回键
                returnToRegist();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here; other keys, including menu, fall through to BaseActivity.
        if (keyCode== KeyEvent.KEYCODE_BACK) {
            returnToRegist();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void returnToRegist() {
        Intent intent = new Intent();
        intent.setClass(this, RegistActivity.class);
        // The result is RESULT_OK (-1), so BaseActivity's result-code cases 1 and 2 in the caller
        // don't fire.
        setResult(RESULT_OK, intent);
        finish();
    }
}
