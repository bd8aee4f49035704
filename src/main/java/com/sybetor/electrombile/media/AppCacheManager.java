/*
 * Resolves a cache base folder and prepares picked images in it: each image is turned upright by
 * its EXIF rotation through ImageRotateUtils, then compressed by ImageCompressor into a target
 * folder. The static baseDir is the state all methods share. It starts on a folder under external
 * storage, and init swaps it for the app's own cache folder, so init should run before the other
 * methods. getCacheSize and clearCache work on the same baseDir: they size or delete named entries
 * below it plus the plain files directly inside it.
 */
package com.sybetor.electrombile.media;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sybetor.electrombile.model.location.DeviceInfo;
import com.sybetor.electrombile.util.ImageRotateUtils;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * <pre>
 *     desc   : APP缓存管理类
 * </pre>
 */
public class AppCacheManager {

    /**
     * 基础目录，默认为 sdcard/sybetor/electrombile
     */
    private static String baseDir = Environment.getExternalStorageDirectory().getPath() + "/sybetor/electrombile";

    public static void init(@NonNull Context context) {
        // getCacheRoot falls back to the internal cache folder, so the empty check only keeps the
        // default when no path at all comes back.
        String tmpDir = getCacheRoot(context);
        if (!TextUtils.isEmpty(tmpDir)) {
            baseDir = tmpDir;
        }
    }


    /**
     * 旋转归正图片，保存目录为图片路径本身
     *
     * @param imgPath 图片地址
     * @return 处理后的图片文件
     */
    @Nullable
    public static File compressToCache(@NonNull String imgPath) throws IOException {
        // The image path is passed as both source and save folder, and the result is whatever
        // rotateAndSaveImage returns: the original file when there is no rotation or any step
        // fails.
        return compressImage(imgPath, imgPath);
    }

    /**
     * 旋转归正图片并保存到指定文件夹
     *
     * @param imgPath   图片地址
     * @param saveDir:图片存放目录
     * @return 处理后的图片文件
     */
    @Nullable
    public static File compressImage(@NonNull String imgPath, @NonNull String saveDir) throws IOException {
        // A missing source gives null without touching the rotation code.
        return FileUtils.isFileExist(imgPath) ? ImageRotateUtils.rotateAndSaveImage(imgPath, saveDir) : null;
    }

    /**
     * 压缩图片到临时目录，baseDir/tmp
     */
    public static File compressToTemp(@NonNull String imgPath) throws IOException {
        // getSubDir creates baseDir/tmp if it is absent, so the compressor always gets an existing
        // folder path.
        return compressFileTo(imgPath, getSubDir("/tmp"));
    }


    /**
     * 压缩图片到指定文件夹，带缓存处理
     *
     * @param originPath 原始图片地址
     * @param saveFolder 需要压缩之后存放的图片目录
     * @return 压缩后的文件
     */
    @Nullable
    public static File compressFileTo(@NonNull String originPath, @NonNull String saveFolder) throws IOException {
        // doCache is true here, so the image is turned upright before it is compressed.
        return compressFile(originPath, saveFolder, true);
    }

    /**
     * 压缩图片到指定文件夹
     *
     * @param originPath 原始图片地址
     * @param saveFolder 需要压缩之后存放的图片目录
     * @param doCache    是否需要缓存处理（旋转）
     * @return 压缩后的文件
     */
    @Nullable
    public static File compressFile(@NonNull String originPath, @NonNull String saveFolder, boolean doCache) throws IOException {
        if (FileUtils.isFileExist(originPath)) {
            // With doCache the upright copy (or the original, when no rotation was done) is what
            // gets compressed. Without it, the raw file is used as it is.
            String srcPath = doCache ? compressToCache(originPath).getAbsolutePath() : originPath;
            // The compressor skips files under 100 KB and returns the first file it writes into
            // saveFolder.
            return ImageCompressor.compressPicture(DeviceInfo.getContext(), srcPath, saveFolder);
        }
        return null;
    }


    /**
     * 计算缓存大小：pathList 指定路径的大小加上基础目录下文件的大小
     *
     * @param pathList 指定的路径，相对于baseDir而言
     */
    public static long getCacheSize(@Nullable String... pathList) {
        // Stays 0 when baseDir does not exist. For example, with pathList "tmp" the result is the
        // size of baseDir/tmp plus the plain files at the top of baseDir.
        long fileSize = 0L;
        if (FileUtils.isFolderExist(baseDir)) {
            final File targetDir = new File(baseDir);
            //统计指定路径
            if (!CommonUtils.isEmpty(pathList)) {
                for (final String name : pathList) {
                    // Each name is resolved relative to baseDir, so a name can reach into a
                    // subfolder that the top-level scan below would not count.
                    final File file = new File(targetDir, name);
                    fileSize += FileUtils.getFileSize(file);
                }
            }
            //统计基础目录下的文件
            final File[] files = targetDir.listFiles();
            for (final File file : files) {
                // Subfolders are skipped here; only entries named in pathList contribute their
                // contents.
                if (file.isFile()) {
                    fileSize += FileUtils.getFileSize(file);
                }
            }
        }
        return fileSize;
    }

    /**
     * 清理缓存文件
     *
     * @param pathList 指定的路径，相对于baseDir而言
     */
    public static void clearCache(@Nullable String... pathList) {
        if (FileUtils.isFolderExist(baseDir)) {
            final File targetDir = new File(baseDir);
            //删除指定路径
            if (!CommonUtils.isEmpty(pathList)) {
                // Named entries are deleted through FileUtils.deleteFile, which is how a subfolder
                // such as tmp gets emptied.
                for (final String name : pathList) {
                    final File file = new File(targetDir, name);
                    FileUtils.deleteFile(file.getPath());
                }
            }
            //删除基础目录下的文件
            final File[] files = targetDir.listFiles();
            for (final File file : files) {
                // Only plain files at the top of baseDir are removed; unnamed subfolders survive.
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    // ************************************** internal *****************************************
    @Nullable
    public static String getCacheRoot(@NonNull Context context) {
        String tmpDir = null;
        // The external cache folder is tried when external storage is mounted or cannot be
        // removed. getExternalCacheDir can still return null, hence the check.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            final File file = context.getExternalCacheDir();
            if (file != null) {
                tmpDir = file.getPath();
            }
        }
        // The internal cache folder is the fallback, so a non-empty path comes back in the normal
        // case.
        if (TextUtils.isEmpty(tmpDir)) {
            final File file = context.getCacheDir();
            tmpDir = file.getPath();
        }
        return tmpDir;
    }

    public static String getSubDir(@NonNull String subDirName) {
        // java.io.File resolves a child such as "/tmp" under baseDir, giving baseDir/tmp rather
        // than the root tmp folder.
        final File file = new File(baseDir, subDirName);
        final String value = file.getPath();
        if (!FileUtils.isFolderExist(file)) {
            // The path is returned whether or not makeDirs succeeds.
            FileUtils.makeDirs(value);
        }
        return value;
    }

}
