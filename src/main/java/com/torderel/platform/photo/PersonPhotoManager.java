/*
 * Defines the photo catalogue for an individual applicant and its submit check. The constructor
 * builds eight models from string resources, so the Context is set first. getPhotoNamesIn scans a
 * selection string for the semicolon-bounded mapped keys of four basic names. isPhotoSubmitValid
 * requires each name found to be present in the taken-photo map.
 */
package com.torderel.platform.photo;

import android.content.Context;

import com.torderel.platform.R;
import com.torderel.platform.model.PhotoModel;
import com.torderel.platform.util.PictureNameMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonPhotoManager implements PhotoManager2 {

    private Context context;
    private String selectedPhotos;

    /**
     * getPhotoModels returns this list itself, not a copy; initPhotoModels swaps in a new list.
     */
    private ArrayList<PhotoModel> photoModels;


    public PersonPhotoManager(Context context) {
        this.context = context;
        // Must follow the context assignment, since resolveString reads it.
        initPhotoModels();
    }

    public void initPhotoModels() {
        photoModels = new ArrayList<PhotoModel>() {
            {
                add(new PhotoModel("IDCARDPRE", resolveString(R.string.photo_idcard_pre), resolveString(R.string.photo_idcard_pre_desc_m), R.drawable.templatesmall_2, R.drawable.templatebig_2, null, null, -1, 0, "3"));
                add(new PhotoModel("IDCARDBAK", resolveString(R.string.photo_idcard_bak), resolveString(R.string.photo_idcard_bak_desc_m), R.drawable.templatesmall_3, R.drawable.templatebig_3, null, null, -1, 0, "3"));
                add(new PhotoModel("IDCARDHAND", resolveString(R.string.photo_idcard_hand), resolveString(R.string.photo_idcard_hand_desc_m), R.drawable.templatesmall_1, R.drawable.templatebig_1, null, null, -1, 0, "3"));
                add(new PhotoModel("BUSINESSBANKCARD", resolveString(R.string.photo_bank_card), resolveString(R.string.photo_bank_card_desc_m), R.drawable.templatesmall_4, R.drawable.templatebig_4, null, null, -1, 0, "3"));
                add(new PhotoModel("PHOTOMERCHATGROUP", resolveString(R.string.photo_merchantgroup), resolveString(R.string.photo_merchantgroup_desc_m), R.drawable.templatesmall_7, R.drawable.templatebig_7, null, null, -1, 0, "3"));
                // Titles and descriptions come from person-specific resources. The first group
                // entry uses its own template drawables, while the other two share one pair.
                add(new PhotoModel("GROUPPHOTO", resolveString(R.string.person_photo_group), resolveString(R.string.photo_group_desc1), R.drawable.templatesmall_13, R.drawable.templatebig_13, null, null, -1, 0, "3"));
                add(new PhotoModel("GROUPPHOTO2", resolveString(R.string.person_photo_group_2), resolveString(R.string.photo_group_desc2), R.drawable.templatesmall_12, R.drawable.templatebig_12, null, null, -1, 0, "3"));
                add(new PhotoModel("GROUPPHOTO3", resolveString(R.string.person_photo_group_3), resolveString(R.string.photo_group_desc_m2), R.drawable.templatesmall_12, R.drawable.templatebig_12, null, null, -1, 0, "3"));
            }
        };
    }

    /**
     * Unlike the business list, IDCARDHAND is included, so a selected IDCARDHAND must have been
     * taken. A new list is built on each call.
     */
    public ArrayList<String> getBasicPhotoNames() {
        return new ArrayList<String>() {
            {
                add("IDCARDPRE");
                add("IDCARDBAK");
                add("IDCARDHAND");
                add("BUSINESSBANKCARD");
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
     * There is no empty-selection shortcut and no either-or document rule. A null or empty
     * selection yields no names and passes. Otherwise each selected basic photo needs a non-null
     * entry in photoMap under its plain name.
     */
    @Override
    public boolean isPhotoSubmitValid(String photoNames, HashMap<String, String> photoMap) {
        // 获取已选图片名称集
        List<String> photoNameLst = getPhotoNamesIn(photoNames);
        // A null map is tolerated only when nothing basic is selected, since the loop below reads
        // from it.
        if (photoMap == null && photoNameLst.size() > 0) {
            return false;
        }
        // 判断基本图片是否已拍
        for (String photoName: photoNameLst) {
            if (photoMap.get(photoName) == null) {
                return false;
            }
        }
        return true;

    }

    public List<String> getPhotoNamesIn(String selectedPhotoNames) {
        List<String> result = new ArrayList<>();
        List<String> names = getBasicPhotoNames();
        // Guards against a null selection, so isPhotoSubmitValid can accept null. Tokens match
        // only when bounded by ';' on both sides.
        if (names != null && selectedPhotoNames != null)
            for (String photoName : names) {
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

    @Override
    public String getTitleByName(String photoname) {
        for (PhotoModel p : photoModels) {
            if (p.getPhotoName().equals(photoname)) {
                return p.getTitle();
            }
        }
        return null;
    }

}
