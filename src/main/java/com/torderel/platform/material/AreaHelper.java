/*
 * Loads the administrative-area tree from the bundled asset area.json. readAreaJson returns the
 * asset's text, loadAreas parses it as a JSON array, and parseAreas turns each object into a
 * BiggerAreaModel. parseAreas calls itself on any nested "region" array, so the result is a tree
 * of models.
 */
package com.torderel.platform.material;

import android.content.Context;
import android.util.Log;

import com.torderel.platform.model.BiggerAreaModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaHelper {
	
	/**
	 * Returns null when anything fails, including a missing asset or malformed JSON, because every
	 * exception is caught and logged here. Callers therefore see null rather than the declared
	 * JSONException.
	 */
	public static ArrayList<BiggerAreaModel> loadAreas(Context context) throws JSONException {
		String content;
		ArrayList<BiggerAreaModel> list = null;
		try {
			content = readAreaJson(context);
			// If readAreaJson hit an IOException it returned null, and the exception this line
			// then throws is caught below, so loadAreas returns null.
			JSONArray arr = new JSONArray(content);
			list = parseAreas(arr);
		} catch (Exception e) {
			Log.e("Exception", "error", e);
		}

		return list;
	}
	
	/**
	 * Any entry lacking name, code, capital or geziCapital throws inside the per-item try, so that
	 * entry is logged and skipped while the rest are still added. A bad entry therefore drops out
	 * of the list without shifting the others' order.
	 */
	private static ArrayList<BiggerAreaModel> parseAreas(JSONArray array){
	    	ArrayList<BiggerAreaModel> models = new ArrayList<BiggerAreaModel>();
		
		for(int i = 0; i < array.length(); ++i){
		    try {
		    	JSONObject obj = array.getJSONObject(i);
			String name = obj.getString("name");
			String id = obj.getString("code");
			int firstLetterAtFirstChinese = obj.getInt("capital");
			String firstLetterForAllChinese = obj.getString("geziCapital");
			
			BiggerAreaModel model = new  BiggerAreaModel();
			model.name = name;
			// capital is stored in the JSON as a character code, so 66 becomes 'B'.
			model.firstLetterAtFirstChinese = (char) firstLetterAtFirstChinese;
			model.firstLetterForAllChinese = firstLetterForAllChinese;
			model.id = id;
			if(obj.has("region")){
			    JSONArray arrTmp = obj.getJSONArray("region");
			    // Recursion has no depth limit; it ends where an object has no "region" key, and
			    // such leaves keep a regionList that is never assigned here.
			    model. regionList = parseAreas(arrTmp);
			}
			models.add(model);
		    } catch (JSONException e) {
		    	  Log.e("Exception", "error", e);
		    }

		}
		
		return models;
	}
	
	
	/**
	 * Sizes the buffer from available() and decodes the bytes with the platform default charset;
	 * returns null on IOException.
	 */
	public static String readAreaJson(Context context) {
		String stext = null;
		try {
			InputStream inputStream = context.getAssets().open("area.json");
			int len = inputStream.available();
			byte[] buffer = new byte[len];
			inputStream.read(buffer);
			inputStream.close();
			stext = new String(buffer);
			
		} catch (IOException e) {
		  	com.orhanobut.logger.Logger.e(e, "");
		}
		
		return stext;
	}

}
