/*
 * Runs the insurance claim form screen as the view half of InsuranceClaimContract, and its
 * presenter is cast from the base class's presenter field on every call. The presenter picks one
 * of four display states (editable, partial edit, read only, view) and can fill the rows from an
 * InsuranceClaimEntity. Row clicks are forwarded to the presenter with a fixed upload-key string,
 * and previewUploadPic and pickUploadPic map those same strings back to rows, so both sides must
 * use identical text. Picked images live on their row as a path in the option value and a
 * LocalMedia in the tag. Commit validates top to bottom, collects an entity and submits it.
 */
package com.sybetor.electrombile.mvp.insuranceclaim;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.bean.ActivateStatusEntity;
import com.sybetor.electrombile.bean.ImageSourceEntity;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.media.TextViewFilters;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.mvp.common.CommonBigImageActivity;
import com.sybetor.electrombile.mvp.insurancepolicy.InsurancePolicyActivity;
import com.sybetor.electrombile.widget.AutoScrollView;
import com.sybetor.electrombile.widget.EditLinearLayout;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.FileUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.enteringlayout.EnteringLayout;
import com.sybetor.widget.toast.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description：投保理赔
 */
public class InsuranceClaimV2Activity extends BaseActivity implements InsuranceClaimContract.IView {

    @BindView(R.id.tv_tips_title)
    TextView mTvTipsTitle;
    @BindView(R.id.tv_tips_content)
    TextView mTvTipsContent;
    /**
     * Scroll container that scrollToInvalidView moves so the first row failing validation comes
     * into view.
     */
    @BindView(R.id.mScrollView)
    AutoScrollView mMScrollView;
    /**
     * Group that the state methods switch between editable and locked with setEditEnable.
     */
    @BindView(R.id.el_edit_group)
    EditLinearLayout mMElEditGroup;
    /**
     * Used with String.format and a Float power in fillForm to build the power row's text.
     */
    @BindString(R.string.insurance_activate_v2_layout_voltage_format)
    String format_voltage;
    /**
     * Used with String.format and a Float price in fillForm to build the price row's text.
     */
    @BindString(R.string.insurance_activate_v2_layout_cost_format)
    String format_cost;
    /**
     * Toast text shown when the presenter switches the form into partial edit.
     */
    @BindString(R.string.insurance_claim_v2_layout_enable_edit_insurance_desc)
    String desc_enable_edit_insurance;
    @BindView(R.id.el_vehicle_power)
    EnteringLayout mElVehiclePower;
    @BindView(R.id.el_frame_number)
    EnteringLayout mElFrameNumber;
    @BindView(R.id.el_motor_number)
    EnteringLayout mElMotorNumber;
    /**
     * The right text holds the date shown to the user, while the tag holds the same date as a Long
     * of epoch millis, which is what the picker reopens at.
     */
    @BindView(R.id.el_pay_date)
    EnteringLayout mElPayDate;
    @BindView(R.id.el_price)
    EnteringLayout mElPrice;
    @BindView(R.id.el_plate_number)
    EnteringLayout mElPlateNumber;
    @BindView(R.id.el_upload_idcard_front_pic)
    EnteringLayout mElUploadIdcardFrontPic;
    @BindView(R.id.el_upload_idcard_back_pic)
    EnteringLayout mElUploadIdcardBackPic;
    @BindView(R.id.el_upload_notification_pic)
    EnteringLayout mElUploadNotificationPic;
    @BindView(R.id.el_upload_certificate_pic)
    EnteringLayout mElUploadCertificatePic;
    @BindView(R.id.el_upload_invoice_pic)
    EnteringLayout mElUploadInvoicePic;
    @BindView(R.id.el_upload_vehicle_pic)
    EnteringLayout mElUploadVehiclePic;
    @BindView(R.id.bt_commit)
    Button mBtCommit;

