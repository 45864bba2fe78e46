/*
 * Serves "Sys.choiceImage" by asking ImageChooser for an image from the camera, from the gallery,
 * or from a menu offering both. It reports the chosen file path, or a failure, to the page.
 * ImageChooser starts its activities through ImageChooserStartResult, which routes them through
 * TransferActivity with this handler as the result listener. onActivityResult then passes each
 * result to the chooser stored by the latest request. Success maps to {"path": ...}, failure to
 * "wallet-002" and cancel to "wallet-003".
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.util.ImageChooser;
import com.torderel.wallet.kits.widget.ActivityResultListener;

import org.json.JSONObject;

public class SysChoiceImageHanler extends UriDispatcherHandler
        implements ActivityResultListener {
    /**
     * Holds the chooser of the most recent request; a new request replaces it, so later activity
     * results go to the new chooser.
     */
    private ImageChooser mImageChooser;

    public SysChoiceImageHanler(Application application) {
        super(application);
    }

    @Override
    protected String initModuleName() {
        return "Sys.choiceImage";
    }

    @Override
    public void onReceiveUri(UriRequest target, final UriResponseCallback result) {
        checkContext(target);
        boolean takePhoto = target.getTypedParam("camera", false);
        boolean pickPhoto = target.getTypedParam("gallery", false);
        // Camera alone gives TAKE_PHOTO and gallery alone gives PICK_PHOTO; both or neither give
        // CHOICE_MENU. The enum name is passed back through from(), so the two must agree.
        String type = ImageChooser.ChoicePhotoType.CHOICE_MENU.name();
        if(takePhoto && !pickPhoto){
            type = ImageChooser.ChoicePhotoType.TAKE_PHOTO.name();
        }else if(!takePhoto && pickPhoto){
            type = ImageChooser.ChoicePhotoType.PICK_PHOTO.name();
        }
        mImageChooser = new ImageChooser(target.getActivity(), new ImageChooserStartResult(target.getActivity()));
        mImageChooser.choose(false, ImageChooser.ChoicePhotoType.from(type), new ImageChooser.ResultListener() {
            @Override
            public void onSuccess(String imagePath) {
                //构建json通知给页面
                JSONObject contentJson;
                try{
                    contentJson = new JSONObject();
                    // "path" holds the image path string that ImageChooser hands to onSuccess.
                    contentJson.put("path",imagePath);
                    result.onSuccess(contentJson);
                }catch(Exception e){
                    // If building the result fails, the error is only logged and the page gets no
                    // answer.
                    e.printStackTrace();
                }

            }
            @Override
            public void onFaild() {
                //通知给页面选择失败
                result.onFailed(new BaseException(BaseException.Kind.BUSINESS,"wallet-002","get pic error"));
            }
            @Override
            public void onCancel() {
                //通知页面用户取消选择
                result.onFailed(new BaseException(BaseException.Kind.BUSINESS,"wallet-003","get pic onCancel"));
            }
        });

    }

    @Override
    public void onResponsed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives before any request has created a chooser is ignored.
        if (mImageChooser != null) {
            mImageChooser.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Adapts ImageChooser's activity starter to TransferActivity. It binds the requesting
     * activity, so results are delivered to this handler's onActivityResult rather than to the
     * activity.
     */
    class ImageChooserStartResult implements ImageChooser.ActivityStarter {
        Activity sourceActicity;

        ImageChooserStartResult(Activity source){
            sourceActicity = source;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            TransferActivity.startActivityForResult(sourceActicity, intent,
                    requestCode, SysChoiceImageHanler.this);
        }
    }
}
