package com.torderel.platform.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import com.torderel.platform.base.IApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 应用的文件目录、对象序列化存取与零散的文件操作
 */
public class FileUtil2 {

    private static final String TAG = "FileUtil2";

    /** H5 拍照的照片与压缩图存放目录，以 "/" 结尾 */
    public static String verifyDirPath = verifyDir();

    private static String verifyDir() {
        Context context = IApplication.getContext();
        File base = context == null ? null : context.getExternalFilesDir(null);
        if (base == null) {
            base = context == null ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        }
        File dir = new File(base, "verify");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** 应用自己的存储目录：有外部存储时用外部的应用目录，否则用内部 files 目录；建不出来时抛 IOException */
    public static File getAppDir(Context context) throws IOException {
        File dir = isExternalStorageMounted() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return ensureDir(dir);
    }

    /** 应用目录下的子目录（如 "pictureCache/"），不存在时创建 */
    public static File getStorageDir(Context context, String subDir) throws IOException {
        return ensureDir(new File(getAppDir(context), subDir));
    }

    static File ensureDir(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    public static String getInternalFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 外部存储剩余空间（MB） */
    public static long getAvailableStorageMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** 删除文件，返回是否删掉了 */
    public static boolean deleteByPath(String path) {
        return path != null && new File(path).delete();
    }

    /** 路径或 url 最后一个 "/" 之后的部分 */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** 在 verifyDirPath 下新建一个以时间命名的 jpg 文件 */
    public static File createPhotoFile() {
        File dir = new File(verifyDirPath);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** content:// 或 file:// 的 Uri 对应的本地路径，查不到时返回 null */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "getPathFromUri", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** 序列化保存对象，成功返回 true */
    public static boolean saveObjectToPath(Serializable object, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveObjectToPath", e);
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** 读出序列化保存的对象，文件不存在或读失败返回 null */
    public static Object loadObjectFromFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "loadObjectFromFile", e);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static Object loadObjectFromPath(String path) {
        return path == null ? null : loadObjectFromFile(new File(path));
    }
}
