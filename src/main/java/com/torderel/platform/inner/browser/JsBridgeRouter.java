/*
 * Maps action names sent by page JavaScript to handler classes and creates a fresh handler for
 * each lookup. attachWebView builds the JsBridge and hands it this router; handlers created before
 * that call receive a null bridge. getAction looks the name up in the static table, finds the
 * (Activity, JsBridge) constructor by reflection and builds an instance with the router's activity
 * and bridge. It returns null for an unknown name, a missing activity or a caught reflection
 * error.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class JsBridgeRouter {

    /**
     * Static table shared by all routers and matched exactly, case included. Each mapped class
     * needs a constructor declared with exactly (Activity, JsBridge) parameters, or getAction logs
     * NoSuchMethodException and returns null.
     */
    private static final HashMap<String, Class> actionClasses
            = new HashMap<String, Class>() {
        // Needed because the anonymous subclass of HashMap used for the initializer block is
        // Serializable.
        private static final long serialVersionUID = 1447997131755347231L;

        {
            //获取用户信息
            put("getUserInfo", UserInfoHandler.class);
            //进行拨号
            put("call", DialPhoneHandler.class);
            //复制内容到剪贴板
            put("clipToBoard", CopyContentHandler.class);
            //获取运行环境，app版本号之类
            put("getRuntime", AppInfoHandler.class);
            put("hideSoftKeyBoard", NetworkStatusHandler.class);
            put("openPdf", StudyFileOpener.class);
            //视频直播功能
            put("videoLive", VideoLiveAction.class);
            //打开内部WebView
            put("createWebView", OpenInnerBrowserHandler2.class);
            //关闭当前webview
            put("closeWebView", FinishNonMainActivityHandler.class);
            //打开question页面
            put("anwAndQue", OpenUrlAction.class);
            //退出应用
            put("exit", FinishNonMainPageHandler.class);
            //支付宝支付
            put("startNewAlipay", AlipayPayAction.class);
            //学习认证
            put("studyAuth", StudyAuthAction.class);
            put("im_open", ImOpenAction.class);
            put("history_record_zuji", RentAssessmentHandler.class);
            put("BookBoxOrder", DebugLogHandler.class);
            put("shareHbd", ShareFunction.class);
            put("toSetPwd", SetXdPasswordFunction.class);
            //地址选择
            put("openAddressHandler", AddressSelectFunction.class);
            //设置本地缓存
            put("setStorage", SetStorageFunction.class);
            put("removeStorage", HasStorageKeyFunction.class);
            put("getStorage", LocalStorageHandler.class);
            //获取当前设备信息
            put("getDeviceInfo", DeviceInfoHandler.class);
            //视频播放功能
            put("torderel_playVideo", VideoPlayFunction.class);
            //对公对私账户选择
            put("individualToPublic", ChooseAccountTypeHandler.class);
            //打开支付宝界面
            put("startAlipay", AlipayFunction.class);
            //扫描运单号
            put("scanWayBill", ScanSnCodeFunction.class);
            put("toLiveList", LiveListAction.class);
            put("toTutorMain", TutorMainAction.class);
            put("toLiveDetail", LiveDetailAction.class);
            put("downFile", OpenCourseListHandler.class);
            put("downFileManager", OpenDownloadManagerHandler.class);
            put("serviceMoneySetPsw", OpenServiceMoneyFunction.class);
            //获取常用联系人信息
            put("getAdressbook", EmergencyContactHandler.class);
            put("getTpfToken", CashboxAuthHandler.class);
            //开启交易
            put("startCashPay", CashPayFunction.class);
            //启动收银台
            put("startTrading", CashboxTradingAction.class);
            //拍照上传
            put("takeIDCardPhoto", TakePhotoAction.class);
            // 提交手机坐标
            put("postCoordinate", DeviceInfoFunction.class);
            // 获取手机当前位置
            put("Sys.geolocation", LocationHandler.class);
            //在内部浏览器打开链接
            put("webViewNews", WebViewNewsAction.class);
        }
    };
    JsBridge webBridge;
    private Activity activity;

    /**
     * The weak reference is dereferenced at once and the Activity is kept in a strong field, so
     * activity is null only if the reference was already empty here.
     */
    private JsBridgeRouter(WeakReference<Activity> activity) {
        this.activity = activity.get();
    }


    public static JsBridgeRouter create(Activity activity) {
        return new JsBridgeRouter(new WeakReference<>(activity));
    }


    /**
     * Calling this again replaces webBridge; handlers created earlier keep the bridge they were
     * given.
     */
    public void attachWebView(WebView webView) {
        this.webBridge = new JsBridge(webView, this);
    }


    public JsBridge.JsHandler getAction(String actionName) {
        try {
            // An unknown name, or a null one, which HashMap accepts as a key, gives null and takes
            // the not-found branch.
            Class handleClass = actionClasses.get(actionName);
            if (handleClass != null) {
                // getDeclaredConstructor also finds non-public constructors, but newInstance on an
                // inaccessible one throws IllegalAccessException, which is caught below.
                Constructor constructor = handleClass.getDeclaredConstructor(new Class[]{Activity.class, JsBridge.class});
                BaseBridgeAction methodAction = null;
                // Without an activity nothing is built, and null is returned even for a known
                // name.
                if (activity != null) {
                    // Each call builds a new instance, so per-request fields such as stored
                    // callback names are never shared between two calls of the same action.
                    methodAction = (BaseBridgeAction) constructor.newInstance(new Object[]{activity, webBridge});
                }
                return methodAction;
            } else {
                com.orhanobut.logger.Logger.i("function[" + actionName + "] not found");
                return null;
            }
        } catch (InstantiationException e) {
            Log.e("Exception", "error", e);
        } catch (IllegalAccessException e) {
            Log.e("Exception", "error", e);
        } catch (NoSuchMethodException e) {
            Log.e("Exception", "error", e);
        } catch (InvocationTargetException e) {
            // Wraps any exception thrown by the handler's own constructor; each of the four caught
            // errors ends in a null return.
            Log.e("Exception", "error", e);
        }
        return null;
    }


}
