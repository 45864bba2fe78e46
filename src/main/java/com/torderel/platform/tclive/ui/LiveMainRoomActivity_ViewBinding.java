/*
 * Looks up every widget of the live-room screen by resource ID, stores each in a field of the
 * activity, and attaches debounced click handlers that forward taps to activity methods. The
 * constructor does all lookups and wiring in one pass, and unbind reverses it: it nulls the
 * activity's widget fields and removes the click listeners. The two must be called in that order
 * and unbind only once. A lookup failure or wrong widget type throws during construction, naming
 * the field or method in the message, so a layout without one of these IDs cannot be bound.
 */
package com.torderel.platform.tclive.ui;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;

/**
 * Holds the activity and the fifteen clickable views between binding and unbinding. These
 * references are what let unbind detach the listeners again.
 */
public class LiveMainRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null afterwards marks the binding as already
   * released, which is what the guard in unbind checks.
   */
  private LiveMainRoomActivity target;

  /**
   * Each of the fifteen view fields below keeps the view that received a click listener. Ten of
   * those views have no matching activity field, so this object holds the only reference that
   * unbind can use to remove their listeners.
   */
  private View viewFullScreenBtn;

  private View viewPreviousChangeSize;

  private View viewShowChat;

  private View viewPreviousPlay;

  private View viewClFullScreen;

  private View viewStartLive;

  private View viewCloudView;

  private View viewStartChat;

  private View viewChatSend;

  private View viewChangeSize;

  private View viewPlayPreviousVideo;

  private View viewChat;

  private View viewBack;

  private View viewShare;

  private View viewShareHalf;

  public LiveMainRoomActivity_ViewBinding(LiveMainRoomActivity target) {
    // Uses the window's decor view as the search root, so IDs are found anywhere in the activity's
    // content. The content view must already be set, otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup and listener attachment eagerly and in sequence. A missing ID or wrong class
   * stops construction at the first failure, leaving earlier activity fields already assigned.
   */
  public LiveMainRoomActivity_ViewBinding(final LiveMainRoomActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance can be cast, stored and given a listener
    // before the next lookup overwrites it.
    View view;
    // The quoted description only feeds the exception message raised when the ID is absent or the
    // view is not a LinearLayout.
    target.mLLActorNotStartChat = Utils.findRequiredViewAsType(source, R.id.ll_actor_not_start_chat, "field 'mLLActorNotStartChat'", LinearLayout.class);
    target.mLLAudienceNotStart = Utils.findRequiredViewAsType(source, R.id.ll_audience_not_start_chat, "field 'mLLAudienceNotStart'", LinearLayout.class);
    target.mLLEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'mLLEnd'", LinearLayout.class);
    target.mLLEndPlay = Utils.findRequiredViewAsType(source, R.id.ll_end_play, "field 'mLLEndPlay'", LinearLayout.class);
    target.mRVActorNotStart = Utils.findRequiredViewAsType(source, R.id.rv_actor_not_start, "field 'mRVActorNotStart'", RelativeLayout.class);
    target.mRVTitleHalf = Utils.findRequiredViewAsType(source, R.id.rv_title_half, "field 'mRVTitleHalf'", RelativeLayout.class);
    target.mRVFullScreen = Utils.findRequiredViewAsType(source, R.id.rv_full_screen, "field 'mRVFullScreen'", RelativeLayout.class);
    // Fetched untyped first because this view serves both a field and a click method. The
    // description names both, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_full_screen_btn, "field 'mIVFullScreen' and method 'changeFullScreen'");
    // Casting the already-found view avoids a second lookup. A type mismatch throws with the field
    // name in the message.
    target.mIVFullScreen = Utils.castView(view, R.id.iv_full_screen_btn, "field 'mIVFullScreen'", ImageView.class);
    // Kept here as well as in the activity field because unbind nulls that field before it removes
    // the listener.
    viewFullScreenBtn = view;
    // The debouncing listener ignores a further click until a posted re-enable runs on the main
    // thread, so a rapid double tap calls changeFullScreen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the final constructor parameter rather than this.target, so clearing the field
        // alone would not stop clicks. Removing the listener in unbind does.
        target.changeFullScreen();
      }
    });
    // Binds the container for the video surface, using the ID fv_video, into the fullscreen frame
    // field.
    target.mFLFullScreen = Utils.findRequiredViewAsType(source, R.id.fv_video, "field 'mFLFullScreen'", FrameLayout.class);
    target.mEdChat = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'mEdChat'", EditText.class);
    target.mRVFullScreenChat = Utils.findRequiredViewAsType(source, R.id.rv_full_screen_chat, "field 'mRVFullScreenChat'", RelativeLayout.class);
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mRvChat'", RecyclerView.class);
    target.mSDCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mSDCover'", SimpleDraweeView.class);
    target.mTVActorNotStartTime = Utils.findRequiredViewAsType(source, R.id.tv_actor_not_start, "field 'mTVActorNotStartTime'", TextView.class);
    target.mTVAudienceNotStartTime = Utils.findRequiredViewAsType(source, R.id.tv_audience_not_start, "field 'mTVAudienceNotStartTime'", TextView.class);
    target.mTVOnlines = Utils.findRequiredViewAsType(source, R.id.tv_onlines, "field 'mTVOnlines'", TextView.class);
    target.mTVOnlinesHalf = Utils.findRequiredViewAsType(source, R.id.tv_onlines_half, "field 'mTVOnlinesHalf'", TextView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
    target.mTextStart = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTextStart'", TextView.class);
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTextDuration'", TextView.class);
    // Same find, cast, store and listen sequence as the fullscreen button, here for the replay
    // size toggle.
    view = Utils.findRequiredView(source, R.id.iv_previous_change_size, "field 'mIvPreviousChangeSize' and method 'changeVedioSize'");
    target.mIvPreviousChangeSize = Utils.castView(view, R.id.iv_previous_change_size, "field 'mIvPreviousChangeSize'", ImageView.class);
    viewPreviousChangeSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeVedioSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_chat, "field 'mIvShowChat' and method 'showChat'");
    target.mIvShowChat = Utils.castView(view, R.id.iv_show_chat, "field 'mIvShowChat'", ImageView.class);
    viewShowChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChat();
      }
    });
    target.mLLCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'mLLCover'", LinearLayout.class);
    target.mLLInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mLLInput'", LinearLayout.class);
    target.mLLMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLLMain'", LinearLayout.class);
    target.mLLPlayVideo = Utils.findRequiredViewAsType(source, R.id.ll_end_play_video, "field 'mLLPlayVideo'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_previous_play, "field 'mSeekBar'", SeekBar.class);
    // The replay play button is both kept as a Button field and wired to startPlayVideo.
    view = Utils.findRequiredView(source, R.id.bt_previous_play, "field 'mBtnPlay' and method 'startPlayVideo'");
    target.mBtnPlay = Utils.castView(view, R.id.bt_previous_play, "field 'mBtnPlay'", Button.class);
    viewPreviousPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startPlayVideo();
      }
    });
    // The whole ConstraintLayout is clickable and also exposed to the activity, unlike the
    // separate tx_cloud_view, which gets only a click handler.
    view = Utils.findRequiredView(source, R.id.cl_full_screen, "field 'mClFullScreen' and method 'clickCloudViewFull'");
    target.mClFullScreen = Utils.castView(view, R.id.cl_full_screen, "field 'mClFullScreen'", ConstraintLayout.class);
    viewClFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCloudViewFull();
      }
    });
    // Views from here on are bound only for clicks. The activity gets no reference to them, and
    // the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_start_live, "method 'startLive'");
    viewStartLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_cloud_view, "method 'clickCloudView'");
    viewCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCloudView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_chat, "method 'changeChatStatus'");
    viewStartChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeChatStatus();
      }
    });
    // The send control only triggers sentChatMsg. Reading the text is left to the activity through
    // its mEdChat field bound above.
    view = Utils.findRequiredView(source, R.id.tv_chat_send, "method 'sentChatMsg'");
    viewChatSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sentChatMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_size, "method 'changeSize'");
    viewChangeSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_previous_video, "method 'playPreviousLives'");
    viewPlayPreviousVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playPreviousLives();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'showChatInput'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChatInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    // Full-size and half-size layouts each have their own share control and back-handling path, so
    // both IDs must exist in the layout even if only one is visible.
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'clickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
    // Last lookup. After this returns, every field listed in unbind is non-null, which unbind
    // relies on when it dereferences the listener views without null checks.
    view = Utils.findRequiredView(source, R.id.ib_share_half, "method 'clickShareHalf'");
    viewShareHalf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShareHalf();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the activity's widgets are released,
    // while the activity is still reachable here.
    LiveMainRoomActivity target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing,
    // because the listener views would already be null and dereferencing them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's 29 widget references so that code run after unbind sees null instead of
    // detached views.
    target.mLLActorNotStartChat = null;
    target.mLLAudienceNotStart = null;
    target.mLLEnd = null;
    target.mLLEndPlay = null;
    target.mRVActorNotStart = null;
    target.mRVTitleHalf = null;
    target.mRVFullScreen = null;
    target.mIVFullScreen = null;
    target.mFLFullScreen = null;
    target.mEdChat = null;
    target.mRVFullScreenChat = null;
    target.mRvChat = null;
    target.mSDCover = null;
    target.mTVActorNotStartTime = null;
    target.mTVAudienceNotStartTime = null;
    target.mTVOnlines = null;
    target.mTVOnlinesHalf = null;
    target.mTVTitle = null;
    target.mTextStart = null;
    target.mTextDuration = null;
    target.mIvPreviousChangeSize = null;
    target.mIvShowChat = null;
    target.mLLCover = null;
    target.mLLInput = null;
    target.mLLMain = null;
    target.mLLPlayVideo = null;
    target.mSeekBar = null;
    target.mBtnPlay = null;
    target.mClFullScreen = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listener.
    // Nulling the field alone would leave clicks still reaching the activity.
    viewFullScreenBtn.setOnClickListener(null);
    viewFullScreenBtn = null;
    viewPreviousChangeSize.setOnClickListener(null);
    viewPreviousChangeSize = null;
    viewShowChat.setOnClickListener(null);
    viewShowChat = null;
    viewPreviousPlay.setOnClickListener(null);
    viewPreviousPlay = null;
    viewClFullScreen.setOnClickListener(null);
    viewClFullScreen = null;
    viewStartLive.setOnClickListener(null);
    viewStartLive = null;
    viewCloudView.setOnClickListener(null);
    viewCloudView = null;
    viewStartChat.setOnClickListener(null);
    viewStartChat = null;
    viewChatSend.setOnClickListener(null);
    viewChatSend = null;
    viewChangeSize.setOnClickListener(null);
    viewChangeSize = null;
    viewPlayPreviousVideo.setOnClickListener(null);
    viewPlayPreviousVideo = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    // The last of the fifteen listeners. After this, nothing in this object refers to the activity
    // or its views.
    viewShareHalf.setOnClickListener(null);
    viewShareHalf = null;
  }
}