    /**
     * Created on the first date-picker request and reused afterwards, with range and default date
     * applied again on each request.
     */
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;
    /**
     * It is not cleared after a result is handled, so it keeps pointing at the last row that
     * opened the picker.
     */
    private EnteringLayout pendingLayout;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_insurance_claim_v2;
    }

    @Override
    protected BasePresenterContract.BaseComponent createPresenter(ActivityComponent component) {
        return buildPresenterComponent(component);
    }

    /**
     * Wires the Dagger component with a module that gets this activity as its view, with the
     * activity component as parent. Because it is protected, a subclass can override it to supply
     * another component.
     */
    protected InsuranceClaimContract.Component buildPresenterComponent(ActivityComponent component) {
        return DaggerInsuranceClaimContract_Component.builder()
                .module(new InsuranceClaimContract.Module(this))
                .activityComponent(component)
                .build();
    }

    @Override
    public void initWidget() {
        setupTipsContent();
        setupPriceInput();

    }

    private void setupTipsContent() {
        // The string resource is parsed as HTML so its markup shows as styled text.
        final Spanned content = Html.fromHtml(getString(R.string.insurance_activate_v2_layout_head_content_desc));
        mTvTipsContent.setText(content);
    }

    private void setupPriceInput() {
        // The cast assumes the price row's custom view is an EditText, and any other view type
        // throws ClassCastException here.
        TextViewFilters.addDecimalFilter((EditText) mElPrice.getCustomView(), 5, 2);
    }

    @Override
    public void showStatusError() {
        ToastUtils.show(this, getString(R.string.insurance_protect_layout_status_error_desc));
    }

    @OnClick({R.id.el_pay_date})
    public void onMElPayDateClicked() {
        // The tag is null until a date has been picked or setPayDate has run, so the presenter can
        // receive a null Long.
        final Long millis = (Long) mElPayDate.getTag();
        ((InsuranceClaimContract.IPresenter) presenter).onPayDateClicked(millis);
    }

    @Override
    public void showPayDatePicker(Calendar defaultCalendar, Calendar minCalendar, Calendar maxCalendar) {

        // Hides the soft keyboard so it does not cover the wheel picker.
        Keyboard.hideSoftInput(this);
        if (timePicker == null) {
            InsuranceClaimV2Activity activity = InsuranceClaimV2Activity.this;
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> activity.onPayDateSelected(date, v))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText(getString(R.string.insurance_activate_v2_layout_choose_time_title));
        }
        // Applied on every call, not at creation, so new bounds from the presenter take effect
        // even when the builder is reused; build() creates a fresh picker each time.
        timePicker.setRangDate(minCalendar, maxCalendar);
        timePicker.setDate(defaultCalendar);
        timePicker.build().show();
    }

    private void onPayDateSelected(Date date, View v) {
        // Example: picking a date stores its millis in the tag and the getYmd text on the row.
        // validateForm then sees non-empty text, and the next click hands the same millis back to
        // the presenter as the default.
        final long millis = date.getTime();
        final String text = DateUtils.getYmd(millis);
        mElPayDate.setRightText(text);
        mElPayDate.setTag(millis);
    }


    /**
     * Each upload row sends only its own key, and the presenter chooses whether the row is
     * previewed or picked.
     */
    @OnClick({R.id.el_upload_idcard_back_pic})
    public void onMElUploadIdcardBackPicClicked() {
        ((InsuranceClaimContract.IPresenter) presenter).onUploadPicClicked("UPLOAD_KEY_IDCARD_BACK_PIC");
    }

    @OnClick({R.id.el_upload_idcard_front_pic})
    public void onMElUploadIdcardFrontPicClicked() {
        ((InsuranceClaimContract.IPresenter) presenter).onUploadPicClicked("UPLOAD_KEY_IDCARD_FRONT_PIC");
    }

    @OnClick({R.id.el_upload_notification_pic})
    public void onMElUploadNotificationPicClicked() {
        ((InsuranceClaimContract.IPresenter) presenter).onUploadPicClicked("UPLOAD_KEY_NOTIFICATION_PIC");
    }

    @OnClick({R.id.el_upload_certificate_pic})
    public void onMElUploadCertificatePicClicked() {
        ((InsuranceClaimContract.IPresenter) presenter).onUploadPicClicked("UPLOAD_KEY_CERTIFICATE_PIC");
    }

    @OnClick({R.id.el_upload_invoice_pic})
    public void onMElUploadInvoicePicClicked() {
        ((InsuranceClaimContract.IPresenter) presenter).onUploadPicClicked("UPLOAD_KEY_INVOICE_PIC");
    }

    @OnClick({R.id.el_upload_vehicle_pic})
    public void onMElUploadVehiclePicClicked() {
        ((InsuranceClaimContract.IPresenter) presenter).onUploadPicClicked("UPLOAD_KEY_VEHICLE_PIC");
    }

    /**
     * Maps an upload key to its row and previews it; an unknown key does nothing.
     */
    @Override
    public void previewUploadPic(String uploadKey) {
        switch (uploadKey) {
            case "UPLOAD_KEY_IDCARD_FRONT_PIC":
                previewPicture(mElUploadIdcardFrontPic);
                break;
            case "UPLOAD_KEY_IDCARD_BACK_PIC":
                previewPicture(mElUploadIdcardBackPic);
                break;
            case "UPLOAD_KEY_NOTIFICATION_PIC":
                previewPicture(mElUploadNotificationPic);
                break;
            case "UPLOAD_KEY_CERTIFICATE_PIC":
                previewPicture(mElUploadCertificatePic);
                break;
            case "UPLOAD_KEY_INVOICE_PIC":
                previewPicture(mElUploadInvoicePic);
                break;
            case "UPLOAD_KEY_VEHICLE_PIC":
                previewPicture(mElUploadVehiclePic);
                break;
            default:
                break;
        }
    }

    /**
     * A LocalMedia tag exists only after a pick in this screen, so it is previewed directly. Rows
     * filled by fillForm have no tag, so their option value path goes to the big-image screen.
     */
    private void previewPicture(EnteringLayout elIdcardFrontPic) {

        LocalMedia localMedia = (LocalMedia) elIdcardFrontPic.getTag();
        if (localMedia != null) {
            ImageLoader.previewMedia(this, localMedia);
        } else {
            String value = elIdcardFrontPic.getOptionValue();
            CommonBigImageActivity.start(this, new ImageSourceEntity(value, true));
        }
    }

    /**
     * Same key-to-row mapping as previewUploadPic, but it opens the gallery; an unknown key does
     * nothing.
     */
    @Override
    public void pickUploadPic(String uploadKey) {
        switch (uploadKey) {
            case "UPLOAD_KEY_IDCARD_FRONT_PIC":
                launchPicker(mElUploadIdcardFrontPic);
                break;
            case "UPLOAD_KEY_IDCARD_BACK_PIC":
                launchPicker(mElUploadIdcardBackPic);
                break;
            case "UPLOAD_KEY_NOTIFICATION_PIC":
                launchPicker(mElUploadNotificationPic);
                break;
            case "UPLOAD_KEY_CERTIFICATE_PIC":
                launchPicker(mElUploadCertificatePic);
                break;
            case "UPLOAD_KEY_INVOICE_PIC":
                launchPicker(mElUploadInvoicePic);
                break;
            case "UPLOAD_KEY_VEHICLE_PIC":
                launchPicker(mElUploadVehiclePic);
                break;
            default:
                break;
        }
    }

    /**
     * pendingLayout records which row started the picker, so onActivityResult knows where to put
     * the result; its view id is saved with the instance state, so it survives recreation. Request
     * code 14 must match the check in onActivityResult.
     */
    private void launchPicker(EnteringLayout layout) {
        //缓存起来
        pendingLayout = layout;
        //该界面可以传递上一个界面选择的图片
        ImageLoader.openClaimGallery(this, (LocalMedia) layout.getTag(), 14);
    }

    /**
     * Nothing is collected or submitted unless every check in validateForm passes.
     */
    @OnClick({R.id.bt_commit})
    public void onBtCommitClicked() {

        if (validateForm()) {
            //获取数据
            InsuranceClaimEntity entity = collectEntity();
            ((InsuranceClaimContract.IPresenter) presenter).submitClaim(entity);
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, which shows its message, scrolls
     * to the row and returns false. The frame, motor and plate rows are never checked.
     */
    private boolean validateForm() {

        final String power = mElVehiclePower.getRightText();
        if (StringUtils.isEmpty(power)) {
            showResMessage(R.string.insurance_activate_v2_error_by_vehicle_power_empty);
            scrollToInvalidView(mElVehiclePower);
            return false;
        }
        // Power must be numeric and between 12 and 200 inclusive. For example, 48 passes, while
        // 250 fails because it is above 200.
        if (StringUtils.isNumeric(power)) {
            int powerNumber = Integer.parseInt(power);
            if (powerNumber < 12 || powerNumber > 200) {
                showResMessage(R.string.insurance_activate_v2_error_by_vehicle_power_error);
                scrollToInvalidView(mElVehiclePower);
                return false;
            }
        } else {
            showResMessage(R.string.insurance_activate_v2_error_by_vehicle_power_error);
            scrollToInvalidView(mElVehiclePower);
            return false;
        }

        // Only the displayed text is checked here, not the millis tag.
        final String payDate = mElPayDate.getRightText();
        if (StringUtils.isEmpty(payDate)) {
            showResMessage(R.string.insurance_activate_v2_error_by_pay_date_empty);
            scrollToInvalidView(mElPayDate);
            return false;
        }

        // Only emptiness is checked here, because the decimal filter from setupPriceInput limits
        // what can be typed.
        final String cost = mElPrice.getRightText();
        if (StringUtils.isEmpty(cost)) {
            showResMessage(R.string.insurance_activate_v2_error_by_vehicle_cost_empty);
            scrollToInvalidView(mElPrice);
            return false;
        }

        // An image row counts as filled only when FileUtils.isFileExist accepts its option value.
        // Which rows are required depends on the last state method called, and the notification
        // and certificate rows are never checked.
        if (mElUploadIdcardBackPic.isMustItem() && !FileUtils.isFileExist(mElUploadIdcardBackPic.getOptionValue())) {
            showResMessage(R.string.insurance_activate_v2_error_by_id_card_back_image_empty);
            scrollToInvalidView(mElUploadIdcardBackPic);
            return false;
        }
        if (mElUploadIdcardFrontPic.isMustItem() && !FileUtils.isFileExist(mElUploadIdcardFrontPic.getOptionValue())) {
            showResMessage(R.string.insurance_activate_v2_error_by_id_card_front_image_empty);
            scrollToInvalidView(mElUploadIdcardFrontPic);
            return false;
        }

        if (mElUploadInvoicePic.isMustItem() && !FileUtils.isFileExist(mElUploadInvoicePic.getOptionValue())) {
            showResMessage(R.string.insurance_activate_v2_error_by_vehicle_invoice_image_empty);
            scrollToInvalidView(mElUploadInvoicePic);
            return false;
        }

        if (mElUploadVehiclePic.isMustItem() && !FileUtils.isFileExist(mElUploadVehiclePic.getOptionValue())) {
            showResMessage(R.string.insurance_activate_v2_error_by_vehicle_photo_image_empty);
            scrollToInvalidView(mElUploadVehiclePic);
            return false;
        }
        return true;
    }


    /**
     * 跳转到错误的视图
     *
     * @param errorView 错误视图
     */
    private void scrollToInvalidView(View errorView) {
        // getTop is measured within the row's own parent, so the scroll target equals the row's
        // place in the scrolled content only when that parent starts at the top of it.
        if (errorView != null) {
            int top = errorView.getTop();
            mMScrollView.smoothScrollTo(0, top);
            errorView.requestFocus();
        }
    }

    /**
     * Copies every row into a new entity, including rows the user never touched, whose values may
     * be null or empty.
     */
    private InsuranceClaimEntity collectEntity() {

        InsuranceClaimEntity entity = new InsuranceClaimEntity();
        final String vehicle = mElVehiclePower.getRightText();
        if (StringUtils.isNonNull(vehicle)) {
            try {
                // Example: "48" becomes 48.0f. Text that Float.valueOf rejects is logged, and
                // vehiclePower is left unset instead of failing the submit.
                entity.vehiclePower = Float.valueOf(vehicle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        entity.frameNumber = mElFrameNumber.getRightText();
        entity.motorNumber = mElMotorNumber.getRightText();
        entity.payDate = mElPayDate.getRightText();
        final String cost = mElPrice.getRightText();
        if (StringUtils.isNonNull(cost)) {
            try {
                // Same rule as power: "1999.5" becomes 1999.5f, and unparsable text leaves
                // costPrice unset.
                entity.costPrice = Float.valueOf(cost);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        entity.plateNumber = mElPlateNumber.getRightText();
        // Image fields take each row's option value, which is either a local path from a pick or
        // the path given earlier by fillForm.
        entity.idCardFrontPath = mElUploadIdcardFrontPic.getOptionValue();
        entity.idCardBackPath = mElUploadIdcardBackPic.getOptionValue();
        entity.insuranceSignPath = mElUploadNotificationPic.getOptionValue();
        entity.certificatePath = mElUploadCertificatePic.getOptionValue();
        entity.invoicePath = mElUploadInvoicePic.getOptionValue();
        entity.vehiclePath = mElUploadVehiclePic.getOptionValue();
        return entity;
    }

    /**
     * Values are written onto the rows only, and nothing is validated here.
     */
    @Override
    public void fillForm(InsuranceClaimEntity entity) {

        Float vehiclePower = entity.vehiclePower;
        // Null or non-positive power, for example 0f, leaves the row's current text unchanged.
        if (vehiclePower != null && vehiclePower > 0) {
            // validateForm and collectEntity later read this same text back as a number.
            mElVehiclePower.setRightText(String.format(format_voltage, vehiclePower));
        }
        mElFrameNumber.setRightText(entity.frameNumber);
        mElMotorNumber.setRightText(entity.motorNumber);
        // Only the text is set here; the millis tag comes separately through setPayDate.
        mElPayDate.setRightText(entity.payDate);
        Float costPrice = entity.costPrice;
        // Same rule as power: a null or zero price leaves the row's current text unchanged.
        if (costPrice != null && costPrice > 0) {
            mElPrice.setRightText(String.format(format_cost, costPrice));
        }
        mElPlateNumber.setRightText(entity.plateNumber);

        String idCardFrontPath = entity.idCardFrontPath;
        // Null image paths are skipped, so those rows keep whatever they already show.
        if (StringUtils.isNonNull(idCardFrontPath)) {
            setPicPath(mElUploadIdcardFrontPic, idCardFrontPath);
        }
        String idCardBackPath = entity.idCardBackPath;
        if (StringUtils.isNonNull(idCardBackPath)) {
            setPicPath(mElUploadIdcardBackPic, idCardBackPath);
        }
        String insuranceSignPath = entity.insuranceSignPath;
        if (StringUtils.isNonNull(insuranceSignPath)) {
            setPicPath(mElUploadNotificationPic, insuranceSignPath);
        }
        String certificatePath = entity.certificatePath;
        if (StringUtils.isNonNull(certificatePath)) {
            setPicPath(mElUploadCertificatePic, certificatePath);
        }
        String invoicePath = entity.invoicePath;
        if (StringUtils.isNonNull(invoicePath)) {
            setPicPath(mElUploadInvoicePic, invoicePath);
        }
        String vehiclePath = entity.vehiclePath;
        if (StringUtils.isNonNull(vehiclePath)) {
            setPicPath(mElUploadVehiclePic, vehiclePath);
        }

    }

    @Override
    public void setPayDate(Date date) {
        final long millis = date.getTime();
        mElPayDate.setTag(millis);

    }

    /**
     * The tag is not touched, so previewPicture falls back to this path when there is no picked
     * LocalMedia.
     */
    private void setPicPath(EnteringLayout target, String path) {
        target.setOptionValue(path);
        View imageView = target.getCustomView();
        if (imageView instanceof ImageView) {
            // The empty-photo drawable is set as background, and the launcher icon is used as the
            // loader's fallback image.
            imageView.setBackgroundResource(R.drawable.add_photo_empty);
            ImageLoader.loadUrlImage(path, (ImageView) imageView, R.mipmap.ic_launcher);
        }
    }

    /**
     * RESULT_OK is set before finish so the launching screen can tell a submitted claim apart from
     * the RESULT_CANCELED that onBackPressed sets.
     */
    @Override
    public void onClaimSubmitted() {
        ToastUtils.show(this, getString(R.string.insurance_claim_v2_success));
        Keyboard.hideSoftInput(this);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Full edit: all four ID, invoice and vehicle image rows become required, and the frame and
     * motor rows are hidden.
     */
    @Override
    public void showEditableState() {
        if (mTitleBar != null) {
            mTitleBar.setRightVisible(false);
        }
        mMElEditGroup.setEditEnable(true);
        mBtCommit.setVisibility(View.VISIBLE);
        mElFrameNumber.setVisibility(View.GONE);
        mElMotorNumber.setVisibility(View.GONE);
        mElUploadIdcardFrontPic.setIsMustItem(true);
        mElUploadIdcardBackPic.setIsMustItem(true);
        mElUploadInvoicePic.setIsMustItem(true);
        mElUploadVehiclePic.setIsMustItem(true);
    }

    /**
     * Like the editable state, but the image rows are optional. Frame and motor visibility and the
     * title bar are left as the previous state set them.
     */
    @Override
    public void showPartialEditState() {
        mMElEditGroup.setEditEnable(true);
        mBtCommit.setVisibility(View.VISIBLE);
        mElUploadIdcardFrontPic.setIsMustItem(false);
        mElUploadIdcardBackPic.setIsMustItem(false);
        mElUploadInvoicePic.setIsMustItem(false);
        mElUploadVehiclePic.setIsMustItem(false);
        ToastUtils.show(this, desc_enable_edit_insurance);
    }

    /**
     * Locks the form and hides commit, and only here does the title bar get a right action that
     * asks the presenter to allow editing.
     */
    @Override
    public void showReadOnlyState() {
        mMElEditGroup.setEditEnable(false);
        mElFrameNumber.setVisibility(View.GONE);
        mElMotorNumber.setVisibility(View.GONE);
        mBtCommit.setVisibility(View.GONE);
        if (mTitleBar != null) {
            InsuranceClaimV2Activity activity = InsuranceClaimV2Activity.this;
            mTitleBar.setRightText(R.string.title_improve_claim)
                    .setRightVisible(true)
                    .setOnRightClickListener(view -> activity.onTitleBarRightClicked(view));
        }

    }

    /**
     * Reached only through the listener that showReadOnlyState sets when mTitleBar is non-null.
     * The button is hidden so edit cannot be requested twice.
     */
    private void onTitleBarRightClicked(View view) {
        ((InsuranceClaimContract.IPresenter) presenter).enableEdit();
        mTitleBar.setRightVisible(false);

    }

    /**
     * The only state that shows the frame and motor rows, and it hides the title bar's right
     * action.
     */
    @Override
    public void showViewState() {
        if (mTitleBar != null) {
            mTitleBar.setRightText(R.string.title_insurance_claim).setRightVisible(false);
        }
        mMElEditGroup.setEditEnable(false);
        mElFrameNumber.setVisibility(View.VISIBLE);
        mElMotorNumber.setVisibility(View.VISIBLE);
        mBtCommit.setVisibility(View.GONE);
    }

    /**
     * Always reports RESULT_CANCELED and finishes, whether or not the form holds unsaved input.
     */
    @Override
    public void onBackPressed() {
        Keyboard.hideSoftInput(this);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Saves the waiting row's view id, so the row can be found again by id if the activity is
     * recreated while the gallery is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingLayout != null) {
            outState.putInt("PENDING_LAYOUT_ID", pendingLayout.getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // When no id was saved, NO_ID is looked up and pendingLayout comes back null.
        super.onRestoreInstanceState(savedInstanceState);
        // Runs before onActivityResult, so a pick answered after recreation finds its row again.
        pendingLayout = findViewById(savedInstanceState.getInt("PENDING_LAYOUT_ID", View.NO_ID));
    }

    /**
     * Handles only request code 14, the one launchPicker uses, with RESULT_OK; cancelled picks
     * leave the row unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 14：选图请求码
        if (14 == requestCode && resultCode == RESULT_OK) {

            List<LocalMedia> medias = ImageLoader.getSelectedMedia(data);
            if (CommonUtils.isNonNull(medias)) {
                // Only the first selected item is used.
                LocalMedia localMedia = medias.get(0);

                // Writes into the row recorded by launchPicker or by onRestoreInstanceState.
                View imageTarget = pendingLayout.getCustomView();
                String path = ImageLoader.getMediaPath(localMedia);
                if (imageTarget instanceof ImageView) {
                    ImageLoader.loadUrlImage(path, (ImageView) imageTarget, R.drawable.ic_default);
                }
                // The path becomes the option value that validation, collection and fallback
                // preview read. The LocalMedia tag makes preview use it directly and lets the next
                // picker open with it preselected.
                pendingLayout.setOptionValue(path);
                pendingLayout.setTag(localMedia);
            }

        }
    }


    /**
     * Passes the status entity under "EXTRA_KEY" and launches for a result, so the caller gets
     * RESULT_OK after a submit or RESULT_CANCELED on back.
     */
    public static void start(InsurancePolicyActivity activity, ActivateStatusEntity statusEntity, int requestCode) {
        Router.newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY", statusEntity)
                .to(InsuranceClaimV2Activity.class)
                .requestCode(requestCode)
                .launch();
    }
}
