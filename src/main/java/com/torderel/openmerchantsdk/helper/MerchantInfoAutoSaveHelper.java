/*
 * Caches merchant detail models as serialized files, one per outer agent code, at
 * dir_merchants/<member id>/merchant_<code> under FileUtil's file path. The member id from
 * Consts.MEMBER_ID sits in every path, so each member sees only its own records. Saving stamps the
 * model's last-modified time, creates both directory levels, then writes. Reads deserialize and
 * keep only objects that are MerchantDetailInfoModel, and delete removes a single record file.
 * Photo paths use the same code-based naming under a pictureCache directory from
 * FileUtil.getBaseAndSysPath.
 */
package com.torderel.openmerchantsdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.torderel.logger.Logger;
import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Merchant info auto save helper
 */
public class MerchantInfoAutoSaveHelper {
    /**
     * Every cache and photo path is keyed on this value, so a change of member switches to a
     * different set of files.
     */
    private static String getMemberId() {
        return Consts.MEMBER_ID;
    }

    private static String getDirectory(Context context) {
        return FileUtil.getFilePath(context) + File.separator + "dir_merchants";
    }

    /**
     * Returns an empty list when the member id is empty or the member directory is missing.
     * Subdirectories are skipped, as are files that do not deserialize to a
     * MerchantDetailInfoModel. The order follows File.listFiles, which is not sorted.
     */
    public static ArrayList<MerchantDetailInfoModel> getAllMerchantDetailInfoModelFromCache(Context context) {
        ArrayList<MerchantDetailInfoModel> infoModels = new ArrayList<>();
        if (!TextUtils.isEmpty(getMemberId())) {
            String dir = getDirectory(context) + File.separator + getMemberId();
            File file = new File(dir);
            if (file.exists()) {
                File[] lists = file.listFiles();
                if (lists.length > 0) {
                    for (File list : lists) {
                        if (list.isFile()) {
                            Object object = FileUtil.getSerializableObjectFromFile(list);
                            if (object instanceof MerchantDetailInfoModel) {
                                infoModels.add((MerchantDetailInfoModel) object);
                            }
                        }
                    }
                }
            }
        }

        return infoModels;
    }

    /**
     * Synchronized on the class, as is the save method, so a read of one record cannot overlap a
     * save. Returns null when the member id is empty, when the code fails checkString, or when the
     * file yields anything other than a model.
     */
    public synchronized static MerchantDetailInfoModel getMerchantDetailInfoModelFromCache(String outerAgentCode, Context context) {
        MerchantDetailInfoModel merchantDetailInfoModel = null;
        if (!TextUtils.isEmpty(getMemberId()) && CustomUtil.checkString(outerAgentCode)) {
            String dir = getDirectory(context) + File.separator + getMemberId();
            String filePath = dir + File.separator + "merchant_" + outerAgentCode;
            Object detailInfoModel = FileUtil.getSerializableObjectFromPath(filePath);
            if (detailInfoModel != null && detailInfoModel instanceof MerchantDetailInfoModel) {
                merchantDetailInfoModel = (MerchantDetailInfoModel) detailInfoModel;
            }
        }
        return merchantDetailInfoModel;
    }

    /**
     * The model itself is changed: its last-modified time is set before it is written. The result
     * is true whenever the code and the model pass the checks.
     */
    public synchronized static boolean saveMaterialModelToCache(String outerAgentCode, MerchantDetailInfoModel materialInfoModel, Context context) {
        boolean result = false;
        if (CustomUtil.checkString(outerAgentCode) && materialInfoModel != null) {
            updateFileLastModifyTime(materialInfoModel);
            // The parent is created first because File.mkdir makes only one directory level. The
            // member subdirectory could not be made if dir_merchants were missing.
            File baseDir = new File(getDirectory(context));
            if (!baseDir.exists()) {
                baseDir.mkdir();
            }

            String dir = getDirectory(context) + File.separator + getMemberId();
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }

            String filePath = dir + File.separator + "merchant_" + outerAgentCode;
            FileUtil.saveSerializableObjectToPath(materialInfoModel, filePath);

            result = true;
        }
        return result;
    }

    /**
     * The stamp uses the "yyyy-MM-dd HH:mm:ss" pattern and is set before serialization, so the
     * stored file carries it.
     */
    private static void updateFileLastModifyTime(MerchantDetailInfoModel infoModel) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String dateString = sdf.format(new Date());
        infoModel.setLastModifiedTime(dateString);
    }

    /**
     * Returns false when the member id or code fails checkString, when no file exists, or when the
     * delete fails.
     */
    public static boolean deleteCache(String outerAgentCode, Context context) {
        boolean result = false;
        if (CustomUtil.checkString(getMemberId()) && CustomUtil.checkString(outerAgentCode)) {
            String dir = getDirectory(context) + File.separator + getMemberId();
            String filePath = dir + File.separator + "merchant_" + outerAgentCode;
            File file = new File(filePath);
            if (file.exists()) {
                Logger.d("delete material " + filePath);
                result = file.delete();
            }
        }
        return result;
    }

    /**
     * 删除照片
     */
    private static void deleteSinglePhoto(Context context, String outerAgentCode, String photoType) {
        StringBuilder photoName = new StringBuilder();
        photoName.append(File.separator).append(outerAgentCode).append("_").append(photoType).append(".jpg");
        try {
            // The name is "/<code>_<type>.jpg" inside the member's pictureCache directory. If the
            // directory lookup throws IOException, the trace is printed and nothing is deleted.
            File file = new File(FileUtil.getBaseAndSysPath(context, "pictureCache/", getMemberId()).getPath(), photoName.toString());
            if (file.exists()) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoName.setLength(0);
    }

    /**
     * Uses the same naming scheme as deleteSinglePhoto, so a saved photo can later be found and
     * removed. For example, code "A1" and type "front" give <dir>/A1_front.jpg. An IOException
     * from the directory lookup goes to the caller.
     */
    public static String getSaveSinglePhotoPath(Context context, String outerAgentCode, String photoType) throws IOException {
        StringBuilder photoName = new StringBuilder();
        photoName.append(File.separator).append(outerAgentCode).append("_").append(photoType).append(".jpg");
        return FileUtil.getBaseAndSysPath(context, "pictureCache/", getMemberId()).getPath() + photoName.toString();
    }

}
