/*
 * Lets the user enter, replace or remove an emergency contact phone number and returns the outcome
 * to the settings screen. The activity only displays things: it forwards the typed number to a
 * presenter, which answers through callbacks that fill the field, switch the title between add and
 * replace, show an error text or open a confirm dialog. That dialog reports back to this activity,
 * which passes the confirmation on to the presenter. finishWithResult ends the screen with
 * RESULT_OK, while pressing back returns RESULT_CANCELED.
 */
package com.sybetor.electrombile.ui.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.ContactContract;
import com.sybetor.electrombile.mvp.presenter.EmergencyContactPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.util.EditTextUtils;
import com.sybetor.electrombile.widget.ConfirmDialog;
import com.sybetor.library.launcher.ActivityLauncher;
import com.sybetor.library.text.StringUtils;
import com.sybetor.library.utils.AppUtils;
import com.sybetor.widget.TitleBar;

public class EmergencyActivity extends BaseTitleBarActivity implements TextWatcher, ContactContract.ContactView, ConfirmDialog.ConfirmListener, TitleBar.OnTitleBarClickListener {

    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private ContactContract.Presenter presenter;

    /**
     * Only a SettingsActivity can launch this screen, and the given requestCode comes back to it
     * in onActivityResult with RESULT_OK or RESULT_CANCELED.
     */
    public static void startForResult(@NonNull SettingsActivity activity, int requestCode) {
        ActivityLauncher.create().from(activity).to(EmergencyActivity.class).requestCode(requestCode).start();
    }

    @Override
    public void initPresenter() {
        presenter = new EmergencyContactPresenter(this);
    }

    @Override
    public void showContact(@NonNull String contact) {
        etContact.setText(contact);
        // Moves the cursor after the last character, so further typing appends to the loaded
        // number.
        etContact.setSelection(contact.length());
    }

    @Override
    public void loadData() {
        presenter.start();
    }

    @Override
    public void showCommitFailure(@Nullable String message) {
        // Falls back to the local failure text when the presenter passes null or an empty message.
        showMessage(StringUtils.defaultIfEmpty(message, getString(R.string.emergency_contact_commit_failure)).toString());
    }

    @Override
    @Nullable
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @OnClick(R.id.ib_choose_contact)
    public void onIbChooseContactClicked() {
        // No action.
    }

    @OnClick(R.id.ib_clear)
    public void onIbClearClicked() {
        etContact.setText("");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText(R.string.title_emergency_contact)
                .setRightText(R.string.emergency_contact_layout_top_commit)
                .setOnTitleBarClickListener((TitleBar.OnTitleBarClickListener) this);
        etContact.addTextChangedListener(this);
        EditTextUtils.setMaxLength(etContact, 11);
        // Needs presenter to be set already, so initPresenter must have run before initView.
        presenter.loadContact();
    }

    @Override
    public void onRightViewClick(View v) {
        // Leading and trailing spaces are dropped before the presenter sees the number, and its
        // reply arrives through the show callbacks below.
        String contact = etContact.getText().toString().trim();
        presenter.commit(contact);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // empty
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // empty
    }

    @Override
    public void afterTextChanged(Editable s) {
        // empty
    }

    @Override
    public void showCommitSuccess() {
        showToast(R.string.emergency_contact_commit_success);
    }

    @Override
    public void showAddTitle() {
        titleBar.setTitleText(R.string.title_emergency_contact_add);
    }

    @Override
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showReplaceTitle() {
        titleBar.setTitleText(R.string.title_emergency_contact_replace);
    }

    @Override
    public void showRemoveDialog() {
        // Passing this as the listener routes the user's answer back to this activity.
        ConfirmDialog.show(this, R.string.material_dialog_emergent_remove, this);
    }

    @Override
    public void showChangeDialog() {
        ConfirmDialog.show(this, R.string.material_dialog_emergent_change, this);
    }

    @Override
    public void showPhoneError() {
        // Errors replace the tvDesc text instead of appearing as a toast, so they stay visible
        // until another message replaces them.
        tvDesc.setText(getString(R.string.emergency_contact_error_by_mobile_phone_error));
    }

    @Override
    public void showPhoneEmpty() {
        tvDesc.setText(getString(R.string.emergency_contact_error_by_mobile_phone_empty));
    }

    @Override
    public void showAddDialog() {
        ConfirmDialog.show(this, R.string.material_dialog_emergent_add, this);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and finishes directly without calling super, reporting
        // RESULT_CANCELED to the caller.
        AppUtils.SoftInput.hide(this);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void deleteContact() {
        // Leaves the actual commit to the presenter, because the activity keeps no copy of the
        // contact itself.
        presenter.confirmCommit();
    }
}
