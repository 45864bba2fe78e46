package com.torderel.testing;

import android.content.pm.ApplicationInfo;

import com.torderel.platform.base.IApplication;

/**
 * The app's IApplication as the tests host it. Robolectric leaves ApplicationInfo.nativeLibraryDir
 * unset, which a device never does; Fresco's SoLoader (FrescoUtil.initFresco in IApplication.onCreate)
 * reads it. Nothing else differs.
 */
public class HostApplication extends IApplication {
    @Override
    public void onCreate() {
        ApplicationInfo info = getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = getFilesDir().getPath();
        }
        super.onCreate();
    }
}
