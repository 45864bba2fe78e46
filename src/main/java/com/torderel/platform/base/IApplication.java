/*
 * Application entry point that sets up crash reporting, logging, maps, analytics, the face SDK,
 * image loading, module handlers, file downloads and the merchant SDK, all in onCreate. It stores
 * itself in a static context that the static getters return. It also keeps a count of live
 * activities through a lifecycle callback, and when that count falls to zero it clears the login
 * flag and empties ActivityStack. It caches the current user, the detail area and the merchant SDK
 * instance for the rest of the app.
 */
package com.torderel.platform.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.torderel.iboxpaywebview.urihandler.TordeRelWebViewHandlerStore;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.application.OpenMerchantSdkApplication;
import com.torderel.platform.db.dao.user.UserDao;
import com.torderel.platform.download.db.FileMissionStore;
import com.torderel.platform.handlerstore.OpenMerchantSupportStore;
import com.torderel.platform.handlerstore.PlatformHandlerStore;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.FrescoUtil;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.sensetime.service.STService;
import com.tencent.bugly.crashreport.CrashReport;

import zlc.season.rxdownload3.core.DownloadConfig;

/**
 * 上下文处理的入口类、Application级别的生命周期和数据记录
 */
public class IApplication extends MultiDexApplication implements  IGetOpenMerchantSdkApplication{

    public static final String TAG = IApplication.class.getSimpleName();
    private DetailAreaModel detailArea;
    private static Context context;//上下文
    /**
     * Volatile so that a handler created on one thread is seen by readers on other threads.
     */
    private static volatile Handler applicationHandler = null;//全局Application的Handler

    private ActivityCounter lifecycleCallbacks;

    private OpenMerchantSdkApplication openMerchantSdkApp;


    /**
     * 无参数构造,若全局生存周期handle为空，则创建
     */
    public IApplication(){
        super();
        if(applicationHandler == null){
            // The application is constructed on the app's main thread, so this handler is bound to
            // the main looper.
            applicationHandler = new Handler();
        }
    }

    /**
     * 获取手持上下文的Application的Handler
     */
    public static Handler getApplicationHandler(){
        if (applicationHandler == null) {
            Looper.prepare();
            applicationHandler = new Handler();
            Looper.loop();
        }
        return applicationHandler;
    }


    /**
     * 获取Application自身实例，供其他地方调用
     */
    public static IApplication getApplication() {
        // Returns null until onCreate has assigned context, and a cast like this fails if context
        // ever holds some other type.
        return (IApplication) context;
    }

    public static Context getContext(){
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Bugly崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        Logger.init("Platform")
                .logLevel(LogLevel.NONE);

        // Has to be set before ModuleHandlerStore.addModule, which receives getApplication(), and
        // that reads this field.
        context = this;

        SDKInitializer.initialize(getApplicationContext());

        GrowingIO.startWithConfiguration(this, new Configuration()
                .trackAllFragments()
                .setDebugMode(true));

        //商汤科技SDK激活
        STService.getInstance(this).activateInBackground("YOUR_ST_API_KEY", "YOUR_ST_API_SECRET");
        // Empty hook for subclasses; it runs after the face SDK activation and before Fresco and
        // the module handlers are set up.
        initSDK();

        //初始化fresco
        FrescoUtil.initFresco(getApplicationContext());
        //初始化ModuleHandler，一个model一个handler
        ModuleHandlerStore.addModule(getApplication(), TordeRelWebViewHandlerStore.class, PlatformHandlerStore.class);
        lifecycleCallbacks = new ActivityCounter();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        //初始化文件下载
        DownloadConfig.Builder downloadBuilder = DownloadConfig.Builder.Companion
                .create(this)
                .enableDb(true)
                .setDbActor(new FileMissionStore(this))
                .setMaxMission(3)
                .enableService(true);
        DownloadConfig.INSTANCE.init(downloadBuilder);


        // Runs last, so getOpenMerchantSdkApplication returns null until onCreate finishes.
        initOpenMerchantSdk();
    }

    /**
     * 初始化OpenMerchantSdk
     */
    private void initOpenMerchantSdk() {
        openMerchantSdkApp = new OpenMerchantSdkApplication();
        //返回openMerchantSdk的支持内容
        OpenMerchantSupportStore supportStore = new OpenMerchantSupportStore(this);
        openMerchantSdkApp.onCreate(this, supportStore);
    }

    @Override
    public OpenMerchantSdkApplication getOpenMerchantSdkApplication() {
        return openMerchantSdkApp;
    }



    // 初始化SDK放在这里
    public void initSDK(){
    }

    /**
     * 系统版本号
     */
    public String getOsBuild(){
        String os = "Android";

        try{
            // Produces a string such as "Android:<model>,V:<release>"; if building it throws, the
            // plain "Android" value is returned.
            String STR2 = "Android:"+android.os.Build.MODEL+",V:"+android.os.Build.VERSION.RELEASE;
            os = STR2;
        }catch(Exception e){
        }

        return os;
    }

    public void setDetailAreaModel(DetailAreaModel model){
        this.detailArea = model;
    }

    public DetailAreaModel getDetailAreaModel(){
        return detailArea;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Counts created minus destroyed activities, so the count reaches zero only when no activity
     * is alive.
     */
    private class ActivityCounter implements Application.ActivityLifecycleCallbacks{

        /**
         * Only touched from lifecycle callbacks, which run on the main thread.
         */
        private int activityCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityCount++;
            Logger.d("APP运行的Activity数目+1：" + activityCount);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityCount--;
            Logger.d("APP运行的Activity数目-1：" + activityCount);
            // When the last activity is destroyed, the login flag is set to "FALSE" and the stack
            // is emptied. Recreating the only activity for a configuration change also passes
            // through zero, but is skipped here.
            if(activityCount == 0 && !activity.isChangingConfigurations()){
                //所有Activity都已销毁
                PreferenceUtil.savePreference(getContext(), "is_login", "FALSE");
                ActivityStack.getInstance().finishAll();

            }
        }
    }

    private UserModel userModel;

    public void setUserInfo(UserModel userModel){
        this.userModel = userModel;
    }

    public UserModel getUserInfo() {
        if (userModel != null) {
            return userModel;
        }
        // With no saved id the lookup uses 0, which becomes the string key "0".
        int id = PreferenceUtil.getPreferences(this).getInt("user_id", 0);
        userModel = UserDao.getInstance().getUser(getApplicationContext(), "" + id);
        // Falls back to an empty model, so callers never get null, and that empty model is cached
        // too, so later calls skip the database.
        if (userModel == null) {
            userModel = new UserModel();
        }
        return userModel;
    }

    /**
     * Outcome codes for an input check, with OK as the success value.
     */
    public enum CheckResult {
        EMPTY, WRONGFORMAT, WRONG_LENGTH, WRONG_LANGUAGE, DIGITAL_ONLY, LENGTH_ERROR, OK
    }
}
