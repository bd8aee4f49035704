/*
 * Shows a claim form with a purchase price, address, purchase date and six image rows, and submits
 * it through the presenter. The perfectStatus extra chooses the mode: blank and editable, loaded
 * and read-only, or loaded and locked until the title's edit button is pressed. Each image row
 * keeps its image in the view tag, as a String path when shown from loaded info or as a Uri after
 * a pick. getImagePath turns either form into a file path when buildInfo assembles the claim.
 * pendingLayout links a picker request to the row that started it, and onSaveInstanceState and
 * onRestoreInstanceState carry that link across recreation. A successful submit finishes the
 * screen with RESULT_OK.
 */
package com.sybetor.electrombile.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.squareup.picasso.Picasso;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.bean.InsuranceClaimInfo;
import com.sybetor.electrombile.bean.ImageSourceInfo;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.contract.InsuranceClaimContract;
import com.sybetor.electrombile.mvp.presenter.InsuranceClaimPresenter;
import com.sybetor.electrombile.ui.base.BaseTitleBarActivity;
import com.sybetor.electrombile.utils.EditTextUtils;
import com.sybetor.electrombile.utils.ImageUtils;
import com.sybetor.electrombile.widget.EditLinearLayout;
import com.sybetor.electrombile.widget.FocusEnteringLayout;
import com.sybetor.electrombile.wrapper.ImagePicker;
import com.sybetor.library.kit.CollectionUtils;
import com.sybetor.library.router.ActivityLauncher;
import com.sybetor.library.toast.ToastUtils;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.FileUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.EnteringLayout;
import com.sybetor.widget.TitleBar;
import com.zhihu.matisse.Matisse;

import java.util.Date;
import java.util.List;

