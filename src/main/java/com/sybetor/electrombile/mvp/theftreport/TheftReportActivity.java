/*
 * Collects a theft report for one of the user's vehicles: the vehicle, the time and place of loss,
 * a description of up to 500 characters, and pictures. Tapping the vehicle or time field asks the
 * presenter; tapping the address field opens the point picker. The presenter answers through the
 * TheftReportView callbacks that fill the fields. Chosen values live on the EnteringLayout
 * widgets: the vehicle id as option value, the lost time in millis and the LatLng as view tags,
 * and the address as right text. Gallery and point picker results return through onActivityResult
 * under request codes 14 and 15. Commit validates the fields, builds a ReportEntity and hands it
 * to the presenter with the pictures.
 */
package com.sybetor.electrombile.mvp.theftreport;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.adapter.TheftReportPicturePickerAdapter;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.bean.ReportEntity;
import com.sybetor.electrombile.bmap.MapPoint;
import com.sybetor.electrombile.bmap.point.PickPointActivity;
import com.sybetor.electrombile.di.component.ActivityComponent;
import com.sybetor.electrombile.mvp.base.BaseActivity;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.widget.AutoScrollView;
import com.sybetor.electrombile.widget.ChoiceDialogs;
import com.sybetor.electrombile.widget.ScrollEditText;
import com.sybetor.electrombile.widget.recycler.decoration.DividerDecoration;
import com.sybetor.library.kit.Keyboard;
import com.sybetor.library.router.Router;
import com.sybetor.library.rxbinding2.AbstractRxTextWatcher;
import com.sybetor.library.rxbinding2.RxBindingWrapper;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.widget.enteringlayout.EnteringLayout;
import com.sybetor.widget.titlebar.TitleBar;
import com.sybetor.widget.toast.ToastHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TheftReportActivity extends BaseActivity
        implements TheftReportPicturePickerAdapter.OnPictureActionListener, TheftReportContract.TheftReportView {

    @BindView(R.id.mScrollView)
    AutoScrollView mMScrollView;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_extra_title)
    TextView mTvExtraTitle;
    @BindView(R.id.el_lost_vehicle)
    EnteringLayout mElLostVehicle;
    @BindView(R.id.el_lost_time)
    EnteringLayout mElLostTime;
    @BindView(R.id.el_lost_address)
    EnteringLayout mElLostAddress;
    @BindView(R.id.et_content)
    ScrollEditText mEtContent;
    @BindView(R.id.et_content_indicator)
    TextView mEtContentIndicator;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_commit)
    Button mBtCommit;
    @BindString(R.string.theft_report_layout_input_vehicle_alias_format)
    String format_vehicle_alias;
    @BindString(R.string.theft_report_layout_input_content_length_format)
    String format_input_content_length;
    @BindString(R.string.theft_report_layout_input_content_length_overstep_format)
    String format_input_content_overstep_length;

    @BindView(R.id.vs_feedback_reply_status)
    ViewStub mVsFeedbackReplyStatus;
    private TheftReportPicturePickerAdapter pictureAdapter;
    /**
     * Created on first use and kept; the range and the current date are set again on each
     * showTimePicker.
     */
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;

    @Override
    protected BasePresenterContract.BasePresenter createPresenter(ActivityComponent activityComponent) {
        return buildPresenter(activityComponent);
    }

    protected TheftReportContract.TheftReportPresenterBase buildPresenter(ActivityComponent activityComponent) {
        // Joins the shared activity component with a module bound to this view; the built
        // component is returned as the presenter.
        return TheftReportComponent.builder()
                .activityComponent(activityComponent)
                .theftReportModule(new TheftReportContract.TheftReportModule(this))
                .build();
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initContentWatcher();
        initPictures();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_theft_report;
    }

    private void initTitleBar() {
        if (null != mTitleBar) {
            // The cast picks the TitleBar listener interface for the method reference; a tap on
            // the title bar menu asks the presenter for the report history.
            mTitleBar.setOnMenuClickListener((TitleBar.OnMenuClickListener) this::onTitleBarClicked);
        }
    }

    private void onTitleBarClicked(View v) {
        ((TheftReportContract.TheftReportPresenter) presenter).requestHistory();
    }

    private void initContentWatcher() {

        RxBindingWrapper.addSingleTextWatcher(mEtContent, new AbstractRxTextWatcher() {
            @Override
            public com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent onTextChangedEvent(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent event) {
                //限制长度
                final int length = event.text().length();
                // Over 500 characters, the last character of the text is deleted and a toast names
                // the limit; typing a 501st character leaves 500.
                if (length > 500) {
                    event.view().getEditableText().delete(length - 1, length);
                    //弹出提示文本
                    String tip = String.format(format_input_content_overstep_length, 500);
                    ToastHelper.show(TheftReportActivity.this, tip);
                }
                return event;
            }

            @Override
            public void onTextChanged(TextView widget, boolean changed) {
                // Runs after the length check, so the indicator shows the current length and the
                // 500 maximum.
                mEtContentIndicator.setText(String.format(format_input_content_length, widget.getText().length(), 500));
            }

            @Override
            public void afterTextChanged(boolean editable) {

            }
        });
    }

    private void initPictures() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The decoration is created with the list divider drawable and a value of 1.
        DividerDecoration dividerItemDecoration = new DividerDecoration(this, R.drawable.item_decoration_vehicle_list, 1);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        pictureAdapter = new TheftReportPicturePickerAdapter(3);
        // setOnPictureActionListener returns the adapter, so the same object is then bound to the
        // RecyclerView.
        pictureAdapter.setOnPictureActionListener(this)
                .bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void onPictureClick(int position, LocalMedia item) {
        // Opens a preview of the whole picture list; the tapped position is not passed on.
        ImageLoader.previewMediaList(TheftReportActivity.this, pictureAdapter.getData());
    }

    @Override
    public void onAddPictureRequest(int currentSize, int canExtra) {
        // The gallery may return at most canExtra items; they come back under request code 14.
        // With no room left, only a toast is shown.
        if (canExtra > 0) {
            ImageLoader.openFeedbackGallery(TheftReportActivity.this, null, canExtra, 14);
        } else {
            ToastHelper.show(TheftReportActivity.this, getString(R.string.theft_report_failure_by_picture_count_limit));
        }
    }

    @Override
    public void onPictureDelete(int position, LocalMedia item) {
        pictureAdapter.notifyItemRemoved(position);
    }

    @Override
    public void showVehicle(String vehicleId, String vehicleAlias) {
        // With no alias the field shows the bare id; otherwise the format string combines alias
        // and id. Either way the id is stored as the option value, and commit reads it from there.
        if (TextUtils.isEmpty(vehicleAlias)) {
            mElLostVehicle.setRightText(vehicleId);
        } else {
            String temp = String.format(format_vehicle_alias, vehicleAlias, vehicleId);
            mElLostVehicle.setRightText(temp);
        }
        mElLostVehicle.setOptionValue(vehicleId);
    }

    @Override
    public void showVehicleChooser(String title, List<VehicleEntity> vehicles) {
        ChoiceDialogs.showVehicleChooser(TheftReportActivity.this, title, vehicles, this::onVehicleSelected);
    }


    private void onVehicleSelected(VehicleEntity vehicle) {
        // Fills the field the same way as showVehicle, from the chosen entity's alias and serial
        // number, then tells the presenter.
        final String name = vehicle.vehicleAlias;
        final String id = vehicle.serialNumber;
        if (TextUtils.isEmpty(name)) {
            mElLostVehicle.setRightText(id);
        } else {
            String temp = String.format(format_vehicle_alias, name, id);
            mElLostVehicle.setRightText(temp);
        }
        mElLostVehicle.setOptionValue(id);

        //选择后通知presenter
        ((TheftReportContract.TheftReportPresenter) presenter).selectVehicle(vehicle);
    }

    @Override
    public void showNoVehicleError() {
        ToastHelper.show(TheftReportActivity.this, getString(R.string.theft_report_failure_by_select_vehicle_list_empty));
    }

    @Override
    public void showLostAddress(String address, LatLng location) {
        mElLostAddress.setRightText(address);
        // The LatLng is kept as the tag so that the point picker can open at the last place
        // chosen.
        mElLostAddress.setTag(location);
    }

    @OnClick(R.id.el_lost_vehicle)
    public void onMElLostVehicleClicked() {
        // Passes the id last stored by showVehicle or onVehicleSelected.
        final String vehicleId = mElLostVehicle.getOptionValue();
        ((TheftReportContract.TheftReportPresenter) presenter).requestVehicleChooser(vehicleId);
    }

    @OnClick(R.id.el_lost_time)
    public void onMElLostTimeClicked() {
        // The tag holds the chosen time in millis as a Long, or null before any time is picked.
        final Long lostTime = (Long) mElLostTime.getTag();
        ((TheftReportContract.TheftReportPresenter) presenter).requestTimePicker(lostTime);
    }


    @Override
    public void showTimePicker(Calendar currentDate, Calendar startDate, Calendar endDate) {
        //选时间时隐藏键盘
        Keyboard.hideSoftInput(TheftReportActivity.this);
        if (timePicker == null) {
            // The type flags turn on year, month, day, hour and minute and leave seconds off.
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(TheftReportActivity.this, this::onTimeSelected)
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setTitleText(getString(R.string.theft_report_layout_choose_time_title));

        }
        //时间选择器
        timePicker.setRangDate(startDate, endDate);
        // The range is set again on each call because the builder is reused, so the presenter's
        // latest start and end dates apply.
        timePicker.setDate(currentDate);
        // build() makes a new picker view from the builder each time the picker is shown.
        timePicker.build().show();
    }

    private void onTimeSelected(Date date, View v) {
        // The display text is rounded to the minute, while the tag keeps the full millis that
        // buildReportEntity formats.
        long newTime = date.getTime();
        String formatTime = DateUtils.getYmdhm(newTime);
        mElLostTime.setRightText(formatTime);
        mElLostTime.setTag(newTime);
    }

    @OnClick(R.id.el_lost_address)
    public void onMElLostAddressClicked() {
        // Opens the picker at the last chosen LatLng (null on first use); its result returns under
        // request code 15.
        PickPointActivity.start(TheftReportActivity.this, (LatLng) mElLostAddress.getTag(), null, 15);
    }

    /**
     * Nothing is sent unless validateInput passes; the report goes to the presenter along with the
     * adapter's current picture list.
     */
    @OnClick(R.id.bt_commit)
    public void onMBtCommitClicked() {
        //先进行数据校验，通过后再提交
        if (validateInput()) {
            //组织数据
            ReportEntity report = buildReportEntity();
            //图片文件
            List<LocalMedia> localMedia = pictureAdapter.getData();
            ((TheftReportContract.TheftReportPresenter) presenter).commit(report, localMedia);
        }

    }

    @Override
    public void onDialogData(ChoiceDialogs.DialogData dialogData) {
        ChoiceDialogs.show(TheftReportActivity.this, dialogData);
    }

    /**
     * Must run only after validateInput, which makes sure the time tag is set before it is cast
     * and formatted. The address is the display text, not the LatLng tag.
     */
    private ReportEntity buildReportEntity() {
        ReportEntity report = new ReportEntity();
        report.content = mEtContent.getText().toString().trim();
        report.vehicleSerialNumber = mElLostVehicle.getOptionValue();
        report.lostTime = DateUtils.getYmdhms((Long) mElLostTime.getTag());
        report.lostAddress = mElLostAddress.getRightText();
        return report;
    }

    /**
     * Checks the vehicle, then the time, then the address, and stops at the first gap: it shows a
     * toast and clicks that field to open its chooser. The description and pictures are not
     * checked here.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mElLostVehicle.getOptionValue())) {
            ToastHelper.show(TheftReportActivity.this, getString(R.string.theft_report_error_by_vehicle_empty));
            //自动显示选择
            mElLostVehicle.performClick();
            return false;
        }
        if (((Long) mElLostTime.getTag()) == null) {
            ToastHelper.show(TheftReportActivity.this, getString(R.string.theft_report_error_by_lost_time_empty));
            //自动显示时间选择器
            mElLostTime.performClick();
            return false;
        }
        if (TextUtils.isEmpty(mElLostAddress.getRightText())) {
            ToastHelper.show(TheftReportActivity.this, getString(R.string.theft_report_error_by_lost_address_empty));
            //自动显示地址选择器
            mElLostAddress.performClick();
            return false;
        }
        return true;
    }

    @Override
    public void showCommitSuccess() {
        ToastHelper.show(TheftReportActivity.this,getString(R.string.theft_report_commit_success));
    }

    @Override
    public void openHistory() {
        TheftReportHistoryActivity.start(TheftReportActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the fields keep their earlier values.
        if (resultCode == RESULT_OK) {
            if (14 == requestCode) {
                // 图片选择结果回调
                final List<LocalMedia> result = ImageLoader.getSelectedMedia(data);
                // New pictures are added to those already in the adapter.
                if (CommonUtils.isNonNull(result) && pictureAdapter != null) {
                    pictureAdapter.addData(result);
                }
            } else if (15 == requestCode) {
                //地点选择结果回调
                MapPoint point = PickPointActivity.parseResult(data);
                if (null != point) {
                    mElLostAddress.setRightText(point.address);
                    // Stores both the address text and the LatLng, just as showLostAddress does,
                    // so the commit and the next picker opening both see the new point.
                    mElLostAddress.setTag(point.location);
                }
            }
        }
    }

    /**
     * Launches this screen through the app router from any activity.
     */
    public static void start(Activity activity) {
        Router.newInstance()
                .from(activity)
                .to(TheftReportActivity.class)
                .launch();
    }
}
