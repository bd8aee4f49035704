/*
 * Single-image viewer. start packs an ImageSourceEntity into the launching intent under a fixed
 * key. Once the layout is bound, initWidget reads the entity back and hands it, together with the
 * zoomable view, to ImageLoader. Back, whether pressed on the title bar's left button or the
 * system button, closes the screen with RESULT_CANCELED.
 */
package com.sybetor.electrombile.mvp.common;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.ImageSourceEntity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.mvp.base.BaseNoComponentActivity;
import com.sybetor.library.router.Router;
import com.sybetor.widget.titlebar.TitleBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * <p>
 * 描述：查看大图
 */
public class CommonBigImageActivity extends BaseNoComponentActivity implements TitleBar.OnLeftViewClickListener {
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mImageView)
    ImageViewTouch mImageView;

    public static void start(@NonNull Activity activity, @NonNull ImageSourceEntity sourceDTO) {
        // The extra key written here must match the key read back in showImage.
        Router.newInstance().from(activity)
                .putParcelable("EXTRA_KEY", sourceDTO)
                .to(CommonBigImageActivity.class)
                .launch();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_bigimageview;
    }

    @Override
    public void initWidget() {
        showImage();
    }

    @Override
    public void onLeftViewClick(View target) {
        onBackPressed();
    }

    private void showImage() {
        ImageSourceEntity imageSourceDTO = getIntent().getParcelableExtra("EXTRA_KEY");
        ImageLoader.loadImage(imageSourceDTO, mImageView);
    }

    @Override
    public void onBackPressed() {
        // This is the only place the screen sets a result, so a caller waiting in onActivityResult
        // sees a cancel.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
