package com.torderel.platform.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分开的磁盘缓存：每个名字一个目录（应用缓存目录下），每个 key 一个文件。
 * 存入时可给有效期（秒），过期的项读出为 null 并被删除。
 */
public class CacheManager {

    private static final String TAG = "CacheManager";
    private static final String DEFAULT_NAME = "CacheManager";
    private static final Map<String, CacheManager> INSTANCES = new HashMap<>();

    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    /** 名为 name 的缓存 */
    public static synchronized CacheManager get(Context context, String name) {
        File dir = new File(context.getApplicationContext().getCacheDir(), name);
        String key = dir.getAbsolutePath();
        CacheManager cache = INSTANCES.get(key);
        if (cache == null) {
            cache = new CacheManager(dir);
            INSTANCES.put(key, cache);
        }
        return cache;
    }

    public static CacheManager getCache(Context context, String name) {
        return get(context, name);
    }

    /** 默认缓存 */
    public static CacheManager getCache(Context context) {
        return get(context, DEFAULT_NAME);
    }

    public static CacheManager getInstance(Context context) {
        return getCache(context);
    }

    /** 确保缓存目录存在 */
    public CacheManager init() {
        dir.mkdirs();
        return this;
    }

    /** 一项缓存：值与过期时间（0 表示不过期） */
    private static class Entry implements Serializable {
        private static final long serialVersionUID = 1L;
        final Serializable value;
        final long expireAt;

        Entry(Serializable value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }
    }

    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()) + "_" + key.length());
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /** saveTimeSeconds 秒后过期；0 或负数表示不过期 */
    public void put(String key, Serializable value, int saveTimeSeconds) {
        if (value == null) {
            remove(key);
            return;
        }
        dir.mkdirs();
        long expireAt = saveTimeSeconds > 0 ? System.currentTimeMillis() + saveTimeSeconds * 1000L : 0;
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
            out.writeObject(new Entry(value, expireAt));
        } catch (Exception e) {
            Log.e(TAG, "put " + key, e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** 没有或已过期时返回 null */
    public Object get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            Entry entry = (Entry) in.readObject();
            if (entry.expireAt > 0 && System.currentTimeMillis() > entry.expireAt) {
                in.close();
                in = null;
                file.delete();
                return null;
            }
            return entry.value;
        } catch (Exception e) {
            Log.e(TAG, "get " + key, e);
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

    public Object getAsObject(String key) {
        return get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public void putJsonArray(String key, JSONArray array) {
        put(key, array == null ? null : array.toString());
    }

    public JSONArray getJsonArray(String key) {
        String text = getString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return fileOf(key).delete();
    }

    /** 清空这个名字下的全部缓存 */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
