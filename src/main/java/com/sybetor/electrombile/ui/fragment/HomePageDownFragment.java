/*
 * Shows a three-column grid of home-page menu entries built from two parallel resource arrays and
 * routes taps on them to activities or to the host activity. onAttach casts the host activity to
 * HomePageContract.HomePageView and keeps it as presenter. The menu taps and the up button all go
 * through presenter for login checks, placeholder notices and navigation. initViews builds the
 * grid, and createMenuItems pairs each title with the icon at the same index.
 */
package com.sybetor.electrombile.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.homepage.HomepageMenuAdapter;
import com.sybetor.electrombile.adapter.homepage.MenuItem;
import com.sybetor.electrombile.mvp.contract.HomePageContract;
import com.sybetor.electrombile.mvp.vehiclecheck.VehicleCheckActivity;
import com.sybetor.electrombile.mvp.vehiclecontrol.VehicleControlActivity;
import com.sybetor.library.base.AbstractFragment;
import com.sybetor.electrombile.widget.recyclerview.listener.ItemClickListener;
import com.sybetor.electrombile.widget.recyclerview.decoration.GridDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemClickListener<View> so the menu adapter can report taps back here together with
 * the tapped position.
 */
public class HomePageDownFragment extends AbstractFragment implements ItemClickListener<View> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Host activity seen through HomePageView; set in onAttach, so attaching to an activity that
     * does not implement the interface fails there with ClassCastException.
     */
    private HomePageContract.HomePageView presenter;

    public static HomePageDownFragment newInstance() {
        return new HomePageDownFragment();
    }

    private void initRecyclerView() {
        // Three spans per row: four menu entries, for example, fill one full row and put the
        // fourth item alone on a second row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);

        HomepageMenuAdapter adapter = new HomepageMenuAdapter(createMenuItems());
        // The fragment itself receives taps, so the positions onItemClick sees are indexes into
        // the list built by createMenuItems.
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addItemDecoration(new GridDecoration(getActivity(), R.drawable.item_decoration_homemenu));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @NonNull
    private List<MenuItem> createMenuItems() {
        Resources res = getResources();
        String[] titles = res.getStringArray(R.array.home_page_menu_titles);
        // Icons are read by index, so the entry order of the icon array must match the title
        // array.
        TypedArray icons = res.obtainTypedArray(R.array.home_page_menu_icons);
        List<MenuItem> items = new ArrayList<>(titles.length);
        // The loop length comes from titles; an icon entry that is not a resource reference gives
        // id 0 through the default argument.
        for (int i = 0; i < titles.length; i++) {
            MenuItem item = new MenuItem(titles[i], icons.getResourceId(i, 0));
            items.add(item);
        }
        // Recycled only after every icon id has been read, because a recycled TypedArray must not
        // be read again.
        icons.recycle();
        return items;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent;
        // Positions are tied to menu order: 0 and 2 require login and open VehicleControlActivity
        // or VehicleCheckActivity, 1 and 3 show the placeholder notice, and any other position
        // does nothing. Reordering the resource arrays changes which entry does what.
        switch (position) {
            case 0:
                if (!presenter.isLoggedIn()) {
                    presenter.showLoginTip();
                } else {
                    intent = new Intent(getActivity(), VehicleControlActivity.class);
                    startActivity(intent);
                }
                break;
            case 1:
                presenter.showComingSoon();
                break;
            case 2:
                if (!presenter.isLoggedIn()) {
                    presenter.showLoginTip();
                } else {
                    intent = new Intent(getActivity(), VehicleCheckActivity.class);
                    startActivity(intent);
                }
                break;
            case 3:
                presenter.showComingSoon();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_down;
    }

    @Override
    public void initViews() {
        initRecyclerView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        presenter = (HomePageContract.HomePageView) activity;
    }


    @OnClick(R.id.ib_up)
    public void onViewClicked() {
        // presenter stays null until onAttach runs, so this check keeps an early click from
        // throwing.
        if (null != presenter) {
            presenter.onUpClicked();
        }
    }
}
