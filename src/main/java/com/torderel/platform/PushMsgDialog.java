/*
 * Dialog-style activity that shows a push notification's title and message taken from its
 * launching intent. Without a rich-text URL it offers a single OK button. With a URL it shows a
 * confirm/cancel pair instead, and confirm opens the URL in the in-app browser only for a
 * logged-in user whose system id matches the notification's. Every click handled here closes the
 * dialog.
 */
package com.torderel.platform;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

public class PushMsgDialog extends Activity implements View.OnClickListener {

	@BindView(R.id.title_tv)
	TextView mTitleTv;

	@BindView(R.id.msg_tv)
	TextView mMsgTv;

	@BindView(R.id.ok_btn)
	Button mOkBtn;

	@BindView(R.id.btn_sure)
	Button mBtnSure;

	@BindView(R.id.btn_cancle)
	Button mBtnCancle;

	@BindView(R.id.ll_btn)
	LinearLayout mLlBtn;

	private String notificationUrl;//富文本地址
	private String notificationSystemId;//下推消息的systemID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_push_msg);
		ButterKnife.bind(this);
		mOkBtn.setOnClickListener(this);
		mBtnSure.setOnClickListener(this);
		mBtnCancle.setOnClickListener(this);
		String title = getIntent().getStringExtra("notificationTitle");
		mTitleTv.setText(title);
		String msg = getIntent().getStringExtra("notificationMsg");
		mMsgTv.setText(msg);
		notificationUrl = getIntent().getStringExtra("notificationUrl");
		notificationSystemId = getIntent().getStringExtra("notificationSystemId");
		// The two visibilities are complementary: an empty or missing URL shows only OK, otherwise
		// only the button row.
		mOkBtn.setVisibility(TextUtils.isEmpty(notificationUrl) ? View.VISIBLE : View.GONE);
		mLlBtn.setVisibility(TextUtils.isEmpty(notificationUrl) ? View.GONE : View.VISIBLE);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.ok_btn:
				finish();
				break;
			case R.id.btn_sure:
				if (!TextUtils.isEmpty(notificationUrl) && IApplication.getApplication().getUserInfo() != null) {
					// The id is turned into a string to compare with the string extra; a missing
					// notificationSystemId never equals it, so nothing opens.
					String systemId=""+IApplication.getApplication().getUserInfo().getSystemId();
					if (TextUtils.equals(notificationSystemId, systemId)) {
						InnerBrowserActivity.show(this, notificationUrl, true, false);
					}
				}
				// Closes whether or not the browser was opened.
				finish();
				break;
			case R.id.btn_cancel:
				finish();
				break;
			default:
				// Any other clicked view also closes the dialog.
				finish();
				break;
		}
	}
}
