/*
 * Reads a list of CardbinModel records from a JSON asset with Gson; parseFullCardBinJson is the
 * entry for the card_bin.json asset and delegates to parseCardBinJson.
 */
package com.torderel.openmerchantsdk.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.torderel.logger.Logger;
import com.torderel.openmerchantsdk.model.CardbinModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BankDataHelper {
    public static List<CardbinModel> parseFullCardBinJson(Context context) {
        return parseCardBinJson("card_bin.json", context);
    }

    /**
     * Starts from an empty list, so an asset that cannot be opened returns an empty list rather
     * than null. Gson parse errors are unchecked and pass through to the caller.
     */
    public static List<CardbinModel> parseCardBinJson(String fileName, Context context) {
        List<CardbinModel> cardbinList = new ArrayList<>();
        try {
            InputStream is = context.getAssets().open(fileName);

            JsonReader reader = new JsonReader(new InputStreamReader(is));
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<CardbinModel> type argument at
            // runtime, so Gson builds CardbinModel elements.
            cardbinList = gson.fromJson(reader, new TypeToken<List<CardbinModel>>() {
            }.getType());
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }

        return cardbinList;
    }
}
