/*
 * Drives a photo-capture screen for one image slot of a registration model. loadArguments must run
 * first: it reads the model and slot index from the launching intent, then shows that slot's
 * title, tip, sample image and current photo. The current photo is a local file if one decodes,
 * otherwise the model's image URL, otherwise a camera placeholder. takePhoto starts the camera,
 * writing into a new file under external storage. onActivityResult stores that file's path in the
 * picture map, and finishWithResult returns the model to the caller.
 */
package com.torderel.platform.regist.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.identity.PhotoUploadContract;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.util.BitmapUtil;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

public class RegisterPhotoPresenter implements PhotoUploadContract.PhotoPresenter {
    private BaseActivity activity;
    private PhotoUploadContract.PhotoUploadView view;
    private RegisetV2Model registerModel;
    /**
     * Map obtained from the model in loadArguments; setImagePath writes the slot's path under the
     * same key that setupSlot reads it from.
     */
    private HashMap<String, String> pictureMap;

    /**
     * Local path for the current slot: read from the map on setup, pointed at the new capture file
     * by startCamera, and cleared by clearImage.
     */
    private String imagePath;

    /**
     * Remote fallback, set by loadCameraImage only when no local bitmap decodes; showBigImage and
     * hasImage consult it after imagePath.
     */
    private String imageUrl;

    /**
     * imageFile, imageUri and imageName are set together in startCamera and read back in
     * onActivityResult once the camera returns.
     */
    private File imageFile;

    private Uri imageUri;

    private String imageName;

    // 0: ID card front, 1: ID card back, 2: ID card held in hand, 3: bank card
    private int takePhotoType;

    private boolean imageTypeFlag;

    public RegisterPhotoPresenter(BaseActivity activity, PhotoUploadContract.PhotoUploadView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Precondition: the intent must carry the model extra, since getPictures is called on it
     * directly and every later method relies on registerModel and pictureMap.
     */
    public void loadArguments() {
        Intent intent = view.getExtraIntent();
        registerModel = (RegisetV2Model) intent.getSerializableExtra("register_v2_model");
        imageTypeFlag = intent.getBooleanExtra("register_v2_imag_type", false);
        takePhotoType = intent.getIntExtra("register_v2_takephoto", 0);
        pictureMap = registerModel.getPictures();
        setupSlot(takePhotoType);
    }

    /**
     * Maps the slot index to its title, tip string, picture-map key and sample drawable. An index
     * outside 0 to 3 leaves title and tip null, leaves imagePath unchanged and shows
     * templatebig_2.
     */
    private void setupSlot(int slotIndex) {
        String title = null;
        String tipInfo = null;
        int resid = R.drawable.templatebig_2;
        switch (slotIndex) {
            case 0:
                title = "\u8eab\u4efd\u8bc1\u6b63\u9762";
                tipInfo = activity.getString(R.string.photo_idcard_bak_desc_m);
                imagePath = pictureMap.get("IDCARDPRE");
                resid = R.drawable.templatebig_2;
                break;
            case 1:
                title = "\u8eab\u4efd\u8bc1\u53cd\u9762";
                tipInfo = activity.getString(R.string.photo_idcard_bak_desc_m);
                imagePath = pictureMap.get("IDCARDBAK");
                resid = R.drawable.templatebig_3;
                break;
            case 2:
                title = "\u624b\u6301\u8eab\u4efd\u8bc1";
                tipInfo = activity.getString(R.string.photo_idcard_hand_desc_m);
                imagePath = pictureMap.get("IDCARDHAND");
                resid = R.drawable.templatebig_1;
                break;
            case 3:
                title = "\u94f6\u884c\u5361";
                tipInfo = activity.getString(R.string.photo_bank_card_desc);
                imagePath = pictureMap.get("bankCardImg");
                resid = R.drawable.templatebig_4;
                break;
            default:
                break;
        }
        view.showTitle(title);
        view.setTipInfo(tipInfo);
        loadCameraImage(imagePath, slotIndex);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resid);
        view.setSampleImage(bitmap);
    }

