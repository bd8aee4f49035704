/*
 * Runs a form screen where the user enters owner, vehicle and purchase details plus document
 * photos for insurance activation, then checks them and hands an InsuranceClaimEntity to the
 * presenter's submit. The presenter drives the screen through the View2 callbacks: it fills the
 * form, opens the date picker and switches between required-edit, optional-edit and read-only
 * modes. Each upload row sends a key string to the presenter, which answers through
 * openUploadPreview or pickUploadImage. A pick launches the gallery with request code 14 and
 * remembers the row in pendingLayout, and onActivityResult writes the result back into that row.
 * Request code 22 belongs to the submit page, and its return closes this screen with RESULT_OK.
 */
package com.sybetor.electrombile.mvp.insuranceactivate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.sybetor.electrombile.mvp.insuranceservice.InsuranceServiceActivity;
import com.sybetor.electrombile.mvp.payment.PayStatusActivity;
import com.sybetor.electrombile.widget.AutoScrollView;
import com.sybetor.electrombile.widget.EditLinearLayout;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.FileUtils;
import com.sybetor.library.utils.RegexUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.enteringlayout.EnteringLayout;
import com.sybetor.widget.tips.TipsHelper;
import com.sybetor.widget.titlebar.TitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 保险激活界面
 */
public class InsuranceActivateV2Activity extends BaseActivity
        implements InsuranceActivateContract.View2 {

    //------------------------------------------未分组---------------------------------------------
    @BindView(R.id.el_pay_date)
    EnteringLayout mElPayDate;
    @BindView(R.id.tv_tips_title)
    TextView mTvTipsTitle;
    @BindView(R.id.tv_tips_content)
    TextView mTvTipsContent;
    @BindView(R.id.ib_tips_fold)
    ImageButton mIbTipsFold;
    @BindView(R.id.tv_head_reply_status)
    TextView mTvHeadReplyStatus;
    //------------------------------------------分组---------------------------------------------
    @BindView(R.id.el_upload_idcard_back_pic)
    EnteringLayout mElUploadIdcardBackPic;
    /**
     * Each upload row keeps its image path as the option value, which validateInput and
     * buildClaimEntity read. Once an image is picked here, the row's view tag also holds the
     * LocalMedia, which previewLayoutImage and pickImageFor read back.
     */
    @BindView(R.id.el_upload_idcard_front_pic)
    EnteringLayout mElUploadIdcardFrontPic;
    @BindView(R.id.el_upload_notification_pic)
    EnteringLayout mElUploadNotificationPic;
    @BindView(R.id.el_upload_certificate_pic)
    EnteringLayout mElUploadCertificatePic;
    @BindView(R.id.el_upload_invoice_pic)
    EnteringLayout mElUploadInvoicePic;
    @BindView(R.id.el_upload_vehicle_pic)
    EnteringLayout mElUploadVehiclePic;
    @BindView(R.id.el_name)
    EnteringLayout mElName;
    @BindView(R.id.el_contact)
    EnteringLayout mElContact;
    @BindView(R.id.el_card)
    EnteringLayout mElCard;
    @BindView(R.id.el_address)
    EnteringLayout mElAddress;
    @BindView(R.id.el_price)
    EnteringLayout mElPrice;
    @BindView(R.id.el_plate_number)
    EnteringLayout mElPlateNumber;
    @BindView(R.id.el_motor_number)
    EnteringLayout mElMotorNumber;
    @BindView(R.id.el_frame_number)
    EnteringLayout mElFrameNumber;
    @BindView(R.id.el_vehicle_power)
    EnteringLayout mElVehiclePower;

    //------------------------------------------按钮---------------------------------------------
    @BindView(R.id.bt_commit)
    Button mBtCommit;
    /**
     * Scrolled by scrollToAndFocus so that the first field failing validation comes into view.
     */
    @BindView(R.id.mScrollView)
    AutoScrollView mMScrollView;
    /**
     * Holds the editable rows; the three mode methods switch editing on or off for all of them at
     * once.
     */
    @BindView(R.id.el_edit_group)
    EditLinearLayout mMElEditGroup;

    //------------------------------------------资源文件---------------------------------------------
    @BindString(R.string.insurance_activate_v2_layout_voltage_format)
    String format_voltage;
    /**
     * Format strings passed to String.format: fillForm gives the voltage and cost formats a Float,
     * and showHeadReply gives the reply format a String.
     */
    @BindString(R.string.insurance_activate_v2_layout_cost_format)
    String format_cost;
    @BindString(R.string.insurance_activate_v2_layout_head_reply_format)
    String format_head_reply;
    @BindString(R.string.insurance_activate_v2_layout_enable_edit_insurance_desc)
    String desc_enable_edit_insurance;
    //---------------------------------------非UI------------------------------------------------------
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;
    /**
     * Which upload row gets the picked image. pickImageFor sets it and onActivityResult reads it,
     * so only one pick can be pending at a time and a newer pick replaces the older target. Its
     * view id is saved with the instance state, so a recreated screen still knows the row.
     */
    private EnteringLayout pendingLayout;


    /**
     * Delegates to buildPresenter, whose module gets this activity as its view, so presenter calls
     * come back to the View2 methods below.
     */
    @Override
    protected BasePresenterContract.Component createComponent(ActivityComponent component) {
        return buildPresenter(component);
    }

    protected InsuranceActivateContract.Component buildPresenter(ActivityComponent component) {
        return InsuranceActivateComponentBuilder.builder()
                .activityComponent(component)
                .module(new InsuranceActivateContract.Module(this))
                .build();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_insurance_activate_v2;
    }

    /**
     * Runs once the views are bound, so the injected fields are usable here.
     */
    @Override
    public void initWidget() {
        setupTipsContent();
        setupInputFilters();

    }

    private void setupTipsContent() {
        // Html.fromHtml turns the markup in the string resource into styled spans, so the tips
        // text can carry formatting.
        Spanned spanned = Html.fromHtml(getString(R.string.insurance_activate_v2_layout_head_content_desc));
        mTvTipsContent.setText(spanned);
    }

    private void setupInputFilters() {
        EditText editText = (EditText) mElPrice.getCustomView();
        // Limits what can be typed into the price field to decimal form, so buildClaimEntity
        // normally receives something Float.valueOf can parse.
        TextViewFilters.addDecimalFilter(editText, 5, 2);

        editText = (EditText) mElAddress.getCustomView();
        // Emoji are filtered out of the address as it is typed.
        TextViewFilters.addEmojiFilter(editText);
    }

    @Override
    public void showStatusError() {
        TipsHelper.show(this, getString(R.string.insurance_protect_layout_status_error_desc));
    }

    //---------------------------------------------------Click-------------------------------------------------------

    @OnClick(R.id.el_pay_date)
    public void onMElPayDateClicked() {
        // The row's tag is a Long of epoch millis set by onTimeSelected or setPayDate. Before
        // either has run it is null, and null is what the presenter receives.
        Long tag = (Long) mElPayDate.getTag();
        ((InsuranceActivateContract.Presenter2) presenter).selectPayDate(tag);
    }

    @Override
    public void showTimePicker(Calendar selected, Calendar startDate, Calendar endDate) {
        // The soft keyboard is hidden first so that it does not cover the picker.
        Keyboard.hideSoftInput(this);
        // The builder is created only once and then reused. The range and the selected date are
        // set again on every call, so each opening reflects the presenter's latest values.
        if (timePicker == null) {
            // Only the first three columns (year, month and day) are enabled, so the picked Date
            // carries no useful time of day.
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, this::onTimeSelected)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText(getString(R.string.insurance_activate_v2_layout_choose_time_title));
        }
        timePicker.setRangDate(startDate, endDate);
        timePicker.setDate(selected);
        // build() makes a new dialog from the builder's current settings each time it is called.
        timePicker.build().show();
    }

    /**
     * Shows the date as year-month-day text and stores the raw millis in the tag. For example, a
     * picked date whose getTime() is 1000 stores 1000L, which the next onMElPayDateClicked passes
     * to the presenter.
     */
    private void onTimeSelected(Date date, View v) {
        long time = date.getTime();
        String ymd = DateUtils.getYmd(time);
        mElPayDate.setRightText(ymd);
        mElPayDate.setTag(time);
    }

    @OnClick(R.id.ib_tips_fold)
    public void onMIbTipsFoldClicked() {
        // Toggles the tips body, and the arrow icon flips to match: up when the body is hidden,
        // down when it is shown.
        if (mTvTipsContent.getVisibility() == View.VISIBLE) {
            mTvTipsContent.setVisibility(View.GONE);
            mIbTipsFold.setImageResource(R.drawable.ic_orange_arrow_up);
        } else {
            mTvTipsContent.setVisibility(View.VISIBLE);
            mIbTipsFold.setImageResource(R.drawable.ic_orange_arrow_down);
        }
    }


    /**
     * The key strings sent by these six handlers must match the case labels in openUploadPreview
     * and pickUploadImage, which map each key back to its row.
     */
    @OnClick(R.id.el_upload_idcard_back_pic)
    public void onMElUploadIdcardBackPicClicked() {
        ((InsuranceActivateContract.Presenter2) presenter).onUploadItemClicked("UPLOAD_KEY_IDCARD_BACK_PIC");
    }

    @OnClick(R.id.el_upload_idcard_front_pic)
    public void onMElUploadIdcardFrontPicClicked() {
        ((InsuranceActivateContract.Presenter2) presenter).onUploadItemClicked("UPLOAD_KEY_IDCARD_FRONT_PIC");
    }


    @OnClick(R.id.el_upload_notification_pic)
    public void onMElUploadNotificationPicClicked() {
        ((InsuranceActivateContract.Presenter2) presenter).onUploadItemClicked("UPLOAD_KEY_NOTIFICATION_PIC");
    }

    @OnClick(R.id.el_upload_certificate_pic)
    public void onMElUploadCertificatePicClicked() {
        ((InsuranceActivateContract.Presenter2) presenter).onUploadItemClicked("UPLOAD_KEY_CERTIFICATE_PIC");
    }

    @OnClick(R.id.el_upload_invoice_pic)
    public void onMElUploadInvoicePicClicked() {
        ((InsuranceActivateContract.Presenter2) presenter).onUploadItemClicked("UPLOAD_KEY_INVOICE_PIC");
    }

    @OnClick(R.id.el_upload_vehicle_pic)
    public void onMElUploadVehiclePicClicked() {
        ((InsuranceActivateContract.Presenter2) presenter).onUploadItemClicked("UPLOAD_KEY_VEHICLE_PIC");
    }


    @Override
    public void openUploadPreview(String tag) {
        // An unknown key matches no case and does nothing.
        switch (tag) {
            case "UPLOAD_KEY_IDCARD_FRONT_PIC":
                previewLayoutImage(mElUploadIdcardFrontPic);
                break;
            case "UPLOAD_KEY_IDCARD_BACK_PIC":
                previewLayoutImage(mElUploadIdcardBackPic);
                break;
            case "UPLOAD_KEY_NOTIFICATION_PIC":
                previewLayoutImage(mElUploadNotificationPic);
                break;
            case "UPLOAD_KEY_CERTIFICATE_PIC":
                previewLayoutImage(mElUploadCertificatePic);
                break;
            case "UPLOAD_KEY_INVOICE_PIC":
                previewLayoutImage(mElUploadInvoicePic);
                break;
            case "UPLOAD_KEY_VEHICLE_PIC":
                previewLayoutImage(mElUploadVehiclePic);
                break;
            default:
                break;
        }
    }

    private void previewLayoutImage(EnteringLayout layout) {
        // Only a row picked in this session has a LocalMedia tag, which previews through the
        // gallery library. A row filled by showUploadImage has no tag, so it falls back to the
        // big-image page using the path held as its option value.
        LocalMedia tag = (LocalMedia) layout.getTag();
        if (tag != null) {
            ImageLoader.previewMedia(this, tag);
        } else {
            String optionValue = layout.getOptionValue();
            ImageSourceEntity image = new ImageSourceEntity(optionValue, true);
            CommonBigImageActivity.start(this, image);
        }
    }

    @Override
    public void pickUploadImage(String tag) {
        switch (tag) {
            case "UPLOAD_KEY_IDCARD_FRONT_PIC":
                pickImageFor(mElUploadIdcardFrontPic);
                break;
            case "UPLOAD_KEY_IDCARD_BACK_PIC":
                pickImageFor(mElUploadIdcardBackPic);
                break;
            case "UPLOAD_KEY_NOTIFICATION_PIC":
                pickImageFor(mElUploadNotificationPic);
                break;
            case "UPLOAD_KEY_CERTIFICATE_PIC":
                pickImageFor(mElUploadCertificatePic);
                break;
            case "UPLOAD_KEY_INVOICE_PIC":
                pickImageFor(mElUploadInvoicePic);
                break;
            case "UPLOAD_KEY_VEHICLE_PIC":
                pickImageFor(mElUploadVehiclePic);
                break;
            default:
                break;
        }
    }

    /**
     * Records the target row before launching, because the result arrives later in
     * onActivityResult. The row's earlier pick (null if none) is passed to the gallery, and
     * request code 14 identifies the reply.
     */
    private void pickImageFor(EnteringLayout layout) {
        this.pendingLayout = layout;
        LocalMedia tag = (LocalMedia) layout.getTag();
        ImageLoader.openClaimGallery(this, tag, 14);
    }

    @OnClick(R.id.bt_commit)
    public void onBtCommitClicked() {
        // The entity is built and submitted only if every check passes; on failure, validateInput
        // has already shown the message.
        if (validateInput()) {
            InsuranceClaimEntity entity = buildClaimEntity();
            ((InsuranceActivateContract.Presenter2) presenter).submit(entity);
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure, which shows its message and scrolls
     * to that row. The order therefore decides which error the user sees first. Plate number and
     * the notification and certificate images are not checked here.
     */
    private boolean validateInput() {
        String text = mElName.getRightText();
        if (StringUtils.isEmpty(text)) {
            showResMessage(R.string.insurance_activate_v2_error_by_name_empty);
            scrollToAndFocus(mElName);
            return false;
        }

        text = mElCard.getRightText();
        if (StringUtils.isEmpty(text)) {
            showResMessage(R.string.insurance_activate_v2_error_by_id_card_empty);
            scrollToAndFocus(mElCard);
            return false;
        }

        // The card number must be non-empty and must also pass the ID-card pattern, and both
        // failures focus the same row.
        if (!RegexUtils.isIDCARD(text)) {
            showResMessage(R.string.insurance_activate_v2_error_by_id_card_invalid);
            scrollToAndFocus(mElCard);
            return false;
        }

        text = mElContact.getRightText();
        if (StringUtils.isEmpty(text)) {
            showResMessage(R.string.insurance_activate_v2_error_by_contact_empty);
            scrollToAndFocus(mElContact);
            return false;
        }

        text = mElAddress.getRightText();
        if (StringUtils.isEmpty(text)) {
            showResMessage(R.string.insurance_activate_v2_error_by_address_empty);
            scrollToAndFocus(mElAddress);
            return false;
        }

        String power = mElVehiclePower.getRightText();
        if (StringUtils.isEmpty(power)) {
            showResMessage(R.string.insurance_activate_v2_error_by_vehicle_power_empty);
            scrollToAndFocus(mElVehiclePower);
            return false;
        }

        // Digits are required before Integer.parseInt below, so text such as "48V" is rejected
        // with the power error instead of throwing.
        if (!StringUtils.isNumeric(power)) {
            showResMessage(R.string.insurance_activate_v2_error_by_vehicle_power_error);
            scrollToAndFocus(mElVehiclePower);
            return false;
        }

        int powerValue = Integer.parseInt(power);
        // The inclusive range is 12 to 200. For example, 48 passes, while 10 and 250 both show the
        // same error as non-numeric input.
        if (powerValue < 12 || powerValue > 200) {
            showResMessage(R.string.insurance_activate_v2_error_by_vehicle_power_error);
            scrollToAndFocus(mElVehiclePower);
            return false;
        }

        text = mElMotorNumber.getRightText();
        if (StringUtils.isEmpty(text)) {
            showResMessage(R.string.insurance_activate_v2_error_by_motor_number_empty);
            scrollToAndFocus(mElMotorNumber);
            return false;
        }

        text = mElFrameNumber.getRightText();
        if (StringUtils.isEmpty(text)) {
            showResMessage(R.string.insurance_activate_v2_error_by_frame_number_empty);
            scrollToAndFocus(mElFrameNumber);
            return false;
        }

        text = mElPayDate.getRightText();
        if (StringUtils.isEmpty(text)) {
            showResMessage(R.string.insurance_activate_v2_error_by_pay_date_empty);
            scrollToAndFocus(mElPayDate);
            return false;
        }

        text = mElPrice.getRightText();
        if (StringUtils.isEmpty(text)) {
            showResMessage(R.string.insurance_activate_v2_error_by_vehicle_cost_empty);
            scrollToAndFocus(mElPrice);
            return false;
        }

        // Image rows are checked only when marked as must items, which only enterRequiredEditMode
        // does. The check then requires the option value to name an existing file.
        if (mElUploadIdcardBackPic.isMustItem()) {
            if (!FileUtils.isFileExist(mElUploadIdcardBackPic.getOptionValue())) {
                showResMessage(R.string.insurance_activate_v2_error_by_id_card_back_image_empty);
                scrollToAndFocus(mElUploadIdcardBackPic);
                return false;
            }
        }

        if (mElUploadIdcardFrontPic.isMustItem()) {
            if (!FileUtils.isFileExist(mElUploadIdcardFrontPic.getOptionValue())) {
                showResMessage(R.string.insurance_activate_v2_error_by_id_card_front_image_empty);
                scrollToAndFocus(mElUploadIdcardFrontPic);
                return false;
            }
        }

        if (mElUploadInvoicePic.isMustItem()) {
            if (!FileUtils.isFileExist(mElUploadInvoicePic.getOptionValue())) {
                showResMessage(R.string.insurance_activate_v2_error_by_vehicle_invoice_image_empty);
                scrollToAndFocus(mElUploadInvoicePic);
                return false;
            }
        }

        if (mElUploadVehiclePic.isMustItem()) {
            if (!FileUtils.isFileExist(mElUploadVehiclePic.getOptionValue())) {
                showResMessage(R.string.insurance_activate_v2_error_by_vehicle_photo_image_empty);
                scrollToAndFocus(mElUploadVehiclePic);
                return false;
            }
        }
        return true;
    }

    /**
     * Scrolls so that the row's top edge, taken from getTop(), reaches the top of the scroll view,
     * then moves focus to the row. A null view is ignored.
     */
    private void scrollToAndFocus(View view) {
        if (view != null) {
            int top = view.getTop();
            mMScrollView.smoothScrollTo(0, top);
            view.requestFocus();
        }
    }

    /**
     * Copies each row's text into a new entity. Power and cost are parsed with Float.valueOf, so
     * "48" becomes 48.0. If parsing throws, the stack trace is printed and that field stays at the
     * entity's default.
     */
    private InsuranceClaimEntity buildClaimEntity() {
        InsuranceClaimEntity entity = new InsuranceClaimEntity();
        entity.name = mElName.getRightText();
        entity.idcard = mElCard.getRightText();
        entity.contactWay = mElContact.getRightText();
        entity.address = mElAddress.getRightText();
        String power = mElVehiclePower.getRightText();
        if (StringUtils.isNonNull(power)) {
            try {
                entity.vehiclePower = Float.valueOf(power);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        entity.frameNumber = mElFrameNumber.getRightText();
        entity.motorNumber = mElMotorNumber.getRightText();
        entity.payDate = mElPayDate.getRightText();
        String cost = mElPrice.getRightText();
        if (StringUtils.isNonNull(cost)) {
            try {
                entity.costPrice = Float.valueOf(cost);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The image paths are copied as they stand, whether they came from a gallery pick or from
        // fillForm.
        entity.plateNumber = mElPlateNumber.getRightText();
        entity.idCardFrontPath = mElUploadIdcardFrontPic.getOptionValue();
        entity.idCardBackPath = mElUploadIdcardBackPic.getOptionValue();
        entity.insuranceSignPath = mElUploadNotificationPic.getOptionValue();
        entity.certificatePath = mElUploadCertificatePic.getOptionValue();
        entity.invoicePath = mElUploadInvoicePic.getOptionValue();
        entity.vehiclePath = mElUploadVehiclePic.getOptionValue();
        return entity;
    }

    //--------------------------------数据------------------------------------------

    @Override
    public void fillForm(InsuranceClaimEntity entity) {
        // Text fields are copied directly. Power and cost are shown only when they are non-null
        // and above zero, so a 0 leaves the row as it was. An image row is loaded only when its
        // path passes isNonNull.
        mElName.setRightText(entity.name);
        mElCard.setRightText(entity.idcard);
        mElContact.setRightText(entity.contactWay);
        mElAddress.setRightText(entity.address);
        Float vehiclePower = entity.vehiclePower;
        if (vehiclePower != null && vehiclePower > 0) {
            // Power is displayed through the voltage format string, not as raw text.
            mElVehiclePower.setRightText(String.format(format_voltage, vehiclePower));
        }
        mElFrameNumber.setRightText(entity.frameNumber);
        mElMotorNumber.setRightText(entity.motorNumber);
        mElPayDate.setRightText(entity.payDate);
        Float costPrice = entity.costPrice;
        if (costPrice != null && costPrice > 0) {
            mElPrice.setRightText(String.format(format_cost, costPrice));
        }
        mElPlateNumber.setRightText(entity.plateNumber);
        String idCardFrontPath = entity.idCardFrontPath;
        if (StringUtils.isNonNull(idCardFrontPath)) {
            showUploadImage(mElUploadIdcardFrontPic, idCardFrontPath);
        }
        String idCardBackPath = entity.idCardBackPath;
        if (StringUtils.isNonNull(idCardBackPath)) {
            showUploadImage(mElUploadIdcardBackPic, idCardBackPath);
        }
        String insuranceSignPath = entity.insuranceSignPath;
        if (StringUtils.isNonNull(insuranceSignPath)) {
            showUploadImage(mElUploadNotificationPic, insuranceSignPath);
        }
        String certificatePath = entity.certificatePath;
        if (StringUtils.isNonNull(certificatePath)) {
            showUploadImage(mElUploadCertificatePic, certificatePath);
        }
        String invoicePath = entity.invoicePath;
        if (StringUtils.isNonNull(invoicePath)) {
            showUploadImage(mElUploadInvoicePic, invoicePath);
        }
        String vehiclePath = entity.vehiclePath;
        if (StringUtils.isNonNull(vehiclePath)) {
            showUploadImage(mElUploadVehiclePic, vehiclePath);
        }
    }

    @Override
    public void setPayDate(Date date) {
        // Only the millis are stored, with no display text. This seeds the selection the presenter
        // gets on the next date click, while the visible text comes from fillForm or
        // onTimeSelected.
        long timeMillis = date.getTime();
        mElPayDate.setTag(timeMillis);
    }

    @Override
    public void setContact(String contact) {
        mElContact.setRightText(contact);
    }

    @Override
    public void setAddress(String address) {
        mElAddress.setRightText(address);
    }

    /**
     * Storing the path as the option value makes validateInput and buildClaimEntity see it even
     * though no LocalMedia tag is set. The image is drawn only when the row's custom view is an
     * ImageView.
     */
    private void showUploadImage(EnteringLayout layout, String imagePath) {
        layout.setOptionValue(imagePath);
        View customView = layout.getCustomView();
        if (customView instanceof ImageView) {
            customView.setBackgroundResource(R.drawable.add_photo_empty);
            ImageLoader.loadUrlImage(imagePath, (ImageView) customView, R.mipmap.ic_launcher);
        }
    }

    @Override
    public void openSubmitPage() {
        // Opens the submit page with request code 22; onActivityResult then closes this screen
        // with RESULT_OK.
        InsuranceSubmitActivity.start(this, true, 22);
    }

    @Override
    public void showHeadReply(String reply) {
        // The reply text is placed inside the HTML format string before parsing, so markup in the
        // format string styles the reply.
        mTvHeadReplyStatus.setVisibility(View.VISIBLE);
        Spanned spanned = Html.fromHtml(String.format(format_head_reply, reply));
        mTvHeadReplyStatus.setText(spanned);
    }

    /**
     * Enables editing, shows the commit button and hides the title action. It marks the ID front,
     * ID back, invoice and vehicle images as required; the notification and certificate rows are
     * left unchanged.
     */
    @Override
    public void enterRequiredEditMode() {
        //设置toolbar
        if (mTitleBar != null) {
            mTitleBar.setActionVisible(false);
        }
        //设置编辑模式
        mMElEditGroup.setEditEnable(true);
        mBtCommit.setVisibility(View.VISIBLE);
        //设置必选项
        mElUploadIdcardFrontPic.setIsMustItem(true);
        mElUploadIdcardBackPic.setIsMustItem(true);
        mElUploadInvoicePic.setIsMustItem(true);
        mElUploadVehiclePic.setIsMustItem(true);
    }

    /**
     * Same as required mode except that the four image rows are made optional, the title bar is
     * not touched, and a tip tells the user that editing is on.
     */
    @Override
    public void enterOptionalEditMode() {
        mMElEditGroup.setEditEnable(true);
        mBtCommit.setVisibility(View.VISIBLE);
        mElUploadIdcardFrontPic.setIsMustItem(false);
        mElUploadIdcardBackPic.setIsMustItem(false);
        mElUploadInvoicePic.setIsMustItem(false);
        mElUploadVehiclePic.setIsMustItem(false);
        //辅助提示
        TipsHelper.show(this, desc_enable_edit_insurance);
    }

    /**
     * Disables editing and hides commit, then turns the title action into the activate button that
     * leads back to editing through onTitleBarAction.
     */
    @Override
    public void enterReadOnlyMode() {
        //设置编辑模式
        mMElEditGroup.setEditEnable(false);
        mBtCommit.setVisibility(View.GONE);
        //设置toolbar
        if (mTitleBar != null) {
            mTitleBar.setActionText(R.string.title_insurance_activate)
                    .setActionVisible(true)
                    .setOnActionClickListener((TitleBar.OnActionClickListener) view -> onTitleBarAction((View) view));
        }
    }

    /**
     * Asks the presenter to enable editing and hides the action so that the request is not sent
     * twice from the same button.
     */
    private void onTitleBarAction(View v) {
        ((InsuranceActivateContract.Presenter2) presenter).enableEdit();
        mTitleBar.setActionVisible(false);
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_CANCELED, whatever has been entered, and closes without asking.
        Keyboard.hideSoftInput(this);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The id is written only while a pick has been started, so that a recreated screen can
        // find the target row again.
        super.onSaveInstanceState(outState);
        if (pendingLayout != null) {
            outState.putInt("PENDING_LAYOUT_ID", pendingLayout.getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // When nothing was saved, the default View.NO_ID makes findViewById return null, so
        // pendingLayout is cleared.
        super.onRestoreInstanceState(savedInstanceState);
        // Runs before onActivityResult, so a pick answered after recreation finds its row again.
        pendingLayout = findViewById(savedInstanceState.getInt("PENDING_LAYOUT_ID", View.NO_ID));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted gallery result is applied; a cancelled pick leaves the row unchanged.
        if (14 == requestCode && resultCode == RESULT_OK) {
            List<LocalMedia> localMedias = ImageLoader.getSelectedMedia(data);
            if (CommonUtils.isNonNull(localMedias)) {
                // Only the first selected item is used, even if the result contains more than one.
                LocalMedia localMedia = localMedias.get(0);
                View customView = pendingLayout.getCustomView();
                String imagePath = ImageLoader.getMediaPath(localMedia);
                if (customView instanceof ImageView) {
                    // The image is loaded with R.drawable.ic_default, whereas showUploadImage
                    // passes R.mipmap.ic_launcher.
                    ImageLoader.loadUrlImage(imagePath, (ImageView) customView, R.drawable.ic_default);
                }
                // The path feeds validation and submission, and the LocalMedia tag feeds preview
                // and the next pick for this row.
                pendingLayout.setOptionValue(imagePath);
                pendingLayout.setTag(localMedia);
            }
        } else if (22 == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Launches the screen without extras, so the caller receives the result under its own request
     * code.
     */
    public static void startFromPayStatus(PayStatusActivity activity, int requestCode) {
        Router.newInstance()
                .from(activity)
                .to(InsuranceActivateV2Activity.class)
                .requestCode(requestCode)
                .launch();
    }

    /**
     * Differs from startFromPayStatus only in carrying the status entity as a parcelable under
     * "EXTRA_KEY".
     */
    public static void startFromInsuranceService(InsuranceServiceActivity activity, ActivateStatusEntity entity, int requestCode) {
        Router.newInstance()
                .from(activity)
                .putParcelable("EXTRA_KEY", entity)
                .to(InsuranceActivateV2Activity.class)
                .requestCode(requestCode)
                .launch();
    }


}
