package com.sybetor.widget.enteringlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.widget.util.DimenUtils;

/**
 * <b>描述：</b>表单录入行（左边标题，右边为布局里声明的录入View）<br>
 * The first child declared inside this layout in XML is the custom (input) view, e.g. a TextView
 * for a row filled by a picker or an ImageView for a picture row; without one, a single-line
 * EditText is added. The title is added in front of it, and the XML orientation decides whether it
 * sits beside or above the input. A must item shows a red "*" before the title. The option value
 * is a string kept next to the shown text, e.g. the picked file path or id of the row.
 */
public class EnteringLayout extends LinearLayout {

    private final TextView titleView;
    private final int titleSize;
    private CharSequence title;
    private View customView;
    private boolean mustItem;
    private boolean editable;
    private String optionValue;

    public EnteringLayout(Context context) {
        this(context, null);
    }

    public EnteringLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnteringLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EnteringLayout);
        title = a.getString(R.styleable.EnteringLayout_entering_title);
        int titleColor = a.getColor(R.styleable.EnteringLayout_entering_title_color,
                ContextCompat.getColor(context, R.color.color_282828));
        int titleSize = a.getDimensionPixelSize(R.styleable.EnteringLayout_entering_title_size, DimenUtils.sp2px(15.0F));
        int titleWidth = a.getDimensionPixelSize(R.styleable.EnteringLayout_entering_title_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mustItem = a.getBoolean(R.styleable.EnteringLayout_entering_must_item, false);
        editable = a.getBoolean(R.styleable.EnteringLayout_entering_editable, true);
        a.recycle();

        this.titleSize = titleSize;
        titleView = new TextView(context);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        addView(titleView, 0, titleParams);
        showTitle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 0 is the title added in the constructor; the XML children follow it.
        if (getChildCount() > 1) {
            customView = getChildAt(1);
        } else {
            EditText editText = new EditText(getContext());
            editText.setSingleLine(true);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            LayoutParams params = getOrientation() == HORIZONTAL
                    ? new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F)
                    : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(editText, params);
            customView = editText;
        }
        customView.setEnabled(editable);
    }

    private void showTitle() {
        if (TextUtils.isEmpty(title)) {
            titleView.setText(mustItem ? "*" : null);
            return;
        }
        if (mustItem) {
            SpannableStringBuilder builder = new SpannableStringBuilder("*").append(title);
            builder.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(builder);
        } else {
            titleView.setText(title);
        }
    }

    /**
     * 录入View（布局里声明的第一个子View），没有时为null
     */
    @Nullable
    public View getCustomView() {
        return customView;
    }

    /**
     * 录入的文字；录入View不是TextView时为空字符串，从不返回null
     */
    public String getRightText() {
        if (customView instanceof TextView) {
            CharSequence text = ((TextView) customView).getText();
            return text == null ? "" : text.toString();
        }
        return "";
    }

    /**
     * 设置录入View的文字（仅录入View是TextView时）
     */
    public void setRightText(@Nullable String text) {
        if (customView instanceof TextView) {
            ((TextView) customView).setText(text);
        }
    }

    @Nullable
    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(@Nullable String optionValue) {
        this.optionValue = optionValue;
    }

    /**
     * 是否必填项（标题前显示红色*）
     */
    public boolean isMustItem() {
        return mustItem;
    }

    public void setIsMustItem(boolean mustItem) {
        if (this.mustItem != mustItem) {
            this.mustItem = mustItem;
            showTitle();
        }
    }

    /**
     * 同{@link #isMustItem()}
     */
    public boolean isRequired() {
        return mustItem;
    }

    /**
     * 是否可编辑；不可编辑时录入View被禁用，本行仍可点击
     */
    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (customView != null) {
            customView.setEnabled(editable);
        }
    }
}
