// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, 3.x API).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Date;

/**
 * The 3.x entry point, over the same picker as com.bigkoo.pickerview.view.TimePickerView.
 */
public class TimePickerView {

    private final com.bigkoo.pickerview.view.TimePickerView picker;

    private TimePickerView(Builder builder) {
        picker = builder.builder.build();
    }

    public void show() {
        picker.show();
    }

    public static class Builder {
        private final TimePickerBuilder builder;

        public Builder(Context context, OnTimeSelectListener listener) {
            builder = new TimePickerBuilder(context, listener::onTimeSelect);
        }

        /**
         * Which of year, month, day, hours, minutes, seconds to show.
         */
        public Builder setType(boolean[] type) {
            builder.setType(type);
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            builder.setTitleText(textContentTitle);
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
