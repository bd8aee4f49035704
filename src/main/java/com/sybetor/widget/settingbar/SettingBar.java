package com.sybetor.widget.settingbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.sybetor.widget.SettingButton;

/**
 * <b>描述：</b>设置条（左边文字、右边内容文字或布局、右边箭头）<br>
 * The same row as {@link SettingButton}, read from the same XML attributes; the content text is
 * the right text.
 */
public class SettingBar extends SettingButton {

    public SettingBar(Context context) {
        super(context);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置右边的内容文字
     */
    public SettingBar setContentText(@Nullable String content) {
        setRightText(content);
        return this;
    }
}
