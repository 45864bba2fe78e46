/*
 * Runs a host's live broadcast screen: it checks capture permissions, fetches a signature from the
 * merchant API, initializes the LiveRoom wrapper, creates a room with a camera preview, and then
 * lets the host chat, share a link through the WeChat SDK, switch cameras and end the broadcast.
 * Setup is a chain of callbacks, init → initRoom → doInit → createRoom, where each step starts
 * only from the previous step's success. Outgoing text goes through sendMsg, whose success posts a
 * GetChatMsgEvent that onGetChatMsgEvent handles on the main thread together with any other such
 * event, adjusting the online count for join and leave types and appending to the chat list.
 * Ending the broadcast sends a status update and, on success, moves to LiveFinishActivity.
 */
package com.torderel.platform.tclive.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.torderel.platform.CustomAlertDialog;
import com.torderel.platform.R;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.tclive.base.GetChatMsgEvent;
import com.torderel.platform.tclive.base.ILiveRoomListener;
import com.torderel.platform.tclive.base.LiveRoom;
import com.torderel.platform.tclive.logic.ChatInfo;
import com.torderel.platform.tclive.logic.ChatListRecyclerViewAdapter;
import com.torderel.platform.tclive.logic.LiveInfo;
import com.torderel.platform.tclive.logic.LoginLearnMode;
import com.torderel.platform.tclive.roomutil.commondef.RoomInfo;
import com.torderel.platform.tclive.roomutil.commondef.SelfAccountInfo;
import com.torderel.platform.tclive.roomutil.misc.CommonAppCompatActivity;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.util.StringUtils;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own ILiveRoomListener; of those callbacks only onMemberChanged does anything, and it
 * only logs.
 */
public class LiveRoomActivity extends CommonAppCompatActivity implements ILiveRoomListener {

    private static final String DOMAIN = "https://lvb.qcloud.com/weapp/live_room";
    private static final String TAG = LiveRoomActivity.class.getSimpleName();

