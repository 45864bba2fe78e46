/*
 * Runs one live-class room screen: it takes a LiveInfo from the launching intent, reloads it from
 * the server, and then shows one of several panels chosen by the room's status. It plays the live
 * stream with TXLivePlayer or the recorded replay with TXVodPlayer, and it runs the room's group
 * chat. The startup chain is strictly sequential: initView calls getLiveInfo, whose success calls
 * changeUIByStatus and enterRoom; enterRoom fetches a signature and initializes liveRoom, and
 * joinGroup registers with the server before the activity starts listening and announces itself.
 * Received and sent chat messages are both reposted as GetChatMsgEvent on EventBus, and
 * onGetChatMsgEvent is the single place that appends them to mList. Leaving runs clickBack, then
 * removeGroup, then unInit, which releases the players and the room before finishing.
 */
package com.torderel.platform.tclive.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.TitledFragmentPagerAdapter;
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
import com.torderel.platform.tclive.roomutil.commondef.SelfAccountInfo;
import com.torderel.platform.tclive.roomutil.misc.AndroidPermissions;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.util.StringUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives room callbacks through ILiveRoomListener and receives the chat tab's outgoing messages
 * through ChatFragment.SendMsgListener. Both paths end in sendMsg or onGetChatMsgEvent, so chat
 * state lives in this activity rather than in the fragment.
 */
public class LiveMainRoomActivity extends BaseActivity implements ILiveRoomListener,ChatFragment.SendMsgListener {

    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not compare it, so any
     * permission result is handled the same way.
     */
    private static final int PERMISSIONS_REQUEST_CODE  = 1;
    /**
     * Renders mList in mRvChat, the chat overlay shown over the video in landscape.
     */
    private ChatListRecyclerViewAdapter mAdapter;
    /**
     * Built in enterRoom from the current user and the server-issued signature, then handed to
     * liveRoom.init.
     */
    private SelfAccountInfo selfAccountInfo;
    /**
     * Created in initView but only usable after init succeeds in enterRoom; unInit sets it to
     * null, and every caller null-checks it, so sends after teardown are silently skipped.
     */
    private LiveRoom liveRoom;

    private TXCloudVideoView txCloudVideoView;
    @BindView(R.id.rv_title_half) RelativeLayout mRVTitleHalf;
    @BindView(R.id.rv_full_screen) RelativeLayout mRVFullScreen;
    @BindView(R.id.cl_full_screen) ConstraintLayout mClFullScreen;
    @BindView(R.id.ll_end_play_video) LinearLayout mLLPlayVideo;
    @BindView(R.id.ll_cover) LinearLayout mLLCover;
    @BindView(R.id.iv_cover) SimpleDraweeView mSDCover;
    @BindView(R.id.ll_actor_not_start_chat) LinearLayout mLLActorNotStartChat;
    @BindView(R.id.rv_actor_not_start) RelativeLayout mRVActorNotStart;
    @BindView(R.id.ll_audience_not_start_chat) LinearLayout mLLAudienceNotStart;
    @BindView(R.id.ll_end) LinearLayout mLLEnd;
    @BindView(R.id.ll_end_play) LinearLayout mLLEndPlay;
    @BindView(R.id.tv_title) TextView mTVTitle;
    @BindView(R.id.tv_onlines) TextView mTVOnlines;
    @BindView(R.id.tv_onlines_half) TextView mTVOnlinesHalf;
    @BindView(R.id.tv_audience_not_start) TextView mTVAudienceNotStartTime;
    @BindView(R.id.tv_actor_not_start) TextView mTVActorNotStartTime;
    @BindView(R.id.iv_full_screen_btn) ImageView mIVFullScreen;
    @BindView(R.id.iv_previous_change_size) ImageView mIvPreviousChangeSize;
    @BindView(R.id.rv_full_screen_chat) RelativeLayout mRVFullScreenChat;
    @BindView(R.id.tv_total_time) TextView mTextDuration;
    @BindView(R.id.tv_play_time) TextView mTextStart;
    @BindView(R.id.fv_video) FrameLayout mFLFullScreen;
    @BindView(R.id.ll_input) LinearLayout mLLInput;
    @BindView(R.id.ll_main) LinearLayout mLLMain;
    @BindView(R.id.et_chat_input) EditText mEdChat;
    @BindView(R.id.iv_show_chat) ImageView mIvShowChat;
    @BindView(R.id.rv_chat_list) RecyclerView mRvChat;
    @BindView(R.id.sb_previous_play) SeekBar mSeekBar;
    @BindView(R.id.bt_previous_play) Button mBtnPlay;

