package com.torderel.wallet.kits.util;

import android.os.Environment;

public class StorageUtil {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
