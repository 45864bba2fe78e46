/*
 * Shows the real name passed in the intent and, when Next is tapped, first checks that the camera
 * can be opened and its parameters read. If so, it starts YTHTActivity with the name, card ID,
 * control type, input flag and action 1, then closes itself. If the check fails, a toast about
 * camera permission appears and the screen stays. Leaving by back or the toolbar posts
 * SetXDpasswordEvent(false) when the input flag is input_flag_xd.
 */
package com.torderel.platform.xhd;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.model.event.SetXDpasswordEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份信息确认
 */
public class VideoApproveActivity extends BaseActivity {

    private static final String TAG = VideoApproveActivity.class.getSimpleName();
    private Button nextButton;

    /**
     * These keys are used both to read this screen's extras and to pass the same values to
     * YTHTActivity.
     */
    public static final String REAL_NAME = "realName";
    public static final String CARD_ID = "cardId";
    private String realName;
    private String cardId;
    private String displayName;
    private String accountControlType;
    private String inputFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zt_open_activity_video_approve);
        // Must run before call(), because call() displays displayName, which is set here.
        getExtra();
        call();
        setupNextButton();
    }

    public void getExtra() {
        setTitle(R.string.face_auth_titile);
        Intent intent = getIntent();
        realName = intent.getStringExtra(REAL_NAME);
        cardId = intent.getStringExtra(CARD_ID);
        accountControlType = intent.getStringExtra("account_control_type");
        inputFlag = intent.getStringExtra("input_flag");
        displayName = realName;
    }

    /**
     * Pads the name with a space on each side; a missing name extra becomes " null " through
     * string concatenation.
     */
    private void call() {
        ((TextView) findViewById(R.id.take_self_photo_tv)).setText(" "+displayName+" ");
        nextButton = (Button) findViewById(R.id.button_VideoApprove_next);
    }

    private void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View v) {
                Camera camera = null;
                try {
                    // Camera.open() returns null when there is no back-facing camera, so
                    // getParameters then throws and that case also shows the permission toast.
                    camera = Camera.open();
                    // 读取参数以确认相机可用
                    camera.getParameters();
                    Intent intent = new Intent();
                    intent.putExtra("account_control_type", accountControlType);
                    intent.putExtra("input_flag", inputFlag);
                    intent.setClass(VideoApproveActivity.this, YTHTActivity.class);
                    intent.putExtra(REAL_NAME, realName);
                    intent.putExtra(CARD_ID, cardId);
                    intent.putExtra("action", 1);
                    startActivity(intent);
                    // Finishing means back from YTHTActivity skips this screen.
                    finish();
                } catch (Exception e) {
                    Toast.makeText(VideoApproveActivity.this, "您没有获取拍照权限", Toast.LENGTH_LONG).show();
                    return;
                } finally {
                    // Runs on both paths, including after the return in catch, so the camera
                    // opened for the check is always released; on success this happens right after
                    // startActivity returns.
                    if (camera != null) {
                        camera.release();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        postXdPasswordEvent();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        postXdPasswordEvent();
        return super.onOptionsItemSelected(item);
    }

    private void postXdPasswordEvent() {
        // Only the input_flag_xd flow is notified, with false, matching the verification screen.
        if ("input_flag_xd".equals(inputFlag)) {
            EventBus.getDefault().post(new SetXDpasswordEvent(false));
        }
    }

}
