package com.torderel.platform.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片目录、文件复制/改名/删除
 */
public class FileUtil {

    public static File getAppDir(Context context) throws IOException {
        return FileUtil2.getAppDir(context);
    }

    /** 应用目录下的子目录，建不出来时抛 IOException */
    public static File getStorageDir(Context context, String subDir) throws IOException {
        return FileUtil2.getStorageDir(context, subDir);
    }

    /** 照片目录 */
    public static File getStorageDir(Context context) throws IOException {
        return FileUtil2.getStorageDir(context, "photo");
    }

    public static File getImageDir(Context context) throws IOException {
        return FileUtil2.getStorageDir(context, "image");
    }

    public static File getImageCacheDir(Context context) throws IOException {
        return FileUtil2.getStorageDir(context, "imageCache");
    }

    public static String getFileName(String path) {
        return FileUtil2.getFileName(path);
    }

    /** url 的文件名部分（去掉查询串） */
    public static String getFileNameFromUrl(String url) {
        return StringUtils.getFileNameFromUrl(url);
    }

    /** 把一段路径变成可用的文件名：只取最后一段，去掉不能出现在文件名里的字符 */
    public static String toFileName(String name) {
        return getFileNameFromUrl(name).replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** 扩展名（不含点），没有时返回空串 */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean deleteByPath(String path) {
        return FileUtil2.deleteByPath(path);
    }

    /** 删除文件或整个目录 */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /** 在同一目录里改名为 newName，返回改名后的文件；失败时返回原文件 */
    public static File renameFile(Context context, File file, String newName) {
        if (file == null || newName == null || newName.length() == 0) {
            return file;
        }
        File target = new File(file.getParentFile(), newName);
        return file.renameTo(target) ? target : file;
    }

    /** 把 source 复制为 dir/name，成功返回 true */
    public static boolean copyFile(File source, File dir, String name) {
        dir.mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(new File(dir, name));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
