package com.sybetor.electrombile.media;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;

/**
 * <pre>
 *     desc   : 图片压缩器
 * </pre>
 */
public class ImageCompressor {

    /**
     * 压缩图片
     *
     * @param context 上下文
     * @param path    目标图片
     * @param saveDir 保存目录
     */
    public static File compressPicture(@NonNull Context context, @NonNull String path, @NonNull String saveDir) throws IOException {
        // Only the first entry of the returned list is used, and it is cast to File.
        return (File) top.zibin.luban.Luban.with(context).load(path).ignoreBy(100).setTargetDir(saveDir).get().get(0);
    }

}
