package com.torderel.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.PhotoModel;
import com.torderel.platform.photo.BusinessPhotoManager;
import com.torderel.platform.photo.PersonPhotoManager;
import com.torderel.platform.ui.PhotoPreView;
import com.torderel.platform.util.PictureNameMapper;

import java.io.File;
import java.util.ArrayList;

/**
 * 修改资料时的照片总览：两列照片，待修正的照片标出，已通过的打勾。点一张进入大图页重拍/查看，返回时把资料交回调用方
 */
public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 当前总览中照片的顺序，大图页按位置取照片的服务器地址
     */
    private static ArrayList<PhotoModel> sPhotoModels;

    @BindView(R.id.ll_first_column)
    LinearLayout mLlFirstColumn;
    @BindView(R.id.ll_econd_column)
    LinearLayout mLlSecondColumn;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    private MaterialModel materialModel;
    private ArrayList<PhotoModel> photoModels;

    /**
     * 位置 index 上那张照片在资料里的服务器地址，没有时为空串
     */
    public static String setImageUrl(int index, MaterialModel model) {
        if (sPhotoModels == null || index < 0 || index >= sPhotoModels.size() || model == null) {
            return "";
        }
        String url = getImageUrl(sPhotoModels.get(index).getPhotoName(), model);
        return url == null ? "" : url;
    }

    public static String getImageUrl(String photoName, MaterialModel model) {
        switch (photoName) {
            case "IDCARDPRE":
                return model.getIdcardPosUrl();
            case "IDCARDBAK":
                return model.getIdcardNegUrl();
            case "IDCARDHAND":
                return model.getIdcardOnHandUrl();
            case "BUSINESSBANKCARD":
                return model.getBankCardUrl();
            case "GROUPPHOTO":
                return model.getGroupPhotoUrl_1();
            case "GROUPPHOTO2":
                return model.getGroupPhotoUrl_2();
            case "GROUPPHOTO3":
                return model.getGroupPhotoUrl_3();
            case "PHOTOMERCHATGROUP":
                return model.getMerchantGroupPhotoUrl();
            case "BUSINESSLICENSE":
                return model.getBusinessLicenseUrl();
            case "ORGANIZATIONSTRUCTCODE":
                return model.getOrganizationStructCodeUrl();
            case "TAXREGISTRATIONCERTIFICATE":
                return model.getTaxRegistrationNumUrl();
            case "OPENPERMITLICENCE":
                return model.getOpenPermitLicenceUrl();
            case "RENTAL":
                return model.getRentAgreementUrl();
            case "ATDOORPHOTO":
                return model.getShopDoorUrl();
            case "STOREPHOTO":
                return model.getShopWholeViewUrl();
            case "PHOTOCASHER":
                return model.getPosUrl();
            case "GOODSPHOTO":
                return model.getProductUrl();
            default:
                return "";
        }
    }

    /**
     * 照片格：有本地照片时显示缩略图，否则显示示例图
     */
    public static void bindTile(PhotoPreView tile, PhotoModel photo) {
        tile.setDesciption(photo.getTitle());
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(photo.getBmpPath()) && new File(photo.getBmpPath()).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(photo.getBmpPath(), options);
        }
        if (bitmap != null) {
            tile.setPhotoStatusInvisible();
            tile.setImageBitmap(bitmap);
        } else if (PhotoModel.STATUS_RESUMIT == photo.getStatusType()) {
            tile.clearImages();
            tile.setPhotoStatusResubmit();
        } else if (PhotoModel.STATUS_PASS == photo.getStatusType()) {
            tile.clearImages();
            tile.setPhotoStatusPass();
        } else {
            tile.setPhotoStatusInvisible();
            tile.setTemplateDrawable(tile.getResources().getDrawable(photo.getTemplateThumbNailId()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        ButterKnife.bind(this);
        setTitle("商户照片");
        materialModel = (MaterialModel) getIntent().getSerializableExtra("bundle_material_model");
        if (materialModel == null) {
            finish();
            return;
        }
        initPhotoModels();
        showPhotos();
    }

    private void initPhotoModels() {
        if ("2".equals(materialModel.getLevel())) {
            photoModels = new BusinessPhotoManager(this).getPhotoModels();
        } else {
            photoModels = new PersonPhotoManager(this).getPhotoModels();
        }
        String fields = materialModel.getFieldStringPinjie();
        boolean hasResubmit = false;
        for (PhotoModel photo : photoModels) {
            String path = materialModel.getPicPath(photo.getPhotoName());
            photo.setBmpPath(path == null ? "" : path);
            // 驳回字段列表里有的照片要重拍，其余已通过
            if (!TextUtils.isEmpty(fields) && fields.contains(";" + PictureNameMapper.getInstance().mapKey(photo.getPhotoName()) + ";")) {
                photo.setStatusType(PhotoModel.STATUS_RESUMIT);
                hasResubmit = true;
            } else {
                photo.setStatusType(PhotoModel.STATUS_PASS);
            }
        }
        mTvNotice.setVisibility(hasResubmit ? View.VISIBLE : View.GONE);
        sPhotoModels = photoModels;
    }

    private void showPhotos() {
        mLlFirstColumn.removeAllViews();
        mLlSecondColumn.removeAllViews();
        for (int i = 0; i < photoModels.size(); i++) {
            PhotoPreView tile = new PhotoPreView(this);
            bindTile(tile, photoModels.get(i));
            tile.setTag(i);
            tile.setOnClickListener(this);
            (i % 2 == 0 ? mLlFirstColumn : mLlSecondColumn).addView(tile);
        }
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        sPhotoModels = photoModels;
        Intent intent = new Intent(this, PhotoPreviewDetailActivity.class);
        intent.putParcelableArrayListExtra("PhotoModel", photoModels);
        intent.putExtra("photo_index", index);
        intent.putExtra("bundle_material_model", materialModel);
        intent.putExtra("extra_key", materialModel.getMerchantId());
        intent.putExtra("isResubmit", true);
        startActivityForResult(intent, 1017);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1017 == requestCode && 1017 == resultCode && data != null) {
            MaterialModel returned = (MaterialModel) data.getSerializableExtra("bundle_material_model");
            if (returned != null) {
                materialModel = returned;
            }
            Bundle bundle = data.getBundleExtra(Bundle.class.getSimpleName());
            SparseArray<Parcelable> modified = bundle == null ? null : bundle.getSparseParcelableArray("photo_index");
            if (modified != null) {
                for (int i = 0; i < modified.size(); i++) {
                    int position = modified.keyAt(i);
                    PhotoModel photo = (PhotoModel) modified.valueAt(i);
                    if (position < 0 || position >= photoModels.size()) {
                        continue;
                    }
                    photoModels.set(position, photo);
                    if (TextUtils.isEmpty(photo.getBmpPath())) {
                        materialModel.removePic(photo.getPhotoName());
                    } else {
                        materialModel.addPicPath(photo.getPhotoName(), photo.getBmpPath());
                    }
                }
            }
            showPhotos();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        if (materialModel != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("bundle_material_model", materialModel));
        }
        super.finish();
    }
}
