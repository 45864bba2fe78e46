/*
 * Extends the standard JZ full-screen video player with a share button and its own play button,
 * using a layout that holds both. Clicks from either button reach onClick, which first lets the
 * base player handle them, then opens a share dialog or forwards the play click as a click on the
 * base start button. The share dialog takes its URL from the first object given to setUp. It is
 * stored so that the surface listener installed in addTextureView can dismiss it when a new video
 * surface becomes available. updateStartImage swaps the play button icon to follow the base
 * player's state.
 */
package com.torderel.platform.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.ui.fragmentdialog.BottomDialogFragment;
import com.torderel.platform.ui.fragmentdialog.RightDialogFragment;

/**
 * 全屏播放器，有分享
 */

public class HhrFullScreenPlayer extends JZVideoPlayerStandard {
    /**
     * Kept from init for showShareDialog, which casts it to FragmentActivity to reach the fragment
     * manager. Hosting this player in any other kind of context fails there with a
     * ClassCastException.
     */
    private Context context;
    /**
     * The share dialog most recently created; the surface callback set in addTextureView acts on
     * it only while it is set.
     */
    private DialogFragment dialogFragment;

    public ImageView shareButton;
    private ImageView playButton;

    public HhrFullScreenPlayer(Context context) {
        super(context);
    }

    public HhrFullScreenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;
        shareButton = (ImageView) findViewById(R.id.share);
        playButton = (ImageView) findViewById(R.id.play);
        // Both buttons send clicks to this view's onClick, where their ids are matched.
        shareButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    /**
     * Each time the video surface becomes available the latest share dialog, if one exists, is
     * dismissed; the player's media manager still gets every surface callback.
     */
    @Override
    public void addTextureView() {
        super.addTextureView();
        // Captured once, so each callback in the wrapper below goes to the same manager instance.
        final TextureView.SurfaceTextureListener media = JZMediaManager.instance();
        JZMediaManager.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                media.onSurfaceTextureAvailable(surfaceTexture, width, height);
                if (null != dialogFragment) {
                    dialogFragment.dismiss();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                media.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returns the manager's own answer, so whether the texture is released on destroy
                // stays the manager's decision.
                return media.onSurfaceTextureDestroyed(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                media.onSurfaceTextureUpdated(surfaceTexture);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_standard_with_dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Base click handling runs first, before the share dialog opens or the play button acts
        // as the start button.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.share:
                showShareDialog();
                break;
            case R.id.play:
                // Passing startButton reuses the base player's start and pause handling, so the
                // play button behaves like the standard start button.
                super.onClick(startButton);
                break;
        }
    }

    public void showShareDialog() {
        // The URL to share is the first extra object given to setUp, not the video URL passed as
        // its first argument. setUp must have been given at least one object, and it must be a
        // String, or this line throws.
        String url = (String) objects[0];
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        int orientation = getResources().getConfiguration().orientation;
        // The orientation is checked on each click, so rotating between shares picks the matching
        // dialog. Each new dialog replaces the reference that the surface listener dismisses.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialogFragment = new RightDialogFragment();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            dialogFragment = new BottomDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("xxx", url);
        dialogFragment.setArguments(bundle);
        // Shown under one fixed tag in both orientations, through the analytics agent's wrapper
        // rather than a direct show call.
        VdsAgent.showDialogFragment(dialogFragment, fragmentManager, "fragment_bottom_dialog");
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // Only delegates. The objects passed here are what showShareDialog later reads as
        // objects[0].
        super.setUp(url, screen, objects);
    }

    /**
     * Keeps the play icon and the replay text in step with the state: the pause icon shows only
     * while playing (3), and the replay text is visible only after completion (6).
     */
    @Override
    public void updateStartImage() {
        if (currentState == 3) {
            playButton.setImageResource(R.drawable.ico_pause);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == 7) {
            playButton.setImageResource(R.drawable.ico_play);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == 6) {
            playButton.setImageResource(R.drawable.ico_play);
            replayTextView.setVisibility(VISIBLE);
        } else {
            replayTextView.setVisibility(INVISIBLE);
            playButton.setImageResource(R.drawable.ico_play);
        }
    }
}
