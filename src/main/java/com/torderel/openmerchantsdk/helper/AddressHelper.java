/*
 * Loads the area.json asset as text and turns its JSON array into a tree of BiggerAreaModel
 * objects. getWholeAreaList gets the text from getAreaJsonToText, then parse walks each entry and
 * recurses into any region array to build children. A failed read or a bad top level yields null,
 * while a bad entry is only skipped.
 */
package com.torderel.openmerchantsdk.helper;

import android.content.Context;

import com.torderel.logger.Logger;
import com.torderel.openmerchantsdk.model.BiggerAreaModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressHelper {
    /**
     * Every exception is caught here, so the declared JSONException never leaves this method; a
     * null text from the reader or a non-array top level makes result stay null.
     */
    public static ArrayList<BiggerAreaModel> getWholeAreaList(Context context) throws JSONException {
        ArrayList<BiggerAreaModel> result = null;
        try {
            String json = getAreaJsonToText(context);
            JSONArray jsonArray = new JSONArray(json);
            result = parse(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each element needs name, code, capital and geziCapital. If one is missing, getString or
     * getInt throws and only that element is dropped, so a partly broken file still gives a
     * partial list. Nested region arrays go through this same method, so the tree is as deep as
     * the file.
     */
    private static ArrayList<BiggerAreaModel> parse(JSONArray jsonArray) {
        ArrayList<BiggerAreaModel> areaList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String areaName = jsonObject.getString("name");
                String areaNumeral = jsonObject.getString("code");
                // capital holds an integer code point that is cast to char; for example 65 becomes
                // 'A'.
                char capital = (char) jsonObject.getInt("capital");
                String geziCapital = jsonObject.getString("geziCapital");

                BiggerAreaModel biggerAreaModel = new BiggerAreaModel();
                biggerAreaModel.name = areaName;
                biggerAreaModel.firstLetterAtFirstChinese = capital;
                biggerAreaModel.firstLetterForAllChinese = geziCapital;
                biggerAreaModel.id = areaNumeral;

                // regionList is set only for entries that carry a region array.
                if (jsonObject.has("region")) {
                    JSONArray area = jsonObject.getJSONArray("region");
                    biggerAreaModel.regionList = parse(area);
                }
                areaList.add(biggerAreaModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return areaList;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it with the platform
     * default charset; an IOException is logged and null returned.
     */
    public static String getAreaJsonToText(Context context) {
        String result = null;

        try {
            InputStream is = context.getAssets().open("area.json");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            result = new String(buffer);
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }

        return result;
    }


}
