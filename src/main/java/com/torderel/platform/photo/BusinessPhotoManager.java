/*
 * Defines the photo catalogue for a business applicant and checks whether a selection may be
 * submitted. The constructor builds the model list from string resources, so the Context must be
 * set first. A selection is a string of semicolon-bounded tokens. getPhotoNamesIn matches the
 * mapped key of each basic name against it. isPhotoSubmitValid then requires every matched photo
 * to appear in the taken-photo map, plus one of two documents when both are selected.
 */
package com.torderel.platform.photo;

import android.content.Context;

import com.torderel.platform.R;
import com.torderel.platform.model.PhotoModel;
import com.torderel.platform.util.PictureNameMapper;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BusinessPhotoManager implements PhotoManager2 {

    private Context context;

    private String selectedPhotos;

    /**
     * Sixteen models in display order; getPhotoModels returns this same list, not a copy.
     */
    ArrayList<PhotoModel> photoModels;

    public BusinessPhotoManager(Context context) {
        this.context = context;

        // Must run after context is assigned, because resolveString reads it for every title and
        // description.
        initPhotoModels();
    }

    /**
     * Replaces the list rather than clearing it, so a list obtained earlier from getPhotoModels
     * keeps the old models.
     */
    public void initPhotoModels() {
        photoModels = new ArrayList<PhotoModel>() {
            {
                // Arguments are the name used as key, title and description resources, then small
                // and big template drawables; the rest are identical for every entry.
                add(new PhotoModel("IDCARDPRE", resolveString(R.string.photo_idcard_pre), resolveString(R.string.photo_idcard_pre_desc_m), R.drawable.templatesmall_2, R.drawable.templatebig_2, null, null, -1, 0, "3"));
                add(new PhotoModel("IDCARDBAK", resolveString(R.string.photo_idcard_bak), resolveString(R.string.photo_idcard_bak_desc_m), R.drawable.templatesmall_3, R.drawable.templatebig_3, null, null, -1, 0, "3"));
                add(new PhotoModel("IDCARDHAND", resolveString(R.string.photo_idcard_hand_unmust), resolveString(R.string.photo_idcard_hand_desc_m), R.drawable.templatesmall_1, R.drawable.templatebig_1, null, null, -1, 0, "3"));
                add(new PhotoModel("BUSINESSBANKCARD", resolveString(R.string.photo_bank_card), resolveString(R.string.photo_bank_card_desc_m), R.drawable.templatesmall_4, R.drawable.templatebig_4, null, null, -1, 0, "3"));
                add(new PhotoModel("BUSINESSLICENSE", resolveString(R.string.photo_license), resolveString(R.string.photo_license_desc_m), R.drawable.templatesmall_5, R.drawable.templatebig_5, null, null, -1, 0, "3"));
                add(new PhotoModel("ORGANIZATIONSTRUCTCODE", resolveString(R.string.photo_organization_struct_code), resolveString(R.string.photo_org_struct_code_desc_m), R.drawable.templatesmall_org_struct_code, R.drawable.templatebig_org_struct_code, null, null, -1, 0, "3"));
                add(new PhotoModel("TAXREGISTRATIONCERTIFICATE", resolveString(R.string.photo_tax_registration_certificate), resolveString(R.string.photo_tax_register_desc_m), R.drawable.templatesmall_tax_register_num, R.drawable.templatebig_tax_register_certificate, null, null, -1, 0, "3"));
                add(new PhotoModel("OPENPERMITLICENCE", resolveString(R.string.photo_open_permit_licence), resolveString(R.string.photo_open_permit_desc_m), R.drawable.templatesmall_open_permit, R.drawable.templatebig_open_permit, null, null, -1, 0, "3"));
                add(new PhotoModel("ATDOORPHOTO", resolveString(R.string.photo_door), resolveString(R.string.photo_door_desc_m), R.drawable.templatesmall_8, R.drawable.templatebig_8, null, null, -1, 0, "3"));
                add(new PhotoModel("STOREPHOTO", resolveString(R.string.photo_store), resolveString(R.string.photo_store_desc_m), R.drawable.templatesmall_10, R.drawable.templatebig_10, null, null, -1, 0, "3"));
                add(new PhotoModel("GOODSPHOTO", resolveString(R.string.photo_goods), resolveString(R.string.photo_goods_desc_m), R.drawable.templatesmall_11, R.drawable.templatebig_11, null, null, -1, 0, "3"));
                add(new PhotoModel("PHOTOCASHER", resolveString(R.string.photo_casher), resolveString(R.string.photo_casher_desc_m), R.drawable.templatesmall_9, R.drawable.templatebig_9, null, null, -1, 0, "3"));
                add(new PhotoModel("PHOTOMERCHATGROUP", resolveString(R.string.photo_merchantgroup), resolveString(R.string.photo_merchantgroup_desc_m), R.drawable.templatesmall_7, R.drawable.templatebig_7, null, null, -1, 0, "3"));
                // The three group entries share one description and the same drawables, and differ
                // only in name and title.
                add(new PhotoModel("GROUPPHOTO", resolveString(R.string.photo_group), resolveString(R.string.photo_merchant_desc_m), R.drawable.templatesmall_12, R.drawable.templatebig_12, null, null, -1, 0, "3"));
                add(new PhotoModel("GROUPPHOTO2", resolveString(R.string.photo_group_2), resolveString(R.string.photo_merchant_desc_m), R.drawable.templatesmall_12, R.drawable.templatebig_12, null, null, -1, 0, "3"));
                add(new PhotoModel("GROUPPHOTO3", resolveString(R.string.photo_group_3), resolveString(R.string.photo_merchant_desc_m), R.drawable.templatesmall_12, R.drawable.templatebig_12, null, null, -1, 0, "3"));
            }
        };
    }


    /**
     * Builds a new list on each call, so callers may change it. IDCARDHAND is left out. These
     * eight are the names whose selection makes a taken photo mandatory.
     */
    public ArrayList<String> getBasicPhotoNames() {
        return new ArrayList<String>() {
            {
                add("IDCARDPRE");
                add("IDCARDBAK");
                add("BUSINESSBANKCARD");
                add("BUSINESSLICENSE");
                add("ATDOORPHOTO");
                add("STOREPHOTO");
                add("GOODSPHOTO");
                add("PHOTOCASHER");
            }
        };
    }

    private String resolveString(int resId) {
        return context.getString(resId);
    }

    @Override
    public void setSelectedPhotos(String photos) {
        selectedPhotos = photos;
    }

    @Override
    public String getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * An empty selection passes. Otherwise each selected basic photo needs a non-null value in
     * photoMap, looked up by its plain name rather than its mapped key. Last, if the mapped keys
     * of both BUSINESSLICENSE and RENTAL appear in photoNames, the map must hold one of those two
     * plain names. With only one of them selected, this last check passes whatever the map holds.
     */
    @Override
    public boolean isPhotoSubmitValid(String photoNames, HashMap<String, String> photoMap) {
        // 已选图片为空，默认可以提交
        if (!StringUtils.isNotEmpty(photoNames)) {
            return true;
        } else {
            // 获取已选图片名称集
            List<String> photoNameLst = getPhotoNamesIn(photoNames);
            // A null map with no basic photo selected falls through. The last check then fails
            // only if both documents are selected.
            if (photoMap == null && photoNameLst.size() > 0) {
                return false;
            }
            // 判断基本图片是否已拍
            for (String photoName : photoNameLst) {
                if (photoMap.get(photoName) == null) {
                    return false;
                }
            }

            // 营业执照与租赁照片同时被选时，至少需已拍其一
            return !photoNames.contains(";" + PictureNameMapper.getInstance().mapKey("BUSINESSLICENSE") + ";") || !photoNames.contains(";" + PictureNameMapper.getInstance().mapKey("RENTAL") + ";") || photoMap != null && (photoMap.get("BUSINESSLICENSE") != null || photoMap.get("RENTAL") != null);
        }
    }

    /**
     * Tests the basic names in order, so the result follows that order. A name matches only when
     * its mapped key sits between two semicolons, so the first and last tokens are found only if
     * the selection starts and ends with ';'.
     */
    public List<String> getPhotoNamesIn(String selectedPhotoNames) {
        List<String> result = new ArrayList();
        for (String photoName : getBasicPhotoNames()) {
            if (selectedPhotoNames.contains(";" + PictureNameMapper.getInstance().mapKey(photoName) + ";")) {
                result.add(photoName);
            }
        }
        return result;
    }

    @Override
    public ArrayList<PhotoModel> getPhotoModels() {
        return photoModels;
    }

    /**
     * Linear search that returns the title of the first model with exactly this name, or null when
     * none matches.
     */
    @Override
    public String getTitleByName(String photoName) {
        for (PhotoModel p : photoModels) {
            if (p.getPhotoName().equals(photoName)) {
                return p.getTitle();
            }
        }
        return null;
    }


}
