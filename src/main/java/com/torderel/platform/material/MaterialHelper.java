/*
 * Stores merchant application drafts (MaterialModel) as serialized objects, one file per merchant
 * order, under dir_materials/<systemId of the logged-in user>/merchant_<merchantOrderId> in
 * internal storage. Each operation reads the current user from the application and does nothing,
 * or returns empty or false, when no user is logged in. saveMaterial and getMaterial are
 * synchronized on the class, so a read does not overlap a write. deleteCachedPictures separately
 * removes the photos for a draft from a picture cache.
 */
package com.torderel.platform.material;

import android.content.Context;
import android.util.Log;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MaterialHelper {
	
	/**
	 * Computed once when the class loads, so the application must already exist before this class
	 * is first used.
	 */
	private static  String baseDir = FileUtil2.getInternalFilesDir(IApplication.getApplication().getApplicationContext()) + File.separator+ "dir_materials";
	
	/**
	 * Loads every regular file in the user's folder and keeps only the objects that are
	 * MaterialModel; subfolders and other objects are skipped. No user or no folder gives an empty
	 * list, not null.
	 */
	public static ArrayList<MaterialModel> getLocalMaterials(){
		UserModel userInfo = IApplication.getApplication().getUserInfo();
		ArrayList<MaterialModel> list = new ArrayList<MaterialModel>();
		if(userInfo != null){
			String userPath = baseDir + File.separator+ userInfo.getSystemId();
			File userDir = new File(userPath);
			if(userDir.exists()){
				File[] files = userDir.listFiles();
				if(files.length > 0){
					for(File tmpFile : files){
						if(tmpFile.isFile()){
							Object obj = FileUtil2.loadObjectFromFile(tmpFile);
							if(obj instanceof MaterialModel){
								list.add((MaterialModel) obj);
							}
						}
					}
				}
				
			}
		}
		
		return list;
	}
	
	/**
	 * Returns null when no user is logged in, the id is empty, or the file is missing or holds
	 * another type.
	 */
	public synchronized static MaterialModel getMaterial(final String merchantOrderId){
		MaterialModel model = null;
		UserModel userInfo = IApplication.getApplication().getUserInfo();
		if(userInfo != null && StringUtils.isNotEmpty(merchantOrderId)){
			String userPath = baseDir + File.separator+ userInfo.getSystemId();
			String materialPath = userPath+ File.separator+ "merchant_" +  merchantOrderId;
			Object obj = FileUtil2.loadObjectFromPath(materialPath);
			if(obj != null && obj instanceof MaterialModel){
				model =  (MaterialModel) obj;
			}
			
		}
		return model;
	}
	
	/**
	 * With no logged-in user this calls loginTimeout on the activity and returns false without
	 * writing.
	 */
	public synchronized static boolean saveMaterial(BaseActivity activity, final String merchantOrderId, MaterialModel model){
		UserModel userInfo = IApplication.getApplication().getUserInfo();
		boolean success = false;
		if(userInfo == null){
		    activity.loginTimeout();
		}else{
		
		    if (StringUtils.isNotEmpty(merchantOrderId) && model != null) {
		        // The time is stamped before writing, so the stored copy and the caller's model
		        // carry the same time.
		        stampModifiedTime(model);
		        File rootDir = new File(baseDir);
		        // mkdir creates only one level, so the root folder must exist before the user's
		        // folder can be made.
		        if (!rootDir.exists()) {
		            rootDir.mkdir();
		        }
		        String userPath = baseDir + File.separator + userInfo.getSystemId();
		        File userDir = new File(userPath);
		        if (!userDir.exists()) {
		            userDir.mkdir();
		        }
		        String materialPath = userPath + File.separator + "merchant_" + merchantOrderId;
		        FileUtil2.saveObjectToPath(model, materialPath);
		        // true means only that saveObjectToPath returned; its own result is not checked
		        // here.
		        success = true;
		    }
		}
        
		return success;
	}
	
	/**
	 * Uses the device's default time zone, so a call at 14:05:09 on the first of March writes
	 * "…-03-01 14:05:09" in local time.
	 */
	private static void stampModifiedTime(MaterialModel model){
		
		//获取当前时间
		SimpleDateFormat formatter = new SimpleDateFormat    ("yyyy-MM-dd HH:mm:ss");       
		Date curDate = new Date(System.currentTimeMillis());  
		String dateStr = formatter.format(curDate);
		
		model.setLastModifiedTime(dateStr);
	}
	
	
	/**
	 * Not synchronized, unlike the save and load methods. It returns File.delete's result, or
	 * false when there is no user, no id or no file.
	 */
	public static boolean deleteMaterial(final String merchantOrderId){
		
		UserModel userInfo = IApplication.getApplication().getUserInfo();
		if(userInfo != null && StringUtils.isNotEmpty(merchantOrderId)){
			String userPath = baseDir + File.separator+ userInfo.getSystemId();
			String materialPath = userPath+ File.separator+ "merchant_" +  merchantOrderId;
			File file = new File(materialPath);
			if(file.exists()){
			    com.orhanobut.logger.Logger.e("delete material " + materialPath);
			    return file.delete();
			}
			
		}
		
		return false;
		
	}
	
	/**
	 * Deletes one cached photo for each of 17 picture types, all identified by the model's mobile
	 * value. Files that are absent are skipped, and a null model does nothing.
	 */
	public static void deleteCachedPictures(Context context, MaterialModel model) {
	    if (null != model) {
	        ArrayList<String> picTypeList = new ArrayList<String>() {
                {
                    add("IDCARDPRE");
                    add("IDCARDBAK");
                    add("IDCARDHAND");
                    add("BUSINESSBANKCARD");
                    add("BUSINESSLICENSE");
                    add("ORGANIZATIONSTRUCTCODE");
                    add("TAXREGISTRATIONCERTIFICATE");
                    add("OPENPERMITLICENCE");
                    add("RENTAL");
                    add("GROUPPHOTO");
                    add("GROUPPHOTO2");
                    add("GROUPPHOTO3");
                    add("PHOTOMERCHATGROUP");
                    add("ATDOORPHOTO");
                    add("PHOTOCASHER");
                    add("STOREPHOTO");
                    add("GOODSPHOTO");
                }
            };

	        String mobile = model.getMobile();
	        for (int i=0; i<picTypeList.size(); i++) {
	            deleteCachedPicture(context, mobile, picTypeList.get(i));
	        }
	    }
	    
	}
	
	   /**
	    * Builds the name "/" + mobile + "_" + pictureType + ".jpg" and resolves it inside
	    * pictureCache/, so type RENTAL gives <mobile>_RENTAL.jpg in that folder.
	    */
	   private static void deleteCachedPicture(Context context, String mobile, String pictureType) {
	        StringBuilder sb = new StringBuilder();
	        sb.append(File.separator).append(mobile).append("_").append(pictureType).append(".jpg");

	        try {
                File file = new File(FileUtil2.getStorageDir(context, "pictureCache/").getPath(), sb.toString());
                if (file.exists()) {
                    file.delete();
                }
            } catch (IOException e) {
                Log.e("Exception", "error", e);
            }
	        
            sb.setLength(0);
	    }


}
