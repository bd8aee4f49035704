/*
 * Full-screen image viewer: the "type" extra picks how "imageUrl" is loaded, 0 decoding a bitmap
 * through BitmapUtil and 1 handing the URL to ImageLoader, while other values show nothing. Any
 * touch closes the screen, and onDestroy recycles the bitmap that only type 0 creates.
 */
package com.sybetor.electrombile.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.util.BitmapUtil;
import com.sybetor.electrombile.media.ImageLoader;

/**
 * 显示图片Activity
 */
public class ImageShowerActivity extends Activity {

    private ImageView imageView;
    private Bitmap bitmap;
    private String imageUrl;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageshower);
        imageView = (ImageView) findViewById(R.id.iv_bitmap);
        type = getIntent().getIntExtra("type", 0);
        imageUrl = getIntent().getStringExtra("imageUrl");
        if (type == 0) {
            bitmap = BitmapUtil.getBitmap(imageUrl);
            imageView.setImageBitmap(bitmap);
        } else if (type == 1) {
            ImageLoader.loadUrlImage(imageUrl, imageView, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the type 0 path keeps its own bitmap, so only that one is recycled; the recycled
        // check skips a second call.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, including the first down event, closes the viewer.
        finish();
        return true;
    }
}
