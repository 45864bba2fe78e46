/*
 * Records an attendance sign-in at the user's current map position. On create, the sign button is
 * disabled, the Baidu map location layer is turned on, and the shared LocationManager is asked for
 * a fix while a progress dialog shows. The fix is announced by a local broadcast, received only
 * between onResume and onPause, and the receiver draws the position and enables the button. A sign
 * tap checks the user, a five-minute gap kept per user in SharedPreferences, and a usable fix,
 * then sends latitude, longitude and address to ApiClient; success stores the new sign time.
 */
package com.torderel.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.ApiClient;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.location.LocationManager;
import com.torderel.platform.model.OLocationModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.RequestCallback;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.SpUtil;
import com.torderel.platform.util.ToastUtils;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 进入后加载百度地图并自动定位当前的位置
 * 将当前的绝对经纬度以及地理信息发送到服务器，告知签到
 * 同一用户签到成功以后，五分钟以内不能再次操作签到。
 */
public class SignAttendenceActivity extends BaseActivity {
    /**
     * Cleared in onDestroy; updateMyLocation checks it before drawing.
     */
    private MapView mapView = null;

    private BaiduMap baiduMap;

    private NextButton signButton;

    private ImageButton locateButton;

    private ProgressBar progressBar;

    /**
     * 记录首次定位
     */
    private boolean firstLocate = true;

    /**
     * Last fix read by updateMyLocation, null until the first broadcast arrives; signIn reads it
     * without checks, so the click handler screens it first.
     */
    private BDLocation location;

