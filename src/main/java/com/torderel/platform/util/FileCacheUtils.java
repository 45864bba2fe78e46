package com.torderel.platform.util;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

/**
 * 把对象序列化存到应用 files 目录下以 key 命名的文件
 */
public class FileCacheUtils {

    public static boolean saveObject(Serializable object, Context context, String key) {
        return FileUtil2.saveObjectToPath(object, new File(context.getFilesDir(), key).getAbsolutePath());
    }
}
