// Stand-in for ImmersionBar (com.gyf.barlibrary, 2.3.x API): applies the bar settings through the Window API.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collects status-bar, navigation-bar and keyboard settings for one activity and applies them to
 * its window on {@link #init()}. Content is laid out under the status bar, as with the library;
 * fitsSystemWindows(true) pads the content view below it again.
 */
public class ImmersionBar {

    private Activity activity;
    private Window window;

    private int statusBarColor = Color.BLACK;
    private int navigationBarColor = Color.BLACK;
    private boolean darkFont;
    private float statusAlpha;
    private boolean navigationBarEnable = true;
    private boolean navigationBarWithKitkatEnable = true;
    private Boolean fits;
    private boolean fullScreen;

    private boolean keyboardEnable;
    private Integer keyboardMode;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    /**
     * Each call builds a new instance in this stub, so settings from an earlier with() call on the
     * same activity are not carried over; the library keeps one instance per activity and returns
     * that same instance from with().
     */
    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity不能为null");
        }
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        this.navigationBarColor = ContextCompat.getColor(activity, navigationBarColor);
        return this;
    }

    /**
     * Dark status-bar icons. Where the system can't draw them (before Android 6) the status bar is
     * darkened by statusAlpha instead, so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, @FloatRange(from = 0f, to = 1f) float statusAlpha) {
        this.darkFont = isDarkFont;
        this.statusAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        this.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentBar() {
        this.statusBarColor = Color.TRANSPARENT;
        this.navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean navigationBarEnable) {
        this.navigationBarEnable = navigationBarEnable;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean navigationBarWithKitkatEnable) {
        this.navigationBarWithKitkatEnable = navigationBarWithKitkatEnable;
        return this;
    }

    /**
     * Lays the content out under the navigation bar as well.
     */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /**
     * One of the WindowManager.LayoutParams.SOFT_INPUT_* modes.
     */
    public ImmersionBar keyboardMode(int keyboardMode) {
        this.keyboardMode = keyboardMode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.keyboardListener = onKeyboardListener;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            int statusColor = statusBarColor;
            if (darkFont) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // Below Android 6 this stub only darkens the status bar. The library also
                    // tries the MIUI and Flyme ways of switching to dark icons before it falls
                    // back to statusAlpha.
                    statusColor = ColorUtils.blendARGB(statusColor, Color.BLACK, statusAlpha);
                }
            }
            window.setStatusBarColor(statusColor);
            if (navigationBarEnable) {
                int navColor = navigationBarColor;
                if (fullScreen) {
                    uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    navColor = Color.TRANSPARENT;
                }
                window.setNavigationBarColor(navColor);
            }
            decorView.setSystemUiVisibility(uiFlags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (navigationBarEnable && navigationBarWithKitkatEnable && fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        if (fits != null) {
            ViewGroup content = decorView.findViewById(android.R.id.content);
            View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            if (root != null) {
                root.setFitsSystemWindows(fits);
                if (root instanceof ViewGroup) {
                    ((ViewGroup) root).setClipToPadding(true);
                }
                root.requestApplyInsets();
            }
        }
        if (keyboardMode != null) {
            window.setSoftInputMode(keyboardMode);
        }
        // In this stub keyboardEnable does nothing without a listener, and it never moves the
        // content. The library, given keyboardEnable(true), also pads the content view so that the
        // focused input stays above the keyboard.
        if (keyboardEnable && keyboardListener != null && keyboardWatcher == null) {
            keyboardWatcher = new KeyboardWatcher(decorView, keyboardListener);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        }
    }

    public void destroy() {
        if (keyboardWatcher != null && window != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        keyboardWatcher = null;
        keyboardListener = null;
        activity = null;
        window = null;
    }

    /**
     * Height of the system navigation bar in pixels; 0 when the screen has none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && hasNavigationBar(activity)) {
            return activity.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    private static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y || real.x > usable.x;
    }

    /**
     * Compares the window's visible frame with the screen on every layout and reports a change of
     * keyboard state or height.
     */
    private static final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View decorView;
        private final OnKeyboardListener listener;
        private final Rect frame = new Rect();
        private boolean lastPopup;
        private int lastHeight;

        KeyboardWatcher(View decorView, OnKeyboardListener listener) {
            this.decorView = decorView;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            decorView.getWindowVisibleDisplayFrame(frame);
            int screenHeight = decorView.getRootView().getHeight();
            int covered = screenHeight - frame.bottom;
            // A keyboard takes far more than the navigation bar; anything under a fifth of the
            // screen is taken to be bars.
            boolean popup = screenHeight > 0 && covered > screenHeight / 5;
            int height = popup ? covered : 0;
            if (popup != lastPopup || height != lastHeight) {
                lastPopup = popup;
                lastHeight = height;
                listener.onKeyboardChange(popup, height);
            }
        }
    }
}
