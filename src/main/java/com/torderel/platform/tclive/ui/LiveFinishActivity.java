/*
 * Screen shown when a live session has ended. It takes the session's LiveInfo from the "liveInfo"
 * extra, asks the server for its current record by liveId, and shows the total duration and the
 * number of viewers. Every way out goes through clickBack: the tv_back button, the hardware back
 * key and the action-bar home item. clickBack opens LiveMainRoomActivity with the latest LiveInfo
 * and closes this screen.
 */
package com.torderel.platform.tclive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.tclive.logic.LiveInfo;

public class LiveFinishActivity extends BaseActivity {

    @BindView(R.id.tv_total_time)
    TextView mTextDuration;
    @BindView(R.id.tv_total_member)
    TextView mTextMember;

    private LiveInfo mLiveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_finish);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(R.string.live_finish_title);
        // Without the extra the screen closes at once and no query is sent.
        mLiveInfo = (LiveInfo) getIntent().getExtras().get("liveInfo");
        if (mLiveInfo == null) {
            finish();
            return;
        }
        getLiveInfo();
    }

    private void getLiveInfo() {
        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        MerchantApiManager.getInstance().queryLiveInfo(accessToken, mLiveInfo.liveId, new ResponseCallback<LiveInfo>() {
            @Override
            public void onSuccess(LiveInfo response) {
                // The server copy replaces the one from the intent, so clickBack forwards the
                // refreshed data.
                mLiveInfo = response;
                mTextDuration.setText("本次直播 " + response.duration);
                mTextMember.setText("共计 " + mLiveInfo.onlines + "人学过");
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String msg) {

            }
        });
    }

    @OnClick(R.id.tv_back)
    void clickBack() {
        // Before a successful response arrives, this still passes the LiveInfo taken from the
        // intent.
        Intent intent = new Intent(this, LiveMainRoomActivity.class);
        intent.putExtra("liveInfo", mLiveInfo);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the default finish is replaced by the hand-off to the main room
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                clickBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
