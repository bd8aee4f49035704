/*
 * Lets the user view or complete an insurance claim: the purchase price, address and date, plus
 * six picture rows, then sends the collected values to the presenter. The presenter drives the
 * screen through the view callbacks. showClaimDetail fills rows from a saved claim, and
 * setSubmitEnabled or enableEditing choose between preview and edit mode. A row tap hands that
 * row's key to the presenter, and showFailure or showWarning, called back with the key, either
 * opens the gallery for that row or shows its picture. A gallery pick returns through
 * onActivityResult, which relies on pendingPicLayout still naming the row that asked; on commit,
 * checkInput must pass before collectEntity builds the claim for submitClaim.
 */
package com.sybetor.electrombile.mvp.insuranceclaim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.bean.ImageSourceEntity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.media.TextViewFilters;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.common.CommonPictureBrowseActivity;
import com.sybetor.electrombile.mvp.insuranceactivate.InsuranceSubmitActivity;
import com.sybetor.electrombile.mvp.insurancepolicy.InsurancePolicyActivity;
import com.sybetor.electrombile.widget.AutoScrollView;
import com.sybetor.electrombile.widget.EditLinearLayout;
import com.sybetor.electrombile.widget.EnableEnteringLayout;
import com.sybetor.electrombile.widget.EnableLinearLayout;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.FileUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.util.ToastUtils;
import com.sybetor.widget.enteringlayout.EnteringLayout;

import java.util.Date;
import java.util.List;

/**
 * Acts as its own date-picker listener, so the chosen day reaches the pay date row through
 * onTimeSelect.
 */
public class InsuranceClaimActivity extends BaseActivity implements TimePickerView.OnTimeSelectListener, InsuranceClaimContract.InsuranceClaimView {

