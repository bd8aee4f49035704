/*
 * Shows the insurance rules by loading an HTML page bundled in the app's assets into a WebView
 * made in code, with no layout file.
 */
package com.sybetor.electrombile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The insurance rules page: the app's insurance declaration page.
 */
public class InsuranceRuleFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.loadUrl("file:///android_asset/web/insurance_declaratio.html");
        return webView;
    }
}
