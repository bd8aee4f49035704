package com.sybetor.widget.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * <ul>
 * <li>组合控件的子View工厂（文字、图标、分段按钮项）</li>
 * </ul>
 * Sizes are in pixels. Text is centred, so a child stretched to the row height keeps its text in
 * the middle.
 */
public final class SegmentItemFactory {

    private SegmentItemFactory() {
    }

    /**
     * 文字View
     *
     * @param text   文字
     * @param color  文字颜色
     * @param pxSize 文字大小(px)
     */
    public static TextView createTextView(Context context, @Nullable String text, @ColorInt int color, int pxSize) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        return textView;
    }

    /**
     * 图标View，按图标原始大小居中显示
     */
    public static ImageView createIconView(Context context, Drawable drawable) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    /**
     * 图片View
     */
    public static ImageView createImageView(Context context, Drawable drawable) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    /**
     * 分段按钮项：文字颜色和背景随选中状态变化
     *
     * @param textColors 文字颜色(含选中状态)
     * @param pxSize     文字大小(px)
     * @param background 背景(含选中状态)
     */
    public static TextView createItem(Context context, @Nullable String text, ColorStateList textColors,
                                      int pxSize, @Nullable Drawable background) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(textColors);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize);
        item.setGravity(Gravity.CENTER);
        item.setSingleLine(true);
        item.setBackgroundDrawable(background);
        item.setClickable(true);
        return item;
    }
}
