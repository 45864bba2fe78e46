// Stand-in for Yitu's liveness detection screen: instead of the camera, a field for a face picture file
// with confirm/cancel (enabled once the check is started); the picture's bytes go to the SDK's result.
package com.yitutech.face.yitufaceverificationsdk.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torderel.platform.R;
import com.yitutech.face.yitulivenessdetectionsdk.sdk.LivenessDetectionSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LivenessDetectionFragment extends Fragment {

    public static final String TAG = "LivenessDetectionFragment";

    private LivenessDetectionSDK sdk;
    private boolean enabled;
    private View confirm;

    public void bind(LivenessDetectionSDK sdk) {
        this.sdk = sdk;
    }

    public void setEnabledForCheck(boolean enabled) {
        this.enabled = enabled;
        if (confirm != null) {
            confirm.setEnabled(enabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.stub_liveness, container, false);
        final EditText path = (EditText) root.findViewById(R.id.stub_liveness_image_path);
        confirm = root.findViewById(R.id.stub_liveness_confirm);
        confirm.setEnabled(enabled);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] picture = read(new File(path.getText().toString().trim()));
                if (picture == null) {
                    path.setError("无法读取图片文件");
                    return;
                }
                if (sdk != null) {
                    sdk.report(picture);
                }
            }
        });
        root.findViewById(R.id.stub_liveness_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sdk != null) {
                    sdk.report(null);
                }
            }
        });
        return root;
    }

    private static byte[] read(File file) {
        if (!file.isFile() || file.length() == 0 || file.length() > Integer.MAX_VALUE) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try {
            InputStream in = new FileInputStream(file);
            try {
                int off = 0;
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) {
                        return null;
                    }
                    off += n;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        return data;
    }
}