    @BindView(R.id.bt_commit)
    Button mBtCommit;
    @BindView(R.id.el_address)
    EnableEnteringLayout mElAddress;
    @BindView(R.id.el_edit)
    EditLinearLayout mElEdit;
    @BindView(R.id.el_pay_date)
    EnableEnteringLayout mElPayDate;
    @BindView(R.id.el_price)
    EnableEnteringLayout mElPrice;
    @BindView(R.id.el_price_group)
    EnableLinearLayout mElPriceGroup;
    @BindView(R.id.el_upload_certificate_pic)
    EnableEnteringLayout mElUploadCertificatePic;
    @BindView(R.id.el_upload_idcard_back_pic)
    EnableEnteringLayout mElUploadIdcardBackPic;
    @BindView(R.id.el_upload_idcard_front_pic)
    EnableEnteringLayout mElUploadIdcardFrontPic;
    @BindView(R.id.el_upload_invoice_pic)
    EnableEnteringLayout mElUploadInvoicePic;
    @BindView(R.id.el_upload_notification_pic)
    EnableEnteringLayout mElUploadNotificationPic;
    @BindView(R.id.el_upload_vehicle_pic)
    EnableEnteringLayout mElUploadVehiclePic;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.mScrollView)
    AutoScrollView mScrollView;
    /**
     * Built on the first tap of the pay date row and reused for every later tap.
     */
    private TimePickerView timePicker;

    /**
     * The picture row that started the gallery, so the result for request code 14 is written back
     * to that row. It is never cleared, so a later pick overwrites it. Its view id is saved with
     * the instance state, so a recreated screen still knows the row.
     */
    private EnteringLayout pendingPicLayout;

    /**
     * Opens the claim screen with 0 stored under EXTRA_KEY and the given request code; the caller
     * later receives RESULT_OK after a successful submit (showResult) or RESULT_CANCELED on back
     * (onBackPressed).
     */
    public static void launchFromSubmit(@NonNull InsuranceSubmitActivity activity, int requestCode) {
        Router.newInstance()
                .from(activity)
                .putInt("EXTRA_KEY", 0)
                .to(InsuranceClaimActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    /**
     * Same as launchFromSubmit, but the caller's from value is stored under EXTRA_KEY; no method
     * in this class reads that extra.
     */
    public static void launchFromPolicy(@NonNull InsurancePolicyActivity activity, int from, int requestCode) {
        Router.newInstance()
                .from(activity)
                .putInt("EXTRA_KEY", from)
                .to(InsuranceClaimActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    /**
     * The base class asks for its presenter binder here; it is the component built by
     * hasPresenter.
     */
    @Override
    protected BaseContract.PresenterViewBinder getContract() {
        return hasPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_insurance_claim;
    }

    /**
     * Each call builds a new component whose module receives this activity as the
     * InsuranceClaimView.
     */
    protected InsuranceClaimContract.InsuranceClaimComponent hasPresenter() {
        return InsuranceClaimComponentImpl.builder()
                .presenterModule(new InsuranceClaimContract.InsuranceClaimModule(this))
                .build();
    }

    @Override
    public void initWidget() {
        // The casts require both rows to host an EditText as their custom view, so a layout change
        // there fails at startup. The price editor gets a decimal filter, and the address editor
        // gets an emoji filter.
        TextViewFilters.addDecimalFilter((EditText) mElPrice.getCustomView(), 5, 2);
        TextViewFilters.addEmojiFilter((EditText) mElAddress.getCustomView());
    }

    @Override
    public void enableEditing() {
        // Edit mode: the whole group is editable; showClaimDetail then locks the rows already filled.
        mElEdit.setEditEnable(true);
        mBtCommit.setVisibility(View.VISIBLE);
    }

    /**
     * Fills each row from a saved claim and sets its required marker: a row with a value is filled
     * and unmarked, and an empty row is marked as required. Only the three text rows react to
     * preview by being locked; picture rows are filled and unmarked the same way in both modes.
     */
    @Override
    public void showClaimDetail(@NonNull InsuranceClaimEntity entity, boolean preview) {

        Float costPrice = entity.costPrice;
        // A null price or one of zero or below counts as missing, so the row is not filled and is
        // marked required. Example: a stored 0 leaves the price row untouched but required.
        if (costPrice != null && costPrice > 0) {
            String priceText = String.format(getString(R.string.insurance_claim_layout_purchase_price_format), costPrice);
            mElPrice.setRightText(priceText);
            mElPrice.setIsMustItem(false);
            // In preview the whole price group is locked, not only the price row.
            if (preview) mElPriceGroup.setHasEditEnable(false);
        } else {
            mElPrice.setIsMustItem(true);
        }

        //购车地址
        String address = entity.address;
        if (StringUtils.isNonNull(address)) {
            mElAddress.setRightText(address);
            mElAddress.setIsMustItem(false);
            if (preview) mElAddress.setHasEditEnable(false);
        } else {
            mElAddress.setIsMustItem(true);
        }

        //购车时间
        String payDate = entity.payDate;
        if (StringUtils.isNonNull(payDate)) {
            mElPayDate.setRightText(payDate);
            mElPayDate.setIsMustItem(false);
            if (preview) mElPayDate.setHasEditEnable(false);
        } else {
            mElPayDate.setIsMustItem(true);
        }

        // Picture rows filled here keep the remote address as their option value and carry no tag;
        // isPictureMissing and openPicture use the missing tag to tell them from pictures picked
        // on this device.
        String idCardFrontPath = entity.idCardFrontPath;
        if (StringUtils.isNonNull(idCardFrontPath)) {
            setPicturePath(mElUploadIdcardFrontPic, idCardFrontPath);
            mElUploadIdcardFrontPic.setIsMustItem(false);
        } else {
            mElUploadIdcardFrontPic.setIsMustItem(true);
        }

        String idCardBackPath = entity.idCardBackPath;
        if (StringUtils.isNonNull(idCardBackPath)) {
            setPicturePath(mElUploadIdcardBackPic, idCardBackPath);
            mElUploadIdcardBackPic.setIsMustItem(false);
        } else {
            mElUploadIdcardBackPic.setIsMustItem(true);
        }

        String insuranceSignPath = entity.insuranceSignPath;
        if (StringUtils.isNonNull(insuranceSignPath)) {
            setPicturePath(mElUploadNotificationPic, insuranceSignPath);
            mElUploadNotificationPic.setIsMustItem(false);
        } else {
            mElUploadNotificationPic.setIsMustItem(true);
        }

        String certificatePath = entity.certificatePath;
        if (StringUtils.isNonNull(certificatePath)) {
            setPicturePath(mElUploadCertificatePic, certificatePath);
            mElUploadCertificatePic.setIsMustItem(false);
        } else {
            mElUploadCertificatePic.setIsMustItem(true);
        }

        String invoicePath = entity.invoicePath;
        if (StringUtils.isNonNull(invoicePath)) {
            setPicturePath(mElUploadInvoicePic, invoicePath);
            mElUploadInvoicePic.setIsMustItem(false);
        } else {
            mElUploadInvoicePic.setIsMustItem(true);
        }

        String vehiclePath = entity.vehiclePath;
        if (StringUtils.isNonNull(vehiclePath)) {
            setPicturePath(mElUploadVehiclePic, vehiclePath);
            mElUploadVehiclePic.setIsMustItem(false);
        } else {
            mElUploadVehiclePic.setIsMustItem(true);
        }
    }


    /**
     * Reads editable rows only, so a row locked by preview or by setSubmitEnabled(false) leaves
     * its field as the new entity created it. Picture fields take the row's option value, which is
     * either a remote address from showClaimDetail or a local path from onActivityResult.
     */
    public InsuranceClaimEntity collectEntity() {
        InsuranceClaimEntity entity = new InsuranceClaimEntity();
        if (mElPrice.isEditable()) {
            String rightText = mElPrice.getRightText();
            if (StringUtils.isNonNull(rightText)) {
                // Example: text "12.5" becomes 12.5f; empty text leaves costPrice unset.
                entity.costPrice = Float.valueOf(rightText);
            }
        }
        //购车地址
        if (mElAddress.isEditable()) {
            entity.address = mElAddress.getRightText();
        }
        //购车时间
        if (mElPayDate.isEditable()) {
            entity.payDate = mElPayDate.getRightText();
        }
        if (mElUploadIdcardFrontPic.isEditable()) {
            entity.idCardFrontPath = mElUploadIdcardFrontPic.getOptionValue();
        }
        if (mElUploadIdcardBackPic.isEditable()) {
            entity.idCardBackPath = mElUploadIdcardBackPic.getOptionValue();
        }
        if (mElUploadNotificationPic.isEditable()) {
            entity.insuranceSignPath = mElUploadNotificationPic.getOptionValue();
        }
        if (mElUploadCertificatePic.isEditable()) {
            entity.certificatePath = mElUploadCertificatePic.getOptionValue();
        }
        if (mElUploadInvoicePic.isEditable()) {
            entity.invoicePath = mElUploadInvoicePic.getOptionValue();
        }
        if (mElUploadVehiclePic.isEditable()) {
            entity.vehiclePath = mElUploadVehiclePic.getOptionValue();
        }
        return entity;
    }

    @OnClick(R.id.bt_commit)
    public void onBtCommitClicked() {
        // Validation runs first, so collectEntity only runs, and submitClaim is only called, when
        // no editable row checked by checkInput is empty.
        if (checkInput()) {
            InsuranceClaimEntity entity = collectEntity();
            ((InsuranceClaimContract.InsuranceClaimPresenter) presenter).submitClaim(entity);
        }
    }

    @OnClick(R.id.el_pay_date)
    public void onElPayDateClicked() {
        // Built once and reused for every later tap.
        if (timePicker == null) {
            // year, month and day only
            timePicker = new TimePickerView.Builder(this, this)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText(getString(R.string.insurance_claim_layout_choose_time_title)).build();
        }
        timePicker.show();
    }

    /**
     * Row taps open nothing directly. Each hands its row key to the presenter through reportError,
     * and the row reacts only when the presenter answers with showFailure (gallery, or viewing
     * when locked) or showWarning (viewing) for the same key.
     */
    @OnClick(R.id.el_upload_certificate_pic)
    public void onElUploadCertificatePicClicked() {
        ((InsuranceClaimContract.InsuranceClaimPresenter) presenter).reportError("UPLOAD_KEY_CERTIFICATE_PIC");
    }

    @OnClick(R.id.el_upload_idcard_back_pic)
    public void onElUploadIdcardBackPicClicked() {
        ((InsuranceClaimContract.InsuranceClaimPresenter) presenter).reportError("UPLOAD_KEY_IDCARD_BACK_PIC");
    }

    @OnClick(R.id.el_upload_idcard_front_pic)
    public void onElUploadIdcardFrontPicClicked() {
        ((InsuranceClaimContract.InsuranceClaimPresenter) presenter).reportError("UPLOAD_KEY_IDCARD_FRONT_PIC");
    }

    @OnClick(R.id.el_upload_invoice_pic)
    public void onElUploadInvoicePicClicked() {
        ((InsuranceClaimContract.InsuranceClaimPresenter) presenter).reportError("UPLOAD_KEY_INVOICE_PIC");
    }

    @OnClick(R.id.el_upload_vehicle_pic)
    public void onElUploadVehiclePicClicked() {
        ((InsuranceClaimContract.InsuranceClaimPresenter) presenter).reportError("UPLOAD_KEY_VEHICLE_PIC");
    }

    /**
     * The notification row follows the same pattern under the handler name onViewClicked, which
     * the view binding attaches to el_upload_notification_pic.
     */
    @OnClick(R.id.el_upload_notification_pic)
    public void onViewClicked() {
        ((InsuranceClaimContract.InsuranceClaimPresenter) presenter).reportError("UPLOAD_KEY_NOTIFICATION_PIC");
    }


    /**
     * Checks rows in display order and reports only the first problem. Picture rows must hold a
     * value, and a picture picked in this screen must name a file that exists on the device.
     * Locked rows are skipped entirely.
     */
    private boolean checkInput() {
        // Example: with both the pay date and the price empty, only the pay date message appears;
        // the price message shows on the next commit once the date is set.
        if (mElPayDate.isEditable() && StringUtils.isEmpty(mElPayDate.getRightText())) {
            showResMessage(R.string.insurance_claim_error_by_purchase_date_empty);
        } else if (mElPrice.isEditable() && StringUtils.isEmpty(mElPrice.getRightText())) {
            showResMessage(R.string.insurance_claim_error_by_purchase_price_empty);
        } else if (mElAddress.isEditable() && StringUtils.isEmpty(mElAddress.getRightText())) {
            showResMessage(R.string.insurance_claim_error_by_address_empty);
        } else if (mElUploadIdcardFrontPic.isEditable() && isPictureMissing(mElUploadIdcardFrontPic)) {
            showResMessage(R.string.insurance_claim_error_by_id_card_front_image_empty);
        } else if (mElUploadIdcardBackPic.isEditable() && isPictureMissing(mElUploadIdcardBackPic)) {
            showResMessage(R.string.insurance_claim_error_by_id_card_back_image_empty);
        } else if (mElUploadNotificationPic.isEditable() && isPictureMissing(mElUploadNotificationPic)) {
            showResMessage(R.string.insurance_claim_error_by_insurance_sign_image_empty);
        } else if (mElUploadCertificatePic.isEditable() && isPictureMissing(mElUploadCertificatePic)) {
            showResMessage(R.string.insurance_claim_error_by_vehicle_certificate_image_empty);
        } else if (mElUploadInvoicePic.isEditable() && isPictureMissing(mElUploadInvoicePic)) {
            showResMessage(R.string.insurance_claim_error_by_vehicle_invoice_image_empty);
        } else if (mElUploadVehiclePic.isEditable() && isPictureMissing(mElUploadVehiclePic)) {
            showResMessage(R.string.insurance_claim_error_by_vehicle_photo_image_empty);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Returns true for an empty value, and for a picture picked on this device whose file no
     * longer exists. Example: a tagged row holding the path of a deleted file counts as missing,
     * while an untagged row holding a remote address counts as present without any check.
     */
    private boolean isPictureMissing(@NonNull EnteringLayout picLayout) {
        // Rows filled by setPicturePath have no tag and hold a remote address.
        String value = picLayout.getOptionValue();
        if (StringUtils.isEmpty(value)) return true;
        return picLayout.getTag() != null && !FileUtils.isFileExist(value);
    }

    /**
     * Starts a pick for the row matching the key; any other key is ignored. choosePicture falls
     * back to viewing the picture when the row is locked.
     */
    @Override
    public void showFailure(@NonNull String key) {
        switch (key) {
            case "UPLOAD_KEY_IDCARD_FRONT_PIC":
                choosePicture(mElUploadIdcardFrontPic);
                break;
            case "UPLOAD_KEY_IDCARD_BACK_PIC":
                choosePicture(mElUploadIdcardBackPic);
                break;
            case "UPLOAD_KEY_NOTIFICATION_PIC":
                choosePicture(mElUploadNotificationPic);
                break;
            case "UPLOAD_KEY_CERTIFICATE_PIC":
                choosePicture(mElUploadCertificatePic);
                break;
            case "UPLOAD_KEY_INVOICE_PIC":
                choosePicture(mElUploadInvoicePic);
                break;
            case "UPLOAD_KEY_VEHICLE_PIC":
                choosePicture(mElUploadVehiclePic);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the current picture of the row matching the key without offering to replace it; any
     * other key is ignored.
     */
    @Override
    public void showWarning(@NonNull String key) {
        switch (key) {
            case "UPLOAD_KEY_IDCARD_FRONT_PIC":
                openPicture(mElUploadIdcardFrontPic);
                break;
            case "UPLOAD_KEY_IDCARD_BACK_PIC":
                openPicture(mElUploadIdcardBackPic);
                break;
            case "UPLOAD_KEY_NOTIFICATION_PIC":
                openPicture(mElUploadNotificationPic);
                break;
            case "UPLOAD_KEY_CERTIFICATE_PIC":
                openPicture(mElUploadCertificatePic);
                break;
            case "UPLOAD_KEY_INVOICE_PIC":
                openPicture(mElUploadInvoicePic);
                break;
            case "UPLOAD_KEY_VEHICLE_PIC":
                openPicture(mElUploadVehiclePic);
                break;
            default:
                break;
        }
    }

    @Override
    public void showResult(boolean isSuccess, @Nullable String tip) {
        // On success the caller receives RESULT_OK and the screen closes. On failure the
        // presenter's tip is shown, with the generic failure text as the fallback chosen by
        // StringUtils.getNonNull.
        if (isSuccess) {
            ToastUtils.show(this, getString(R.string.insurance_claim_success));
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showMessage(StringUtils.getNonNull(tip, getString(R.string.insurance_claim_failure)));
        }
    }

    private void openPicture(@NonNull EnteringLayout picLayout) {
        // A LocalMedia tag marks a picture picked on this device and is previewed from the media
        // itself; otherwise the option value is treated as a remote address and opened in the
        // picture browser.
        LocalMedia originalMedia = (LocalMedia) picLayout.getTag();
        if (originalMedia != null) {
            ImageLoader.previewMedia(this, originalMedia);
        } else {
            String pictureUrl = picLayout.getOptionValue();
            CommonPictureBrowseActivity.start(this, new ImageSourceEntity(pictureUrl, true));
        }
    }


    private void choosePicture(@NonNull EnteringLayout picLayout) {
        // Only editable rows open the gallery. pendingPicLayout is set before launching so
        // onActivityResult knows which row to fill, and the row's current tag is handed to the
        // gallery, which is null while the row still shows a remote picture.
        if (picLayout.isEditable()) {
            pendingPicLayout = picLayout;
            // 14: request code for picking a claim picture
            ImageLoader.openClaimGallery(this, (LocalMedia) picLayout.getTag(), 14);
        } else {
            openPicture(picLayout);
        }
    }

    /**
     * Switches between edit and preview mode. Disabling locks the group and also the price group,
     * address and pay date rows one by one, and hides the commit button; the title bar may be
     * absent, hence the null checks.
     */
    @Override
    public void setSubmitEnabled(boolean enable) {
        if (enable) {
            if (mTitleBar != null) mTitleBar.setTitle(R.string.title_improve_claim);
            mElEdit.setEditEnable(true);
            mBtCommit.setVisibility(View.VISIBLE);
        } else {
            if (mTitleBar != null) mTitleBar.setTitle(R.string.title_improve_claim_preview);
            mElEdit.setEditEnable(false);
            mElPriceGroup.setHasEditEnable(false);
            mElAddress.setHasEditEnable(false);
            mElPayDate.setHasEditEnable(false);
            mBtCommit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the row's view id is saved, because the row object itself does not survive
        // recreation and is looked up again on restore.
        if (pendingPicLayout != null) {
            outState.putInt("PENDING_PIC_LAYOUT_ID", pendingPicLayout.getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Without a saved id the default View.NO_ID makes findViewById return null.
        super.onRestoreInstanceState(savedInstanceState);
        // Runs before onActivityResult, so a pick answered after recreation finds its row again.
        pendingPicLayout = findViewById(savedInstanceState.getInt("PENDING_PIC_LAYOUT_ID", View.NO_ID));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 14, used by choosePicture, is handled; a cancelled pick or an empty
        // selection leaves the row unchanged.
        switch (requestCode) {
            case 14://选择的图片
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectedMedia = ImageLoader.getSelectedMedia(data);
                    if (CommonUtils.isNonNull(selectedMedia)) {
                        // Only the first selected item is used.
                        LocalMedia media = selectedMedia.get(0);
                        View customView = pendingPicLayout.getCustomView();
                        String showPath = ImageLoader.getMediaPath(media);
                        if (customView instanceof ImageView)
                            ImageLoader.loadUrlImage(showPath, (ImageView) customView, R.drawable.ic_default);
                        // The local path becomes the option value and the media becomes the tag.
                        // isPictureMissing and openPicture read that tag to treat the row as a
                        // local picture, and choosePicture passes it back to the gallery on the
                        // next pick.
                        pendingPicLayout.setOptionValue(showPath);
                        pendingPicLayout.setTag(media);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The picker only offers year, month and day, so getYmd turns the chosen instant into the
        // day text stored in the row.
        String ymd = DateUtils.getYmd(date.getTime());
        mElPayDate.setRightText(ymd);
    }

    private void setPicturePath(@NonNull EnteringLayout picLayout, @NonNull String pictureUrl) {
        // The option value is set whether or not the custom view is an ImageView, so validation
        // sees the row as filled either way.
        picLayout.setOptionValue(pictureUrl);
        View imageView = picLayout.getCustomView();
        if (imageView instanceof ImageView)
            ImageLoader.loadRemoteImage(pictureUrl, (ImageView) imageView, R.mipmap.ic_launcher);
    }

    @Override
    public void onBackPressed() {
        // Back sets RESULT_CANCELED before finishing, so the caller can tell a back press from a
        // successful submit.
        setResult(RESULT_CANCELED);
        finish();
    }
}
