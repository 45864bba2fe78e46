/*
 * Static helpers for bank data from two sources. Bank lists go through CacheManager, where type
 * selects the cache and key the entry, and they are stored with a time-to-live. Card-BIN lists are
 * parsed with Gson from JSON assets bundled in the app. Nothing is shared between the two paths.
 */
package com.torderel.platform.material;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.util.CacheManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BankHelper {
	
	/**
	 * Returns null when the cache cannot be opened or holds nothing under key. The stored object
	 * is cast unchecked, so it must have been written by saveBanks or saveBanksWithTtl as an
	 * ArrayList of BankModel.
	 */
	public static ArrayList<BankModel> loadBanks(Context context, String type, String key){
		CacheManager cache = null;
		try {
			cache = CacheManager.getCache(context, type);
		}catch (Exception e) {
			Log.e("Exception", "error", e);
		}
		return cache != null? (ArrayList<BankModel>) cache.get(key): null;
	}
	
	public static void saveBanks(Context context, ArrayList<BankModel> banks, String type, String key){
		// Delegates with a fixed ttl of 432000, which is passed unchanged to CacheManager.put.
		saveBanksWithTtl(context, banks, type, key, 432000);
	}
	
	/**
	 * Failures, including one from getCache, are only logged, so callers cannot tell whether the
	 * list was stored.
	 */
	public static void saveBanksWithTtl(Context context, ArrayList<BankModel> banks, String type, String key, int ttl){
	    	 try {
			CacheManager cache = CacheManager.getCache(context, type);
			cache.put(key, banks, ttl);
		} catch (Exception e) {
		    	com.orhanobut.logger.Logger.e(e, "");
		}
	}
	
    public static List<CardBinModel> loadCardBins() {
    	String fileName = "card_bin.json";
    	return readCardBins(fileName);
    }
    
    /**
     * Same parsing as loadCardBins, but it reads the card_18.json asset.
     */
    public static List<CardBinModel> loadRegCardBins() {
    	String fileName = "card_bin_18.json";
    	return readCardBins(fileName);
    }
    
    /**
     * Reads the named asset through the application context, so no Context parameter is needed.
     * Gson maps the top-level JSON array onto CardBinModel fields. An IOException leaves the empty
     * list created above as the result.
     */
    public static List<CardBinModel> readCardBins(String fileName) {
        List<CardBinModel> list = new ArrayList<CardBinModel>();
        try {
        	InputStream in = IApplication.getApplication().getAssets().open(fileName);
            JsonReader reader = new JsonReader(new InputStreamReader(in));
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build CardBinModel objects instead of untyped maps.
            Type listType = new TypeToken<List<CardBinModel>>() {
            }.getType();
            list = gson.fromJson(reader, listType);
        } catch (IOException e) {
        	com.orhanobut.logger.Logger.e(e, "");
        }
       return list;
	}
    
}
