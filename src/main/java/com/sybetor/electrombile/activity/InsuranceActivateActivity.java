/*
 * Collects a rider's personal details, purchase date and cost, and four photos (ID card front, ID
 * card back, vehicle, invoice), then sends them in one activation request. Each photo slot has a
 * pair of request codes: photoClickListener stores the tapped slot's codes in shared fields, the
 * source dialog uses them to start the camera or gallery, and onActivityResult maps the returned
 * code back to the slot, shows the bitmap and saves a copy under tempImageDir. submitInsurance and
 * loadUserInfo call the API and leave their outcome in resultCode and resultMessage; workers are
 * started behind a progress dialog, and handleMessage dismisses it and acts on the message code.
 * With operateType 1 the form is first filled from the server's user info, which also lets
 * validateInput accept slots with no new photo.
 */
package com.sybetor.electrombile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.ApiClient;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.model.InsuranceParams;
import com.sybetor.electrombile.model.UserInfo;
import com.sybetor.electrombile.util.BitmapUtil;
import com.sybetor.electrombile.util.FileUtil;
import com.sybetor.electrombile.util.ImageLoader;
import com.sybetor.electrombile.util.PrefsUtil;
import com.sybetor.electrombile.widget.ImageSourceDialog;
import com.sybetor.electrombile.widget.OnImageSourceListener;

import java.io.File;
import java.util.Map;

/**
 * 激活保险
 */
