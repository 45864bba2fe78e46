package com.torderel.platform.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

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
     * Saved in the init override so showShareDialog can reach the host's fragment manager; the
     * host must be a FragmentActivity or the cast there throws.
     */
    private Context context;
    /**
     * The share dialog most recently created; the surface callback registered in c(Context) acts
     * on it only while it is set.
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
    public void c(Context context) {
        super.c(context);
        this.context = context;
        shareButton = (ImageView) findViewById(R.id.share);
        playButton = (ImageView) findViewById(R.id.play);
        shareButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // The callback does nothing until a share dialog exists, then calls a() on the latest one
        // each time it fires.
        cn.jzvd.a.a().a(new cn.jzvd.a.b() {
            @Override
            public void a(SurfaceTexture surfaceTexture, int width, int height) {
                if (null != dialogFragment) {
                    dialogFragment.a();
                }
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
        // Base click handling runs first, before the share dialog opens or c() is called.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.share:
                showShareDialog();
                break;
            case R.id.play:
                c();
                break;
        }
    }

    public void showShareDialog() {
        // The first setUp extra must be a String; it goes to the dialog under the "xxx" key.
        String url = (String) q[0];
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        int orientation = getResources().getConfiguration().orientation;
        // Landscape uses RightDialogFragment and portrait BottomDialogFragment; any other
        // orientation keeps whatever dialogFragment already held.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialogFragment = new RightDialogFragment();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            dialogFragment = new BottomDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("xxx", url);
        dialogFragment.setArguments(bundle);
        VdsAgent.showDialogFragment(dialogFragment, fragmentManager, "fragment_bottom_dialog");
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
    }

    /**
     * Keeps the play icon and ah in step with m: the pause icon shows only when m is 3, and ah is
     * visible only when m is 6.
     */
    @Override
    public void R() {
        if (m == 3) {
            playButton.setImageResource(R.drawable.ico_pause);
            ah.setVisibility(INVISIBLE);
        } else if (m == 7) {
            playButton.setImageResource(R.drawable.ico_play);
            ah.setVisibility(INVISIBLE);
        } else if (m == 6) {
            playButton.setImageResource(R.drawable.ico_play);
            ah.setVisibility(VISIBLE);
        } else {
            ah.setVisibility(INVISIBLE);
            playButton.setImageResource(R.drawable.ico_play);
        }
    }
}