    /**
     * Live-stream player; created in initView only when null and nulled by stopPlay, so it is not
     * recreated once torn down.
     */
    private TXLivePlayer mLivePlayer = null;
    /**
     * Player for the recorded replay (recordUrl), driven by playFlv and the play button.
     */
    private TXVodPlayer mVodPlayer;
    private TXLivePlayConfig mPlayConfig;
    private TXVodPlayConfig mVodPlayConfig;
    private TabLayout mTabs;
    private ViewPager mViewpager;
    /**
     * Fragment list in the same index order as mTitles: the introduction fragment at 0 and the
     * chat fragment at 1.
     */
    private ArrayList mFragments;
    private ChatFragment chatFragment;
    /**
     * Tab titles in the pager order: introduction first, chat second.
     */
    String[] mTitles = {"简介", "交流"};
    /**
     * Whether the landscape chat overlay is visible; showChat toggles it, and changeFullScreen
     * applies it on entering landscape.
     */
    private boolean isShowChatList = true;
    /**
     * True while the input bar replaces mLLMain; only showChatInput flips it, so every caller
     * toggles rather than sets it.
     */
    private boolean isShowChatInput = false;
    /**
     * Read once when the activity is constructed; its name, head image and system id tag every
     * message this client sends.
     */
    UserModel user = IApplication.getApplication().getUserInfo();
    /**
     * Alternates on each overlay tap in shouldShowOrHidden: true means the control panels are
     * currently hidden.
     */
    private boolean shouldHidden;
    /**
     * Current orientation mode; changeFullScreen flips it only after its branches have run, so
     * those branches read the old value.
     */
    private boolean isLandscape;
    /**
     * Portrait height of the video frame, captured on the first switch to landscape; 0 means it
     * has not been captured yet.
     */
    private int height;
    private IWXAPI mApi;
    private AndroidPermissions mPermissions;
    private LiveInfo mLiveInfo;
    /**
     * True when the logged-in user's system id equals mLiveInfo.userId, which gives this user the
     * host's panel in changeUIByStatus.
     */
    private boolean mIsActor;
    /**
     * True once the replay has been started. startPlayVideo uses it to choose between pause/resume
     * and a fresh start, and onStop/onResume use it to decide whether to pause or resume.
     */
    public boolean mVideoPlay;
    /**
     * True while the user drags the seek bar and for 500 ms after release; while set, replay
     * progress events do not move the bar.
     */
    private boolean mStartSeek;
    /**
     * Flipped on each pause/resume in startPlayVideo and reset to false whenever playback ends or
     * is stopped.
     */
    private boolean mVideoPause;

    /**
     * Chat history shown in mRvChat; it is appended only on the main thread, in onGetChatMsgEvent.
     */
    private List<ChatInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the room is open, since watching video produces no touch
        // input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_room);
        ButterKnife.bind(this);
        // Registers so that onGetChatMsgEvent receives chat events; it is unregistered in unInit,
        // and onDestroy checks isRegistered so it does not unregister twice.
        EventBus.getDefault().register(this);
        mPermissions = new AndroidPermissions(this,Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only requests permissions; initView runs right after, whatever the user answers.
        doChecking();
        initView();
    }

