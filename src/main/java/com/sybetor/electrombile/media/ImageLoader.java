package com.sybetor.electrombile.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.ImageSourceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 图片加载器
 * </pre>
 */
public final class ImageLoader {
    /**
     * 构建图片请求
     */
    private static com.bumptech.glide.RequestBuilder<Drawable> buildRequest(
            @NonNull Context context,
            @Nullable ImageSourceEntity source,
            @Nullable com.bumptech.glide.request.RequestOptions options) {
        // When options is null, these two defaults apply. Because finalOpt is never null here,
        // buildGlideRequest's fuller default is never used on this path.
        final com.bumptech.glide.request.RequestOptions finalOpt = options != null ? options
                : new com.bumptech.glide.request.RequestOptions()
                .error(R.drawable.ic_default)
                .placeholder(R.mipmap.ic_launcher);
        //类型为0时不加载任何资源
        return source != null && source.getSourceType() != 0 ?
                buildGlideRequest(context, source.getSource(), finalOpt) :
                buildGlideRequest(context, null, finalOpt);
    }

    private static com.bumptech.glide.RequestBuilder<Drawable> buildGlideRequest(
            @NonNull Context context,
            @Nullable Object spec,
            @Nullable com.bumptech.glide.request.RequestOptions options) {
        // This default applies only when the caller passes null, which only loadResourceImage
        // does; it adds two settings beyond buildRequest's default.
        final com.bumptech.glide.request.RequestOptions finalOpt = options != null ? options
                : new com.bumptech.glide.request.RequestOptions()
                .error(R.drawable.ic_default)
                .placeholder(R.mipmap.ic_launcher)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        // Every request in this class is built here, so a change to this chain affects all
        // loaders, including the R.anim.fade_in argument.
        return com.bumptech.glide.Glide.with(context)
                .load(spec)
                .apply(finalOpt)
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fade_in));
    }


    /**
     * 图片缓存目录
     */
    private static String getTempDir() {
        // This is the same baseDir/tmp folder that compressToTemp uses; getSubDir creates it on
        // each call if it is missing.
        return AppCacheManager.getSubDir("/tmp");
    }

    /**
     * 获取图片路径
     */
    @Nullable
    public static String getMediaPath(@NonNull LocalMedia localMedia) {
        // Precedence is compressed path, then cropped path, then original path, so an item that
        // was both cropped and compressed yields the compressed file.
        return localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
    }

    // ************************************* 加载图片 ******************************************************

    /**
     * 从返回的intent中获取选中的图片
     */
    @Nullable
    public static List<LocalMedia> getSelectedMedia(@NonNull Intent data) {
        // Call this from onActivityResult with the intent returned for the requestCode passed to
        // one of the gallery methods below.
        return PictureSelector.obtainMultipleResult(data);
    }

    /**
     * 加载本地资源图
     */
    public static void loadResourceImage(
            @DrawableRes int resId,
            @NonNull ImageView imageView) {
        // Passes the resource id as the model with null options, so this is the only caller that
        // gets buildGlideRequest's own defaults.
        buildGlideRequest(imageView.getContext(), resId, null).into(imageView);
    }



    /**
     * 取消加载
     */
    public static void cancelLoad(@NonNull ImageView imageView) {
        com.bumptech.glide.Glide.with(imageView.getContext()).clear(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImage(@Nullable ImageSourceEntity imageSource, @NonNull ImageView imageView) {
        // A null source or a source of type 0 is allowed and loads with buildRequest's default
        // options.
        buildRequest(imageView.getContext(), imageSource, null).into(imageView);
    }

    /**
     * 加载图片,使用自定义的选项配置
     */
    public static void loadImageWithOptions(
            @Nullable ImageSourceEntity imageSource,
            @NonNull ImageView imageView,
            @NonNull com.bumptech.glide.request.RequestOptions options) {
        // The options given here replace the defaults entirely, so include any fallback drawables
        // you need.
        buildRequest(imageView.getContext(), imageSource, options).into(imageView);
    }

    /**
     * 加载远程图片
     */
    public static void loadRemoteImage(@Nullable String url, @NonNull ImageView imageView, @DrawableRes int placeholderRes) {
        // Uses placeholderRes for both the placeholder and the error image.
        loadRemoteImageWithError(url, imageView, placeholderRes, placeholderRes);
    }

    /**
     * 加载远程图片包含错误处理
     */
    public static void loadRemoteImageWithError(
            @Nullable String url,
            @NonNull ImageView imageView,
            @DrawableRes int placeholderRes,
            @DrawableRes int errorRes) {
        // Options built here replace every default, including the two extra settings in
        // buildGlideRequest's default.
        buildGlideRequest(imageView.getContext(), url,
                new com.bumptech.glide.request.RequestOptions()
                        .placeholder(placeholderRes)
                        .error(errorRes))
                .into(imageView);
    }

    /**
     * 加载远程图片
     */
    public static void loadUrlImage(@Nullable String url, @NonNull ImageView imageView, @DrawableRes int placeholder) {
        // Behaves exactly like loadRemoteImage: the same drawable serves both roles.
        loadUrlImageWithError(url, imageView, placeholder, placeholder);
    }

    /**
     * 加载远程图片包含错误处理
     */
    public static void loadUrlImageWithError(@Nullable String url, @NonNull ImageView imageView, @DrawableRes int placeholder, @DrawableRes int error) {
        buildGlideRequest(imageView.getContext(), url,
                new com.bumptech.glide.request.RequestOptions()
                        .placeholder(placeholder)
                        .error(error))
                .into(imageView);
    }


    // ************************************* 图库集合 ******************************************************

    /**
     * 预览图片
     */
    public static void previewMedia(@NonNull Activity context, @Nullable LocalMedia data) {
        // A null item becomes a null list, not an empty one.
        List<LocalMedia> mediaList = null;
        if (data != null) {
            mediaList = new ArrayList<>();
            mediaList.add(data);
        }
        previewMediaList(context, mediaList);
    }

    /**
     * 预览图片列表
     */
    public static void previewMediaList(@NonNull Activity context, @Nullable List<LocalMedia> mediaList) {
        // Preview always starts at the first item.
        PictureSelector.create(context).externalPicturePreview(0, mediaList);
    }

    // ************************************* 反馈图库集合 ******************************************************

    /**
     * 反馈打开图库
     *
     * @param context      上下文
     * @param mediaList    已选中的图片列表
     * @param maxMediaNum  最大选择数量
     * @param requestCode: 在onActivityResult里面进行返回处理
     */
    public static void openFeedbackGallery(
            @NonNull Activity context,
            @Nullable List<LocalMedia> mediaList,
            int maxMediaNum,
            int requestCode) {
        // Multi-select up to maxMediaNum, with cropping on and compression off; camera shots are
        // saved as .png. The crop frame is shown and crop rotation is disabled. The chain must end
        // with forResult, and the selection returns in onActivityResult under requestCode.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(maxMediaNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如需使用 .glideOverride()的话此方法失效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(getTempDir())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音 true or false
                .selectionMedia(mediaList)// 选中的List<LocalMedia>
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoQuality(0)
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .recordVideoSecond(60)
                .isDragFrame(false)
                .forResult(requestCode);
    }


    // ************************************* 理赔图库集合 ******************************************************

    /**
     * 理赔打开图库，单张图片裁剪
     *
     * @param context      上下文
     * @param imageData    已选中的图片
     * @param requestCode: 在onActivityResult里面进行返回处理
     */
    public static void openClaimGallery(
            @NonNull Activity context,
            @Nullable LocalMedia imageData,
            int requestCode) {
        // Given imageData is preselected so the current choice stays marked; null means nothing is
        // preselected.
        List<LocalMedia> mediaList = null;
        if (imageData != null) {
            mediaList = new ArrayList<>();
            mediaList.add(imageData);
        }
        // Capped at one image. It differs from the feedback gallery only in this cap, the hidden
        // crop frame and crop rotation being enabled.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide加载图片大小 0~1之间 如需使用.glideOverride()的话此方法失效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(getTempDir())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音 true or false
                .selectionMedia(mediaList)// 选中的List<LocalMedia>
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoQuality(0)
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .recordVideoSecond(60)
                .isDragFrame(false)
                .forResult(requestCode);
    }


}
