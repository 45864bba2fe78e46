/*
 * Finds storage locations and keeps Java-serialized objects in files. getBaseAndSysPath uses
 * external storage when it is mounted and freeSpaceOnSd reports more than 20 MB. Otherwise it uses
 * the app's private files directory through getFilePath, and it creates the directories along the
 * way. Both read methods and the save method hold the same class-wide lock, so a read never
 * overlaps a write made through them. Their failures are logged and become a null result or a
 * silent return, not an exception.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.torderel.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FileUtil {

    /**
     * Relative root under the external storage directory; the folder name and file name are
     * appended below it.
     */
    private static final String BASE_PATH = "com.torderel.merchantsdk/merchantsdk";

    /**
     * 获取自定义路径
     * SD卡存在则优先存储在SD卡指定目录，否则存储在ibox私有空间指定目录
     * */
    public static File getBaseAndSysPath(Context context, String fileName, String folderName) throws IOException {
        File path;
        // Falls back to private storage when external storage is absent or not writable, or when
        // free space is 20 MB or less; freeSpaceOnSd truncates, so 20.9 MB counts as 20 and also
        // falls back.
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) ||
                20 >= freeSpaceOnSd()){//sd卡未挂载 或 sd卡剩余空间不超过20M
            //保存到私有空间指定目录
            path = getFilePath(context, fileName,folderName);
            if (!path.exists()){
                // mkdirs creates the whole path as directories, including the last fileName
                // segment, so the File returned is a folder.
                if (!path.mkdirs()) {
                    throw new IOException(
                            String.format("%s cannot be created!", path.toString()));
                }
            }
        } else {
            //保存到SD卡指定目录
            path = new File(android.os.Environment
                    .getExternalStorageDirectory(), BASE_PATH + File.separator + folderName + File.separator + fileName);
            if (!path.exists()){
                if (!path.mkdirs()) {
                    throw new IOException(
                            String.format("%s cannot be created!", path.toString()));
                }
            }
            // Catches a path that already existed as a plain file, which the exists check above
            // let through without calling mkdirs.
            if (!path.isDirectory()) {
                throw new IOException(
                        String.format("%s is not a directory!", path.toString()));
            }
        }
        return path;
    }

    /**
     * 获取sd卡剩余空间大小
     * @return 剩余MB数
     */
    public static int freeSpaceOnSd() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free bytes are available blocks times block size, divided twice by 1024 to get MB; for
        // example 1,000,000 blocks of 4096 bytes is 3906.25 MB, returned as 3906. Doing the
        // product in double keeps it from overflowing int.
        double sdFreeMB = ((double)stat.getAvailableBlocks()
                * (double)stat.getBlockSize())
                / 1024
                / 1024;
        return (int) sdFreeMB;
    }

    public static File getFilePath(Context context, String fileName, String folderName) {
        // Only builds the path under the private files directory; nothing is created on disk here.
        return new File(context.getFilesDir() + File.separator + folderName + File.separator + fileName);
    }

    /**
     * 默认路径
     */
    public static File getFilePath(Context context) {
        return new File(context.getFilesDir() + File.separator);
    }

    /**
     * 从文件中读取对象
     *
     * @return Object
     */
    public synchronized static Object getSerializableObjectFromFile(File file) {
        Object obj = null;
        try {
            // A missing file returns null without logging, and any read or class-loading error is
            // logged and also returns null.
            if (file.exists()) {
                Logger.debug(file.getAbsolutePath());
                ObjectInputStream oin = new ObjectInputStream(new FileInputStream(file));
                // Reads a single object; the caller must cast it to the type that was written.
                obj = oin.readObject();
                oin.close();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return obj;
    }

    /**
     * 从文件中读取对象
     *
     * @return Object
     */
    public synchronized static Object getSerializableObjectFromPath(String scrPath) {
        Object obj = null;
        try {
            File file = new File(scrPath);
            // Same as getSerializableObjectFromFile but takes a path string, under the same
            // class-wide lock.
            if (file.exists()) {
                Logger.debug(file.getAbsolutePath());
                ObjectInputStream oin = new ObjectInputStream(new FileInputStream(file));
                obj = oin.readObject();
                oin.close();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return obj;
    }

    /**
     * 保存对象到指定文件
     */
    public synchronized static void saveSerializableObjectToPath(Serializable serializable, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                // The parent directory must already exist; otherwise the IOException is caught and
                // logged below.
                file.createNewFile();
            }
            // FileOutputStream truncates the file, so each save replaces the object stored before.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(serializable);
            out.flush();
            out.close();
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 移除指定路径的文件
     *
     * @return true 成功删除文件
     */
    public static boolean removeFileByPath(String path){
        boolean isSuccess = false;
        // A null or empty path, a missing file or a failed delete all return false.
        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.delete()) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

}
