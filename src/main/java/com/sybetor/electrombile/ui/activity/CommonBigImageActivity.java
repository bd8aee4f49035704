/*
 * Shows one image full screen in a zoomable view, choosing how Picasso loads it from the
 * ImageSourceInfo passed to start. The info's type selects the source kind: a resource id, a
 * string path or URL, a File or a Uri. The launcher icon serves as placeholder, error image and
 * fallback. Back, from the key or the title bar's left view, finishes with RESULT_CANCELED.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.ImageSourceInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.ui.base.BaseActivity;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.text.StringUtils;
import com.sybetor.widget.TitleBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;

/**
 * 大图预览界面
 */
public class CommonBigImageActivity extends BaseActivity implements TitleBar.LeftViewClickListener {


    @Override
    protected int getTitleBarId() {
        return R.id.mContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_bigimageview;
    }


    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mImageView)
    ImageViewTouch mImageView;


    @Override
    public void initView() {
        mTitleBar.setTitle(R.string.title_common_preview).setOnLeftViewClickListener(this);
        loadImage();
    }

    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        return null;
    }

    public static void start(@NonNull Activity context, @NonNull ImageSourceInfo sourceInfo) {
        // Stores the info under EXTRA_PARCELABLE_IMAGE_SOURCE, the key loadImage reads back.
        ActivityLauncher.create().from(context).putExtra(EXTRA_PARCELABLE_IMAGE_SOURCE, sourceInfo).target(CommonBigImageActivity.class).start();
    }

    private void loadImage() {
        // The extra must be present; without it sourceInfo is null and getType throws.
        final ImageSourceInfo sourceInfo = getIntent().getParcelableExtra(EXTRA_PARCELABLE_IMAGE_SOURCE);
        final int stype = sourceInfo.getType();
        final Object source = sourceInfo.getSource();
        // Each case casts source to the kind its type implies, so a mismatch such as type 1 with a
        // String throws ClassCastException.
        switch (stype) {
            // Type 1: source is a boxed drawable resource id, unboxed by the cast.
            case 1:
                Picasso.with(this)
                        .load((int) source)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .centerInside()
                        .fit()
                        .into(mImageView);
                break;
            // Types 2 and 3 are handled identically, as a string path or URL.
            case 2:
            case 3:
                // Picasso throws on an empty path string, so an empty source shows the launcher
                // icon instead.
                if (StringUtils.isEmpty((String) source)) {
                    Picasso.with(this)
                            .load(R.mipmap.ic_launcher)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .centerInside()
                            .fit()
                            .into(mImageView);
                } else {
                    Picasso.with(this)
                            .load((String) source)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .centerInside()
                            .fit()
                            .into(mImageView);
                }
                break;
            case 4:
                Picasso.with(this)
                        .load((File) source)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .centerInside()
                        .fit()
                        .into(mImageView);
                break;
            case 5:
                Picasso.with(this)
                        .load((Uri) source)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .centerInside()
                        .fit()
                        .into(mImageView);
                break;
            // Unknown types show the launcher icon with no placeholder or error image.
            default:
                Picasso.with(this).load(R.mipmap.ic_launcher).centerInside().fit().into(mImageView);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Nothing is handed back to the caller; leaving this screen always reports a cancel.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onLeftViewClick(View view) {
        onBackPressed();
    }

    public static final String EXTRA_PARCELABLE_IMAGE_SOURCE = "imageSourceInfo";
}
