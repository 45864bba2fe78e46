/*
 * Screen shown before real-name verification. It numbers the instruction lines in its root layout
 * and keeps the registration model from its launching intent. On Next it starts RegistActivity in
 * registration type 1 with that model. Any result delivered to it is forwarded to its own caller,
 * and the screen closes.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.model.RegistModel;

/**
 * 准备实名认证页面
 */
public class ReadyRealNameAuthActivity extends BaseStuffActivity {
	private Button nextButton;
	private RegistModel registModel;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_realname_auth);
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		// Each prefix is the child's index plus one, e.g. the third child gets "3."; non-text
		// children still take up an index, and a Button counts as a TextView.
		for (int i = 0; i < rootLayout.getChildCount(); i++) {
			View childV = rootLayout.getChildAt(i);
			if (childV instanceof TextView) {
				TextView textV = (TextView) childV;
				textV.setText((i + 1) + "." + textV.getText().toString());
			}
		}
		registModel = (RegistModel) getIntent().getSerializableExtra("regist_model");
		nextButton = (Button) findViewById(R.id.next_btn);
		nextButton.setText(R.string.next);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				//进入实名认证流程
				Intent intent = new Intent(ReadyRealNameAuthActivity.this,
        RegistActivity.class);
				intent.putExtra("regist_type", 1);
				intent.putExtra("regist_model", registModel);
				ReadyRealNameAuthActivity activity = ReadyRealNameAuthActivity.this;
				// An activity is always a Context, so the analytics wrapper always starts the next
				// screen.
				if (!(activity instanceof Context)) {
					activity.startActivity(intent);
				} else {
					VdsAgent.startActivity((Context) activity, intent);
				}
			}
		});
		setTitle(getString(R.string.modify_now));
	}
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes any result code and data through unchanged, whatever the request code, then
		// closes.
		setResult(resultCode, data);
		finish();
	}
}
