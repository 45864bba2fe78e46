package com.torderel.wallet.kits.util;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.torderel.wallet.kits.core.modules.ModuleHandlerStore;

import java.io.File;

public class FileUtil {

    /**
     * Deletes the file at path; false when there is no such file or it can't be deleted.
     */
    public static boolean deleteFile(String path) {
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Deletes a file or a directory with its content.
     */
    public static boolean delete(String path) {
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Asks the media scanner to add the file to the gallery.
     */
    public static void scanFile(String path) {
        Application application = ModuleHandlerStore.getApplication();
        if (application == null || StringUtil.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        application.sendBroadcast(intent);
    }
}
