/*
 * Shows a screen where the user types a keyword, looks up Baidu map suggestions for one city, and
 * returns the chosen place to the caller as a MapPoint. A tap on the search button sends a
 * SuggestionSearch request. The result listener keeps only suggestions that carry coordinates and
 * puts them in the list that the RecyclerView adapter shows. Tapping an item ends the activity
 * with RESULT_OK and the point, and going back ends it with RESULT_CANCELED. Callers launch it
 * with one of the static start methods and read the answer with getResultPoint.
 */
package com.sybetor.electrombile.bmap.point;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.sybetor.electrombile.bmap.BmapRes;
import com.sybetor.electrombile.bmap.LocationProvider;
import com.sybetor.electrombile.bmap.LocationProviders;
import com.sybetor.electrombile.bmap.MapPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址
 */
public class SearchPointActivity extends AppCompatActivity {
    private View backButton;
    private EditText searchEditText;
    private View searchButton;
    private TextView statusText;
    private RecyclerView resultRecycler;

    /**
     * Created in initSearch and released in onDestroy.
     */
    private SuggestionSearch suggestionSearch;

    /**
     * The same list instance is handed to the adapter, so clearing or filling it here changes what
     * the adapter shows.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;
    private SearchResultAdapter adapter;

    /**
     * Fallback city; initData replaces it with the intent extra or the device location's city when
     * either is non-empty.
     */
    private String city = "杭州";
    /**
     * Set when a request is sent and cleared only in the result callback, so clicks made while a
     * request is pending are ignored.
     */
    private boolean searching;
    /**
     * Set by the result callback just before updateResultView, which consumes it and resets it to
     * false.
     */
    private boolean resultReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BmapRes.LayoutRes.activity_bmap_search_point);
        // The click handler and the result callback both use suggestions and adapter, which
        // initData creates. Both only run after a button click, and a click cannot happen before
        // onCreate has finished.
        initViews();
        initSearch();
        bindListeners();
        initData();
    }

    private void initViews() {
        backButton = findViewById(BmapRes.IdRes.iv_back);
        searchEditText = findViewById(BmapRes.IdRes.et_search);
        searchButton = findViewById(BmapRes.IdRes.bt_search);
        statusText = findViewById(BmapRes.IdRes.tv_refresh_status);
        resultRecycler = findViewById(BmapRes.IdRes.mRecyclerView);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchPointActivity.this.onBackPressed();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searching) {
                    return;
                }
                searching = true;
                // The pressed background stays on while waiting and is reset in the result
                // callback.
                searchButton.setBackgroundResource(BmapRes.DrawableRes.bmap_shape_button_green_press);
                // Old results are dropped before the request, so the list stays empty while the
                // loading text is shown.
                suggestions.clear();
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(BmapRes.StringRes.bmap_loading_data);
                resultRecycler.setVisibility(View.GONE);

                // The text is sent unchanged, even when it is empty.
                String key = searchEditText.getText().toString();
                // The city is read at click time, so a later location update only affects the next
                // search.
                suggestionSearch.requestSuggestion(
                        new SuggestionSearchOption().city(city).keyword(key));
            }
        });
    }

    private void initSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
                searching = false;
                searchButton.setBackgroundResource(BmapRes.DrawableRes.bmap_shape_button_green);
                // The list is cleared again because the callback fully replaces the results rather
                // than adding to them.
                suggestions.clear();
                // A null suggestion list is treated the same as no matches and leads to the
                // empty-result message.
                if (allSuggestions != null) {
                    for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                        // Entries without a point are skipped because a selection must return
                        // coordinates.
                        if (info.getPt() != null) {
                            suggestions.add(info);
                        }
                    }
                }
                resultReady = true;
                updateResultView();
            }
        });
    }

    private void updateResultView() {
        if (resultReady) {
            // An empty list shows the "no data" status in place of the RecyclerView, and a
            // non-empty list does the reverse.
            if (suggestions.isEmpty()) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(BmapRes.StringRes.bmap_search_data_empty);
                resultRecycler.setVisibility(View.GONE);
            } else {
                // A full refresh is needed because the shared list was cleared and refilled in
                // place.
                adapter.notifyDataSetChanged();
                statusText.setVisibility(View.GONE);
                resultRecycler.setVisibility(View.VISIBLE);
            }
            resultReady = false;
        }
    }

    private void initData() {
        Intent data = getIntent();
        String extCity = data.getStringExtra(EXT_CITY);
        // A non-empty city extra wins. Otherwise the last known location's city is used at once,
        // and a fresh location request may replace it when its callback arrives.
        if (!TextUtils.isEmpty(extCity)) {
            city = extCity;
        } else {
            LocationProvider mLocationProvider = LocationProviders.getProvider();
            BDLocation bdLocation = mLocationProvider.getLastLocation();
            if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity())) {
                city = bdLocation.getCity();
            }
            mLocationProvider.requestLocation(new LocationProvider.LocationCallback() {
                @Override
                public void onGetBdLocationResult(BDLocation bdLocation) {
                    if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity())) {
                        city = bdLocation.getCity();
                    }
                }
            }, true);
        }


        String extKeyword = data.getStringExtra(EXT_KEYWORD);
        if (!TextUtils.isEmpty(extKeyword)) {
            searchEditText.setText(extKeyword);
            // Moves the cursor to the end of the prefilled keyword.
            searchEditText.setSelection(extKeyword.length());
        }

        suggestions = new ArrayList<>();
        adapter = new SearchResultAdapter(suggestions);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<SuggestionResult.SuggestionInfo>() {
            @Override
            public void onItemClick(int clickItemPosition, SuggestionResult.SuggestionInfo clickItemData, BaseRecyclerAdapter.ItemViewHolder holder) {
                // When coordinates exist, the address and point are packed into a MapPoint and
                // returned under EXT_RESULT with RESULT_OK.
                if (clickItemData.getPt() != null) {
                    Intent intent = new Intent();
                    MapPoint target = new MapPoint();
                    target.address = clickItemData.address;
                    target.location = clickItemData.getPt();
                    intent.putExtra(EXT_RESULT, target);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Without coordinates the check mark is hidden and a toast is shown, and the
                    // activity stays open.
                    holder.getView(BmapRes.IdRes.iv_checked).setVisibility(View.GONE);
                    Toast.makeText(SearchPointActivity.this, getString(BmapRes.StringRes.bmap_search_data_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultRecycler.setItemAnimator(new DefaultItemAnimator());
        resultRecycler.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        suggestionSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back, whether the system button or the header button, always reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * These keys are shared by start, initData and getResultPoint, so renaming one must cover all
     * of them.
     */
    private static final String EXT_CITY = "city";
    private static final String EXT_KEYWORD = "keyword";
    private static final String EXT_RESULT = "result";

    public static void start(Activity activity, int requestCode) {
        // A null city or keyword is put as a null extra, which initData treats as absent.
        start(activity, null, requestCode);
    }

    public static void start(Activity activity, String city, int requestCode) {
        start(activity, city, null, requestCode);
    }

    public static void start(Activity activity, String city, String keyword, int requestCode) {
        Intent intent = new Intent(activity, SearchPointActivity.class);
        intent.putExtra(EXT_CITY, city);
        intent.putExtra(EXT_KEYWORD, keyword);
        activity.startActivityForResult(intent, requestCode);
    }

    public static MapPoint getResultPoint(Intent data) {
        // Returns null for a null intent, for example after the user cancels.
        return data != null ? data.<MapPoint>getParcelableExtra(EXT_RESULT) : null;
    }
}
