/*
 * Contact picker screen that lists the device's contacts and returns the chosen phone number to
 * its caller through setResult. On startup the presenter calls checkPermission, which reaches
 * loadContactsWithPermission here; that method either lets the presenter load at once or requests
 * READ_CONTACTS, and the presenter later pushes the list into showContacts. The swipe-to-refresh
 * gesture and the empty view's retry button both re-enter that same permission check. Small
 * listener classes forward adapter and refresh events into the package-private callbacks below.
 * The inherited presenter field is cast to ContactsPresenter before each call.
 */
package com.sybetor.electrombile.mvp.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.ContactsV2Adapter;
import com.sybetor.electrombile.h.callback.ResultCallback;
import com.sybetor.electrombile.model.bean.ContactEntity;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxpermissions2.rxpermissions.PermissionSimpleCallback;
import com.sybetor.library.rxpermissions2.rxpermissions.RxPermissionsWrapper;
import com.sybetor.widget.util.ToastUtils;

import java.util.List;

import static android.Manifest.permission.READ_CONTACTS;

/**
 * Description: 联系列表界面
 */
public class ContactsActivity extends BaseActivity implements ResultCallback,
        ContactsContract.ContactsView, PermissionSimpleCallback {

    @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindColor(R.color.color_02c1e1) int color_02c1e1;

    private ContactsV2Adapter adapter;
    /**
     * Intent extra key under which finishWithResult stores the picked number and
     * getResultFromIntent reads it back, so both sides must use this constant.
     */
    private static final String EXTRA_KEY_FOT_RESULT = "EXTRA_KEY_FOT_RESULT";

    /**
     * Launches for a result: the caller's onActivityResult receives RESULT_OK with the number, or
     * RESULT_CANCELED after Back.
     */
    public static void start(@NonNull Activity activity, int requestCode) {
        Router.newInstance().from(activity).requestCode(requestCode).to(ContactsActivity.class).launch();
    }

    @Nullable
    public static String getResultFromIntent(Intent data) {
        // Returns null both for a null Intent, as after onBackPressed sets a result without data,
        // and for an Intent without the extra.
        return data == null ? null : data.getStringExtra(EXTRA_KEY_FOT_RESULT);
    }

    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    protected ContactsContract.ContactsComponent hasPresenter() {
        // Builds a new component around a module that holds this activity as the view.
        // ContactsModule's constructor creates a new presenter on every call.
        return DaggerContactsComponent.builder().module(new ContactsContract.ContactsModule(this)).build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initWidget() {
        initSwipeRefresh();
        initRecyclerView();
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(color_02c1e1);
        mSwipeRefreshLayout.setOnRefreshListener(ContactsRefreshListener.create(this));
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemDecoration itemDecoration = new SmartDecoration(this, R.drawable
                .item_decoration_vehicle_list, 1);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    final void reloadContacts() {
        ((ContactsContract.ContactsPresenter) presenter).checkPermission();
    }

    void onContactItemClick(int position, @NonNull ContactEntity item) {
        ((ContactsContract.ContactsPresenter) presenter).selectContact(item);
    }

    void onRetryClick(View view) {
        // Shows the spinner before re-checking; onContactsLoaded later clears it through
        // hideRefreshing.
        mSwipeRefreshLayout.setRefreshing(true);
        ((ContactsContract.ContactsPresenter) presenter).checkPermission();
    }

    @Override
    public void showContacts(@Nullable List<ContactEntity> contacts) {
        // The adapter and its empty view are built on the first delivery only. Later loads just
        // swap the data, so the listeners are attached once.
        if (this.adapter == null) {
            this.adapter = new ContactsV2Adapter();
            // The empty layout's bt_refresh button is wired to onRetryClick, giving the user a
            // retry when the loaded list is empty.
            this.adapter.withEmptyView(R.layout.recyclerview_empty_view_contact, mRecyclerView)
                    .withEmptyViewClickListener(ContactsChildClickListener.create(this), new int[]{R.id.bt_refresh})
                    .withItemClickListener(ContactsItemClickListener.create(this))
                    .bindToRecyclerView(mRecyclerView);
            this.adapter.openLoadAnimation(1);
        }
        // Replaces the whole list on each load rather than appending to it.
        this.adapter.setNewData(contacts);
    }

    @Override
    public void loadContactsWithPermission() {
        // If READ_CONTACTS is already held, the presenter loads at once. Otherwise the request
        // result comes back through onPermissionGranted or onPermissionUnGranted, with this
        // activity as the callback.
        if (RxPermissionsWrapper.checkPermissionGeneral(this, READ_CONTACTS)) {
            ((ContactsContract.ContactsPresenter) presenter).loadContacts();
        } else {
            RxPermissionsWrapper.requestPermissionGeneral(this, READ_CONTACTS, this);
        }
    }

    @Override
    public void deliverMessage(@NonNull String permission) {
        // Only READ_CONTACTS is handled; any other permission name is ignored here and in the two
        // grant callbacks below.
        if (READ_CONTACTS.equals(permission)) {
            ((ContactsContract.ContactsPresenter) presenter).reportNoPermission();
        }
    }

    @Override
    public void showNoPermissionTip() {
        ToastUtils.show(this, getString(R.string.permission_no_read_contacts));
    }

    @Override
    public void hideRefreshing() {
        // Guarded, so a call when no refresh spinner is showing, as on the initial load, does
        // nothing.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void finishWithResult(@NonNull String result) {
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_FOT_RESULT, result);
        // RESULT_OK plus the extra is what getResultFromIntent expects; finishing at once returns
        // control to the caller.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void deliverIntent(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Cancels explicitly without data, so the caller's getResultFromIntent yields null.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        if (READ_CONTACTS.equals(permission)) {
            ((ContactsContract.ContactsPresenter) presenter).loadContacts();
        }
    }

    @Override
    public void onPermissionUnGranted(@NonNull String permission) {
        if (READ_CONTACTS.equals(permission)) {
            // On denial, shows an explanatory dialog with this activity as its callback instead of
            // repeating the request directly.
            AppDialogs.showPermissionRequestDialog(this, getString(R.string.permission_read_contacts), this);
        }
    }

}
