/*
 * Builds the insurance detail view in code: a scroll view holding one padded text view. Its lines
 * come from the MotorInfo the host activity holds, and the status code is turned into text through
 * AppConstants.insuranceStatusNames.
 */
package com.sybetor.electrombile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybetor.electrombile.activity.InsuranceMainActivity;
import com.sybetor.electrombile.base.AppConstants;
import com.sybetor.electrombile.model.MotorInfo;

/**
 * The insurance details page: the insured vehicle (its host's insuranceInfo) and its state.
 */
public class InsuranceDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        TextView text = new TextView(getContext());
        // 16 dp in pixels: at density 2.0 this is 32 px, and the int cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // The cast needs the fragment to be attached to an InsuranceMainActivity; any other host
        // throws ClassCastException here.
        MotorInfo info = ((InsuranceMainActivity) getActivity()).insuranceInfo;
        // With no vehicle the text is never set, so the page shows an empty scroll view.
        if (info != null) {
            text.setText("车辆名称：" + info.getMotorName()
                    + "\n电机号：" + info.getMotorNo()
                    + "\n设备序列号：" + info.getSerialNumber()
                    + "\n保险状态：" + AppConstants.insuranceStatusNames.get(info.getInsuranceStatus()));
        }
        scroll.addView(text);
        return scroll;
    }
}
