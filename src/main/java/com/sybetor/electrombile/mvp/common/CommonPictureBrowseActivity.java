/*
 * Swipeable full-screen gallery. start puts a list of images and a starting index into the intent.
 * initWidget feeds the list to a BigImageBrowserAdapter on the view pager, clamps the index, and
 * writes a position indicator into the title bar from a format string. Page changes rewrite that
 * indicator, and tapping an image shows or hides the title bar. Without a list, the title shows an
 * empty-state text and a stub view is inflated instead.
 */
package com.sybetor.electrombile.mvp.common;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindString;
import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.BigImageBrowserAdapter;
import com.sybetor.electrombile.bean.ImageSourceEntity;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.widget.EasyViewPager;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.CommonUtils;

import java.util.ArrayList;

/**
 * <p>
 * 描述：查看图片(多张)
 */
public class CommonPictureBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.mViewPager)
    EasyViewPager mViewPager;
    @BindString(R.string.common_picture_browse_indicator_format)
    String format_common_picture_browse_indicator;
    @BindView(R.id.vs_empty_view)
    ViewStub mVsEmptyView;

    private BigImageBrowserAdapter adapter;

    /**
     * A single image becomes a one-item list opened at index 0, so both entry points share the
     * same launch path.
     */
    public static void start(@NonNull Activity activity, @NonNull ImageSourceEntity sourceDTO) {
        ArrayList<ImageSourceEntity> imageSourceList = new ArrayList<>();
        imageSourceList.add(sourceDTO);
        start(activity, imageSourceList, 0);
    }

    public static void start(@NonNull Activity activity,
            @NonNull ArrayList<ImageSourceEntity> imageSourceList, int currentPosition) {
        Router.newInstance().from(activity)
                .putParcelableArrayList("EXTRA_IMAGE_URLS", imageSourceList)
                .putInt("EXTRA_CURRENT_POSITION", currentPosition)
                .to(CommonPictureBrowseActivity.class)
                .launch();
    }

    /**
     * No view-presenter contract is supplied for this screen.
     */
    @Override @Nullable protected BaseContract.PresenterViewBinder getContract() {
        return null;
    }

    @Override @NonNull protected ImmersionBar createImmersionBar() {
        return super.createImmersionBar().fullScreen(true);
    }

    @Override public int getLayoutRes() {
        return R.layout.activity_common_picture_browse;
    }

    @Override
    public void initWidget() {
        ArrayList<ImageSourceEntity> imageSourceDTOS = getIntent().getParcelableArrayListExtra("EXTRA_IMAGE_URLS");
        if (CommonUtils.isNonNull(imageSourceDTOS)) {
            int currentPosition = getIntent().getIntExtra("EXTRA_CURRENT_POSITION", 0);
            // Out-of-range indexes fall back to the first image. For a list of 3, a requested 5 or
            // -1 opens image 0.
            currentPosition = 0 <= currentPosition && currentPosition < imageSourceDTOS.size() ? currentPosition : 0;
            // The adapter field is assigned before the listener is attached, because
            // onPageSelected reads adapter.getCount().
            adapter = new BigImageBrowserAdapter(imageSourceDTOS);
            mViewPager.addOnPageChangeListener(this);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(currentPosition);
            adapter.setOnItemClickListener(this::toggleTitleBar);
            adapter.notifyDataSetChanged();
            if (mTitleBar != null) {
                // Positions are shown one-based, so index 0 of 4 images is formatted with 1 and 4.
                mTitleBar.setTitle(String.format(format_common_picture_browse_indicator, currentPosition + 1,
                        imageSourceDTOS.size()));
            }
        } else {
            if (mTitleBar != null) {
                mTitleBar.setTitle(R.string.title_common_preview_image_empty);
            }
            // A ViewStub can be inflated only once, and initWidget is the only caller here.
            mVsEmptyView.inflate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mTitleBar != null) {
            // The total comes from the adapter rather than the intent, so it matches the pages
            // actually shown.
            int total = adapter.getCount();
            int currentItem = position + 1;
            mTitleBar.setTitle(String.format(format_common_picture_browse_indicator, currentItem, total));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 标题控制
     *
     * @param position 位置
     * @param sourceDTO 点击的图片
     */
    void toggleTitleBar(int position, ImageSourceEntity sourceDTO) {
        // The position and the clicked image are ignored. Any tap on any image just flips the
        // title bar between VISIBLE and GONE.
        if (mTitleBar != null) {
            if (mTitleBar.getVisibility() == View.VISIBLE) {
                mTitleBar.setVisibility(View.GONE);
            } else {
                mTitleBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
