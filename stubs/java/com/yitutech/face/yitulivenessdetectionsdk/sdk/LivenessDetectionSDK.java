// Stand-in for Yitu's LivenessDetectionSDK: init() reports back (onFinish) on the main thread; the
// detection screen (getLivenessDetectionFragment) lets the user name a face picture file once start()
// was called (or at once when the tip dialog is skipped), and reports it as a successful check with
// that picture in each of the three image slots the SDK fills (no comparison is made, so the
// similarity is 0); cancelling reports a failure.
package com.yitutech.face.yitulivenessdetectionsdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yitutech.face.utilities.datatype.UserInfo;
import com.yitutech.face.yitufaceverificationsdk.fragment.LivenessDetectionFragment;
import com.yitutech.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationClientIf;
import com.yitutech.face.yitulivenessdetectionsdk.liveness_detection.VerificationResultListener;

public class LivenessDetectionSDK {

    private static LivenessDetectionSDK instance;

    private VerificationResultListener resultListener;
    private FaceImageVerificationClientIf verificationClient;
    private boolean debugMode;
    private int verifyType;
    private UserInfo userInfo;
    private boolean started;
    private LivenessDetectionFragment fragment;

    private LivenessDetectionSDK() {
    }

    public static synchronized LivenessDetectionSDK getInstance() {
        if (instance == null) {
            instance = new LivenessDetectionSDK();
        }
        return instance;
    }

    public void setVerificationResultListener(VerificationResultListener listener) {
        resultListener = listener;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setFaceImageVerificationClient(FaceImageVerificationClientIf client) {
        verificationClient = client;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public void init(Activity activity, UserInfo userInfo, final OnInitializeFinishEventListener listener,
                     boolean skipTipDialog) {
        this.userInfo = userInfo;
        started = skipTipDialog;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        });
    }

    public LivenessDetectionFragment getLivenessDetectionFragment(Activity activity) {
        fragment = new LivenessDetectionFragment();
        fragment.bind(this);
        fragment.setEnabledForCheck(started);
        return fragment;
    }

    /** Lets the user give the face picture. */
    public void start() {
        started = true;
        if (fragment != null) {
            fragment.setEnabledForCheck(true);
        }
    }

    public void recycleFragment(LivenessDetectionFragment fragment, Activity activity) {
        if (fragment.isAdded()) {
            activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (this.fragment == fragment) {
            this.fragment = null;
        }
    }

    public void shutdown() {
        resultListener = null;
        fragment = null;
        started = false;
    }

    /** Called by the detection screen. */
    public void report(byte[] picture) {
        if (resultListener == null) {
            return;
        }
        if (picture == null) {
            resultListener.onVerificationFail(VerificationResultListener.VerificationFailReason.USER_CANCELLED, 0f,
                    null, null, null);
        } else {
            resultListener.onVerificationSuccess(0f, null, java.util.Arrays.asList(picture, picture, picture), null, null);
        }
    }
}
