/*
 * Bottom picker with up to three wheels of string options, on top of the pickerview library's
 * BasePickerView. OptionsPickerBuilder collects settings and build hands it to the constructor,
 * which copies each value and calls initView to inflate the layout, style the top bar and create
 * the WheelOptions. Callers then load data with setItems, which also applies the preset selection.
 * A click on submit reports the three current indices to OnOptionsSelectListener, and either
 * button dismisses. setItems and submitSelection rely on wheelView, which exists only after
 * initView.
 */
package com.sybetor.electrombile.widget.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.sybetor.electrombile.R;

import java.util.List;

/**
 * 条件选择器
 */
public class OptionsPickerView extends com.bigkoo.pickerview.view.BasePickerView implements View.OnClickListener {

    /**
     * Created in initView; every wheel call goes through it.
     */
    private com.bigkoo.pickerview.view.WheelOptions<String> wheelView;

    private Button btnSubmit;
    private Button btnCancel;
    private TextView tvTitle;
    private RelativeLayout rv_topbar;
    /**
     * Button tags; onClick compares against TAG_SUBMIT to tell submit from cancel.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "ic_cancel";
    private OnOptionsSelectListener listener;

    /**
     * Zero in bgColor, topBarColor, titleColor, submitColor or cancelColor means use the base
     * class default; dividerColor and the two text colors are passed to the wheels even when zero.
     */
    private int bgColor;
    private int topBarColor;
    private int dividerColor;
    private int titleColor;
    private int textColorOut;
    private int textColorCenter;
    private int submitColor;
    private int cancelColor;

    private String submitText;
    private String cancelText;
    private String titleText;
    private int titleTextSize;
    private int buttonTextSize;
    private int wheelTextSize;


    private float lineSpacing = 1.6f;
    private String labelFirst;
    private String labelSecond;
    private String labelThird;

    private boolean dismissible;
    private boolean cyclicFirst;
    private boolean cyclicSecond;
    private boolean cyclicThird;

    /**
     * Passed to setDialogOutSideCancelable and setOutSideCancelable, so it sets whether touching
     * outside cancels; wheel looping comes from cyclicFirst, cyclicSecond and cyclicThird.
     */
    private boolean cyclic;

    /**
     * Given to the WheelOptions constructor; the builder defaults it to true and has no setter.
     */
    private boolean linkage;

    private boolean centerLabel;

    private Typeface typeface;
    /**
     * Holds a divider type, passed to setDividerType; the builder never sets it, so it stays null.
     */
    private WheelView.DividerType itemSelectListener;
    private com.bigkoo.pickerview.listener.CustomListener customLayout;
    private int layoutId;
    private int gravity;

