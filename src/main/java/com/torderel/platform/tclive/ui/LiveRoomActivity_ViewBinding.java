/*
 * Connects a LiveRoomActivity to its layout. The constructor looks up eleven views by id, stores
 * them in the activity's fields, and wires click listeners on six views to activity methods such
 * as showChat, clickBack and sentChatMsg. The six clickable views are also kept in this object's
 * own fields so that unbind can later detach their listeners. unbind may run only once, after
 * construction; it clears the activity's view fields and the listeners.
 */
package com.torderel.platform.tclive.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRoomActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; a null value is how unbind detects a
     * second call.
     */
    private LiveRoomActivity target;

    /**
     * These six fields keep the clickable views so unbind can remove their listeners; of these,
     * only the show-chat view is also stored on the activity.
     */
    private View viewShowChat;
    private View viewChat;
    private View viewClose;
    private View viewSend;
    private View viewChange;
    private View viewShare;

    public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
        // Uses the activity's whole window decor view as the search root, so every id below must
        // be present somewhere in the inflated window.
        this(target, target.getWindow().getDecorView());
    }

    public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing or the
        // view is not of the given type, so a layout change surfaces at bind time rather than as a
        // later null.
        target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mRvChat'", RecyclerView.class);
        target.mRVFullScreenChat = Utils.findRequiredViewAsType(source, R.id.rv_full_screen_chat, "field 'mRVFullScreenChat'", RelativeLayout.class);
        target.mRVFullScreenBottom = Utils.findRequiredViewAsType(source, R.id.rv_full_screen_bottom, "field 'mRVFullScreenBottom'", RelativeLayout.class);
        target.mLLActionBar = Utils.findRequiredViewAsType(source, R.id.activity_bar, "field 'mLLActionBar'", LinearLayout.class);
        target.mEdChat = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'mEdChat'", EditText.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.rtmproom_video_0, "field 'videoView'", TXCloudVideoView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOnlines = Utils.findRequiredViewAsType(source, R.id.tv_onlines, "field 'mTvOnlines'", TextView.class);
        target.mLLInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mLLInput'", LinearLayout.class);
        target.mLLMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLLMain'", LinearLayout.class);

        View view;
        // This one view is both the activity's mIvShowChat field and the showChat click target,
        // hence the generic lookup followed by a separate cast.
        view = Utils.findRequiredView(source, R.id.iv_show_chat, "field 'mIvShowChat' and method 'showChat'");
        target.mIvShowChat = Utils.castView(view, R.id.iv_show_chat, "field 'mIvShowChat'", ImageView.class);
        viewShowChat = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
        // still being handled, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chat, "method 'showChatInput'");
        viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChatInput();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickBack'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat_send, "method 'sentChatMsg'");
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sentChatMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change, "method 'changeShoot'");
        viewChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeShoot();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_share, "method 'clickShare'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and then clears target first, so a repeated call throws instead of touching the
        // fields again.
        LiveRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvChat = null;
        target.mRVFullScreenChat = null;
        target.mRVFullScreenBottom = null;
        target.mLLActionBar = null;
        target.mEdChat = null;
        target.videoView = null;
        target.mTvTitle = null;
        target.mTvOnlines = null;
        target.mLLInput = null;
        target.mLLMain = null;
        target.mIvShowChat = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity,
        // so the views no longer keep it reachable.
        viewShowChat.setOnClickListener(null);
        viewShowChat = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewChange.setOnClickListener(null);
        viewChange = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