    /**
     * 用于保存一些必要的数据
     */
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_attendence);
        findViews();
        initMap();
        //绑定监听
        bindListeners();
        //开始定位
        startLocating();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //添加actionMenu
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_next).setTitle(R.string.daily_record);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean flag;
        switch (item.getItemId()) {
            case R.id.menu_next:
                //查看签到记录
                openDailyRecord();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    protected void onPause() {
        // The map view pauses before the activity does, and the receiver is removed so no
        // broadcast reaches a paused screen.
        mapView.onPause();
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
        // Registered here and removed in onPause, so fixes arriving while the screen is not in
        // front are not drawn.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
                new IntentFilter("intent_broadcast_location"));
    }

    @Override
    protected void onDestroy() {
        //退出时关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // The field is cleared after the map is destroyed so that updateMyLocation skips drawing.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    private void findViews() {
        mapView = (MapView) findViewById(R.id.bmapView);
        signButton = (NextButton) findViewById(R.id.nbtn_sign);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        locateButton = (ImageButton) findViewById(R.id.ibtn_locate_me);
    }

    private void initMap() {
        setTitle(R.string.visit_sign);
        // The button stays disabled until the first location broadcast, so no sign can be sent
        // before a fix exists.
        signButton.setViewEnable(false);

        baiduMap = mapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // The same store that signIn writes and isSignIntervalPassed reads.
        preferences = SpUtil.getPreferences(this);
    }

    private void bindListeners() {
        signButton.setOnClickListener(signClickListener);
        locateButton.setOnClickListener(locateClickListener);
    }

    /**
     * 开启定位
     */
    private void startLocating() {
        // No result comes back here; the fix arrives through the "intent_broadcast_location"
        // broadcast, and locationReceiver also dismisses this dialog.
        LocationManager.getInstance(IApplication.getApplication()).requestLocation();
        mBaseProgressDialog = ToastUtils.showProgressDialog(this,
                "\u6b63\u5728\u5b9a\u4f4d\u60a8\u7684\u4f4d\u7f6e...", true);
    }

    private View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            //初始状态为false  此时为点击激活
            if (signButton.isViewEnable()) {
                UserModel userModel = IApplication.getApplication().getUserInfo();
                if (userModel == null) {
                    loginTimeout();
                    return;
                }

                //先在本地判定时间间隔是否大于五分钟，若小于五分钟则提示
                if (!isSignIntervalPassed(userModel)) {
                    ToastUtils.showToast(SignAttendenceActivity.this, R.string.sign_interval_too_short);
                    return;
                }

                // A latitude of exactly 0.0 counts as a failed fix, just like a missing one.
                if (location == null || location.getLatitude() == 0.0) {
                    ToastUtils.showToast(SignAttendenceActivity.this, R.string.map_locate_fail);
                    return;
                }

                signIn(userModel);
            }
        }
    };

    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast closes the locating dialog, whether startLocating or the locate
            // button opened it.
            progressDialogBoxDismiss();
            updateMyLocation();
            signButton.setViewEnable(true);
        }
    };

    /**
     * 显示当前人的位置
     */
    private void updateMyLocation() {
        LocationManager.getInstance(IApplication.getApplication());
        // Reads the manager's static last fix; the broadcast intent's contents are not used.
        location = LocationManager.getLastLocation();
        //地图已经展开，并且导航获取到location之后才进行绘制
        if (location != null && mapView != null) {
            //构造定位数据
            MyLocationData locationData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // 设置定位图层的定位数据
            baiduMap.setMyLocationData(locationData);

            //第一次定位的时候 让地图展示到位置处
            if (firstLocate) {
                // Only the first fix moves the camera; later fixes update the marker without
                // recentering.
                firstLocate = false;
                // 如果要求实现动画效果，调用此方法
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(
                        new LatLng(location.getLatitude(), location.getLongitude()));
                baiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
    }

    private View.OnClickListener locateClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Same dialog and request as startLocating; the sign button stays enabled meanwhile,
            // so the previous fix remains usable.
            mBaseProgressDialog = ToastUtils.showProgressDialog(SignAttendenceActivity.this,
                    "\u6b63\u5728\u5b9a\u4f4d\u60a8\u7684\u4f4d\u7f6e...", true);
            LocationManager.getInstance(IApplication.getApplication()).requestLocation();
        }
    };

    /**
     * 执行签到
     */
    private void signIn(final UserModel userModel) {
        // onFinish runs on every outcome and restores the button and spinner changed just before
        // the request.
        RequestCallback<JSONObject> callback = new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);

                //更新当前用户的签到时间
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                // Keyed per systemId, e.g. "sign_date_1001", so users sharing one device keep
                // separate intervals.
                String key = "sign_date_" + userModel.getSystemId();
                // commit writes synchronously, so the new time is stored before the next tap
                // checks it.
                preferences.edit().putLong(key, currentTimeMillis).commit();

                ToastUtils.showToast(SignAttendenceActivity.this, R.string.attendence_sign_success);
            }

            @Override
            public void onLoginTimeout() {
                SignAttendenceActivity.this.loginTimeout();
            }

            @Override
            public void onFinish() {
                signButton.setViewEnable(true);
                progressBar.setVisibility(View.GONE);
            }
        };
        progressBar.setVisibility(View.VISIBLE);
        // Disabled for the request's duration; the click handler ignores taps while it is off,
        // blocking double submissions.
        signButton.setViewEnable(false);
        // Coordinates are sent as decimal strings built by concatenation, along with the fix's
        // address text.
        ApiClient.getInstance().signAttendance("" + location.getLatitude(), "" + location.getLongitude(),
                location.getAddrStr(), userModel.getAccessToken(), callback);
    }

    /**
     * 获取上一次签到时间，判断是否达到了五分钟
     */
    private boolean isSignIntervalPassed(UserModel userModel) {
        String key = "sign_date_" + userModel.getSystemId();
        // The default 0 means this user has never signed on this device.
        long lastSignTime = preferences.getLong(key, 0L);

        // 300000 ms is five minutes and the check is strict: a last sign at 1000000 and now at
        // 1300000 gives exactly 300000 and returns false, while now at 1300001 returns true.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        //当用户的上次签到时间是0L 说明此手机上没有这个用户的签到记录
        if (lastSignTime == 0L ||
                (currentTimeMillis - lastSignTime) > 300000L) {
            return true;
        }

        return false;
    }

    /**
     * 根据当前业代的权限 跳转到不同的界面
     * 如果是主管  则跳转到选择人的界面，如果是普通业代直接跳转到个人的每日签到纪录界面
     */
    private void openDailyRecord() {
        // A null user is handled as a login timeout, as in the sign flow.
        UserModel userModel = IApplication.getApplication().getUserInfo();
        if (userModel == null) {
            loginTimeout();
            return;
        }
        // Supervisors get the person picker; everyone else goes straight to their own records,
        // described by an OLocationModel built from the current user.
        if ("0".equals(userModel.getProxyAdminFlag())) {//如果是主管
            startActivity(new Intent(this, SignPersonListActivity.class)
                    .putExtra("proxyAdminFlag", true));
        } else {//普通业代
            OLocationModel locationModel = new OLocationModel();
            locationModel.setSystemId(userModel.getSystemId());
            locationModel.setUserName(userModel.getSystemName());
            // The record screen receives a fixed flag on the model, while the extra below marks
            // the viewer as not a supervisor.
            locationModel.setProxyAdminFlag("3");
            startActivity(new Intent(this, SignPersonDailyRecordActivity.class)
                    .putExtra("OLocationModel", locationModel)
                    .putExtra("proxyAdminFlag", false));
        }
    }
}
