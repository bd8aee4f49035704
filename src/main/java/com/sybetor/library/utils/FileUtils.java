package com.sybetor.library.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks and small file operations.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * True when path names an existing file (not a directory).
     */
    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && isFileExist(new File(path));
    }

    public static boolean isFileExist(File file) {
        return file != null && file.isFile();
    }

    public static boolean isFileExists(String path) {
        return isFileExist(path);
    }

    /**
     * True when path names an existing directory.
     */
    public static boolean isFolderExist(String path) {
        return !TextUtils.isEmpty(path) && isFolderExist(new File(path));
    }

    public static boolean isFolderExist(File folder) {
        return folder != null && folder.isDirectory();
    }

    /**
     * Creates the directory and its parents; true when it exists afterwards.
     */
    public static boolean makeDirs(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * Deletes a file, or a directory with everything in it. True when nothing is left at path.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return true;
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) return true;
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
     * Size in bytes of a file, or of everything under a directory; 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
