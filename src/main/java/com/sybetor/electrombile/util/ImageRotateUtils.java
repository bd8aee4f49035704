/*
 * Turns a photo upright by its EXIF orientation. The orientation is read and mapped to 90, 180,
 * 270 or 0 degrees. The image is decoded, rotated with a Matrix and written as a JPEG at quality
 * 100 into saveDir under the original file name. Any step that yields no rotation or fails returns
 * the original File, so callers always get a file back.
 */
package com.sybetor.electrombile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <pre>
 *     desc   : 图片旋转归正工具类
 * </pre>
 */
public final class ImageRotateUtils {

    private static int getExifRotation(String imageFile) {
        try {

            ExifInterface exif = new ExifInterface(imageFile);
            // We only recognize a subset of orientation tag values.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;

                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file is treated as unrotated.
            return 0;
        }
    }

    private static Bitmap rotateBitmap(Bitmap bmp, int exifRotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(exifRotation);
        Bitmap rotatedBitmap = null;
        try {
            // Filtering is on, so the rotated pixels are smoothed.
            rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (rotatedBitmap == null) {
            // On out-of-memory the input bitmap is returned, not rotated.
            rotatedBitmap = bmp;
        }
        if (bmp != rotatedBitmap) {
            // The source is recycled only when a new bitmap was made, so the returned one is never
            // recycled here.
            bmp.recycle();
        }
        return rotatedBitmap;
    }

    public static File rotateAndSaveImage(String imageFile, String saveDir) {
        //先取得原图
        File originFile = new File(imageFile);
        //获取原图的旋转角度
        int exifRotation = getExifRotation(imageFile);
        //如果没有旋转,或者获取旋转角度失败则直接返回
        if (exifRotation == 0) {
            // Returning early skips decoding the whole image when nothing needs turning.
            return originFile;
        }
        //如果旋转角度不等于0,则需要旋转
        final Bitmap bmp = BitmapFactory.decodeFile(imageFile);
        //获取原始图片失败
        if (bmp == null) {
            return originFile;
        }
        //旋转
        final Bitmap rotatedBitmap = rotateBitmap(bmp, exifRotation);
        //如果旋转失败
        if (rotatedBitmap == null) {
            return originFile;
        }
        //保存
        try {
            final String name = originFile.getName();
            // 保存到传入的目录，以同名文件存放
            originFile = new File(saveDir, name);
            final FileOutputStream fos = new FileOutputStream(originFile);
            try {
                // Always JPEG, whatever the original extension.
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            //重新获取原始图片
            originFile = new File(imageFile);
            e.printStackTrace();
        } finally {
            // The bitmap is freed after writing in both the success and the failure path.
            if (!rotatedBitmap.isRecycled()) {
                rotatedBitmap.recycle();
            }
        }
        //返回图片
        return originFile;
    }
}