public class InsuranceClaimActivity extends BaseTitleBarActivity implements TimePickerView.OnTimeSelectListener, InsuranceClaimContract.IView,
    TitleBar.OnTitleBarClickListener {

    @BindView(R.id.el_price)
    EnteringLayout elPrice;
    @BindView(R.id.el_address)
    EnteringLayout elAddress;
    @BindView(R.id.el_pay_date)
    EnteringLayout elPayDate;
    @BindView(R.id.el_upload_idcard_front_pic)
    FocusEnteringLayout elUploadIdcardFrontPic;
    @BindView(R.id.el_upload_idcard_back_pic)
    FocusEnteringLayout elUploadIdcardBackPic;
    @BindView(R.id.el_upload_notification_pic)
    FocusEnteringLayout elUploadNotificationPic;
    @BindView(R.id.el_upload_certificate_pic)
    FocusEnteringLayout elUploadCertificatePic;
    @BindView(R.id.el_upload_invoice_pic)
    FocusEnteringLayout elUploadInvoicePic;
    @BindView(R.id.el_upload_vehicle_pic)
    FocusEnteringLayout elUploadVehiclePic;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.el_edit)
    EditLinearLayout elEdit;

    private InsuranceClaimContract.Presenter presenter;

    /**
     * The layout waiting for a picked image. It is set in pickImage and read in onActivityResult;
     * a recreation keeps it by its view id.
     */
    private EnteringLayout pendingLayout;
    private boolean isReadOnly;
    private TimePickerView datePicker;

    /**
     * 从{@link InsurancePolicyActivity}跳转过来
     */
    public static void start(@NonNull InsurancePolicyActivity activity, int perfectState, int requestCode) {
        // perfectStatus picks the mode in initView: 1 is read-only, 2 loads the claim with editing
        // locked until the title button is pressed, and other values give a blank editable form.
        ActivityLauncher.create().from(activity).putExtra("perfectStatus", perfectState)
            .to(InsuranceClaimActivity.class)
            .requestCode(requestCode).launch();
    }

    /**
     * 从{@link InsuranceSubmitActivity}跳转过来
     */
    public static void start(@NonNull InsuranceSubmitActivity activity, int requestCode) {
        // Passing 0 opens the blank, editable form without loading any saved claim.
        ActivityLauncher.create().from(activity).putExtra("perfectStatus", 0)
            .to(InsuranceClaimActivity.class)
            .requestCode(requestCode).launch();
    }

    @Nullable
    private String getImagePath(View view) {
        final Object tag = view.getTag();
        // loaded images carry their path, newly picked ones a Uri
        if (tag instanceof String) {
            return (String) tag;
        }
        return tag != null ? ImageUtils.getPath(this, (Uri) tag) : null;
    }

    /**
     * In read-only mode a tap opens the stored image full screen; otherwise it remembers the row
     * and opens the picker with request code 14, which onActivityResult matches.
     */
    private void pickImage(@NonNull EnteringLayout layout) {
        if (isReadOnly) {
            // In read-only mode the picker never runs, so every tag here was set by showImage as a
            // String.
            String imagePath = (String) layout.getTag();
            CommonBigImageActivity.start(this, new ImageSourceInfo(imagePath, true));
        } else {
            pendingLayout = layout;
            ImagePicker.start(this, 14);
        }
    }

    private void showImage(String path, EnteringLayout layout) {
        // The tag is set before loading, so the row keeps its path even if Picasso fails to show
        // it; an empty path shows the launcher icon instead.
        layout.setTag(path);
        final View customView = layout.getCustomView();
        if (customView instanceof ImageView) {
            if (StringUtils.isEmpty(path)) {
                Picasso.with(this).load(R.mipmap.ic_launcher).fit().into((ImageView) customView);
            } else {
                Picasso.with(this).load(path).placeholder(R.mipmap.ic_launcher).fit()
                    .error(R.mipmap.ic_launcher).into((ImageView) customView);
            }
        }
    }

    /**
     * Checks the purchase date, the price and the address first, then requires a file to exist at
     * each of the six image paths, in row order. It shows a toast for the first failure only and,
     * unlike the activation form, moves no focus.
     */
    private boolean validate(@NonNull InsuranceClaimInfo info) {
        boolean isValid = false;
        if (StringUtils.isEmpty(info.payDate)) {
            showToast(R.string.insurance_claim_error_by_purchase_date_empty);
        } else if (StringUtils.isEmpty(info.costPrice)) {
            showToast(R.string.insurance_claim_error_by_purchase_price_empty);
        } else if (StringUtils.isEmpty(info.address)) {
            showToast(R.string.insurance_claim_error_by_address_empty);
        } else if (!FileUtils.isFileExists(info.idCardFrontPath)) {
            showToast(R.string.insurance_claim_error_by_id_card_front_image_empty);
        } else if (!FileUtils.isFileExists(info.idCardBackPath)) {
            showToast(R.string.insurance_claim_error_by_id_card_back_image_empty);
        } else if (!FileUtils.isFileExists(info.insuranceSignPath)) {
            showToast(R.string.insurance_claim_error_by_insurance_sign_image_empty);
        } else if (!FileUtils.isFileExists(info.certificatePath)) {
            showToast(R.string.insurance_claim_error_by_vehicle_certificate_image_empty);
        } else if (!FileUtils.isFileExists(info.invoicePath)) {
            showToast(R.string.insurance_claim_error_by_vehicle_invoice_image_empty);
        } else if (!FileUtils.isFileExists(info.vehiclePath)) {
            showToast(R.string.insurance_claim_error_by_vehicle_photo_image_empty);
        } else {
            isValid = true;
        }
        return isValid;
    }

    @NonNull
    private InsuranceClaimInfo buildInfo() {
        InsuranceClaimInfo info = new InsuranceClaimInfo();
        // Text is taken as entered, without trimming.
        info.costPrice = elPrice.getRightText();
        info.address = elAddress.getRightText();
        info.payDate = elPayDate.getRightText();

        info.idCardFrontPath = getImagePath(elUploadIdcardFrontPic);
        info.idCardBackPath = getImagePath(elUploadIdcardBackPic);
        info.insuranceSignPath = getImagePath(elUploadNotificationPic);
        info.certificatePath = getImagePath(elUploadCertificatePic);
        info.invoicePath = getImagePath(elUploadInvoicePic);
        info.vehiclePath = getImagePath(elUploadVehiclePic);
        return info;
    }

    @Override
    public void initPresenter() {
        presenter = new InsuranceClaimPresenter(this);
    }

    @Override
    public void showInfo(InsuranceClaimInfo info) {
        if (info != null) {
            final String priceStr = info.costPrice;
            // Only numeric text other than "0" is reformatted. For example, "12.5" becomes the
            // Float 12.5 and is rendered through insurance_claim_price_format, while "0" leaves
            // the price row as it was.
            if (StringUtils.isNumber(priceStr) && !StringUtils.isEquals(priceStr, "0")) {
                final Float price = Float.valueOf(priceStr);
                final String costPriceStr = String.format(getString(R.string.insurance_claim_price_format), price);
                elPrice.setRightText(costPriceStr);
            }
            elAddress.setRightText(info.address);
            elPayDate.setRightText(info.payDate);

            showImage(info.idCardFrontPath, elUploadIdcardFrontPic);
            showImage(info.idCardBackPath, elUploadIdcardBackPic);
            showImage(info.insuranceSignPath, elUploadNotificationPic);
            showImage(info.certificatePath, elUploadCertificatePic);
            showImage(info.invoicePath, elUploadInvoicePic);
            showImage(info.vehiclePath, elUploadVehiclePic);
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The picker shows only year, month and day, so only the date part of the chosen time
        // reaches the row.
        final String dateStr = DateUtils.formatDate(date.getTime());
        elPayDate.setRightText(dateStr);
    }

    @Override
    public void showResult(boolean isSuccess, @Nullable String message) {
        if (isSuccess) {
            // On success the screen shows a toast and returns RESULT_OK to its caller; on failure
            // it stays open with the message or a default text.
            ToastUtils.show(this, getString(R.string.insurance_claim_success));
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(StringUtils.getOrDefault(message, getString(R.string.insurance_claim_failure)));
        }
    }

    @Override
    public void loadData() {
        presenter.start();
    }

    @Nullable
    @Override
    protected BaseContract.BaseView createPresenter() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_claim;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleText(R.string.title_improve_claim);
        EditTextUtils.setMaxLength((EditText) elPrice.getCustomView(), 8);
        // The price input is capped at 8 characters and also gets a decimal limit through
        // EditTextUtils.
        EditTextUtils.setDecimalLimit((EditText) elPrice.getCustomView(), 5, 2);

        int pStatus = getIntent().getIntExtra("perfectStatus", 0);
        switch (pStatus) {
            case 1:
                // Read-only mode makes image rows open the viewer instead of the picker, and this
                // mode gets no edit button in the title bar.
                isReadOnly = true;
                presenter.loadClaimInfo();
                btCommit.setVisibility(View.GONE);
                elEdit.setEditEnable(false);
                break;
            case 2:
                presenter.loadClaimInfo();
                // Editing is off until the title's right button turns it on, in onRightViewClick.
                btCommit.setVisibility(View.GONE);
                elEdit.setEditEnable(false);
                // This screen receives the title-bar click only in mode 2, so onRightViewClick can
                // run only here.
                titleBar.setRightText(R.string.title_right_common_edit).setOnTitleBarClickListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is stored only while a pick is in progress, since pendingLayout is set only when
        // the picker is started.
        if (pendingLayout != null) {
            outState.putInt("PENDING_LAYOUT_ID", pendingLayout.getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs before onActivityResult, so a pick answered after recreation finds its row again.
        pendingLayout = findViewById(savedInstanceState.getInt("PENDING_LAYOUT_ID", View.NO_ID));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves every row and its tag unchanged.
        if (14 == requestCode && resultCode == RESULT_OK) {
            List<Uri> result = Matisse.obtainResult(data);
            if (CollectionUtils.isNotEmpty(result)) {
                // Only the first chosen image is used, even if the picker returns more.
                Uri first = result.get(0);
                final View customView = pendingLayout.getCustomView();
                if (customView instanceof ImageView) {
                    Picasso.with(this).load(first).fit().into((ImageView) customView);
                }
                // The tag becomes a Uri, which getImagePath later resolves into a file path
                // through ImageUtils.
                pendingLayout.setTag(first);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, even after edits, and nothing is submitted.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.bt_commit)
    public void onBtCommitClicked() {
        // Builds the claim from the rows' current text and tags and submits it only if validate
        // passes.
        final InsuranceClaimInfo info = buildInfo();
        if (validate(info)) {
            presenter.submitClaim(info);
        }
    }

    @OnClick(R.id.el_pay_date)
    public void onElPayDateClicked() {
        // The picker is built on the first tap and reused afterwards, with this activity as its
        // OnTimeSelectListener.
        if (datePicker == null) {
            datePicker = new TimePickerView.Builder(this, this)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(getString(R.string.insurance_claim_layout_choose_time_title))
                .build();
        }
        datePicker.show();
    }

    @OnClick(R.id.el_upload_idcard_front_pic)
    public void onElUploadIdcardFrontPicClicked() {
        pickImage(elUploadIdcardFrontPic);
    }

    @OnClick(R.id.el_upload_idcard_back_pic)
    public void onElUploadIdcardBackPicClicked() {
        pickImage(elUploadIdcardBackPic);
    }

    @OnClick(R.id.el_upload_certificate_pic)
    public void onElUploadCertificatePicClicked() {
        pickImage(elUploadCertificatePic);
    }

    @OnClick(R.id.el_upload_invoice_pic)
    public void onElUploadInvoicePicClicked() {
        pickImage(elUploadInvoicePic);
    }

    @OnClick(R.id.el_upload_vehicle_pic)
    public void onElUploadVehiclePicClicked() {
        pickImage(elUploadVehiclePic);
    }

    @Override
    public void onRightViewClick(View view) {
        // Unlocks the form in mode 2: the commit button appears, the fields become editable, and
        // the edit button is hidden. isReadOnly stays false, so image rows keep opening the
        // picker.
        btCommit.setVisibility(View.VISIBLE);
        elEdit.setEditEnable(true);
        titleBar.setRightViewVisible(false);
    }

    @OnClick(R.id.el_upload_notification_pic)
    public void onViewClicked() {
        // The notification-image row goes through the same pickImage path as the other five rows.
        pickImage(elUploadNotificationPic);
    }
}
