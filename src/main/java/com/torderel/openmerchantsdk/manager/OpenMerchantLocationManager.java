/*
 * Gets the device's latitude and longitude through a URI route, then turns a coordinate pair into
 * an address through the repository, and reports both results to an ILocationCallback.
 * requestLocation stores the coordinates on the instance before calling back, so the getters
 * return null until a location succeeds on that same instance. Address requests run off the main
 * thread and are tracked in a CompositeDisposable that onDestory clears.
 */
package com.torderel.openmerchantsdk.manager;

import android.app.Activity;

import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址定位管理类
 */
public class OpenMerchantLocationManager {
    /**
     * Set only by a successful location route; null before that, and unchanged after a failed
     * route.
     */
    private String mLatitude;
    private String mLongtitude;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private OpenMerchantLocationManager() {

    }

    /**
     * Builds a new instance on each call, so coordinates stored by one instance are not seen
     * through another; keep the returned instance to read them back.
     */
    public static OpenMerchantLocationManager getInstance() {
        return new OpenMerchantLocationManager();
    }

    /**
     * 请求定位服务，通过监听回调获得logic层所需要的经纬度
     */
    public void requestLocation(Activity activity, final ILocationCallback callback) {
        //请求定位路由，通过回调获得经纬度
        UriDispatcher.dispatch(
                UriRequest.createWithActivity(
                        "torderel://openMerchant.amapLocation", activity),
                new UriCallback() {
                    @Override
                    public void onSuccess(JSONObject responseJson) {
                        // If either key is missing, getString throws, the error is only printed
                        // and the callback is never called, though a latitude read first stays
                        // stored.
                        try {
                            mLatitude = responseJson.getString("latitude");
                            mLongtitude = responseJson.getString("longitude");
                            callback.showLatitudeAndLongtitude(mLatitude, mLongtitude);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed location route leaves both fields unchanged and reports a null
                    // model with the route's message, as a failed address request does.
                    @Override
                    public void onFailed(BaseException error) {
                        callback.showAddressByLatitudeAndLongtitude(null, error.getMessage());
                    }
                }
        );
    }

    /**
     * 根据经纬度请求相应地址
     *
     * @param repository 数据repository
     * @param latitude   纬度
     * @param longtitude 经度
     * @param callback   回调
     */
    public void requestAddressByLatitudeAndLongtitude(MerchantSDKRepository repository, String latitude, String longtitude, final ILocationCallback callback) {
        // The lookup runs on the io scheduler and its result is delivered on the main thread.
        io.reactivex.disposables.Disposable disposable = repository.translateLocation(latitude, longtitude)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<LocationModel>>() {
                    @Override
                    public void accept(ApiResponse<LocationModel> result) throws Exception {
                        // A response without data reports its returnMsg; one with data reports an
                        // empty message, so an empty errorMsg marks success.
                        if (result.data == null) {
                            callback.showAddressByLatitudeAndLongtitude(null, result.returnMsg);
                        } else {
                            callback.showAddressByLatitudeAndLongtitude(result.data, "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any stream error, not only a network failure, is reported with a null
                        // model and this fixed message.
                        callback.showAddressByLatitudeAndLongtitude(null, "网络错误");
                    }
                });
        // Tracked so that onDestory can dispose it; a disposed request never reaches the callback.
        mCompositeDisposable.add(disposable);
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongtitude() {
        return mLongtitude;
    }

    public interface ILocationCallback {
        void showLatitudeAndLongtitude(String latitude, String longtitude);

        void showAddressByLatitudeAndLongtitude(LocationModel locationModel, String errorMsg);
    }

    /**
     * clear disposes every tracked request but leaves the container usable, so later address
     * requests are still tracked.
     */
    public void onDestory() {
        mCompositeDisposable.clear();
    }
}
