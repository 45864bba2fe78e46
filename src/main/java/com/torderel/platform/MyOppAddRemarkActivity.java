/*
 * Collects a remark for one member and sends it to the server. The submit button is enabled only
 * while the trimmed input is non-empty. A click re-checks the text, hides the keyboard and calls
 * submitRemark. That method shows a progress dialog and posts the remark with the member id and
 * the current user's access token. A callback closes the dialog when the request finishes, and on
 * success it reports RESULT_OK and closes the screen.
 */
package com.torderel.platform;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.ApiClient;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.RequestCallback;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.AppUtil;
import com.torderel.platform.util.ToastUtils;

import org.json.JSONObject;

public class MyOppAddRemarkActivity extends BaseActivity {
	
	private EditText remarkInput;
	private NextButton nextButton;
	/**
	 * Holds -1 when the launching intent has no "memberId" extra, and addOppRemark receives that
	 * value unchanged.
	 */
	private long memberId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_opp_add_remark);
		setTitle(R.string.add_remark);
		
		memberId = getIntent().getLongExtra("memberId", -1);

		this.remarkInput = (EditText) findViewById(R.id.et_reamrk);
		this.nextButton = (NextButton) findViewById(R.id.btn_next);
		this.remarkInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Runs after every edit and trims first, so "  a " enables the button while "   "
				// disables it.
				String remarkInputString = MyOppAddRemarkActivity.this.remarkInput.getText().toString().trim();
                if (AppUtil.isNotEmpty(remarkInputString)) {
                    nextButton.setViewEnable(true);
                } else {
                	nextButton.setViewEnable(false);
                }
            }
        });
		
		nextButton.setOnClickListener(submitClickListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppUtil.hideSoftInput(this);
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		// Any menu item closes the screen without calling setResult, so only a successful submit
		// reports RESULT_OK.
		finish();
		return super.onOptionsItemSelected(item);
	}
	
	private View.OnClickListener submitClickListener = new View.OnClickListener() {
		
		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			String remark = MyOppAddRemarkActivity.this.remarkInput.getText().toString();
			// Empty text shows a toast and returns before any dialog or request starts.
			if (!AppUtil.isNotEmpty(remark)) {
				ToastUtils.showToast(MyOppAddRemarkActivity.this, getString(R.string.remark_not_null));
				return;
			}

			AppUtil.hideSoftInput(MyOppAddRemarkActivity.this);
			MyOppAddRemarkActivity.this.submitRemark(remark);
		}
    };

    private void submitRemark(String remark) {
        RequestCallback submitRemarkCallback = new RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                // The cast assumes the client hands a JSONObject to onSuccess and throws
                // ClassCastException for any other type.
                JSONObject resultJsonObj = (JSONObject) data;
                onRemarkAdded(resultJsonObj);
            }

            @Override
            public void onFinish() {
                // Pairs with the dialog shown in submitRemark.
                MyOppAddRemarkActivity.this.progressDialogBoxDismiss();
            }

            public void onRemarkAdded(JSONObject resultJsonObj) {
                super.onSuccess(resultJsonObj);
                ToastUtils.showToast(MyOppAddRemarkActivity.this, MyOppAddRemarkActivity.this.getString(R.string.add_remark_success));
                // RESULT_OK tells the caller a remark was saved before this screen finishes.
                MyOppAddRemarkActivity.this.setResult(Activity.RESULT_OK);
                MyOppAddRemarkActivity.this.finish();
            }

            @Override
            public void onLoginTimeout() {
                MyOppAddRemarkActivity.this.loginTimeout();
            }
        };

        // Shown before the request starts, so the dialog stays up for the whole call.
        progressDialogBoxShow(getString(R.string.load_waiting), true);

        // Requires a logged-in user, because getAccessToken is called on the returned object
        // without a null check.
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        ApiClient.getInstance().addOppRemark(memberId, remark, userInfo.getAccessToken(), submitRemarkCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
