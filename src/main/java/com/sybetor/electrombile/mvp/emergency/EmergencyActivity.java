/*
 * Drives the emergency-contact settings screen, where the user types or picks a phone number and
 * then taps the title bar's right button. The presenter then validates the number and asks for a
 * confirmation dialog, and confirming that dialog triggers the commit. hasPresenter builds the
 * component around this activity and a new EmergencyPresenterImpl, and the casts of presenter to
 * EmergencyPresenter in the handlers rely on that pairing. The caller gets RESULT_OK after a
 * successful commit or RESULT_CANCELED on back.
 */
package com.sybetor.electrombile.mvp.emergency;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contacts.ContactsActivity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.electrombile.widget.AppDialogs;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.StringUtils;

/**
 * Function:应急电话设置实现
 *
 */
public class EmergencyActivity extends BaseActivity implements EmergencyContract.EmergencyView, AppDialogs.ActionListener {


    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ib_choose)
    ImageButton mIbChoose;

    /*********************************************/
    /*              Life cycle                   */
    /*********************************************/
    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    public void initWidget() {
        // Routes the right-button tap through EmergencyTitleBarListener to onSubmitClicked.
        if (mTitleBar != null) {
            mTitleBar.setOnRightClickListener(EmergencyTitleBarListener.of(this));
        }

        // The right text turns to the blue selector only for non-empty text that
        // PhoneUtils.isValidPhone accepts, so an empty field or a partial number keeps the dim
        // colour. The choose button shows only while the field is empty, so picking from contacts
        // is offered until the user types something.
        RxBindingWrapper.addSingleTextWatcher(mEtContact, new AbstractRxTextWatcher() {
            @Override
            public void onTextChanged(TextView tv, boolean isEmpty) {
                // 只有输入了有效的手机号码时才高亮提交按钮
                if (!isEmpty && PhoneUtils.isValidPhone(tv.getText().toString())) {
                    mTitleBar.setRightTextColor(R.color.title_bar_right_text_selector_blue);
                } else {
                    mTitleBar.setRightTextColor(R.color.color_6602c1e1);
                }
            }

            @Override
            public void afterTextChanged(boolean isEmpty) {
                mIbChoose.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before leaving and reports RESULT_CANCELED, so the caller sees
        // that nothing was committed.
        Keyboard.hideSoftInput(EmergencyActivity.this);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Launches for a result, so the caller's requestCode comes back with RESULT_OK from
     * finishWithResult or RESULT_CANCELED from onBackPressed.
     */
    public static void start(@NonNull SettingsActivity context, int requestCode) {
        Router.newInstance().from(context).to(EmergencyActivity.class).requestCode(requestCode).launch();
    }

    /**
     * Creates a new component, and with it a new presenter, on each call.
     */
    protected EmergencyContract.EmergencyComponent hasPresenter() {
        return DaggerEmergencyComponent.builder()
                .module(new EmergencyContract.EmergencyModule(this, new EmergencyPresenterImpl()))
                .build();
    }

    /*********************************************/
    /*                MVP View                   */
    /*********************************************/
    @Override
    public void showCommitSuccess() {
        showResMessage(R.string.emergency_contact_commit_success);
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAddDialog() {
        AppDialogs.showConfirmDialog(this, R.string.material_dialog_emergent_add, this);
    }

    @Override
    public void showRemoveDialog() {
        AppDialogs.showConfirmDialog(this, R.string.material_dialog_emergent_remove, this);
    }

    @Override
    public void showChangeDialog() {
        AppDialogs.showConfirmDialog(this, R.string.material_dialog_emergent_change, this);
    }

    @Override
    public void showPhoneError() {
        mTvDesc.setText(getString(R.string.emergency_contact_error_by_mobile_phone_error));
    }

    @Override
    public void showEmptyError() {
        mTvDesc.setText(getString(R.string.emergency_contact_error_by_mobile_phone_empty));
    }

    /*********************************************/
    /*                 Operation                 */
    /*********************************************/
    void onSubmitClicked(@SuppressWarnings("unused") View v) {
        // Trims surrounding whitespace, so input of only spaces reaches the presenter as an empty
        // string and is handled as a blank contact.
        final String contact = mEtContact.getText().toString().trim();
        ((EmergencyContract.EmergencyPresenter) presenter).onContactChanged(contact);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 matches the request code passed to ContactsActivity.start in
        // onIbChooseContactClicked. Other codes, cancelled picks and results rejected by
        // StringUtils.isNonNull leave the field unchanged.
        if (RESULT_OK == resultCode && 16 == requestCode) {
            final String phone = ContactsActivity.getResultFromIntent(data);
            if (StringUtils.isNonNull(phone)) {
                // Puts the cursor after the last character and focuses the field so the user can
                // edit the picked number directly.
                mEtContact.setText(phone);
                mEtContact.setSelection(phone.length());
                mEtContact.requestFocus();
                mEtContact.findFocus();
            }
        }
    }

    @Override
    public void onAction() {
        Keyboard.hideSoftInput(this);
        ((EmergencyContract.EmergencyPresenter) presenter).commitContact();
    }

    @OnClick(R.id.ib_choose)
    public void onIbChooseContactClicked() {
        ContactsActivity.start(this, 16);
    }

    @Override
    public void showContact(@NonNull String contact) {
        // Used by the presenter at creation to prefill the saved number, with the cursor placed at
        // its end.
        mEtContact.setText(contact);
        mEtContact.setSelection(contact.length());
    }
}
