package com.sybetor.electrombile.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sybetor.electrombile.bean.ImageSourceEntity;
import com.sybetor.electrombile.media.ImageLoader;

import java.util.List;

/**
 * <p>
 * 描述：图片浏览(多张)
 * <p>
 * One full-size image per page. A tap on a page reports its position and image to the listener.
 */
public class BigImageBrowserAdapter extends PagerAdapter {

    /**
     * Tap on one page of the browser.
     */
    public interface ItemClickListener {
        void onItemClick(int position, ImageSourceEntity imageSource);
    }

    /**
     * The list is kept by reference, not copied.
     */
    private final List<ImageSourceEntity> imageSources;
    private ItemClickListener itemClickListener;

    public BigImageBrowserAdapter(@NonNull List<ImageSourceEntity> imageSources) {
        this.imageSources = imageSources;
    }

    public void setOnItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called by the page's click listener with the position and image it was created for.
     */
    final void onImageClick(int position, ImageSourceEntity imageSource, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, imageSource);
        }
    }

    @Override
    public int getCount() {
        return imageSources.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ImageSourceEntity imageSource = imageSources.get(position);
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(BigImageClickListener.create(this, position, imageSource));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.loadImage(imageSource, imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        final ImageView imageView = (ImageView) object;
        ImageLoader.cancelLoad(imageView);
        container.removeView(imageView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
