package com.torderel.openmerchantsdk.scratch;

import android.app.Application;
import android.view.Menu;

import com.torderel.openmerchantsdk.SdkHelper;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.application.OpenMerchantSdkApplication;
import com.torderel.testing.App;
import com.torderel.testing.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ScratchTmpTest.TApp.class)
public class ScratchTmpTest {
    public static class TApp extends Application implements IGetOpenMerchantSdkApplication {
        OpenMerchantSdkApplication sdk = new OpenMerchantSdkApplication();
        @Override public void onCreate() { super.onCreate(); getApplicationInfo().nativeLibraryDir = getFilesDir().getPath(); com.facebook.drawee.backends.pipeline.Fresco.initialize(this); sdk.onCreate(this, new TStore(this)); }
        @Override public OpenMerchantSdkApplication getOpenMerchantSdkApplication() { return sdk; }
    }

    public static class TAmap extends com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler {
        public TAmap(Application a) { super(a); }
        @Override public void onReceiveUri(com.torderel.wallet.kits.core.modules.UriRequest request, com.torderel.wallet.kits.core.modules.UriResponseCallback callback) { callback.onFailed(new com.torderel.wallet.kits.core.exception.BaseException(com.torderel.wallet.kits.core.exception.BaseException.Kind.UNEXPECTED, "", "no")); }
        @Override public void onResponsed() {}
    }
    public static class TZxing extends com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler {
        public TZxing(Application a) { super(a); }
        @Override public void onReceiveUri(com.torderel.wallet.kits.core.modules.UriRequest request, com.torderel.wallet.kits.core.modules.UriResponseCallback callback) { callback.onFailed(new com.torderel.wallet.kits.core.exception.BaseException(com.torderel.wallet.kits.core.exception.BaseException.Kind.UNEXPECTED, "", "no")); }
        @Override public void onResponsed() {}
    }
    public static class TOcr extends com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler {
        public TOcr(Application a) { super(a); }
        @Override public void onReceiveUri(com.torderel.wallet.kits.core.modules.UriRequest request, com.torderel.wallet.kits.core.modules.UriResponseCallback callback) { callback.onFailed(new com.torderel.wallet.kits.core.exception.BaseException(com.torderel.wallet.kits.core.exception.BaseException.Kind.UNEXPECTED, "", "no")); }
        @Override public void onResponsed() {}
    }
    public static class TOcrBank extends com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler {
        public TOcrBank(Application a) { super(a); }
        @Override public void onReceiveUri(com.torderel.wallet.kits.core.modules.UriRequest request, com.torderel.wallet.kits.core.modules.UriResponseCallback callback) { callback.onFailed(new com.torderel.wallet.kits.core.exception.BaseException(com.torderel.wallet.kits.core.exception.BaseException.Kind.UNEXPECTED, "", "no")); }
        @Override public void onResponsed() {}
    }
    public static class TIdentify extends com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler {
        public TIdentify(Application a) { super(a); }
        @Override public void onReceiveUri(com.torderel.wallet.kits.core.modules.UriRequest request, com.torderel.wallet.kits.core.modules.UriResponseCallback callback) { callback.onFailed(new com.torderel.wallet.kits.core.exception.BaseException(com.torderel.wallet.kits.core.exception.BaseException.Kind.UNEXPECTED, "", "no")); }
        @Override public void onResponsed() {}
    }
    public static class TBox extends com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler {
        public TBox(Application a) { super(a); }
        @Override public void onReceiveUri(com.torderel.wallet.kits.core.modules.UriRequest request, com.torderel.wallet.kits.core.modules.UriResponseCallback callback) { try { org.json.JSONObject o = new org.json.JSONObject(); o.put("key.uri", "http://127.0.0.1/static/SNSelect/index.html#/bonus"); callback.onSuccess(o);} catch (Exception e) {} }
        @Override public void onResponsed() {}
    }
    public static class TStore extends com.torderel.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore {
        public TStore(Application a) { super(a); }
        public Class registerAmapHandler() { return TAmap.class; }
        public Class registerZxingHandler() { return TZxing.class; }
        public Class registerOcrHandler() { return TOcr.class; }
        public Class registerOcrBankHandler() { return TOcrBank.class; }
        public Class registerIdentifyHandler() { return TIdentify.class; }
        public Class registerBoxQueryHandler() { return TBox.class; }
    }
    @Before public void r() { App.reset(); }

    @Test public void noop() {}
}
