package com.torderel.openmerchantsdk.imagecompress;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩
 */
public class ImageCompressUtils {
    //默认忽略的压缩文件的大小100kb左右(图片太小不用压缩)
    private final static int DEFAULT_IGNORE_SIZE = 100;

    /**
     * True only when the list is non-null and holds at least one file.
     */
    private static boolean isCompressFileListEmpty(List<File> list) {
        return null != list && list.size() > 0;
    }

    /**
     * 压缩图片（同步）
     *
     * @param context 上下文
     * @param file    待压缩的打算文件
     * @return 压缩后的图片文件
     * @throws IOException
     */
    public static File compressImageFileInSync(Context context, File file) throws IOException {
        return compressImageFileInSync(context, file.getAbsolutePath());
    }

    /**
     * 压缩图片（同步）
     *
     * @param context  上下文
     * @param filePath 待压缩的打算文件路径
     * @return 压缩后的图片文件
     * @throws IOException
     */
    public static File compressImageFileInSync(Context context, String filePath) throws IOException {
        // Wraps the single path in a list and returns the first result, or null when the
        // compressor returns nothing.
        List<String> fileList = new ArrayList<String>();
        fileList.add(filePath);
        List<File> compressFileList = compressImageFileInSync(context, fileList, DEFAULT_IGNORE_SIZE, null);
        File compressFile = null;
        if (isCompressFileListEmpty(compressFileList)) {
            compressFile = compressFileList.get(0);
        }
        return compressFile;
    }

    /**
     * 压缩图片（同步）
     *
     * @param context  上下文
     * @param fileList 待压缩的打算文件列表
     * @return 压缩后的图片文件列表
     * @throws IOException
     */
    public static List<File> compressImageFileInSync(Context context, List<String> fileList) throws IOException {
        return compressImageFileInSync(context, fileList, DEFAULT_IGNORE_SIZE, null);
    }

    /**
     * 压缩图片（同步）
     *
     * @param context      上下文
     * @param fileList     待压缩的图片列表
     * @param ignoreSizeKb 小于此大小(kb)的图片不压缩
     * @return 压缩后的图片文件列表
     * @throws IOException
     */
    public static List<File> compressImageFileInSync(Context context, List<String> fileList, int ignoreSizeKb) throws IOException {
        return compressImageFileInSync(context, fileList, ignoreSizeKb, null);
    }

    /**
     * 压缩图片（同步）
     *
     * @param context      上下文
     * @param fileList     待压缩的图片列表
     * @param ignoreSizeKb 小于此大小(kb)的图片不压缩
     * @param outPath      压缩后图片的输出目录
     * @return 压缩后的图片文件列表
     * @throws IOException
     */
    public static List<File> compressImageFileInSync(Context context, List<String> fileList, int ignoreSizeKb, String outPath) throws IOException {
        // A threshold of zero or below falls back to the 100 KB default. Images under the
        // threshold are returned without being compressed.
        Luban.Builder aCompress = Luban.with(context).load(fileList);
        if (ignoreSizeKb <= 0) {
            aCompress.ignoreBy(DEFAULT_IGNORE_SIZE);
        } else {
            aCompress.ignoreBy(ignoreSizeKb);
        }
        // A null output path keeps the compressor's own default target directory.
        if (outPath != null) {
            aCompress.setTargetDir(outPath);
        }
        // Blocks the calling thread until every file in the list has been processed.
        return aCompress.get();
    }

    /**
     * 压缩图片（异步）
     *
     * @param context  上下文
     * @param file     待压缩的图片文件
     * @param listener 获取压缩完成后的回调
     */
    public static void compressImageFileInASync(Context context, File file, OnCompressListener listener) {
        // file must be non-null, because its path is read before anything else.
        compressImageFileInASync(context, file.getAbsolutePath(), listener);
    }

    /**
     * 压缩图片（异步）
     *
     * @param context  上下文
     * @param filePath 待压缩的图片路径
     * @param listener 获取压缩完成后的回调
     */
    public static void compressImageFileInASync(Context context, String filePath, OnCompressListener listener) {
        List<String> fileList = new ArrayList<String>();
        fileList.add(filePath);
        compressImageFileInASync(context, fileList, listener);
    }

    /**
     * 压缩图片（异步）
     * 将忽略DEFAULT_IGNORE_SIZE kb大小的图片
     *
     * @param context  上下文
     * @param fileList 待压缩的图片列表
     * @param listener 获取压缩完成后的回调
     */
    public static void compressImageFileInASync(Context context, List<String> fileList, OnCompressListener listener) {
        compressImageFileInASync(context, fileList, DEFAULT_IGNORE_SIZE, null, listener);
    }

    /**
     * 压缩图片
     *
     * @param context      上下文
     * @param fileList     待压缩的图片列表
     * @param ignoreSizeKb 小于此大小(kb)的图片不压缩
     * @param listener     获取压缩完成后的回调
     */
    public static void compressImageFileInASync(Context context, List<String> fileList, int ignoreSizeKb, OnCompressListener listener) {
        compressImageFileInASync(context, fileList, ignoreSizeKb, null, listener);
    }

    /**
     * 压缩图片
     *
     * @param context      上下文
     * @param fileList     待压缩的图片列表
     * @param ignoreSizeKb 小于此大小(kb)的图片不压缩
     * @param outPath      压缩后图片的输出目录
     * @param listener     获取压缩完成后的回调
     */
    public static void compressImageFileInASync(Context context, List<String> fileList, int ignoreSizeKb, String outPath, OnCompressListener listener) {
        // Uses the same threshold and output-directory rules as the synchronous version.
        Luban.Builder aCompress = Luban.with(context).load(fileList);
        if (ignoreSizeKb <= 0) {
            aCompress.ignoreBy(DEFAULT_IGNORE_SIZE);
        } else {
            aCompress.ignoreBy(ignoreSizeKb);
        }
        if (outPath != null) {
            aCompress.setTargetDir(outPath);
        }
        // Compression runs in the background and results arrive only through the listener; nothing
        // is returned.
        aCompress.setCompressListener(listener).launch();
    }
}