public class InsuranceActivateActivity extends BaseActivity implements
        View.OnClickListener,
        OnImageSourceListener {

    /**
     * Source paths of the latest image chosen for each slot, either the camera file or the gallery
     * file's resolved path; openImageViewer shows these before any server URL, and they stay null
     * until that slot gets a new image.
     */
    private String motorImagePath;
    /**
     * Set just before the camera is launched, because the camera writes to this file and returns
     * no path, so onActivityResult reads the captured image from here.
     */
    private String capturedImagePath;
    private String backImagePath;
    private String frontImagePath;
    private String invoiceImagePath;
    /**
     * Last decoded bitmap, shared by all slots and replaced on each new image; onDestroy recycles
     * only this most recent one.
     */
    private Bitmap currentBitmap;

    private EditText nameInput;
    private EditText addressInput;
    private EditText mobileInput;
    private EditText idCardInput;
    private EditText costInput;
    private EditText ageInput;

    private ImageView idCardFrontView;
    private ImageView idCardBackView;
    private ImageView motorPhotoView;
    private ImageView invoiceView;

    private LinearLayout submitLayout;
    private LinearLayout idCardFrontLayout;
    private LinearLayout idCardBackLayout;
    private LinearLayout motorPhotoLayout;
    private LinearLayout invoiceLayout;

    private LinearLayout femaleLayout;
    private LinearLayout maleLayout;
    private LinearLayout buyDateLayout;
    private ImageView femaleIcon;
    private ImageView maleIcon;

    private TextView buyDateText;

    /**
     * 1 loads the user's saved info into the form on start; any other value, including the default
     * 0 when the extra is absent, starts with an empty form.
     */
    private int operateType;
    /**
     * Set only when loadUserInfo succeeds; while it is non-null, validateInput no longer demands
     * local photo files, and openImageViewer can fall back to its image URLs.
     */
    private UserInfo userInfo;
    private Intent datePickerIntent;

    //保险参数
    private File idCardFrontFile;
    /**
     * Copies saved under tempImageDir, passed to InsuranceParams as they are; each stays null
     * until the user picks or captures an image for that slot.
     */
    private File idCardBackFile;
    private File motorPhotoFile;
    private File invoiceFile;

    /**
     * Fixed folder on external storage; onInit creates it if missing, and each slot always writes
     * to the same file name inside it, so a newer image replaces the older copy.
     */
    private String tempImageDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";
    /**
     * Starts as male; the gender rows and the loaded user info overwrite it, and the value is sent
     * unchanged in the request.
     */
    private String gender = "男";

    /**
     * Codes of the slot tapped last: the hundreds digit picks the slot (1 front, 2 back, 3
     * vehicle, 4 invoice) and the units digit picks the source (1 camera, 2 gallery), e.g. tapping
     * the vehicle slot sets 301 and 302.
     */
    int pickRequestCode;
    int captureRequestCode;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout must be set first, because initViews looks up every view in it and the later
        // steps use those views.
        setContentView(R.layout.activity_insurance_activate);
        initViews();
        initData();
        bindListeners();
        if (!FileUtil.exists(tempImageDir)) {
            FileUtil.mkdirs(tempImageDir);
        }
    }

    private void initViews() {
        // titleText and backLayout are not declared here, so they are fields inherited from
        // BaseActivity.
        titleText = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        submitLayout = (LinearLayout) findViewById(R.id.ll_submit);
        idCardFrontView = (ImageView) findViewById(R.id.iv_idcard_front);
        idCardBackView = (ImageView) findViewById(R.id.iv_idcard_back);
        motorPhotoView = (ImageView) findViewById(R.id.iv_motor_photo);
        invoiceView = (ImageView) findViewById(R.id.iv_invoice);
        femaleIcon = (ImageView) findViewById(R.id.iv_female);
        maleIcon = (ImageView) findViewById(R.id.iv_male);

        femaleLayout = (LinearLayout) findViewById(R.id.ll_female);
        maleLayout = (LinearLayout) findViewById(R.id.ll_male);
        buyDateLayout = (LinearLayout) findViewById(R.id.ll_buy_date);

        nameInput = (EditText) findViewById(R.id.et_name);
        addressInput = (EditText) findViewById(R.id.et_address);
        mobileInput = (EditText) findViewById(R.id.et_mobile);
        idCardInput = (EditText) findViewById(R.id.et_idcard);
        costInput = (EditText) findViewById(R.id.et_cost);
        ageInput = (EditText) findViewById(R.id.et_age);

        idCardFrontLayout = (LinearLayout) findViewById(R.id.ll_idcard_front);
        idCardBackLayout = (LinearLayout) findViewById(R.id.ll_idcard_back);
        motorPhotoLayout = (LinearLayout) findViewById(R.id.ll_motor_photo);
        invoiceLayout = (LinearLayout) findViewById(R.id.ll_invoice);

        buyDateText = (TextView) findViewById(R.id.tv_buy_date);

        // Age and mobile accept digits only; cost also accepts a decimal point and a sign.
        ageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mobileInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        costInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        buyDateLayout.setOnClickListener(this);

        // The four photo rows share one listener that only records request codes and opens the
        // source dialog; the other rows go to onClick.
        idCardFrontLayout.setOnClickListener(photoClickListener);
        idCardBackLayout.setOnClickListener(photoClickListener);
        motorPhotoLayout.setOnClickListener(photoClickListener);
        invoiceLayout.setOnClickListener(photoClickListener);
    }

    private void initData() {
        // Read before the title is set and before any loading starts, since it decides whether
        // user info is fetched.
        operateType = getIntent().getIntExtra("operateType", 0);
        titleText.setText("激活保险");
        if (operateType == 1) {
            // The dialog is shown before the worker starts, because handleMessage dismisses it
            // when a result arrives.
            progressDialog = ProgressDialog.show(this, "", super.getResources().getString(R.string.msg_operate_processing_alert), true);
            new Thread(new LoadUserInfoTask(InsuranceActivateActivity.this)).start();
        }
    }

    @Override
    protected void handleNewIntent(Intent intent) {

    }

    @Override
    protected void handleMessage(Message message) {
        // Dismissed for every code, so each message must come after a worker that was started with
        // a progress dialog shown.
        progressDialog.dismiss();
        switch (message.what) {
            // 1 is the submit success code; RESULT_OK tells the launching screen that activation
            // went through before this screen closes.
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
            // 0 is a failure reported by the server, so its own message text is shown.
            case 0:
                toastUtil.show(InsuranceActivateActivity.this,
                        (ViewGroup) findViewById(R.id.toast_layout_root), resultMessage);
                break;
            // 500 is what submitInsurance and loadUserInfo set when the call or reading its result
            // throws.
            case 500:
                toastUtil.show(InsuranceActivateActivity.this,
                        (ViewGroup) findViewById(R.id.toast_layout_root),
                        getResources().getString(R.string.msg_error_service));
                break;
            // 100 is loadUserInfo's success code, remapped from 1 so it is not taken for submit
            // success; it fills the form from userInfo.
            case 100:
                nameInput.setText(userInfo.getName());
                gender = userInfo.getGender();
                // Only the exact string "女" selects female; any other value, null included, shows
                // male selected while gender keeps that value.
                if ("女".equals(gender)) {
                    maleIcon.setImageResource(R.drawable.choose2);
                    femaleIcon.setImageResource(R.drawable.choose1);
                } else {
                    maleIcon.setImageResource(R.drawable.choose1);
                    femaleIcon.setImageResource(R.drawable.choose2);
                }
                ageInput.setText(userInfo.getAge());
                addressInput.setText(userInfo.getAddress());
                mobileInput.setText(userInfo.getMobile());
                idCardInput.setText(userInfo.getIdCard());
                buyDateText.setText(userInfo.getBuyDate());
                costInput.setText(userInfo.getCost());
                // Server images go straight into the views while the File fields stay null, so
                // only photos the user replaces are sent as files.
                ImageLoader.load(userInfo.getFrontUrl(), idCardFrontView);
                ImageLoader.load(userInfo.getBackUrl(), idCardBackView);
                ImageLoader.load(userInfo.getMotorUrl(), motorPhotoView);
                ImageLoader.load(userInfo.getInvoiceUrl(), invoiceView);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the date picker started from the buy-date row; a cancelled pick leaves the current
        // text.
        if (requestCode == 16) {
            if (resultCode == RESULT_OK) {
                buyDateText.setText(data.getStringExtra("date"));
            }
        } else {
            // For camera codes the image is already in capturedImagePath through EXTRA_OUTPUT, so
            // the result intent is not read; orientation is fixed on the file before it is
            // decoded.
            if ((requestCode == 101 || requestCode == 201 || requestCode == 301 || requestCode == 401) && resultCode == RESULT_OK) {
                BitmapUtil.correctOrientation(InsuranceActivateActivity.this, capturedImagePath);
                currentBitmap = BitmapUtil.decodeFile(capturedImagePath);
                // Each case records the source path for the viewer, shows the bitmap, and saves it
                // to the slot's fixed temp file, e.g. 101 writes idcardFrontFile_temp.jpg.
                switch (requestCode) {
                    case 101:
                        frontImagePath = capturedImagePath;
                        idCardFrontFile = new File(tempImageDir, "idcardFrontFile_temp.jpg");
                        idCardFrontView.setImageBitmap(currentBitmap);
                        BitmapUtil.saveBitmap(currentBitmap, idCardFrontFile.getPath());
                        break;
                    case 201:
                        backImagePath = capturedImagePath;
                        idCardBackFile = new File(tempImageDir, "idcardBackFile_temp.jpg");
                        idCardBackView.setImageBitmap(currentBitmap);
                        BitmapUtil.saveBitmap(currentBitmap, idCardBackFile.getPath());
                        break;
                    case 301:
                        motorImagePath = capturedImagePath;
                        motorPhotoFile = new File(tempImageDir, "motorPhotoFile_temp.jpg");
                        motorPhotoView.setImageBitmap(currentBitmap);
                        BitmapUtil.saveBitmap(currentBitmap, motorPhotoFile.getPath());
                        break;
                    case 401:
                        invoiceImagePath = capturedImagePath;
                        invoiceFile = new File(tempImageDir, "invoiceFile_temp.jpg");
                        invoiceView.setImageBitmap(currentBitmap);
                        BitmapUtil.saveBitmap(currentBitmap, invoiceFile.getPath());
                        break;
                }
            }
            // Gallery codes return a content Uri in data, resolved to a file path before decoding;
            // a result with null data is ignored.
            if ((requestCode == 102 || requestCode == 202 || requestCode == 302 || requestCode == 402) && resultCode == RESULT_OK) {
                if (data != null) {
                    // The resolved path is kept as the slot's source path, so the viewer opens the
                    // original gallery file rather than the temp copy.
                    String imagePath = BitmapUtil.getRealPathFromUri(data.getData(), this);
                    currentBitmap = BitmapUtil.decodeFile(imagePath);
                    switch (requestCode) {
                        case 102:
                            frontImagePath = imagePath;
                            idCardFrontFile = new File(tempImageDir, "idcardFrontFile_temp.jpg");
                            idCardFrontView.setImageBitmap(currentBitmap);
                            BitmapUtil.saveBitmap(currentBitmap, idCardFrontFile.getPath());
                            break;
                        case 202:
                            backImagePath = imagePath;
                            idCardBackFile = new File(tempImageDir, "idcardBackFile_temp.jpg");
                            idCardBackView.setImageBitmap(currentBitmap);
                            BitmapUtil.saveBitmap(currentBitmap, idCardBackFile.getPath());
                            break;
                        case 302:
                            motorImagePath = imagePath;
                            motorPhotoFile = new File(tempImageDir, "motorPhotoFile_temp.jpg");
                            motorPhotoView.setImageBitmap(currentBitmap);
                            BitmapUtil.saveBitmap(currentBitmap, motorPhotoFile.getPath());
                            break;
                        case 402:
                            invoiceImagePath = imagePath;
                            invoiceFile = new File(tempImageDir, "invoiceFile_temp.jpg");
                            invoiceView.setImageBitmap(currentBitmap);
                            BitmapUtil.saveBitmap(currentBitmap, invoiceFile.getPath());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a form that passes validateInput starts the submit worker; a failed check shows
            // one toast and sends nothing.
            case R.id.ll_submit:
                if (validateInput()) {
                    progressDialog = ProgressDialog.show(InsuranceActivateActivity.this, "", super.getResources().getString(R.string.msg_operate_processing_alert), true);
                    new Thread(new SubmitInsuranceTask(InsuranceActivateActivity.this)).start();
                }
                break;
            case R.id.ll_female:
                // choose1 marks the selected option and choose2 the other, and gender is updated
                // with the icons so the request matches what is shown.
                maleIcon.setImageResource(R.drawable.choose2);
                femaleIcon.setImageResource(R.drawable.choose1);
                gender = "女";
                break;
            case R.id.ll_male:
                maleIcon.setImageResource(R.drawable.choose1);
                femaleIcon.setImageResource(R.drawable.choose2);
                gender = "男";
                break;
            case R.id.ll_buy_date:
                // The picker's answer comes back to onActivityResult under code 16 as the "date"
                // extra.
                datePickerIntent = new Intent();
                datePickerIntent.setClass(this, DatePickerActivity.class);
                datePickerIntent.putExtra("format", "yyyy-mm-dd");
                datePickerIntent.putExtra("type", "yyyy-mm-dd");
                startActivityForResult(datePickerIntent, 16);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The isRecycled check keeps a bitmap from being recycled twice.
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    final void submitInsurance() {
        try {
            // The session id stored in prefs is sent with the request built from the current form;
            // any exception from the call or from reading the map, such as a non-Integer result,
            // ends with resultCode 500.
            Map<String, Object> retMap = ApiClient.activateInsurance(PrefsUtil.get("sessionId").toString(), buildInsuranceRequest());
            resultCode = (Integer) retMap.get("result");
            resultMessage = (String) retMap.get("msg");
        } catch (Exception e) {
            resultCode = 500;
            e.printStackTrace();
        }
    }

    final void loadUserInfo() {
        try {
            // Same session lookup as submitInsurance; on success userInfo is taken from the map
            // and resultCode becomes 100, while other codes pass through with the server message.
            Map<String, Object> retMap = ApiClient.getUserInfo(PrefsUtil.get("sessionId").toString());
            resultCode = (Integer) retMap.get("result");
            resultMessage = (String) retMap.get("msg");
            if (resultCode == 1) {
                resultCode = 100;
                userInfo = (UserInfo) retMap.get("userInfo");
            }
        } catch (Exception e) {
            resultCode = 500;
            e.printStackTrace();
        }
    }

    /**
     * 构建激活保险请求对象
     *
     * @return 请求对象
     */
    private InsuranceParams buildInsuranceRequest() {
        // Copies the form as it is when submit passes validation; photo files may be null when the
        // user kept the loaded server images.
        InsuranceParams params = new InsuranceParams();
        params.setName(nameInput.getText().toString());
        params.setGender(gender);
        params.setAge(ageInput.getText().toString());
        params.setAddress(addressInput.getText().toString());
        params.setMobile(mobileInput.getText().toString());
        params.setIdCard(idCardInput.getText().toString());
        params.setIdCardFront(idCardFrontFile);
        params.setIdCardBack(idCardBackFile);
        params.setMotorPhoto(motorPhotoFile);
        params.setBuyDate(buyDateText.getText().toString());
        params.setCost(costInput.getText().toString());
        params.setInvoice(invoiceFile);
        return params;
    }

    private boolean validateInput() {
        // Checks run in form order and stop at the first failure, so only one toast is shown per
        // tap.
        boolean isValidated = false;
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "姓名不能为空");
        } else if (TextUtils.isEmpty(ageInput.getText().toString())) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "年龄不能为空");
        } else if (TextUtils.isEmpty(addressInput.getText().toString())) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "通信地址不能为空");
        } else if (TextUtils.isEmpty(mobileInput.getText().toString())) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "手机号不能为空");
        } else if (TextUtils.isEmpty(idCardInput.getText().toString())) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "身份证号不能为空");
        } else if (idCardInput.getText().toString().length() != 18 && idCardInput.getText().toString().length() != 15) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "身份证号格式不正确");
        } else if (idCardFrontFile == null && userInfo == null) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "身份证正面照不能为空");
        } else if (idCardBackFile == null && userInfo == null) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "身份证反面照不能为空");
        } else if (motorPhotoFile == null && userInfo == null) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "车辆照片不能为空");
        } else if (buyDateText.getText().toString().equals("请选择")) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "购买日期不能为空");
        } else if (TextUtils.isEmpty(costInput.getText().toString())) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "购车金额不能为空");
        } else if (invoiceFile == null && userInfo == null) {
            toastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "发票照片不能为空");
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each slot sets both codes so the dialog's gallery and camera choices and the viewer
            // all refer to the same slot.
            switch (v.getId()) {
                case R.id.ll_idcard_front:
                    captureRequestCode = 101;
                    pickRequestCode = 102;
                    break;
                case R.id.ll_idcard_back:
                    captureRequestCode = 201;
                    pickRequestCode = 202;
                    break;
                case R.id.ll_motor_photo:
                    captureRequestCode = 301;
                    pickRequestCode = 302;
                    break;
                case R.id.ll_invoice:
                    captureRequestCode = 401;
                    pickRequestCode = 402;
                    break;
            }
            showImageSourceDialog();
        }
    };

    private void openImageViewer() {
        String imageUrl = "";
        String imageInternetUrl = "";
        // Uses the capture code of the slot tapped last to find which image to show.
        switch (captureRequestCode) {
            case 101:
                imageUrl = frontImagePath;
                if (userInfo != null) {
                    imageInternetUrl = userInfo.getFrontUrl();
                }
                break;
            case 201:
                imageUrl = backImagePath;
                if (userInfo != null) {
                    imageInternetUrl = userInfo.getBackUrl();
                }
                break;
            case 301:
                imageUrl = motorImagePath;
                if (userInfo != null) {
                    imageInternetUrl = userInfo.getMotorUrl();
                }
                break;
            case 401:
                imageUrl = invoiceImagePath;
                if (userInfo != null) {
                    imageInternetUrl = userInfo.getInvoiceUrl();
                }
                break;
            default:
                break;
        }
        // A local image wins over the server copy: type 0 carries a file path and type 1 a URL; if
        // both are empty nothing opens.
        if (!TextUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(InsuranceActivateActivity.this, ImageShowerActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(imageInternetUrl)) {
            Intent intent = new Intent(InsuranceActivateActivity.this, ImageShowerActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("imageUrl", imageInternetUrl);
            startActivity(intent);
        }
    }

    /**
     * 选取照片来源对话框
     */
    public void showImageSourceDialog() {
        ImageSourceDialog imageSourceDialog = new ImageSourceDialog(this);
        imageSourceDialog.setCancelText("取消");
        // Item order matters: positions 0, 1 and 2 reach onImageSourceSelected as view, gallery
        // and camera.
        imageSourceDialog.addItems("查看大图", "我的相册", "拍照");
        imageSourceDialog.setOnSelectListener(this);
        imageSourceDialog.setCancelable(true);
        imageSourceDialog.show();
    }

    @Override
    public void onImageSourceSelected(int position) {
        switch (position) {
            case 0:
                openImageViewer();
                break;
            case 1:
                // The gallery result returns under the slot's pick code, e.g. 302 for the vehicle.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, pickRequestCode);
                break;
            case 2:
                // The camera file is stored on external storage, so without mounted storage only a
                // toast is shown.
                String status = Environment.getExternalStorageState();
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    File dir = new File(Environment.getExternalStorageDirectory(), "imgae");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // A millisecond timestamp names each capture, so captures get distinct files
                    // in the "imgae" folder.
                    String portraitPath = System.currentTimeMillis() + ".jpg";
                    File file = new File(dir, portraitPath);
                    Uri uri = Uri.fromFile(file);
                    // Stored before launching the camera so onActivityResult can decode the file
                    // under the slot's capture code.
                    capturedImagePath = uri.getPath();
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, captureRequestCode);
                } else {
                    toastUtil.show(InsuranceActivateActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), "sdcard无效或没有插入!");
                }
                break;
            default:
                break;
        }
    }
}
