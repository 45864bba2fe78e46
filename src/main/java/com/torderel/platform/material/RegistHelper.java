/*
 * Keeps one RegistModel in the app's default CacheManager under the fixed key "regist_model".
 * Saving replaces it and clearing removes it. Every failure is only logged.
 */
package com.torderel.platform.material;

import android.content.Context;
import android.util.Log;

import com.torderel.platform.model.RegistModel;
import com.torderel.platform.util.CacheManager;

public class RegistHelper {
	
	/**
	 * A null model is ignored, so it cannot be used to clear the entry; use clearRegist for that.
	 */
	public static void saveRegist(Context context, RegistModel regist){
		if(regist != null){
			try {
				CacheManager cache = CacheManager.getCache(context);
				cache.put("regist_model", regist);
				com.orhanobut.logger.Logger.e("保存成功");
			} catch (Exception e) {
				Log.e("Exception", "error", e);
			}
			
		}
	}
	
	public static void clearRegist(Context context){
		
		try {
			CacheManager cache = CacheManager.getCache(context);
			cache.remove("regist_model");
			com.orhanobut.logger.Logger.e("删除成功");
		} catch (Exception e) {
			Log.e("Exception", "error", e);
		}
	}

}