    private void initView() {
        txCloudVideoView = (TXCloudVideoView) findViewById(R.id.tx_cloud_view);
        mTabs= (TabLayout) findViewById(R.id.tabs);
        mViewpager= (ViewPager) findViewById(R.id.viewpager);
        // A limit of 4 exceeds the two pages, so both fragments stay alive while the user switches
        // tabs.
        mViewpager.setOffscreenPageLimit(4);
        if (mLivePlayer == null ){
            mLivePlayer = new TXLivePlayer(this);
            mLivePlayer.setMute(false);
        }
        if (mVodPlayer == null ){
            mVodPlayer = new TXVodPlayer(this);
            mVodPlayer.setMute(false);
        }
        mPlayConfig = new TXLivePlayConfig();
        mVodPlayConfig = new TXVodPlayConfig();
        // The intent's copy is used only to seed the UI and to supply liveId to getLiveInfo; it is
        // replaced by the server copy when that request succeeds.
        mLiveInfo = (LiveInfo) getIntent().getExtras().get("liveInfo");
        if (mLiveInfo != null && !TextUtils.isEmpty(mLiveInfo.userId)){
            mIsActor = IApplication.getApplication().getUserInfo().getSystemId() == Integer.parseInt(mLiveInfo.userId);
            mSDCover.setImageURI(mLiveInfo.posterUrl);
            mTVTitle.setText(mLiveInfo.title);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        IntroductionFragment introductionFragment = new IntroductionFragment();
        chatFragment  = new ChatFragment();
        // One bundle is shared by both fragments, so each receives the same LiveInfo instance.
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveInfo",mLiveInfo);
        introductionFragment.setArguments(bundle);
        chatFragment.setArguments(bundle);
        // Lets the chat tab route its messages through sendMsg on this activity.
        chatFragment.setListener(this);
        mFragments = new ArrayList<>();
        mFragments.add(introductionFragment);
        mFragments.add(chatFragment);

        TitledFragmentPagerAdapter fragmentPagerAdapter = new TitledFragmentPagerAdapter(fragmentManager,mFragments,mTitles);
        mTabs. setupWithViewPager(mViewpager);
        mViewpager.setAdapter(fragmentPagerAdapter);

        // Constructed here, but only initialized later in enterRoom once the signature has been
        // fetched.
        liveRoom = new LiveRoom(this);

        // The planned start time fills both the host's and the audience's not-started panels;
        // changeUIByStatus decides which of the two is visible.
        mTVActorNotStartTime.setText(mLiveInfo.planTime);
        mTVAudienceNotStartTime.setText(mLiveInfo.planTime);
        mAdapter = new ChatListRecyclerViewAdapter(mList, this, mLiveInfo);
        mRvChat.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(mLayoutManager);
        mRvChat.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        mRvChat.setAdapter(mAdapter);

        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches pages without animation when a tab is picked.
                mViewpager.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds and is shown as mm:ss; for example, 125000 gives 125
                // s, which is shown as "02:05".
                mTextStart.setText(String.format("%02d:%02d",progress/1000/60,progress/1000%60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops player progress events from overwriting the bar while the thumb is being
                // dragged.
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVodPlayer != null ){
                    // The bar works in milliseconds but seek takes seconds, so 90500 becomes 90.5.
                    mVodPlayer.seek(seekBar.getProgress()/1000.0f);
                }
                // Keeps ignoring progress events for 500 ms after release, so updates from before
                // the seek do not snap the bar back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });
        mEdChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action sends the text the same way as the send button does,
                // and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    //send message;
                    sentChatMsg();
                    return  true;
                }
                return false;
            }

        });
        // The room's status is unknown until this reply arrives, so the status panels and room
        // entry wait for it.
        getLiveInfo();
    }

    /**
     * Handles a tap on the video. If the input bar is open, the tap only closes it. Otherwise each
     * call alternates between hiding the four control panels and restoring them.
     */
    private void shouldShowOrHidden(){
        if (isShowChatInput ){
            showChatInput();
        }else {
            shouldHidden = !shouldHidden;
            if (shouldHidden){
                // Saves which panels were visible before hiding them, because the visible set
                // depends on orientation and status; restoring a fixed set would bring back the
                // wrong panels.
                isTitleHalfShow = mRVTitleHalf.getVisibility() == View.VISIBLE;
                isLLPlayVideoShow = mLLPlayVideo.getVisibility() == View.VISIBLE;
                isFullScreenShow = mRVFullScreen.getVisibility() == View.VISIBLE;
                isClFullScreenShow = mClFullScreen.getVisibility() == View.VISIBLE;

                mRVTitleHalf.setVisibility(View.GONE);
                mLLPlayVideo.setVisibility(View.GONE);
                mRVFullScreen.setVisibility(View.GONE);
                mClFullScreen.setVisibility(View.GONE);
            }else {
                mRVTitleHalf.setVisibility(isTitleHalfShow?View.VISIBLE:View.GONE);
                mLLPlayVideo.setVisibility(isLLPlayVideoShow?View.VISIBLE:View.GONE);
                mRVFullScreen.setVisibility(isFullScreenShow?View.VISIBLE:View.GONE);
                mClFullScreen.setVisibility(isClFullScreenShow?View.VISIBLE:View.GONE);

                // Returns focus to the landscape control layer when it reappears, matching what
                // changeFullScreen does when it shows that layer.
                if (mClFullScreen.getVisibility() == View.VISIBLE){
                    mClFullScreen.requestFocus();
                }
            }

        }

    }

    /**
     * Snapshot of the panels' visibility taken by shouldShowOrHidden when it hides them; the
     * values are meaningful only after a hide.
     */
    private boolean isTitleHalfShow;
    private boolean isLLPlayVideoShow;
    private boolean isFullScreenShow;
    private boolean isClFullScreenShow;
    private LinearLayoutManager mLayoutManager;

    /**
     * Asks for any missing permissions, or reports the grant at once when they are all already
     * held.
     */
    private void doChecking() {
        if (!mPermissions.checkPermissions()) {
            mPermissions.requestPermissions(PERMISSIONS_REQUEST_CODE);
        } else {
            onPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial among the requested permissions leads to onPermissionDisable; a full grant
        // leads to the empty onPermissionGranted.
        if (mPermissions.areAllRequiredPermissionsGranted(permissions, grantResults)) {
            onPermissionGranted();
        } else {
            onPermissionDisable();
        }
    }
    public void onPermissionDisable() {
        // Builds a dialog asking the user to enable the recording and camera permissions in system
        // settings; its OK button finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RtmpRoomDialogTheme);
        builder.setMessage("需要录音和摄像头权限，请到【设置】【应用】打开")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
    }

    public void onPermissionGranted() {
    }

    /**
     * Toggles between portrait (tabs visible, video at its saved height) and landscape (video
     * fills the screen). Both the full-screen button and the back key use it.
     */
    @OnClick(R.id.iv_full_screen_btn)
    void changeFullScreen(){
        if (!isLandscape ){
            // Saves the portrait height only once, so repeated toggles always restore the original
            // layout height.
            if (height == 0){
                height = mFLFullScreen.getLayoutParams().height;
            }
            mFLFullScreen.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mTabs.setVisibility(View.GONE);
            mRVTitleHalf.setVisibility(View.GONE);
            // A replay (status 5) keeps its own control bar and only swaps the resize icon. Any
            // other status switches to the landscape control layer and shows the chat overlay
            // according to isShowChatList.
            if (mLiveInfo.status == 5){
                mIvPreviousChangeSize.setBackgroundResource(R.drawable.ic_live_change_size);
            }else {
                mRVFullScreen.setVisibility(View.GONE);
                mClFullScreen.setVisibility(View.VISIBLE);
                mClFullScreen.requestFocus();
                if (isShowChatList){
                    mRVFullScreenChat.setVisibility(View.VISIBLE);
                }else {
                    mRVFullScreenChat.setVisibility(View.GONE);
                }
            }

        }else {
            // Restores the height that was saved on the first switch to landscape.
            mFLFullScreen.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mTabs.setVisibility(View.VISIBLE);

            if (mLiveInfo.status == 5){
                mIvPreviousChangeSize.setBackgroundResource(R.drawable.screen_scale);
            }else {
                // An ended room (status 4) does not get the half-screen control bar back, which
                // matches changeUIByStatus hiding that bar for status 4.
                if (mLiveInfo.status != 4){
                mRVFullScreen.setVisibility(View.VISIBLE);
            }
                mClFullScreen.setVisibility(View.GONE);
            }
            mRVTitleHalf.setVisibility(View.VISIBLE);
        }
        isLandscape = !isLandscape;
    }

    /**
     * Attaches the replay player to the shared video view, installs the listener that drives the
     * seek bar and time labels, and starts the URL. It returns true only when startPlay returns 0.
     */
    private boolean playFlv(String url) {
        // Set before the start attempt; startPlayVideo then overwrites it with this method's
        // return value.
        mVideoPlay = true;
        mVodPlayer.setPlayerView(txCloudVideoView);;
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // -2301: network disconnected, -2303: file not found
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == -2301 || event == -2303){
                    // When playback reaches the end or fails, the play icon is restored and the
                    // seek bar and elapsed label are reset to zero, so the next button press
                    // starts a new playback rather than resuming.
                    stopPlayRtmp(true);
                    mVideoPlay = false;
                    mVideoPause = false;
                    if (mTextStart != null){
                        mTextStart.setText("00:00");
                    }
                    if (mSeekBar != null){
                        mSeekBar.setProgress(0);
                    }
                }else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // Skips this update while a drag or the 500 ms settling window is active.
                    if (mStartSeek) {
                        return;
                    }
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS); // 获取进度
                    int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS); // 获取视频总时长
                    int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);//获取可播放时长
                    if (mSeekBar != null) {
                        mSeekBar.setProgress(progress);
                        mSeekBar.setSecondaryProgress(playable);
                    }
                    if (mTextStart != null) {

                        // Same mm:ss conversion as the seek listener uses: 61000 ms is shown as
                        // "01:01".
                        mTextStart.setText(String.format("%02d:%02d",progress/1000/60,progress/1000%60));
                    }
                    if (mTextDuration != null) {
                        mTextDuration.setText(String.format("%02d:%02d",duration/1000/60,duration/1000%60));
                    }
                    if (mSeekBar != null) {
                        // Keeps the bar's maximum in milliseconds so that setProgress(progress)
                        // lines up; for example, a 3600000 ms video shows "60:00" as its total
                        // time.
                        mSeekBar.setMax(duration);
                    }
                }else if (event == -2305) {
                    stopPlayRtmp(false);
                }
                // Every negative event, including the end and error codes handled above, also
                // shows the player's message as a toast.
                if (event < 0) {
                    Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {

            }
        });
        mVodPlayer.enableHardwareDecode(true);
        mVodPlayer.setRenderRotation(0);
        mVodPlayer.setRenderMode(0);
        mVodPlayer.setConfig(mVodPlayConfig);
        int result = mVodPlayer.startPlay(url);

        boolean playResult = false;
        // A nonzero result is logged and the play icon is restored, so the button offers a retry.
        if (result != 0) {
            com.nostra13.universalimageloader.utils.L.d("============result=="+result);
            mBtnPlay.setBackgroundResource(R.drawable.ic_live_play_start);
        } else {
            playResult = true;
        }
        return playResult;
    }

    /**
     * Starts the live stream on the shared video view. The flv argument is passed through as the
     * player's play type; changeUIByStatus passes 2.
     */
    private void playVideo(int flv, String playUrl) {
        mLivePlayer.setPlayerView(txCloudVideoView);
        /** 播放监听 **/
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

        mLivePlayer.enableHardwareDecode(true);
        mLivePlayer.setRenderRotation(0);
        mLivePlayer.setRenderMode(0);
        mLivePlayer.setConfig(mPlayConfig);//传⼊配置
        // A nonzero result is only logged; the UI stays in its playing state.
        int result = mLivePlayer.startPlay(playUrl,flv);
        if (result != 0) {
            com.nostra13.universalimageloader.utils.L.d("============result=="+result);
        }
    }

    /**
     * isFinished chooses the button icon: start when playback finished, pause otherwise. Both
     * paths clear the play and pause flags.
     */
    private void stopPlayRtmp(boolean isFinished) {
        if (isFinished){
            mBtnPlay.setBackgroundResource(R.drawable.ic_live_play_start);
            mVideoPlay = false;
        }else {
            mBtnPlay.setBackgroundResource(R.drawable.ic_live_play_pause);
        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * Full player teardown: listeners are removed before stopping so that no callback reaches the
     * activity afterwards. All the fields are nulled, and the null checks make a second call (from
     * unInit and then onDestroy) harmless.
     */
    private void stopPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mVodPlayer != null){
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onDestroy();
            txCloudVideoView = null;
        }
        mPlayConfig = null;
        mVodPlayConfig = null;
    }

    /**
     * Shows exactly one panel set for the current status. Status 4 shows the end panel and status
     * 5 the replay entry panel. For any other status, the host always sees the host's pre-start
     * panel; the audience sees the waiting panel at status 1, and for any other status the video,
     * with live playback starting.
     */
    private void changeUIByStatus(){
        //1.直播未开始，2.准备就绪（马上开播），3.直播中 ,4.直播结束,5.直播回播，6.开启群聊，7.禁言
        if (mLiveInfo.status == 4){
            mLLActorNotStartChat.setVisibility(View.GONE);
            mRVActorNotStart.setVisibility(View.GONE);
            mLLAudienceNotStart.setVisibility(View.GONE);
            mLLEnd.setVisibility(View.VISIBLE);
            mLLEndPlay.setVisibility(View.GONE);
            mRVFullScreen.setVisibility(View.GONE);
            txCloudVideoView.setVisibility(View.GONE);
            mSDCover.setVisibility(View.VISIBLE);

        }else if (mLiveInfo.status == 5 ){
            mLLActorNotStartChat.setVisibility(View.GONE);
            mRVActorNotStart.setVisibility(View.GONE);
            mLLAudienceNotStart.setVisibility(View.GONE);
            mLLEnd.setVisibility(View.GONE);
            mLLEndPlay.setVisibility(View.VISIBLE);
            mRVFullScreen.setVisibility(View.GONE);
            txCloudVideoView.setVisibility(View.GONE);
            mSDCover.setVisibility(View.VISIBLE);

        }else if (mLiveInfo.status == 4 || mLiveInfo.status == 5){
            //直播结束
        }else{
            if (mIsActor){
                mLLActorNotStartChat.setVisibility(View.VISIBLE);
                mRVActorNotStart.setVisibility(View.VISIBLE);
                mLLAudienceNotStart.setVisibility(View.GONE);
                mLLEnd.setVisibility(View.GONE);
                mLLEndPlay.setVisibility(View.GONE);
                mRVFullScreen.setVisibility(View.GONE);
                txCloudVideoView.setVisibility(View.GONE);
                mSDCover.setVisibility(View.VISIBLE);
            }else {
                if (mLiveInfo.status == 1){
                    mLLActorNotStartChat.setVisibility(View.GONE);
                    mRVActorNotStart.setVisibility(View.GONE);
                    mLLAudienceNotStart.setVisibility(View.VISIBLE);
                    mLLEnd.setVisibility(View.GONE);
                    mLLEndPlay.setVisibility(View.GONE);
                    mRVFullScreen.setVisibility(View.GONE);
                    txCloudVideoView.setVisibility(View.GONE);
                    mSDCover.setVisibility(View.VISIBLE);
                }else {
                    mLLActorNotStartChat.setVisibility(View.GONE);
                    mRVActorNotStart.setVisibility(View.GONE);
                    mLLAudienceNotStart.setVisibility(View.GONE);
                    mLLEnd.setVisibility(View.GONE);
                    mLLEndPlay.setVisibility(View.GONE);
                    mRVFullScreen.setVisibility(View.VISIBLE);
                    txCloudVideoView.setVisibility(View.VISIBLE);
                    mSDCover.setVisibility(View.GONE);
                    // Starts the live stream each time this branch runs, for example when a
                    // message with userAction 6 switches the status to 3.
                    playVideo(2 , mLiveInfo.playUrl);
                }
            }
        }
    }

    @OnClick(2131690009)
    void startLive(){
        if (mLiveInfo.chatStatus != 2){
            changeChatStatus();
        }
        changeLiveStatus(3);
    }

    @OnClick(R.id.iv_previous_change_size)
    void changeSize(){
        changeFullScreen();
    }

    @OnClick(2131690006)
    void changeVedioSize(){
        changeFullScreen();
    }

    @OnClick(R.id.bt_previous_play)
    void startPlayVideo(){
        if (mVideoPlay){//暂停视频
            if (!mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
                mBtnPlay.setBackgroundResource(R.drawable.ic_live_play_pause);

            } else {
                mVodPlayer.pause();
                mBtnPlay.setBackgroundResource(R.drawable.ic_live_play_start);
            }
            mVideoPause = !mVideoPause;
        }else{//播放视频
            mVideoPlay = playFlv(mLiveInfo.recordUrl);
            mBtnPlay.setBackgroundResource(R.drawable.ic_live_play_pause);
        }
    }

    @OnClick(R.id.sb_previous_play)
    void clickCloudView(){
        shouldShowOrHidden();
    }

    @OnClick(2131690013)
    void clickCloudViewFull(){
        shouldShowOrHidden();
    }

    @OnClick(R.id.tv_previous_start_live)
    void changeChatStatus(){
        if (mLiveInfo.chatStatus != 2){
            changeLiveStatus(6);
            sendMsg(8, user.getUserName() + "开启群聊");
        }

    }

    @OnClick(R.id.bt_send_msg)
    void sentChatMsg(){
        if (!TextUtils.isEmpty(mEdChat.getText().toString())){
            sendMsg(1,mEdChat.getText().toString());
            mEdChat.setText("");
        }
        showChatInput();

    }

    @OnClick(R.id.ll_cover)
    void playPreviousLives(){
        mLLEndPlay.setVisibility(View.GONE);
        txCloudVideoView.setVisibility(View.VISIBLE);
        mLLPlayVideo.setVisibility(View.VISIBLE);
        mSDCover.setVisibility(View.GONE);
        playFlv(mLiveInfo.recordUrl);
    }

    @OnClick(R.id.iv_show_chat)
    void showChat(){
        isShowChatList  = !isShowChatList;
        if (isShowChatList){
            mIvShowChat.setBackgroundResource(R.drawable.ic_live_show_chat);
            mRVFullScreenChat.setVisibility(View.VISIBLE);
        }else {
            mIvShowChat.setBackgroundResource(R.drawable.ic_live_not_show_chat);
            mRVFullScreenChat.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.ll_send_msg)
    void showChatInput(){
        isShowChatInput = !isShowChatInput;
        if (isShowChatInput){
            mLLMain.setVisibility(View.GONE);
            mLLInput.setVisibility(View.VISIBLE);
            StringUtils.showSoftInput(mEdChat);
        }else {
            StringUtils.hideSoftInput(mEdChat);
            mLLMain.setVisibility(View.VISIBLE);
            mLLInput.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_back)
    void clickBack(){
        sendMsg(3,user.getUserName() + "退出了房间");
        removeGroup();
    }
    /**
     * Replaces mLiveInfo with the server's copy, so the status, groupId and chatStatus used from
     * then on come from this reply. The online label adds one to the count: onlines 4 is shown as
     * "5人在线". Failures are ignored, so the room is never entered.
     */
    private void getLiveInfo() {
        com.torderel.platform.base.MerchantApiManager.getInstance().queryLiveInfo(IApplication.getApplication().getUserInfo().getAccessToken(), mLiveInfo.liveId, new ResponseCallback<LiveInfo>(){
            @Override
            public void onSuccess(LiveInfo data) {
                mLiveInfo = data;
                changeUIByStatus();
                enterRoom();
                mTVOnlines.setText(mLiveInfo.onlines + 1 + "人在线");
                mTVOnlinesHalf.setText(mLiveInfo.onlines + 1 + "人在线");
                chatFragment.changeChatStatus(mLiveInfo.chatStatus == 2);
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String errorCode, String errMsg) {
            }
        });
    }

    /**
     * Second step of entry: fetches the user's signature, builds the account info from the user
     * and the room's groupId, initializes liveRoom, and on success joins mLiveInfo.groupId. Errors
     * at any step end the chain silently.
     */
    private void enterRoom() {

        final UserModel userModel = IApplication.getApplication().getUserInfo();
        MerchantApiManager.getInstance().queryLoginLearn(userModel.getAccessToken(), new ResponseCallback<LoginLearnMode>(){

            @Override
            public void onSuccess(LoginLearnMode data) {
                selfAccountInfo = new SelfAccountInfo(String.valueOf(userModel.getSystemId()), mLiveInfo.groupId,
                        userModel.getUserName(), userModel.getHeadImage(), data.getSig(), "YOUR_ACCOUNT_TYPE", 0);
                if (liveRoom != null){
                    liveRoom.init("https://lvb.qcloud.com/weapp/live_room", selfAccountInfo, new LiveRoom.InitCallback() {
                        @Override
                        public void onSuccess(String groupId) {
                            joinGroup(mLiveInfo.groupId);
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {

                        }
                    });
                }
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String errorCode, String errMsg) {
            }
        });
    }

    /**
     * Registers the user in the group on the server. Only after that succeeds does the activity
     * attach itself as liveRoom's listener and broadcast a userAction 2 join message, so room
     * messages reach this screen only after joining.
     */
    private void joinGroup(String groupId) {
        MerchantApiManager.getInstance().queryLiveGroup(IApplication.getApplication().getUserInfo().getAccessToken(), groupId, mLiveInfo.liveId, new ResponseCallback<String>(){
            @Override
            public void onSuccess(String data) {
                com.nostra13.universalimageloader.utils.L.d("=====joinGroup==onSuccess=");
                if (liveRoom != null){
                    liveRoom.setLiveRoomListener(LiveMainRoomActivity.this);
                    sendMsg(2,"加入群组");
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                com.nostra13.universalimageloader.utils.L.d("=====onNetError===" );
            }

            @Override
            public void onOtherStatus(String errorCode, String errMsg) {
                com.nostra13.universalimageloader.utils.L.d("=====onOtherStatus===" +errorCode + "+===" +errMsg);

            }
        });
    }

    /**
     * The room-closed, error and debug callbacks only log.
     */
    @Override
    public void onRoomClosed(String roomId) {
        com.nostra13.universalimageloader.utils.L.d("=========onRoomClosed===" );
    }

    @Override
    public void onError(int errCode, String errMsg) {
        com.nostra13.universalimageloader.utils.L.d("=========onError===" );
    }

    @Override
    public void onDebugLog(String log) {
        com.nostra13.universalimageloader.utils.L.d("=========onDebugLog===" );
    }

    @Override
    public void onRecvRoomTextMsg(String groupId, String userId, String userName, String headPic, String msgContent, int userAction) {
        // Ignores messages for other groups. Every matching message is reposted as an event so
        // that onGetChatMsgEvent alone updates the list; the action code then updates the local
        // state.
        if ( mLiveInfo.groupId.equals(groupId)) {
            ChatInfo chatInfo = new ChatInfo(groupId,userId,userName,headPic,msgContent,userAction);
            EventBus.getDefault().post(new GetChatMsgEvent(chatInfo));

            // 8 marks the chat as open; 6 marks the chat as open and the room as live (status 3),
            // which starts playback for the audience; 7 sets status 4; 2 and 3 adjust the online
            // count. For example, onlines 4 plus a join gives 5, shown as "6人在线".
            if (userAction == 8){
                mLiveInfo.chatStatus = 2;
                chatFragment.changeChatStatus(true);
            }else if (userAction == 6){
                mLiveInfo.chatStatus = 2;
                mLiveInfo.status = 3;
                changeUIByStatus();
            }else if (userAction == 7){
                mLiveInfo.status = 4;
                changeUIByStatus();
            }else if (userAction == 2){
                mLiveInfo.onlines++;
                mTVOnlines.setText(mLiveInfo.onlines + 1 + "人在线");
                mTVOnlinesHalf.setText(mLiveInfo.onlines + 1 + "人在线");
            }else if (userAction == 3){
                mLiveInfo.onlines--;
                mTVOnlines.setText(mLiveInfo.onlines + 1 + "人在线");
                mTVOnlinesHalf.setText(mLiveInfo.onlines + 1 + "人在线");
            }
        }
    }

    @Override
    public void onMemberChanged(int groupMemberNum) {
        com.nostra13.universalimageloader.utils.L.d("=========onMemberChanged===" + groupMemberNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChatMsgEvent(GetChatMsgEvent event) {
        if ( event.getChatInfo().userAction != 3) {
            mList.add(event.getChatInfo());
            mAdapter.notifyDataSetChanged();
            mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
            // When the current user's own id arrives with action 7, the screen switches to the
            // ended panel.
            if (event.getChatInfo().userid.equals(String.valueOf(user.getSystemId())) && event.getChatInfo().userAction == 7){
                //===========禁言
                mLiveInfo.status = 4;
                changeUIByStatus();

            }
        }
    }

    @Override
    public void sendMsg(final int userAction, final String msgContent) {
        if (liveRoom!= null){
            liveRoom.sendRoomTextMsg(userAction,user.getUserName(),user.getHeadImage(),msgContent,mLiveInfo.groupId, new LiveRoom.SendTextMessageCallback(){
                @Override
                public void onSuccess() {
                    ChatInfo chatInfo = new ChatInfo(mLiveInfo.groupId,String.valueOf(user.getSystemId()),user.getUserName(),user.getHeadImage(),msgContent,userAction);
                    EventBus.getDefault().post(new GetChatMsgEvent(chatInfo));
                }

                @Override
                public void onError(int errCode, String errMsg) {

                }
            });
        }

    }

    /**
     * Teardown order: stop the players, detach the room listener before unInit so no callbacks
     * arrive during shutdown, drop the fragment reference, unregister from EventBus, then finish.
     */
    private void unInit(){
        stopPlay();
        if (liveRoom!= null){
            liveRoom.setLiveRoomListener(null);
            liveRoom.unInit();
            liveRoom = null;
        }
        chatFragment = null;
        EventBus.getDefault().unregister(this);
        finish();
    }

    private void removeGroup() {
        // Every outcome (success, network error or other status) calls unInit, so leaving never
        // depends on the server answering successfully.
        MerchantApiManager.getInstance().removeLiveUser(IApplication.getApplication().getUserInfo().getAccessToken(), mLiveInfo.groupId, String.valueOf(user.getSystemId()), mLiveInfo.liveId, new ResponseCallback<String>(){
            @Override
            public void onSuccess(String data) {
                unInit();
            }

            @Override
            public void onNetError(VolleyError error) {
                com.nostra13.universalimageloader.utils.L.d("=====onNetError===" );
                unInit();
            }

            @Override
            public void onOtherStatus(String errorCode, String errMsg) {
                unInit();
                com.nostra13.universalimageloader.utils.L.d("=====onOtherStatus===" +errorCode + "+===" + errMsg);
            }
        });
    }

    private void changeLiveStatus(final int status) {
        // Reports a status change for the room. Success on 3 opens LiveRoomActivity with the
        // current info; success on 6 shows a toast and marks the chat as open, both locally and in
        // the chat tab. Failures are only logged.
        MerchantApiManager.getInstance().updateLiveStatus(IApplication.getApplication().getUserInfo().getAccessToken(), mLiveInfo.liveId, status, new ResponseCallback<String>(){
            @Override
            public void onSuccess(String data) {
                com.nostra13.universalimageloader.utils.L.d("=====changeLiveStatus==onSuccess=");
                if (status == 3){
                    Intent intent = new Intent(LiveMainRoomActivity.this, LiveRoomActivity.class);
                    intent.putExtra("liveInfo", mLiveInfo);
                    startActivity(intent);
                }else if (status == 6){
                    CustomToast.showToast(LiveMainRoomActivity.this, "已经开启群聊", 0);
                    mLiveInfo.chatStatus = 2;
                    chatFragment.changeChatStatus(true);
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                com.nostra13.universalimageloader.utils.L.d("=====onNetError===" );

            }

            @Override
            public void onOtherStatus(String errorCode, String errMsg) {
                com.nostra13.universalimageloader.utils.L.d("=====onOtherStatus===" + errorCode + "+===" + errMsg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back closes the input bar if open, toggles the overlay, and returns to
        // portrait. In portrait, it starts the leave sequence and consumes the key, so the
        // activity finishes from unInit rather than directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && (isLandscape)) {
            //退出全屏
            if (isShowChatInput){
                showChatInput();
            }
            shouldShowOrHidden();
            changeFullScreen();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK && (!isLandscape)) {
            clickBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.iv_share)
    void clickShare(){
        showShareDialog();
    }

    @OnClick(R.id.iv_share_half)
    void clickShareHalf(){
        showShareDialog();
    }

    private void showShareDialog() {
        // The dialog must be shown before its window takes the custom layout. The layout is then
        // stretched to full width and pinned to the bottom. The share buttons do not dismiss it;
        // only the cancel button does.
        final View dialog = this.getLayoutInflater().inflate(R.layout.share_dialog, null);
        final AlertDialog mDialog;

        mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        final Window window = mDialog.getWindow();
        if (window != null) {
            // 让dialog铺满全屏
            window.setContentView(dialog);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置重心
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(params);
        }
        final Button btn_share_wx = (Button) dialog.findViewById(R.id.btn_share_wx);
        final Button btn_share_circle = (Button) dialog.findViewById(R.id.btn_share_circle);
        final TextView tv_share_cancel = (TextView) dialog.findViewById(R.id.btn_share_cancle);
        btn_share_circle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startShare("share_friend_circle");
            }
        });
        btn_share_wx.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startShare("share_wechat");
            }
        });
        tv_share_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    private void startShare(String SELECT_FLAG){
        // Shares only when the user has a mobile number. The link carries the user's invite code,
        // head image, name, mobile and proxy id, plus the liveId, as query parameters.
        if (!TextUtils.isEmpty(SELECT_FLAG)){
            mApi= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

            if (!TextUtils.isEmpty(user.getMobile())){
                String webUrl = AppConfig.WEB_HOST + "/mbp-study-direct-seeding/index.html?code=" + user.getOprInviteCode() + "&headImageUrl=" + user.getHeadImage() + "&name=" + user.getUserName() + "&mobile=" + user.getMobile() + "&oprId=" + user.getProxyId() + "&liveId=" + mLiveInfo.liveId;
                WXWebpageObject webpage = new WXWebpageObject();//自定义链接
                webpage.webpageUrl = webUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "盒子直播间开播了,直播课程之" + mLiveInfo.title;
                msg.description = "盒子直播间开播了,直播课程之" + mLiveInfo.title;

                Bitmap thumb = null;
                if (thumb == null){
                    thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                }
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // "share_wechat" targets a chat session, and "share_friend_circle" or any other
                // flag targets the timeline.
                switch (SELECT_FLAG) {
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
                mApi.sendReq(req);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the replay while the screen is not visible, and onResume resumes it whenever the
        // replay had been started.
        if (mVodPlayer != null && mVideoPlay){
            mVodPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVodPlayer != null && mVideoPlay){
            mVodPlayer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Skips unregistering when unInit has already done so, then repeats the player teardown,
        // which is harmless when it has already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopPlay();
        super.onDestroy();
    }
}
