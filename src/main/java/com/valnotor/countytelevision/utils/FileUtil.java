/*
 * External storage helpers: a mount check, the usable bytes at the storage root, and deleting a
 * single file.
 */
package com.valnotor.countytelevision.utils;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储和文件工具
 */
public class FileUtil {

    public static boolean isSDCardMount() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // 外部存储可用空间（字节）
    public static long getSDFreeSize() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false without deleting anything when the path is a directory or does not exist.
        return file.isFile() && file.delete();
    }
}
