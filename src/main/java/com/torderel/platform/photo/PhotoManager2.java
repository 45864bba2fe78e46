/*
 * Contract of the business and person photo managers: a model catalogue, a stored selection
 * string, title lookup and a submit check against taken photos.
 */
package com.torderel.platform.photo;

import com.torderel.platform.model.PhotoModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface PhotoManager2 {

    void setSelectedPhotos(String photos);

    boolean isPhotoSubmitValid(String photoNames, HashMap<String, String> photoMap);

    // 获取所选的照片
    String getSelectedPhotos();
    String getTitleByName(String name);
    ArrayList<PhotoModel> getPhotoModels();

    void initPhotoModels();
}
