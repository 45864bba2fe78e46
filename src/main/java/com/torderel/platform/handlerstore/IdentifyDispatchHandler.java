/*
 * Starts a liveness-detection screen for a URI request and reports the captured image path through
 * the stored callback once that screen returns. onReceiveUri reads the detection options from
 * shared preferences and empties the app's "liveness" directory of files. It then passes that
 * directory as the result path and launches the activity via TransferActivity, with this object as
 * the result listener. onActivityResult looks for "image0.jpg" in the same directory. The two
 * methods share mResultFilePath and mUriResponseCallback, so a new request made before the
 * previous one returns replaces both.
 */
package com.torderel.platform.handlerstore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler;
import com.torderel.platform.util.FileUtil2;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.widget.ActivityResultListener;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyDispatchHandler extends AbsIdentifyDispatchHandler implements ActivityResultListener {
/**
 * Directory path ending in a separator, used to build the expected image path; it keeps its old
 * value, or null, if the directory setup throws IOException.
 */
private String mResultFilePath ;

    private static final int REQUEST_CODE_IDENTIFY = 1;

    private UriResponseCallback mUriResponseCallback;
    private int mTemp = 0;


    public IdentifyDispatchHandler(Application app) {
        super(app);


    }

    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback callback) {
        mUriResponseCallback = callback;

        Activity activity = request.getActivity();

        if (activity == null) {
            // A missing activity ends the request with an unchecked exception instead of a
            // callback failure, because launching the detection screen needs an Activity.
            throw new RuntimeException("请设置Activity");
        }


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        // Defaults apply when a key is absent: output type "multiImg", complexity "normal", sound
        // notice on and motion sequence "BLINK MOUTH".
        String outputtype = sharedPreferences.getString("outputtype", "multiImg");
        String comlecity = sharedPreferences.getString("comlexity", "normal");
        boolean checked = sharedPreferences.getBoolean("notice", true);
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("detectList", Context.MODE_PRIVATE);
        String detectString = preferences.getString("detectList", "BLINK MOUTH");


        Intent intent = new Intent();
        intent.setClass(activity, LivenessActivity.class);
        intent.putExtra("com.sensetime.liveness.motionSequence", detectString);
        intent.putExtra("soundNotice", checked);
        intent.putExtra(LivenessActivity.OUTPUT_TYPE, outputtype);
        intent.putExtra(LivenessActivity.COMPLEXITY, comlecity);

        try {
            File file = new File(FileUtil2.getAppDir(activity).getAbsolutePath() + File.separator + "liveness" + File.separator);

            if (!file.exists()) {
                file.mkdir();
            }
            // Old files are removed before the run so that an "image0.jpg" left by an earlier
            // detection cannot be reported as this run's result.
            deleteFiles(file.getAbsolutePath());
            mResultFilePath = file.getAbsolutePath() + File.separator;
        } catch (IOException e) {
            Log.e("Exception","error",e);
        }


        intent.putExtra(LivenessActivity.EXTRA_RESULT_PATH, mResultFilePath);

        TransferActivity.startActivityForResult(activity, intent, REQUEST_CODE_IDENTIFY, this);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_IDENTIFY:

                String path = mResultFilePath + "image0.jpg";

                // Success needs both RESULT_OK and the file on disk; for example, RESULT_OK with
                // no image0.jpg still fails with code "-1".
                if (resultCode != Activity.RESULT_OK || !new File(path).exists()) {
                    mUriResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "-1", "活体检测未完成"));
                    break;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("path", path);
                    mUriResponseCallback.onSuccess(jsonObject);
                } catch (JSONException e) {
                    Log.e("Exception","error",e);
                    mUriResponseCallback.onFailed(new BaseException(BaseException.Kind.UNEXPECTED, "-1", "路径获取失败"));
                }
                break;
        }

    }


    /**
     * Deletes only plain files directly inside the directory; subdirectories and their contents
     * stay, and a path that is missing or not a directory is ignored.
     */
    private void deleteFiles(String absolutePath) {

        File file = new File(absolutePath);
        if (file != null && file.exists() && file.isDirectory()) {

            if (file.listFiles() == null) {
                return;
            }
            for (File item : file.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                }
            }
        }
    }
}
