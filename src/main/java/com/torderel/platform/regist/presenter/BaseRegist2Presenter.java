/*
 * Base presenter for the second registration step, shared by its subclasses, which must set model
 * before any navigation or upload call. The item clicks and onBack open child screens with request
 * codes 10001 (bank), 10002 (ID card) and 10003 (liveness), each carrying the current model as an
 * extra. Picture upload runs as a chain: uploadPictures starts an iterator, and each successful
 * upload stores the server path on the model and advances. Once the iterator is exhausted,
 * submitRegistration sends the model, clears the cached draft and calls goToMain. Callbacks check
 * view for null because detach can clear it while a request is still running.
 */
package com.torderel.platform.regist.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.identity.CardPhotoContract;
import com.torderel.platform.liveneess.util.LivenessFiles;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.mvpview.regist.Regist2BankinfoActivity;
import com.torderel.platform.mvpview.regist.Regist2IdCardInfoActivity;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;
import com.torderel.platform.util.CacheManager;
import com.torderel.platform.util.FileUtil2;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseRegist2Presenter implements CardPhotoContract.InfoListPresenter {

    /**
     * Public so subclasses and callbacks can use it; detach sets it to null.
     */
    public BaseActivity activity;

    public CardPhotoContract.CardPhotoView view;

    /**
     * The registration draft that is sent to child screens, filled in with uploaded paths and
     * finally submitted. It is also stored in CacheManager so it survives restarts.
     */
    public RegisetV2Model model;

    public boolean imageType;

    /**
     * The liveness output directory, set on every launchLivenessActivity call from
     * LivenessFiles.liveDir.
     */
    private String outputPath;

    public BaseRegist2Presenter(BaseActivity activity, CardPhotoContract.CardPhotoView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Despite its name, this opens the bank info screen. The draft goes in as an extra, and the
     * result comes back under request code 10001.
     */
    @Override
    public void onIdCardItemClick() {
        Intent intent = new Intent(activity, Regist2BankinfoActivity.class);
        intent.putExtra("register_v2_model", model);
        intent.putExtra("register_v2_type", true);
        intent.putExtra("register_v2_imag_type", imageType);
        activity.startActivityForResult(intent, 10001);
    }

    @Override
    public void onSubmit() {
        Intent intent = new Intent(activity, Regist2IdCardInfoActivity.class);
        intent.putExtra("register_v2_model", model);
        intent.putExtra("register_v2_imag_type", imageType);
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    public void onBack() {
        launchLivenessActivity();
    }

    /**
     * The auth type set on the model doubles as the upload status, so model must be non-null here.
     */
    @Override
    public int getUploadStatus() {
        return model.getAuthType();
    }

    /**
     * Reads the liveness options from preferences, with defaults when unset: multiImg output,
     * normal complexity, sound on, and the motion sequence "BLINK MOUTH". It then starts
     * LivenessActivity for request code 10003.
     */
    public void launchLivenessActivity() {
        outputPath = LivenessFiles.liveDir;
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(activity.getApplicationContext());
        String outputtype = sharedPreferences.getString("outputtype", "multiImg");
        String comlexity = sharedPreferences.getString("comlexity", "normal");
        boolean soundNotice = sharedPreferences.getBoolean("notice", true);
        SharedPreferences sp = activity.getApplicationContext().getSharedPreferences("detectList",
                Context.MODE_PRIVATE);
        String motionSequence = sp.getString("detectList", "BLINK MOUTH");

        Intent intent = new Intent();
        intent.setClass(activity, LivenessActivity.class);
        intent.putExtra("com.sensetime.liveness.motionSequence", motionSequence);
        intent.putExtra("soundNotice", soundNotice);
        intent.putExtra(LivenessActivity.OUTPUT_TYPE, outputtype);
        intent.putExtra(LivenessActivity.COMPLEXITY, comlexity);
        // The directory is created if missing, then FileUtil2.deleteByPath runs on the same path
        // before the path is passed on as the result location.
        File outputDir = new File(outputPath);
        if(!outputDir.exists()){
            outputDir.mkdirs();
        }
        FileUtil2.deleteByPath(outputPath);
        intent.putExtra(LivenessActivity.EXTRA_RESULT_PATH, outputPath);
        activity.startActivityForResult(intent, 10003);
    }

    /**
     * Drops both references so pending network callbacks cannot reach a destroyed screen. The
     * callbacks below return early when view is null.
     */
    @Override
    public void detach() {
        view = null;
        activity = null;
    }

    /**
     * 清空注册信息缓存
     */
    protected void clearRegistCache() {
        try {
            // All draft entries share the "ache_regiset2" cache, so clearing it drops every cached
            // draft and not only the current user's.
            CacheManager cache = CacheManager.getCache(activity, "ache_regiset2");
            if (cache != null) {
                cache.clear();
            }
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
    }

    /**
     * 缓存注册信息
     */
    protected void saveModel(RegistModel model) {
        if (model != null) {
            try {
                // The key joins user name, card ID and the logged-in user's ID. For example "Li" +
                // "1234" + "7" gives "Li12347". loadModel callers must build the same string to
                // find the draft.
                String key = model.getUserName() + model.getCardId()
                        + IApplication.getApplication().getUserInfo().getId();
                CacheManager.getCache(activity, "ache_regiset2").put(key, model);
            } catch (Exception e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    /**
     * Returns null when nothing is cached under the key or when the read or cast throws. Callers
     * such as createModel treat null as "start a new draft".
     */
    protected RegisetV2Model loadModel(String key) {
        RegisetV2Model model = null;
        try {
            model = (RegisetV2Model) CacheManager.getCache(activity, "ache_regiset2").get(key);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
        return model;
    }

    /**
     * Starts a chain that uploads one picture at a time, so the entries are handled in the map's
     * iteration order. An empty map goes straight to submitRegistration.
     */
    protected void uploadPictures(HashMap<String, String> pictures) {
        Iterator<Map.Entry<String, String>> iterator = pictures.entrySet().iterator();
        uploadNext(iterator);
    }

    /**
     * Recursion point of the upload chain. A null iterator stops the chain silently, with no
     * submit and no view update.
     */
    protected void uploadNext(Iterator<Map.Entry<String, String>> iterator) {
        if (iterator != null) {
            if (iterator.hasNext()) {
                Map.Entry<String, String> cardPhoto = iterator.next();
                uploadFileInfo(cardPhoto.getKey(), cardPhoto.getValue(), iterator);
            } else {
                submitRegistration();
            }
        }
    }

    @Override
    public void uploadFileInfo(final String fileType, final String filePath, final Iterator<Map.Entry<String, String>> iterator) {
        final File file = new File(filePath);
        MerchantApiManager.getInstance().uploadImage(file, new UploadCallback() {
            @Override
            public void onSuccess(Object response) {
                // The upload response is taken as the server-side path string and stored on the
                // model by file type before the chain advances.
                final String path = (String) response;
                onFileUploaded(fileType, path, iterator);
            }

            @Override
            public void onNetError(VolleyError error) {
                // A network failure stops the chain here. Nothing advances the iterator, so the
                // remaining pictures are not uploaded and nothing is submitted.
                if (view == null) {
                    return;
                }
                view.showNetError(error);
                view.hideProgress();
            }

            @Override
            public void onOtherStatus(String errno, String message) {
                if (view == null) {
                    return;
                }
                // The file type, local path and live iterator go to the view's error dialog, so
                // the chain position is kept rather than lost.
                view.upfileErrorDialog(message, fileType, filePath, iterator);
            }

            @Override
            public void publishProgress(int values) {

            }
        });
    }

    /**
     * Maps an upload type key to its model field. An unknown key matches no case, so its path is
     * discarded, but the chain still continues.
     */
    protected void onFileUploaded(String fileType, String path, Iterator<Map.Entry<String, String>> iterator) {
        switch (fileType) {
            case "IDCARDPRE":
                model.setLegalIdPositiveImg(path);
                break;
            case "IDCARDBAK":
                model.setLegalIdNegativeImg(path);
                break;
            case "IDCARDHAND":
                model.setCardwhithManImg(path);
                break;
            case "bankCardImg":
                model.setBankCardImg(path);
                break;
        }
        uploadNext(iterator);
    }

    protected void submitRegistration() {
        MerchantApiManager.getInstance().submitV2Registration(model, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSubmitSuccess((String) response);
            }

            @Override
            public void onNetError(VolleyError error) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.showNetError(error);
            }

            @Override
            public void onOtherStatus(String errno, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.showOtherStatus(errno, message);
            }

            // Runs only while a view is attached. Otherwise the cached draft is kept and
            // navigation is skipped.
            public void handleSubmitSuccess(String response) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                clearRegistCache();
                goToMain();
            }
        });
    }

    /**
     * Subclasses override this to pick a different destination. It finishes the current activity,
     * so back navigation cannot return to the finished step.
     */
    protected void goToMain() {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        VdsAgent.startActivity(activity, intent);
        activity.finish();
    }

    protected void updateBankItem(boolean b) {
        view.upBankItemState(b ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
    }

    protected void updateIdCardItem(boolean b) {
        view.upIdCardItemState(b ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
    }

    protected void updateFaceItem(boolean b) {
        view.upFaceItemState(b ? ItemTrueOrNotIconRelativeLayout.IconStatus.pass : ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
    }

    /**
     * Passes true only when the bank, ID card and face items all show pass. Any item in normal
     * state disables the button.
     */
    protected void updateButtonStatus() {
        view.upButtonStatue(ItemTrueOrNotIconRelativeLayout.IconStatus.pass == view.getBankItemState()
                && ItemTrueOrNotIconRelativeLayout.IconStatus.pass == view.getIdCardItemState()
                && ItemTrueOrNotIconRelativeLayout.IconStatus.pass == view.getFaceItemState() ? true : false);
    }
}
