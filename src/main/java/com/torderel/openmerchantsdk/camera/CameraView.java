package com.torderel.openmerchantsdk.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.torderel.openmerchantsdk.camera.base.AspectRatio;
import com.torderel.openmerchantsdk.camera.base.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相机预览控件：start打开当前朝向的摄像头并预览，takePicture拍照后把jpeg数据交给回调，stop关闭摄像头
 */
public class CameraView extends FrameLayout {

    private final SurfaceView mSurfaceView;
    private final List<Callback> mCallbacks = new ArrayList<>();
    private Camera mCamera;
    private int mFacing = Constants.FACING_BACK;
    private boolean mSurfaceReady;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceReady = true;
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceReady = false;
                if (mCamera != null) {
                    mCamera.stopPreview();
                }
            }
        });
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    public int getFacing() {
        return mFacing;
    }

    public void setFacing(int facing) {
        if (mFacing == facing) {
            return;
        }
        mFacing = facing;
        if (mCamera != null) {
            stop();
            start();
        }
    }

    /**
     * 打开当前朝向的摄像头
     */
    public void start() {
        if (mCamera != null) {
            return;
        }
        int cameraId = findCameraId();
        if (cameraId < 0) {
            return;
        }
        try {
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            mCamera = null;
            return;
        }
        if (mCamera == null) {
            return;
        }
        setPictureSize(Constants.DEFAULT_ASPECT_RATIO);
        startPreview();
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onCameraOpened(this);
        }
    }

    /**
     * 关闭摄像头
     */
    public void stop() {
        if (mCamera == null) {
            return;
        }
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onCameraClosed(this);
        }
    }

    /**
     * 拍照，结果通过Callback.onPictureTaken返回
     */
    public void takePicture() {
        if (mCamera == null) {
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                for (Callback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPictureTaken(CameraView.this, data);
                }
                if (mCamera != null) {
                    mCamera.startPreview();
                }
            }
        });
    }

    private int findCameraId() {
        int wanted = mFacing == Constants.FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    private void setPictureSize(AspectRatio ratio) {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
            if (sizes == null) {
                return;
            }
            Camera.Size best = null;
            for (Camera.Size size : sizes) {
                if (size.width * ratio.getY() == size.height * ratio.getX()
                        && (best == null || size.width > best.width)) {
                    best = size;
                }
            }
            if (best != null) {
                parameters.setPictureSize(best.width, best.height);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
            // 参数不被支持时使用默认尺寸
        }
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 相机事件回调
     */
    public abstract static class Callback {

        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