    @BindView(R.id.ll_main)
    LinearLayout mLLMain;
    @BindView(R.id.rv_chat_list)
    RecyclerView mRvChat;
    private LiveInfo mLiveInfo;
    @BindView(R.id.rv_full_screen_chat)
    RelativeLayout mRVFullScreenChat;
    @BindView(R.id.rv_full_screen_bottom)
    RelativeLayout mRVFullScreenBottom;
    @BindView(R.id.activity_bar)
    LinearLayout mLLActionBar;
    @BindView(R.id.ll_input)
    LinearLayout mLLInput;
    @BindView(R.id.tv_onlines)
    TextView mTvOnlines;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_chat_input)
    EditText mEdChat;
    @BindView(R.id.iv_show_chat)
    ImageView mIvShowChat;
    /**
     * These three flags hold the overlay visibilities captured when a video tap hides the
     * overlays, so the next tap can restore each one to what it was.
     */
    boolean isFullScreenChatShow;
    boolean isFullScreenBottomShow;
    boolean isActionBarShow;
    /**
     * True while the input bar replaces the main controls; only showChatInput flips it.
     */
    boolean isShowChatInput = false;
    /**
     * Starts true, so the first tap on the show-chat icon hides the full-screen chat overlay.
     */
    boolean isShowChatList = true;
    /**
     * Flips on each video tap while input is closed; true means the overlays are currently hidden.
     */
    boolean shouldHidden;
    @BindView(R.id.rtmproom_video_0)
    TXCloudVideoView videoView;
    String avatarUrl = "avatar";
    /**
     * Read once when the activity is constructed; sendMsg, createRoom and startShare all take
     * name, avatar and ids from it.
     */
    UserModel user = IApplication.getApplication().getUserInfo();
    LiveRoom liveRoom;

    /**
     * 直播结束状态
     */
    private static final int LIVE_STATUS_FINISHED = 4;

    /**
     * Backing list handed to mAdapter; only onGetChatMsgEvent appends to it, and it notifies the
     * adapter after each append.
     */
    private List<ChatInfo> mList = new ArrayList<ChatInfo>();
    private ChatListRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Passed to LiveFinishActivity as the "countTime" extra when the broadcast ends.
     */
    private int mCountTime;
    /**
     * Created again on every share in startShare.
     */
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features and flags are set before setContentView, because requesting a window
        // feature after content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_room1);
        ButterKnife.bind(this);
        // The launching Intent must carry a "liveInfo" extra, since initView dereferences
        // mLiveInfo straight away.
        mLiveInfo = (LiveInfo) getIntent().getExtras().get("liveInfo");
        initView();
        // Registered before room setup so the echo that sendMsg posts reaches onGetChatMsgEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Room setup starts here only when permissions are already granted; otherwise
        // onPermissionGranted starts it after the grant.
        if (checkPublishPermission()) {
            init();
        }
    }

    private void initView() {
        // The LiveRoom is built here, before any setup callback or click, so onDestroy and the
        // click handlers find an instance to call.
        liveRoom = new LiveRoom(this);
        liveRoom.setLiveRoomListener(this);

        mAdapter = new ChatListRecyclerViewAdapter(mList, this, mLiveInfo);
        mRvChat.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(mLayoutManager);
        mRvChat.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        mRvChat.setAdapter(mAdapter);

        // Counts the host as one viewer; for example, an incoming onlines of 5 is shown as "6人在线".
        mLiveInfo.onlines++;
        mTvOnlines.setText(mLiveInfo.onlines + "人在线");
        mTvTitle.setText(mLiveInfo.title);

        videoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While the input bar is open, a tap on the video closes input instead of toggling
                // the overlays.
                if (isShowChatInput) {
                    showChatInput();
                } else {
                    shouldHidden = !shouldHidden;
                    if (shouldHidden) {
                        // Visibilities are recorded before hiding so the restore branch brings
                        // back only what was visible; a chat overlay already hidden through
                        // showChat stays hidden after the second tap.
                        isFullScreenBottomShow = mRVFullScreenBottom.getVisibility() == View.VISIBLE;
                        isFullScreenChatShow = mRVFullScreenChat.getVisibility() == View.VISIBLE;
                        isActionBarShow = mLLActionBar.getVisibility() == View.VISIBLE;
                        mRVFullScreenBottom.setVisibility(View.GONE);
                        mRVFullScreenChat.setVisibility(View.GONE);
                        mLLActionBar.setVisibility(View.GONE);
                    } else {
                        mRVFullScreenBottom.setVisibility(isFullScreenBottomShow ? View.VISIBLE : View.GONE);
                        mRVFullScreenChat.setVisibility(isFullScreenChatShow ? View.VISIBLE : View.GONE);
                        mLLActionBar.setVisibility(isActionBarShow ? View.VISIBLE : View.GONE);
                    }
                }

            }
        });
        mEdChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME Send action is consumed; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sentChatMsg();
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void init() {
        initRoom();
    }

    /**
     * 检测推流相关权限
     */
    private boolean checkPublishPermission() {
        // Runtime permission checks apply only from API 23; on older versions this returns true
        // and setup starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            // Missing permissions are requested together under request code 100, and returning
            // false keeps onCreate from starting the room.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.iv_show_chat)
    void showChat() {
        // Swaps the icon and shows or hides the full-screen chat overlay together, so the icon
        // always matches the overlay's state.
        isShowChatList = !isShowChatList;
        if (isShowChatList) {
            mIvShowChat.setBackgroundResource(R.drawable.ic_live_show_chat);
            mRVFullScreenChat.setVisibility(View.VISIBLE);
        } else {
            mIvShowChat.setBackgroundResource(R.drawable.ic_live_not_show_chat);
            mRVFullScreenChat.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_write)
    void showChatInput() {
        // Swaps the main bar for the input bar and shows or hides the soft keyboard to match;
        // sentChatMsg and the video tap also call this to close input.
        isShowChatInput = !isShowChatInput;
        if (isShowChatInput) {
            mLLMain.setVisibility(View.GONE);
            mLLInput.setVisibility(View.VISIBLE);
            StringUtils.showSoftInput(mEdChat);
        } else {
            mLLMain.setVisibility(View.VISIBLE);
            mLLInput.setVisibility(View.GONE);
            StringUtils.hideSoftInput(mEdChat);
        }
    }

    @OnClick(R.id.iv_close)
    void clickBack() {
        CustomAlertDialog dialog = new CustomAlertDialog(this, R.style.MyAlertDialogChildStyle);
        // Not cancelable, so the host has to choose confirm or cancel.
        dialog.setCancelable(false);
        dialog.setMessage("确认结束本次直播吗？");
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Type 7 announces the end to the room before the status update is sent, and it is
                // sent whatever the update's result turns out to be.
                sendMsg(7, "结束了直播");
                changeLiveStatus(LIVE_STATUS_FINISHED);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 结束直播，网络请求更新直播状态
     */
    private void changeLiveStatus(final int status) {
        // Only onSuccess leaves the screen, passing mLiveInfo and mCountTime to
        // LiveFinishActivity; network and status errors are only logged, so the host stays in the
        // room.
        MerchantApiManager.getInstance().updateLiveStatus(IApplication.getApplication()
                        .getUserInfo().getAccessToken(), mLiveInfo.liveId, status,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Intent i = new Intent(LiveRoomActivity.this, LiveFinishActivity.class);
                        i.putExtra("liveInfo", mLiveInfo);
                        i.putExtra("countTime", mCountTime);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onNetError(VolleyError volleyError) {
                        L.d("=====onNetError===");
                    }

                    @Override
                    public void onOtherStatus(String code, String message) {
                        L.d("=====onOtherStatus===" + code + "+===" + message);
                    }
                });
    }

    @Override
    public void onPermissionGranted() {
        // Starts the same setup chain that onCreate starts when permissions were already granted.
        init();
    }

    /**
     * On denial, a dialog whose OK button finishes the activity is the only way forward, since the
     * room is never set up without permissions.
     */
    @Override
    public void onPermissionDisable() {
        // 授权失败，必须先关闭界面
        new AlertDialog.Builder(this, R.style.RtmpRoomDialogTheme).setMessage("需要录音和摄像头权限，请到【设置】【应用】打开")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void onRoomClosed(String roomId) {
    }

    @Override
    public void onDebugLog(String log) {
    }

    /**
     * Incoming room text is ignored here; chat entries reach the list only through
     * GetChatMsgEvent.
     */
    @Override
    public void onRecvRoomTextMsg(String roomId, String userId,
                                  String userName, String headPic, String
                                          msg, int userAction) {
    }

    @Override
    public void onError(int errorCode, String errorInfo) {

    }

    /**
     * The member count from the room is only logged; the shown online count comes from join and
     * leave events instead.
     */
    @Override
    public void onMemberChanged(int num) {
        L.d("=========onMemberChanged===" + num);
    }

    /**
     * 房间初始化
     */
    private void initRoom() {
        final UserModel userModel = IApplication.getApplication().getUserInfo();
        // Fetches a signature whose getSig value goes into SelfAccountInfo along with the user's
        // system id, the live's group id, name and avatar; both failure callbacks are empty, so on
        // failure the room is simply never set up.
        MerchantApiManager.getInstance().queryLoginLearn(userModel.getAccessToken(),
                new ResponseCallback<LoginLearnMode>() {
            @Override
            public void onSuccess(LoginLearnMode loginLearnMode) {
                final SelfAccountInfo info = new SelfAccountInfo(
                        String.valueOf(userModel.getSystemId()), mLiveInfo.groupId,
                        userModel.getUserName(), userModel.getHeadImage(), loginLearnMode.getSig(),
                        "9501", 0);
                doInit(info);
            }

            @Override
            public void onNetError(VolleyError volleyError) {

            }

            @Override
            public void onOtherStatus(String retCode, String retMsg) {

            }
        });
    }

    /**
     * 初始化SDK
     */
    private void doInit(SelfAccountInfo info) {
        // 房间初始化
        liveRoom.init(DOMAIN, info, new LiveRoom.InitCallback() {
            @Override
            public void onError(final int errorCode, final String errorInfo) {
                // On an init failure the room is exited with no callback, and nothing is shown to
                // the host.
                liveRoom.exitRoom(null);
            }

            @Override
            public void onSuccess(String message) {
                // The room is named after the live's title and tied to its liveId.
                createRoom(mLiveInfo.title, mLiveInfo.liveId);
            }
        });
    }

    /**
     * 创建房间
     */
    private void createRoom(String roomName, String liveId) {
        final RoomInfo roomInfo = new RoomInfo();
        roomInfo.roomName = roomName;
        roomInfo.liveId = liveId;
        // Landscape orientation and local preview start before the room exists, so the host sees
        // the camera while creation is pending; onError stops the preview again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        liveRoom.startLocalPreview(videoView);
        liveRoom.setPauseImage(BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish));
        liveRoom.createRoom(roomInfo, new LiveRoom.CreateRoomCallback() {
            @Override
            public void onError(final int errorCode, final String errorInfo) {
                liveRoom.stopLocalPreview();
                Toast.makeText(LiveRoomActivity.this, "创建直播间失败：" + errorInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String roomID) {
                // The returned ID is stored only in this local RoomInfo, and type 6 then announces
                // the start to the room.
                roomInfo.roomID = roomID;
                sendMsg(6, user.getUserName() + "开启了直播");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Preview is stopped and the room is exited on every destroy, including the one that
        // follows finish in changeLiveStatus.
        liveRoom.stopLocalPreview();
        liveRoom.exitRoom(null);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_send)
    void sentChatMsg() {
        // Empty input is ignored; otherwise the text is sent as type 1 and input closes, while the
        // field is cleared only in sendMsg's onSuccess, so text that failed to send stays in it.
        if (!TextUtils.isEmpty(mEdChat.getText().toString())) {
            sendMsg(1, mEdChat.getText().toString());
            showChatInput();
        }
    }

    @OnClick(R.id.iv_change_shoot)
    void changeShoot() {
        liveRoom.switchCamera();
    }

    /**
     * @param msgType 消息类型
     * @param text    消息内容
     */
    public void sendMsg(final int msgType, final String text) {
        // Types used in this class are 1 for chat, 6 for start and 7 for end; on success the
        // message is echoed locally as a ChatInfo on EventBus so the sender's own text appears in
        // the list.
        liveRoom.sendRoomTextMsg(msgType, user.getUserName(), user.getHeadImage(),
                text, mLiveInfo.groupId, new LiveRoom.SendTextMessageCallback() {
                    @Override
                    public void onError(final int errorCode, final String errorInfo) {
                        L.d("==========onError==" + errorCode + "==errInfo=" + errorInfo);
                    }

                    @Override
                    public void onSuccess() {
                        ChatInfo info = new ChatInfo(mLiveInfo.groupId, String.valueOf(user.getSystemId()),
                                user.getUserName(), user.getHeadImage(), text, msgType);
                        EventBus.getDefault().post(new GetChatMsgEvent(info));
                        mEdChat.setText("");
                    }
                });
    }

    /**
     * Delivered on the main thread because it updates views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChatMsgEvent(GetChatMsgEvent event) {
        int type = event.getChatInfo().userAction;
        // 2：有人加入，3：有人退出
        if (type == 2) {
            // A join raises the count, for example from 6 to 7, and a leave lowers it by one.
            mLiveInfo.onlines++;
            mTvOnlines.setText(mLiveInfo.onlines + "人在线");
        } else if (type == 3) {
            mLiveInfo.onlines--;
            mTvOnlines.setText(mLiveInfo.onlines + "人在线");
        }
        // Leave events change only the count; every other type, joins included, is appended and
        // scrolled into view as the newest entry.
        if (type != 3) {
            mList.add(event.getChatInfo());
            mAdapter.notifyDataSetChanged();
            mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Not calling super keeps the default back handling from finishing the activity, so
        // leaving always goes through the end-broadcast dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 分享
     */
    @OnClick(R.id.iv_share)
    void clickShare() {
        showShareDialog();
    }

    private void showShareDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.share_dialog, null);
        // Layout is applied to the window after show(), replacing the default dialog content with
        // share_dialog docked full-width at the bottom.
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setContentView(dialogView);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(lp);
        }
        Button btnShareWx = (Button) dialogView.findViewById(R.id.btn_share_wx);
        Button btnShareCircle = (Button) dialogView.findViewById(R.id.btn_share_circle);
        TextView btnShareCancle = (TextView) dialogView.findViewById(R.id.btn_share_cancle);
        // The two share buttons differ only in the key passed to startShare, and neither dismisses
        // the dialog; only cancel does.
        btnShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShare("share_friend_circle");
            }
        });
        btnShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShare("share_wechat");
            }
        });
        btnShareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    private void startShare(String share) {

        final String shareType = share;
        // Returns early on an empty share type, or when the user has no mobile number, which the
        // shared link includes.
        if (TextUtils.isEmpty(shareType)) return;
        mApi = WXAPIFactory.createWXAPI(LiveRoomActivity.this, "YOUR_WX_APP_ID");
        String mobile = user.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        // The link carries the invite code, avatar URL, name, mobile, proxy id and liveId as query
        // parameters.
        final String codeUrl =  AppConfig.H5_BASE_URL +
                "/mbp-study-direct-seeding/index.html?code=" + user
                .getOprInviteCode() + "&headImageUrl=" + user.getHeadImage() + "&name=" +
                "" + user.getUserName() + "&mobile=" + user.getMobile() + "&oprId=" +
                user.getProxyId() + "&liveId=" + mLiveInfo.liveId;

        //初始化一个WXWebpageObject对象，填写分享的网页地址
        WXWebpageObject textObj = new WXWebpageObject();
        textObj.webpageUrl = codeUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.title = "星光直播间开播了,直播课程之" + mLiveInfo.title;
        msg.description = "星光直播间开播了,直播课程之" + mLiveInfo.title;
        // The app icon is decoded and turned into the thumbnail bytes for the shared card.
        Bitmap thumb2 = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        msg.thumbData = Util.bmpToByteArray(thumb2, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // "share_wechat" targets a chat session; "share_friend_circle" and any other key target
        // the timeline.
        switch (shareType) {
            case "share_wechat":
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case "share_friend_circle":
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        //调用api接口发送数据到微信
        mApi.sendReq(req);
    }
}
