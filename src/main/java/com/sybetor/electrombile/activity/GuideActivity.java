/*
 * Runs the first-launch guide as a pager of four full-screen images with a row of tappable dots.
 * onCreate builds one ImageView page per entry in guideImages, attaches the adapter and this page
 * listener, then sets up the dots and the enter button. The pager and the dots are kept in step
 * through updateDot, whichever side the change starts from. The enter button shows only once
 * scrolling settles on the last page. Tapping it records in preferences that the guide has been
 * shown, then opens HomePageActivity and finishes this screen.
 */
package com.sybetor.electrombile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * The length of this array sets the page count, the dot count, and the bounds used by goToPage
     * and updateDot.
     */
    private static final int[] guideImages = new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3,
            R.drawable.guide_4,
    };

    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    private LinearLayout buttonLayout;
    private List<View> pageViews;
    /**
     * Set in onPageSelected and read when scrolling settles to decide whether the enter button
     * shows.
     */
    private int currentPage;

    private ImageView[] dotViews;
    private int currentDot;  //当前显示的点
    /**
     * When false, the next idle state skips the button update once; onPageScrollStateChanged then
     * sets it back to true.
     */
    private boolean canAdvance = true;

    private void initButton() {
        buttonLayout = (LinearLayout) findViewById(R.id.ll_btn);
        buttonLayout.setOnClickListener(this);
    }

    private void initDots() {
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.ll_dot);
        dotViews = new ImageView[guideImages.length];

        // 循环取得小点图片
        for (int i = 0; i < guideImages.length; i++) {
            // The dot layout must hold at least as many ImageView children as there are guide
            // images, or this lookup fails.
            dotViews[i] = (ImageView) dotLayout.getChildAt(i);
            dotViews[i].setEnabled(true);
            dotViews[i].setOnClickListener(this);
            // The tag stores the dot's page index, which onClick reads back to jump to that page.
            dotViews[i].setTag(i);
        }
        currentDot = 0;
        // The selected dot is the disabled one, so exactly one dot is disabled at any time.
        dotViews[currentDot].setEnabled(false);
    }

    private void markGuideShown() {
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the flag is stored before the
        // home page opens.
        SharedPreferences settings = getSharedPreferences("my_pref", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("guide_activity", "false");
        editor.commit();
    }

    private void goToPage(int page) {
        // Indexes outside 0 to length−1 are ignored rather than passed to the pager.
        if (page >= 0 && page < guideImages.length) {
            viewPager.setCurrentItem(page);
        }
    }

    private void updateDot(int current) {
        // Does nothing when the index is out of range or already selected; otherwise it disables
        // the new dot and re-enables the old one.
        if (current >= 0 && current <= guideImages.length - 1 && currentDot != current) {
            dotViews[current].setEnabled(false);
            dotViews[currentDot].setEnabled(true);
            currentDot = current;
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateDot(position);
        currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 3 clears canAdvance; an idle state with canAdvance set updates the button, and any
        // other case sets canAdvance back to true.
        if (state == 3) {
            canAdvance = false;
        } else if (state == ViewPager.SCROLL_STATE_IDLE && canAdvance) {
            // With four images the button shows only on index 3 and is hidden on every other page.
            if (currentPage == guideImages.length - 1) {
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
        } else {
            canAdvance = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn:
                markGuideShown();
                Intent intent = new Intent();
                intent.setClass(GuideActivity.this, HomePageActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                // Any view other than the button is a dot. updateDot also runs via onPageSelected,
                // and a repeat call with the same index changes nothing.
                int position = (Integer) v.getTag();
                goToPage(position);
                updateDot(position);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        pageViews = new ArrayList<View>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            // Each image is set as the view's background so it stretches to fill the whole page.
            imageView.setBackgroundDrawable(getResources().getDrawable(
                    guideImages[i]));
            pageViews.add(imageView);
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new GuidePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        initDots();
        initButton();
    }

}
