/*
 * Static file and UI helpers: liveDir names a liveness folder on external storage, jpg files in a
 * folder can be counted or listed by name, and an image file can be decoded into a Bitmap. Short
 * messages go through one shared Toast, the only state the methods keep.
 */
package com.torderel.platform.liveneess.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 识别视频操作图片
 */
public class LivenessFiles {

    /**
     * Built once at class load from the external storage root, and it ends with a separator so
     * file names can be appended directly.
     */
    public static String liveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "liveness" + File.separator;
    private static Toast toast;

    /**
     * 显示提示
     *
     * @param info    提示内容
     */
    public static void showToast(Context context, String info, String from) {

        // One Toast is reused so a new message replaces the text instead of queuing; the context
        // is used only when the first toast is created.
        if (toast == null) {
            toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
        } else {
            toast.setText(info);
        }
        // The toast is shown through the GrowingIO agent rather than directly.
        if (toast instanceof Toast) {
            VdsAgent.showToast((Toast) toast);
        } else {
            toast.show();
        }


    }

    /**
     * 判断文件夹中特定类型文件的个数
     *
     * @param path 路径
     */
    public static int countJpgFiles(String path) {

        int count = 0;
        File f = new File(path);
        File[] files = f.listFiles();
        // listFiles returns null when the path is not a readable directory, so the count is then
        // 0.
        if (files == null) {
            return count;
        }
        for (int i = 0; i < files.length; i++) {
            {
                String fileName = files[i].getName();
                String childFile = "";
                if (files[i].isDirectory() == true) {
                    childFile = files[i].toString().toLowerCase() + "";
                    countJpgFiles(childFile);
                } else if (files[i].isFile() == true
                        & fileName.endsWith(".jpg")) {
                    // Reached only for regular files whose name ends with the case-sensitive
                    // suffix ".jpg", so ".JPG" is not counted.
                    count++;
                }
            }

        }

        return count;
    }


    /**
     * 获取文件夹中 jpg 文件的文件名列表
     *
     * @param path 路径
     */
    public static List<String> listJpgNames(String path) {

        List<String> ret = new ArrayList<String>();

        File f = new File(path);
        if (f != null) {
            File[] files = f.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {

                    {
                        // Collects names only, not full paths, and only for files directly inside
                        // path; an unreadable path yields an empty list.
                        if (files[i].isFile() == true
                                & files[i].getName().endsWith(".jpg")) {
                            ret.add(files[i].getName());
                        }
                    }

                }

            }

        }


        return ret;
    }


    /**
     * 从文件读取图片
     *
     * @return 返回图片
     */
    public static Bitmap loadBitmap(String file) {

        Bitmap ret = null;

        FileInputStream fis = null;
        try {
            // Returns null when the file is missing, cannot be read or does not decode as an
            // image; errors are logged, not thrown.
            fis = new FileInputStream(file);
            //读取图片流
            ret = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (FileNotFoundException e) {
            Log.e("Exception", "error", e);
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }

        return ret;
    }
}
