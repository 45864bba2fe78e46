/*
 * Keeps a local copy of card BIN data. downloadCardbin fetches a CardbinListModel for a given
 * version, serializes it to a file in the app's files directory, and stores its version in private
 * preferences when the file is CARDBIN. getCardBinVersion reads that stored version, and
 * parseCardBinJson deserializes the saved file. The instance from getInstance owns the repository
 * and the CompositeDisposable that each download subscription joins.
 */
package com.torderel.openmerchantsdk.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torderel.logger.Logger;
import com.torderel.openmerchantsdk.model.CardbinListModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSDKService;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardBinHelper {
    private static final String TAG = "CardBinHelper";

    /**
     * Both fields are set only in getInstance; the class declares no constructor that fills them.
     */
    private MerchantSDKRepository mSDKRepository;
    private CompositeDisposable mCompositeDisposable;

    private static CardBinHelper sInstance;

    /**
     * The null check is repeated inside the lock, so a thread that waited there reuses the
     * instance the first thread built. The repository wraps the list service taken from
     * MerchantSdkTorderel.
     */
    public static CardBinHelper getInstance() {
        if (sInstance == null) {
            synchronized (CardBinHelper.class) {
                if (sInstance == null) {
                    sInstance = new CardBinHelper();
                    sInstance.mCompositeDisposable = new CompositeDisposable();
                    MerchantSDKService service = MerchantSdkTorderel.getInstance().getMerchantListService();
                    sInstance.mSDKRepository = new MerchantSDKRepository(service);
                }
            }
        }
        return sInstance;
    }

    /**
     * Preference file name, the main download file name (also the preference key for its version),
     * and the version reported before any download.
     */
    private static final String PREFERENCE_NAME = "open_merchant_cardbin";
    public static final String CARDBIN = "open_merchant_card.json";
    private static final String DEF_VERSION = "0.0";

    /**
     * A null or empty value is ignored, so a download whose model has no version keeps the
     * previously stored version.
     */
    private void updataPrefCardbin(Context context, String key, String value) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        if (!TextUtils.isEmpty(value)) {
            edit.putString(key, value);
            edit.apply();
        }
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Runs the request on the io scheduler and the consumers on the main thread. A response is
     * acted on only when returnCode equals the literal checked below. Any other code, or an error,
     * leaves the file and the preference unchanged, and an error is only logged.
     */
    public void downloadCardbin(Context context, final String fileName, final String version) {
        // The consumer refers only to this application context, so the passed context is not held
        // by the pending subscription.
        final Context applicationContext = context.getApplicationContext();
        Disposable disposable = mSDKRepository.getBankCardBin(version)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse<CardbinListModel>>() {
                            @Override
                            public void accept(ApiResponse<CardbinListModel> cardbinListModelApiResponse) throws Exception {
                                String returnCode = cardbinListModelApiResponse.returnCode;
                                if ("PN-0001".equals(returnCode)) {
                                    CardbinListModel data = cardbinListModelApiResponse.data;

                                    File dataDir = applicationContext.getFilesDir();
                                    File fileObjPath = new File(dataDir, fileName);
                                    String filePath = fileObjPath.getAbsolutePath();
                                    Logger.log(filePath);

                                    // Runs on the main thread, since observeOn moved the consumer
                                    // there; it writes for any file name, and data is passed as
                                    // received.
                                    FileUtil.saveSerializableObjectToPath(data, filePath);

                                    // Only the CARDBIN file updates the stored version, so
                                    // downloads under other names never change what
                                    // getCardBinVersion returns.
                                    if (CARDBIN.equals(fileName) && data != null) {
                                        String newVersion = data.getVersion();
                                        updataPrefCardbin(applicationContext, CARDBIN, newVersion);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.log("发生异常");
                            }
                        });

        // Added to the composite so this subscription can be disposed together with the others.
        mCompositeDisposable.add(disposable);

    }

    /**
     * 获取CardBin版本号
     */
    public String getCardBinVersion(Context context) {
        // Returns 0.0 until a CARDBIN download with a non-empty version has succeeded.
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sp = getSharedPreferences(applicationContext);
        return sp.getString(CARDBIN, DEF_VERSION);
    }

    /**
     * Splits on semicolons, for example "621;622" gives ["621", "622"] and "621;" gives ["621"]
     * because split drops trailing empties; null gives an empty list.
     */
    private List<String> domainBinNumList(String domainBinNum) {
        List<String> cashboxId = new ArrayList<>();
        if (domainBinNum != null) {
            Collections.addAll(cashboxId, domainBinNum.split(";"));
        }
        return cashboxId;
    }

    // 该方法耗时，子线程调用
    public CardbinListModel parseCardBinJson(Context context, String fileName) {
        // Reads no JSON; it deserializes the object that downloadCardbin serialized under
        // filesDir, so fileName must match the name passed there.
        Context applicationContext = context.getApplicationContext();
        File dataDir = applicationContext.getFilesDir();
        File fileObjPath = new File(dataDir, fileName);

        CardbinListModel cardbinList = null;
        String filePath = fileObjPath.getAbsolutePath();
        // Any failure, such as a missing file or a failed cast to CardbinListModel, is printed and
        // null is returned.
        try {
            cardbinList = (CardbinListModel) FileUtil.getSerializableObjectFromPath(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardbinList;
    }

}
