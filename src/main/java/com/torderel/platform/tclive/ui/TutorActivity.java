/*
 * Shows the signed-in user's avatar and name from the application's UserModel and offers two
 * entries: the publish button opens PublishLiveActivity and the previous-live frame opens
 * PreviousLiveActivity. Views are looked up by id in initView, after the layout is set.
 */
package com.torderel.platform.tclive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;

public class TutorActivity extends BaseActivity {
    SimpleDraweeView sdvHead;
    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor);
        initView();
    }

    private void initView () {
        setTitle(R.string.text_tutor_main);

        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tutor screen is not finished, so it stays beneath the publish screen and
                // returns when that one closes.
                startActivity(new Intent(TutorActivity.this, PublishLiveActivity.class));
            }
        });

        findViewById(R.id.fl_previous_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TutorActivity.this, PreviousLiveActivity.class));
            }
        });

        sdvHead = (SimpleDraweeView) findViewById(R.id.sdv_head_img);
        tvName = (TextView) findViewById(R.id.tv_name);

        // The user is read once, at creation; later changes to the user appear only after the
        // activity is created again.
        UserModel userModel = IApplication.getApplication().getUserInfo();
        sdvHead.setImageURI(userModel.getHeadImage());
        tvName.setText(userModel.getUserName());
    }
}