    /**
     * Copies every builder field, so later changes to the builder do not reach this view. gravity
     * and decorView are set before initView, which uses gravity.
     */
    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.titleText = builder.titleText;
        this.submitColor = builder.submitColor;
        this.cancelColor = builder.cancelColor;
        this.titleColor = builder.titleColor;
        this.bgColor = builder.bgColor;
        this.topBarColor = builder.topBarColor;
        this.buttonTextSize = builder.buttonTextSize;
        this.titleTextSize = builder.titleTextSize;
        this.wheelTextSize = builder.wheelTextSize;
        this.cyclicFirst = builder.cyclicFirst;
        this.cyclicSecond = builder.cyclicSecond;
        this.cyclicThird = builder.cyclicThird;
        this.cyclic = builder.cyclic;
        this.linkage = builder.linkage;
        this.centerLabel = builder.centerLabel;
        this.labelFirst = builder.labelFirst;
        this.labelSecond = builder.labelSecond;
        this.labelThird = builder.labelThird;
        this.typeface = builder.typeface;
        this.selectedFirst = builder.selectedFirst;
        this.selectedSecond = builder.selectedSecond;
        this.selectedThird = builder.selectedThird;
        this.textColorOut = builder.textColorOut;
        this.textColorCenter = builder.textColorCenter;
        this.dividerColor = builder.dividerColor;
        this.lineSpacing = builder.lineSpacing;
        this.customLayout = builder.customLayout;
        this.layoutId = builder.layoutId;
        this.dismissible = builder.dismissible;
        this.itemSelectListener = builder.itemSelectListener;
        gravity = builder.gravity;
        decorView = builder.decorView;
        initView(builder.context);
    }


    private void initView(Context context) {
        // Outside-cancel is set here and again after the wheels are configured, both from cyclic.
        setDialogOutSideCancelable(cyclic);
        // Base-class setup runs before anything is inflated into contentContainer.
        initViews(gravity);
        init();
        initEvents();
        // With a custom layout, the title and buttons are not looked up, so tvTitle and the
        // buttons stay null and no click handling is installed.
        if (customLayout != null) {
            // inflate with a root attaches to it and returns that root, so customLayout receives
            // contentContainer itself, not the inflated child.
            View customView = LayoutInflater.from(context).inflate(layoutId, contentContainer);
            customLayout.customLayout(customView);
        } else {
            LayoutInflater.from(context).inflate(layoutId, contentContainer);
            tvTitle = ((TextView) findViewById(R.id.tvTitle));
            rv_topbar = ((RelativeLayout) findViewById(R.id.rv_topbar));
            btnSubmit = ((Button) findViewById(R.id.btnSubmit));
            btnCancel = ((Button) findViewById(R.id.btnCancel));
            // Tags and one shared listener let onClick decide from the tag alone.
            btnSubmit.setTag(TAG_SUBMIT);
            btnCancel.setTag(TAG_CANCEL);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            // Null or empty text falls back to the string resources; by example, a builder that
            // never sets submitText shows pickerview_submit.
            btnSubmit.setText(TextUtils.isEmpty(submitText) ? context.getResources().getString(R.string.pickerview_submit) : submitText);
            btnCancel.setText(TextUtils.isEmpty(cancelText) ? context.getResources().getString(R.string.pickerview_cancel) : cancelText);
            tvTitle.setText(TextUtils.isEmpty(titleText) ? "" : titleText);

            // The shown builder has no color setters, so these colors stay 0 and the base defaults
            // are used.
            btnSubmit.setTextColor(submitColor == 0 ? pickerview_timebtn_nor : submitColor);
            btnCancel.setTextColor(cancelColor == 0 ? pickerview_timebtn_nor : cancelColor);
            tvTitle.setTextColor(titleColor == 0 ? pickerview_topbar_title : titleColor);
            rv_topbar.setBackgroundColor(topBarColor == 0 ? pickerview_bg_topbar : topBarColor);
            // Sizes are in sp per the builder: 17 for buttons, 18 for the title.
            btnSubmit.setTextSize(buttonTextSize);
            btnCancel.setTextSize(buttonTextSize);
            tvTitle.setTextSize(titleTextSize);
            tvTitle.setText(titleText);
        }

        // Looked up in both branches, so a custom layout must also contain a LinearLayout with id
        // optionspicker.
        LinearLayout optionspicker = (LinearLayout) findViewById(R.id.optionspicker);
        optionspicker.setBackgroundColor(bgColor == 0 ? bgColor_default : bgColor);
        wheelView = new com.bigkoo.pickerview.view.WheelOptions<>(optionspicker, linkage);
        wheelView.setTextContentSize(wheelTextSize);
        wheelView.setLabels(labelFirst, labelSecond, labelThird);
        wheelView.setCyclic(cyclicFirst, cyclicSecond, cyclicThird);
        wheelView.setTypeface(typeface);

        // titleText is applied once more below when tvTitle exists, so the last value written is
        // titleText itself.
        setOutSideCancelable(this.cyclic);
        if (tvTitle != null) {
            tvTitle.setText(titleText);
        }
        wheelView.setDividerColor(dividerColor);
        wheelView.setDividerType(itemSelectListener);
        wheelView.setLineSpacingMultiplier(lineSpacing);
        wheelView.setTextColorCenter(textColorCenter);
        wheelView.setTextColorOut(textColorOut);
        wheelView.isCenterLabel(Boolean.valueOf(centerLabel));
    }

    /**
     * 设置选中的item位置
     */
    private int selectedFirst;
    private int selectedSecond;
    private int selectedThird;

    /**
     * Does nothing until wheelView exists.
     */
    private void applySelection() {
        if (wheelView != null) {
            wheelView.setCurrentItems(selectedFirst, selectedSecond, selectedThird);
        }
    }

    /**
     * 选中按钮回调
     */
    public void submitSelection() {
        if (listener != null) {
            // Indices 0, 1 and 2 map to the first, second and third wheel.
            int[] optionsCurrentItems = wheelView.getCurrentItems();
            listener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
        }
    }


    /**
     * 不联动情况下
     */
    public void setItems(List<String> options1Items) {
        // The second and third levels are passed as null.
        setItems(options1Items, null, null);
    }


    /**
     * 联动情况下
     */
    public void setItems(List<String> options1Items,
                         List<List<String>> options2Items,
                         List<List<List<String>>> options3Items) {
        // Data is set before applySelection, so the preset indices apply to the new lists.
        wheelView.setPicker(options1Items, options2Items, options3Items);
        applySelection();
    }

    @Override
    public boolean isDialog() {
        // Reports dismissible to the base class; the builder never sets it, so it is false.
        return dismissible;
    }


    @Override
    public void onClick(View view) {
        // Only the two buttons are registered with this listener, and both carry String tags, so
        // the cast and equals always have a tag.
        String tag = (String) view.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            // Runs before dismiss, so the listener reads the wheel positions first.
            submitSelection();
        }
        // Both buttons dismiss; cancel reaches here without notifying the listener.
        dismiss();
    }

    //选项选中回调
    public interface OnOptionsSelectListener {
        /**
         * Zero-based positions in the first, second and third wheels.
         */
        void onOptionsSelect(int option1, int option2, int option3);
    }

    /**
     * 建造者
     */
    public static class OptionsPickerBuilder {
        // 必须设置的
        private Context context;
        /**
         * Optional in practice: submitSelection skips the callback when it is null.
         */
        private OnOptionsSelectListener listener;

        //可能需要设置的
        private int layoutId = R.layout.pickerview_options;
        private String submitText;
        private String cancelText;
        private String titleText;
        private int submitColor;
        private int cancelColor;
        private int titleColor;
        private int dividerColor;
        private int bgColor;
        private int textColorCenter;
        private int textColorOut;
        private int topBarColor;
        private int buttonTextSize = 17;//文字大小单位sp
        private int titleTextSize = 18;
        private int wheelTextSize = 18;

        private Typeface typeface;

        /**
         * true by default, so touching outside cancels unless setCyclic(false) is called.
         */
        private boolean cyclic = true;
        private boolean cyclicFirst = false;
        private boolean cyclicSecond = false;
        private boolean cyclicThird = false;
        /**
         * No setter, so WheelOptions is always built in linked mode.
         */
        private boolean linkage = true;
        private boolean centerLabel = true;
        private boolean dismissible;

        //选择器行间距
        private float lineSpacing = 1.6f;
        private int selectedFirst;
        private int selectedSecond;
        private int selectedThird;
        private String labelFirst;
        private String labelSecond;
        private String labelThird;

        private WheelView.DividerType itemSelectListener;
        private com.bigkoo.pickerview.listener.CustomListener customLayout;
        private int gravity;
        private ViewGroup decorView;

        public OptionsPickerBuilder(Context context) {
            this.context = context;
        }

        /**
         * 设置条件选择的回调
         */
        public OptionsPickerBuilder setOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
            this.listener = optionsSelectListener;
            return this;
        }

        /**
         * 设置标题
         */
        public OptionsPickerBuilder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        /**
         * Controls outside-touch cancellation in initView, not wheel looping.
         */
        public OptionsPickerBuilder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * 前后关联是否循环
         */
        public OptionsPickerBuilder setCyclicEnabled(boolean cyclicFirst, boolean cyclicSecond, boolean cyclicThird) {
            // Per-wheel looping, passed straight to wheelView.setCyclic.
            this.cyclicFirst = cyclicFirst;
            this.cyclicSecond = cyclicSecond;
            this.cyclicThird = cyclicThird;
            return this;
        }


        /**
         * Each call builds a new view from the builder's current fields.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
