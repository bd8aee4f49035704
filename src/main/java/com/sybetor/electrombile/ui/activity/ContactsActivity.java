/*
 * Shows the device's contacts in a pull-to-refresh list and returns the tapped contact's phone
 * number to the activity that started it. A ContactsPresenter built around this view drives the
 * flow: it is asked to check the READ_CONTACTS permission, load and refresh contacts and handle
 * taps, and it answers through view methods such as showContacts, finishWithResult and openIntent.
 * The presenter field is only assigned in getPresenter, so every callback that uses it relies on
 * getPresenter having run first. A caller starts the screen with start and reads the number with
 * getResult in its onActivityResult.
 */
package com.sybetor.electrombile.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.ContactsAdapter;
import com.sybetor.electrombile.mvp.base.MvpContract;
import com.sybetor.electrombile.mvp.contract.ContactsContract;
import com.sybetor.electrombile.mvp.presenter.ContactsPresenter;
import com.sybetor.electrombile.model.bean.ContactEntity;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.widget.DialogUtils;
import com.sybetor.electrombile.widget.recyclerview.listener.OnItemClickListener;
import com.sybetor.electrombile.widget.recyclerview.decoration.SmartDecoration;
import com.sybetor.electrombile.widget.recyclerview.wrapper.EmptyWrapperAdapter;
import com.sybetor.electrombile.wrapper.permission.PermissionListener;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.permission.PermissionCallbacks;
import com.sybetor.library.permission.PermissionUtils;
import com.sybetor.library.toast.ToastUtils;

import java.util.List;

public class ContactsActivity extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener,
        ContactsContract.View, OnItemClickListener<ContactEntity>, PermissionListener, PermissionCallbacks {

    /**
     * Intent extra key under which finishWithResult stores the phone number and getResult reads it
     * back.
     */
    private static final String EXTRA_KEY_FOT_RESULT = "EXTRA_KEY_FOT_RESULT";

    /**
     * Starts the screen for a result with the given request code, so the result set by
     * finishWithResult or onBackPressed reaches that activity's onActivityResult.
     */
    public static void start(@NonNull Activity activity, int requestCode) {
        ActivityLauncher.create()
                .from(activity)
                .requestCode(requestCode)
                .target(ContactsActivity.class)
                .launch();
    }

    /**
     * 取出ContactsActivity返回的结果
     */
    @Nullable
    public static String getResult(Intent data) {
        // Returns null when the extra is absent. onBackPressed sets RESULT_CANCELED without an
        // Intent, so callers should read this only when the result code is RESULT_OK.
        return data.getStringExtra(EXTRA_KEY_FOT_RESULT);
    }

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created on the first showContacts call and reused after that; it stays null until contacts
     * have been shown once.
     */
    private EmptyWrapperAdapter adapter;
    private ContactsContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_02c1e1));
        // Pull-to-refresh calls onRefresh, which asks the presenter to reload.
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        SmartDecoration smartDecoration = new SmartDecoration(this, R.drawable.item_decoration_vehicle_list, OrientationHelper.VERTICAL);
        mRecyclerView.addItemDecoration(smartDecoration);
    }

    @Nullable
    @Override
    public MvpContract.Presenter getPresenter() {
        // Created once and cached, so later calls return the same presenter that the callbacks
        // below use.
        if (presenter == null) {
            presenter = new ContactsPresenter(this);
        }
        return presenter;
    }

    @Override
    public void initViews() {
        super.initViews();
        initSwipeRefresh();
        initRecyclerView();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void finishWithResult(@NonNull String phoneNum) {
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_FOT_RESULT, phoneNum);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onItemClick(int position, ContactEntity entity) {
        presenter.onContactClicked(entity);
    }

    @Override
    public void openIntent(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Backing out reports RESULT_CANCELED with no data Intent.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void showContacts(@NonNull List<ContactEntity> contactEntities) {
        // The first call builds the contacts adapter around the given list and wraps it so that an
        // empty list shows a placeholder layout; tapping that placeholder runs onRefresh again.
        // Later calls only tell the existing wrapper to redraw from the list it already holds.
        if (adapter == null) {
            ContactsAdapter contactsAdapter = new ContactsAdapter(contactEntities);
            contactsAdapter.setItemClickListener(this);
            adapter = new EmptyWrapperAdapter(contactsAdapter).setEmptyView(R.layout.recyclerview_empty_view_contact)
                    .setOnEmptyViewClickListener(new EmptyWrapperAdapter.OnEmptyViewClickListener() {
                @Override
                public void onEmptyViewClick(View v) {
                    onRefresh();
                }
            }, new int[0]);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        //关闭刷新
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    //权限回调
    @Override
    public void requestContactsPermission() {
        // If the permission is already held, contacts load at once; otherwise the outcome of the
        // request arrives later at onPermissionGranted or onPermissionDenied.
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            presenter.loadContacts();
        } else {
            PermissionUtils.requestPermission(this, Manifest.permission.READ_CONTACTS, this);

        }
    }

    @Override
    public void onPermissionGranted(@NonNull String permission) {
        // Other permissions are ignored; only READ_CONTACTS leads to a load.
        if (Manifest.permission.READ_CONTACTS.equals(permission)) {
            presenter.loadContacts();
        }
    }

    @Override
    public void onPermissionDenied(@NonNull String permission) {
        if (Manifest.permission.READ_CONTACTS.equals(permission)) {
            presenter.onReadContactsDenied();
        }
    }

    @Override
    public void showPermissionDeniedMessage() {
        ToastUtils.show(this, getString(R.string.permission_no_read_contacts));
    }

    @Override
    public void showPermissionRationale(@NonNull String permission) {
        // The rationale dialog is shown only for READ_CONTACTS.
        if (Manifest.permission.READ_CONTACTS.equals(permission)) {
            DialogUtils.showPermissionDialog(this, getString(R.string.permission_read_contacts), this);
        }
    }
}
