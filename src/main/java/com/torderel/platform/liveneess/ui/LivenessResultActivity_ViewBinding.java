/*
 * Binds the eight result views of LivenessResultActivity by id and clears them again on unbind.
 */
package com.torderel.platform.liveneess.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class LivenessResultActivity_ViewBinding implements Unbinder {
    private LivenessResultActivity target;

    /**
     * findRequiredViewAsType throws if an id is absent from the layout or has another type, so the
     * layout must contain all eight ids.
     */
    public LivenessResultActivity_ViewBinding(LivenessResultActivity target, View source) {
        this.target = target;
        target.mIvLiveResult = Utils.findRequiredViewAsType(source, R.id.iv_liveness_result, "field 'mIvLiveResult'", ImageView.class);
        target.mTvLiveResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_liveness_result_info, "field 'mTvLiveResultInfo'", TextView.class);
        target.mTvLivenResultTips = Utils.findRequiredViewAsType(source, R.id.tv_liveness_result_tips, "field 'mTvLivenResultTips'", TextView.class);
        target.mTvLiveResultTips2 = Utils.findRequiredViewAsType(source, R.id.tv_liveness_result_tips2, "field 'mTvLiveResultTips2'", TextView.class);
        target.mBtLiveComplete = Utils.findRequiredViewAsType(source, R.id.bt_liveness_complete, "field 'mBtLiveComplete'", Button.class);
        target.mTvLiveTryagain = Utils.findRequiredViewAsType(source, R.id.tv_liveness_tryagain, "field 'mTvLiveTryagain'", TextView.class);
        target.mPbLiveProgress = Utils.findRequiredViewAsType(source, R.id.pb_liveness_progress, "field 'mPbLiveProgress'", ProgressBar.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LivenessResultActivity target = this.target;
        // Detects a second unbind. Because target is set to null before the fields are cleared,
        // calling unbind again throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLiveResult = null;
        target.mTvLiveResultInfo = null;
        target.mTvLivenResultTips = null;
        target.mTvLiveResultTips2 = null;
        target.mBtLiveComplete = null;
        target.mTvLiveTryagain = null;
        target.mPbLiveProgress = null;
        target.mRlContainer = null;
    }
}