    /**
     * Used after imagePath changes; unlike loadCameraImage it never falls back to the model's URL,
     * only to the placeholder.
     */
    private void showCameraImage(String path) {
        Bitmap bitmap = BitmapUtil.decodeSmallBitmap(path);
        if (null == bitmap) {
            // No local image: show the camera placeholder
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_camera_v);
            view.setDeleteShow(false);
        }
        view.setCameraImage(bitmap);
    }

    /**
     * Tries three sources in order: the local file, then the URL from the model, then the
     * placeholder. Delete visibility is set only for the URL and placeholder cases.
     */
    private void loadCameraImage(String path, int takePhotoType) {
        Bitmap btMap = BitmapUtil.decodeSmallBitmap(path);
        if (btMap == null) {
            // No local image: fall back to the image URL stored in the model
            imageUrl = getImageUrl(takePhotoType);
            if (TextUtils.isEmpty(imageUrl)) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_camera_v);
                view.setDeleteShow(false);
                view.setCameraImage(bitmap);
            } else {
                view.setCameraImage(imageUrl);
                // For a remote image, whether delete is offered comes from the model's per-slot
                // flag rather than from the presence of a path.
                updateDeleteShow(takePhotoType);
            }
        } else {
            view.setCameraImage(btMap);
        }
    }

    /**
     * Any other slot index leaves deleteShow false.
     */
    private void updateDeleteShow(int takePhotoType) {
        boolean deleteShow = false;
        switch (takePhotoType) {
            case 0:
                deleteShow = registerModel.isbPositiveFlag();
                break;
            case 1:
                deleteShow = registerModel.isbNegativeFlag();
                break;
            case 2:
                deleteShow = registerModel.isbManFlag();
                break;
            case 3:
                deleteShow = registerModel.isbBankFlag();
                break;
            default:
                break;
        }
        view.setDeleteShow(deleteShow);
    }


    /**
     * Returns null for an unknown slot, which loadCameraImage treats like an empty URL.
     */
    private String getImageUrl(int takePhotoType) {
        String imageUrl = null;
        switch (takePhotoType) {
            case 0:
                imageUrl = registerModel.getLegalIdPositiveImg();
                break;
            case 1:
                imageUrl = registerModel.getLegalIdNegativeImg();
                break;
            case 2:
                imageUrl = registerModel.getCardwhithManImg();
                break;
            case 3:
                imageUrl = registerModel.getBankCardImg();
                break;
            default:
        }
        return imageUrl;
    }

    public void takePhoto() {
        startCamera();
    }

    private void startCamera() {
        try {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getPictureDir may already have finished the activity when storage is missing or low;
            // the directory is still returned and used.
            File picturesDir = getPictureDir();
            if (!picturesDir.exists()) {
                picturesDir.mkdir();
            }
            // imagePath is pointed at the empty file before the camera runs, so the later result
            // handler and finishWithResult see this path.
            imageName = createImageName();
            imageFile = new File(picturesDir, imageName);
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            imagePath = imageFile.getAbsoluteFile().getPath();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Newer Android versions do not allow passing file:// URIs to other apps
                imageUri = FileProvider.getUriForFile(activity, "com.torderel.platform.fileprovider", imageFile);
            } else {
                imageUri = Uri.fromFile(imageFile);
            }
            // EXTRA_OUTPUT makes the camera write the full image to this Uri, so the result
            // intent's data is never read.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 1003 is the one onActivityResult checks for.
            activity.startActivityForResult(intent, 1003);
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }
    }

    public File getPictureDir() {
        // Requires mounted external storage and at least 5 MB free, as reported by FileUtil2.
        if (!FileUtil2.isExternalStorageMounted()
                || FileUtil2.getAvailableStorageMb() < 5) {
            MessageUtil.showShortToast(activity, "SD\u5361\u4e0d\u5b58\u5728\u6216\u8005\u5185\u5b58\u7a7a\u95f4\u4e0d\u8db3");
            activity.finish();
        }
        File os = Environment.getExternalStorageDirectory();
        File dir = new File(os, "torderelPicture");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    /**
     * Builds card id, slot tag, a random int and ".jpg". For example, card id "123", slot 1 and a
     * random value of -42 give "123nat-42.jpg". nextInt can be negative, and an unknown slot
     * concatenates as "null".
     */
    private String createImageName() {
        String photoType = null;
        switch (takePhotoType) {
            case 0:
                photoType = "pre";
                break;
            case 1:
                photoType = "nat";
                break;
            case 2:
                photoType = "hand";
                break;
            case 3:
                photoType = "bank";
                break;
            default:
                break;
        }
        Random random = new Random();
        int sRand = random.nextInt();
        return registerModel.getCardId() + photoType + sRand + ".jpg";
    }

    /**
     * Sends result code 1001 with the model and slot only when a path is set. Otherwise it
     * finishes without calling setResult, so the caller gets the default RESULT_CANCELED.
     */
    public void finishWithResult() {
        if (TextUtils.isEmpty(imagePath)) {
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("register_v2_model_back", registerModel);
            intent.putExtra("register_v2_takephoto", takePhotoType);
            activity.setResult(1001, intent);
            activity.finish();
        }
    }


    /**
     * Going through setImagePath(null) also shows the placeholder, hides delete and writes null
     * into the slot's map entry.
     */
    public void clearImage() {
        setImagePath(null);
        imageUrl = null;
    }

    /**
     * Prefers the local file over the URL. If neither exists, only the visibility changes and no
     * big image is set.
     */
    public void showBigImage(boolean show) {
        view.setBigImageShow(show);
        Bitmap bitmap = BitmapUtil.decodeSmallBitmap(imagePath);
        if (bitmap != null) {
            view.setBigImage(bitmap);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            view.setBigImage(imageUrl);
        }
    }

    public boolean hasImage() {
        return FileUtil2.fileExists(imagePath) || !TextUtils.isEmpty(imageUrl);
    }


    @Override
    public void detach() {
        view = null;
        activity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1003) {
                // Photo taken: show it and register it in the gallery
                if (imageFile == null) {
                    return;
                }
                // Re-applies the path set in startCamera so the preview, the delete button and the
                // picture map reflect the captured file.
                setImagePath(imagePath);
                try {
                    // Copies the photo into the media store under imageName; a missing file is
                    // only logged.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), imagePath, imageName, null);
                } catch (FileNotFoundException e) {
                    Log.e("Exception", "error", e);
                }
                // Mirrors startCamera's choice of content Uri or file Uri, so the scan broadcast
                // uses the same scheme the camera was given.
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, "com.torderel.platform.fileprovider", imageFile) : Uri.parse("file://" + imageFile.getAbsolutePath());

                activity
                        .sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        }
    }

    /**
     * Single point that keeps the field, the preview, the delete button and the model's picture
     * map in step for the current slot. An unknown slot updates the screen but not the map.
     */
    private void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        showCameraImage(imagePath);
        view.setDeleteShow(!TextUtils.isEmpty(imagePath));
        switch (takePhotoType) {
            case 0:
                pictureMap.put("IDCARDPRE", imagePath);
                break;
            case 1:
                pictureMap.put("IDCARDBAK", imagePath);
                break;
            case 2:
                pictureMap.put("IDCARDHAND", imagePath);
                break;
            case 3:
                pictureMap.put("bankCardImg", imagePath);
                break;
            default:
                break;
        }
    }

}
