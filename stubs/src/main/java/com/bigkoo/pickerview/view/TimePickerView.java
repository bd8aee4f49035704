// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view, 4.x API), on android.widget.NumberPicker.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date/time picker: a title bar with cancel and confirm, over one wheel for each of year, month,
 * day, hours, minutes and seconds that the type shows. The choice stays within the range date;
 * confirm hands it to the OnTimeSelectListener and closes the picker.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();
    private Button btnSubmit;

    public TimePickerView(PickerOptions options) {
        super(options.context);
        this.options = options;
        initView();
    }

    private void initView() {
        setDialogOutSideCancelable(options.cancelable);
        initViews(Gravity.BOTTOM);
        init();
        initEvents();
        decorView = options.decorView;

        // The library inflates its own time layout resource, or a custom one handed to a
        // CustomListener. This builds the title bar and the wheels in code and offers no custom
        // layout.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(pickerview_bg_topbar);
        Button btnCancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        btnCancel.setText(options.textContentCancel != null ? options.textContentCancel : "取消");
        btnCancel.setTextColor(options.textColorCancel != 0 ? options.textColorCancel : pickerview_timebtn_nor);
        btnCancel.setTag(TAG_CANCEL);
        btnCancel.setOnClickListener(this);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(options.textContentTitle != null ? options.textContentTitle : "");
        tvTitle.setTextColor(options.textColorTitle != 0 ? options.textColorTitle : pickerview_topbar_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        btnSubmit = new Button(context, null, android.R.attr.borderlessButtonStyle);
        btnSubmit.setText(options.textContentConfirm != null ? options.textContentConfirm : "确定");
        btnSubmit.setTextColor(options.textColorConfirm != 0 ? options.textColorConfirm : pickerview_timebtn_nor);
        btnSubmit.setTag(TAG_SUBMIT);
        btnSubmit.setOnClickListener(this);
        topBar.addView(btnCancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(btnSubmit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout timePicker = new LinearLayout(context);
        timePicker.setOrientation(LinearLayout.HORIZONTAL);
        timePicker.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final String label = LABELS[i];
            wheel.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value) + label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            timePicker.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        root.addView(timePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(root);

        setDate(options.date);
    }

    /**
     * Moves the wheels to the given time (now when null), kept within the range.
     */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        selected.set(Calendar.MILLISECOND, 0);
        clampToRange();
        updateWheels();
    }

    private void onWheelChanged() {
        int year = wheels[0].getValue();
        int month = wheels[1].getValue() - 1;
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(year, month, 1);
        int day = Math.min(wheels[2].getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(year, month, day, wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        selected.set(Calendar.MILLISECOND, 0);
        clampToRange();
        updateWheels();
    }

    private void clampToRange() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    private void updateWheels() {
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        setRange(wheels[0], Math.min(startYear, selected.get(Calendar.YEAR)),
                Math.max(endYear, selected.get(Calendar.YEAR)));
        // The month, day and time wheels always span their full ranges here, unlike the library,
        // which narrows them in the start and end years. A pick outside the range is pulled back
        // by clampToRange. For example, with startDate in March of some year, choosing January of
        // that year resets every wheel to the start date.
        setRange(wheels[1], 1, 12);
        setRange(wheels[2], 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        setRange(wheels[3], 0, 23);
        setRange(wheels[4], 0, 59);
        setRange(wheels[5], 0, 59);
        wheels[0].setValue(selected.get(Calendar.YEAR));
        wheels[1].setValue(selected.get(Calendar.MONTH) + 1);
        wheels[2].setValue(selected.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(selected.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(selected.get(Calendar.MINUTE));
        wheels[5].setValue(selected.get(Calendar.SECOND));
    }

    private static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    public void onClick(View v) {
        // Any other tag counts as cancel and only dismisses. The library also calls the options'
        // cancel listener, which these options lack.
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    /**
     * Hands the chosen time to the listener; the fields the type hides keep the start value's.
     */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), btnSubmit);
        }
    }
}
