/*
 * Runs the home screen for an electric-bike account: it checks for saved login data, signs in or
 * resumes a session, loads the bike's static details and the city's weather, and shows live power
 * and alarm state from broadcasts sent by a monitoring service. Background threads started here
 * hand results back through the message handler, and handleMessage switches on codes that match
 * the values the request methods put into the shared resultCode field. The guard toggle, the
 * service extras and the stored "isLocked" preference all follow the isLocked field. The back key
 * needs two presses to log out and stop the process.
 */
package com.sybetor.electrombile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.base.BaseActivity;
import com.sybetor.electrombile.base.ElectrombileApplication;
import com.sybetor.electrombile.base.PollingHelper;
import com.sybetor.electrombile.model.LoginInfo;
import com.sybetor.electrombile.model.MotorInfo;
import com.sybetor.electrombile.model.location.CacheManager;
import com.sybetor.electrombile.model.Weather;
import com.sybetor.electrombile.mvp.login.LoginActivity;
import com.sybetor.electrombile.net.ApiClient;
import com.sybetor.electrombile.net.WeatherApi;
import com.sybetor.electrombile.util.LockUtil;
import com.sybetor.electrombile.util.MotorFormat;
import com.sybetor.electrombile.util.PrefsUtil;
import com.sybetor.library.kit.NetWork;
import com.sybetor.widget.util.ToastUtil;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 主界面Activity
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application instance that supplies the monitoring-service intent and the current city; set
     * in initApp before anything else reads it.
     */
    private ElectrombileApplication app;

    private LinearLayout llMotorInfo;
    private LinearLayout llMessage;
    private LinearLayout llSet;
    private ImageView ivGuard;
    private LinearLayout llGuardBtn;
    private TextView tvGuardBtn;
    private LinearLayout llFind;
    private LinearLayout llTrace;
    private LinearLayout llRepair;
    private TextView tvPower;
    private TextView tvMotorName;
    private TextView tvGuard;
    private LinearLayout llBody;
    private ImageView ivWeather;
    private TextView tvPm25;

    /**
     * Shared service intent from the application; startMotorService rewrites its extras on every
     * call, so the service always gets the latest lock state and IMEI.
     */
    private Intent serviceIntent;
    /**
     * Reused for each screen launch; every use builds a new Intent before setting the target
     * class.
     */
    private Intent intent;

    private LoginInfo loginInfo;
    /**
     * motorInfo holds the static details fetched from the server, while dynamicMotorInfo is
     * replaced by each status broadcast and may be null until the first one arrives.
     */
    private MotorInfo motorInfo, dynamicMotorInfo;
    private Weather weather;
    private int insuranceStatus;

    /**
     * msg keeps the last server message, shown in toasts for login failures, message code 0 and
     * blocked feature clicks.
     */
    private String city, msg;
    /**
     * Background drawable of the PM2.5 label, recoloured in place by updateWeatherView.
     */
    private GradientDrawable pm25Background;

    private ProgressDialog progressDialog;

    /**
     * Set by the first back press so that the next one exits.
     */
    boolean exitPrompted = false;
    /**
     * Status shared by all request methods, so the last request to finish decides its value; the
     * initial 204 matches no case in handleMessage and is not 0, so the feature buttons are not
     * blocked before any request.
     */
    int resultCode = 204;
    /**
     * Guard state sent to the service and saved to preferences; it starts false here and changes
     * only through the guard button or message 400.
     */
    private boolean isLocked = false;

    /**
     * 消息处理器
     */
    Handler handler = new MessageHandler(this);

    /**
     * 启动轮询
     */
    private void startPolling() {
        // A new helper is created on each call, and this runs both after a stored session is found
        // and after a fresh login.
        PollingHelper pollingHelper = new PollingHelper(this);
        pollingHelper.start(true);
    }


    /**
     * 把账号登记到极光推送
     *
     * @param phone:登记的账号
     */
    private void setPushTag(String phone) {
        // Registers the phone number as the only tag and passes a null alias.
        Set<String> set = new LinkedHashSet<String>();
        set.add(phone);
        cn.jpush.android.api.JPushInterface.setAliasAndTags(getApplicationContext(), null, set);
    }

    /**
     * 检查未投保
     */
    private void checkInsuranceStatus() {
        // Runs only when a status has been saved; requestMotorInfo stores it as an Integer, and 0
        // opens the insurance guide after each successful vehicle load.
        if (PrefsUtil.getValue("insuranceStatus") != null) {
            insuranceStatus = (Integer) PrefsUtil.getValue("insuranceStatus");
            if (insuranceStatus == 0) {
                intent = new Intent();
                intent.setClass(HomePageActivity.this, InsuranceGuideActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        llMotorInfo = (LinearLayout) findViewById(R.id.ll_motor_info);
        llMessage = (LinearLayout) findViewById(R.id.ll_message);
        llSet = (LinearLayout) findViewById(R.id.ll_set);
        ivGuard = (ImageView) findViewById(R.id.iv_guard);
        llGuardBtn = (LinearLayout) findViewById(R.id.ll_guard_btn);
        tvGuardBtn = (TextView) findViewById(R.id.tv_guard_btn);
        llFind = (LinearLayout) findViewById(R.id.ll_find);
        llTrace = (LinearLayout) findViewById(R.id.ll_trace);
        llRepair = (LinearLayout) findViewById(R.id.ll_repair);
        tvPower = (TextView) findViewById(R.id.tv_power);
        tvMotorName = (TextView) findViewById(R.id.tv_motor_name);
        tvGuard = (TextView) findViewById(R.id.tv_guard);
        llBody = (LinearLayout) findViewById(R.id.ll_body);
        ivWeather = (ImageView) findViewById(R.id.iv_weather);
        tvPm25 = (TextView) findViewById(R.id.tv_pm25);
        // The cast needs the label's layout background to be a shape drawable, or a
        // ClassCastException is thrown here.
        pm25Background = (GradientDrawable) tvPm25.getBackground();
    }

    /**
     * 设置事件监听
     */
    private void setClickListeners() {
        llMotorInfo.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llSet.setOnClickListener(this);
        llGuardBtn.setOnClickListener(this);
        llFind.setOnClickListener(this);
        llTrace.setOnClickListener(this);
        llRepair.setOnClickListener(this);
    }


    /**
     * 刷新车辆静态信息
     */
    private void refreshMotorInfo() {
        // With no vehicle data or a blank IMEI, the full password login runs; otherwise the
        // monitoring service starts with the cached IMEI.
        if (motorInfo == null || TextUtils.isEmpty(motorInfo.getVehicleIMEI())) {
            startLoginTask();
        } else {
            startMotorService();
        }
    }

    /**
     * 初始化应用全局变量
     */
    private void initApp() {
        app = (ElectrombileApplication) getApplication();
        // Must run before checkLogin, which reads the city from app and whose branches may start
        // the service with serviceIntent.
        serviceIntent = app.getServiceIntent();
    }

    /**
     * 检查登录
     */
    private void checkLogin() {
        // 判断是否保存有登录信息
        loginInfo = PrefsUtil.getLoginInfo(this);
        // Saved login data picks the path: a missing sessionId means signing in again with the
        // stored account, while a stored one goes straight to vehicle refresh and polling.
        if (loginInfo != null) {
            if (PrefsUtil.getValue("sessionId") == null) {
                // 本地保存登录信息但未保存session，执行自动登录
                startSessionLogin();
            } else {
                // 已保存sessionId，刷新车辆静态信息，刷新车辆动态信息
                refreshMotorInfo();
                startPolling();
            }
            // 执行获取天气任务
            city = app.getCity();
            // Weather loads only when the application already knows a city; otherwise a later
            // WEATHER broadcast supplies one.
            if (!TextUtils.isEmpty(city)) {
                startWeatherLoad();
            }
        } else {
            // 没有登录信息，显示用户登录界面
            intent = new Intent();
            intent.setClass(HomePageActivity.this, LoginActivity.class);
            // Finishing removes the home screen from the back stack, so Back on the login screen
            // does not return here.
            startActivity(intent);
            finish();
        }
    }

    /**
     * 显示进度框并开启后台任务线程
     */
    private void startLoginTask() {
        // The dialog is not cancelable and stays up until handleMessage dismisses it when any
        // message arrives.
        progressDialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.msg_operate_processing_alert), true);
        new Thread(new LoginTask(this)).start();
    }

    /**
     * 开启自动登录线程
     */
    private void startSessionLogin() {
        progressDialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.msg_operate_processing_alert), true);
        new Thread(new SessionLoginTask(this)).start();
    }

    /**
     * 开启获取天气线程
     */
    private void startWeatherLoad() {
        new Thread(new WeatherTask(this)).start();
    }

    /**
     * 登录请求
     */
    final void requestLogin() {
        try {
            // Turns the server result into a handler code: result 1 becomes 100 and replaces
            // loginInfo with the returned one, any other result becomes 110, and any exception
            // becomes 500.
            Map<String, Object> loginResult = ApiClient.login(loginInfo.getAccount(), loginInfo.getPassword());
            resultCode = (Integer) loginResult.get("result");
            msg = (String) loginResult.get("msg");
            if (resultCode == 1) {
                resultCode = 100;
                loginInfo = (LoginInfo) loginResult.get("loginInfo");
            } else {
                resultCode = 110;
            }
        } catch (Exception e) {
            resultCode = 500;
            e.printStackTrace();
        }
    }


    /**
     * 获取电动车信息请求
     */
    final void requestMotorInfo() {
        try {
            // With no stored sessionId the toString call throws a NullPointerException, which the
            // catch below turns into code 500.
            Map<String, Object> motorInfoResult = ApiClient.getMotorInfo(PrefsUtil.getValue("sessionId").toString());
            resultCode = (Integer) motorInfoResult.get("result");
            msg = (String) motorInfoResult.get("msg");
            // Only result 1 is mapped (to 200), and it saves the insurance status for
            // checkInsuranceStatus; any other result stays in resultCode as the server sent it, so
            // a 0 later blocks the find, trace and repair buttons.
            if (resultCode == 1) {
                resultCode = 200;
                motorInfo = (MotorInfo) motorInfoResult.get("motorInfo");
                PrefsUtil.putValue("insuranceStatus", motorInfo.getInsuranceStatus());
            }
        } catch (Exception e) {
            resultCode = 500;
            e.printStackTrace();
        }
    }

    /**
     * 获取天气请求
     */
    final void requestWeather() {
        try {
            Map<String, Object> weatherResult = WeatherApi.getWeather(city);
            resultCode = (Integer) weatherResult.get("result");
            // Result 1 becomes 300; a failure or exception leaves resultCode at whatever the
            // previous request wrote.
            if (resultCode == 1) {
                resultCode = 300;
                weather = (Weather) weatherResult.get("weather");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启监控电车状态服务
     */
    private void startMotorService() {
        // Needs motorInfo to be set, because its IMEI is read on the next line.
        serviceIntent.putExtra("isLocked", isLocked);
        serviceIntent.putExtra("vehicleIMEI", motorInfo.getVehicleIMEI());
        startService(serviceIntent);
    }

    /**
     * 检查手机网络状态
     */
    private boolean checkNetwork() {
        boolean temp = true;
        // Shows the network-error toast and returns false, so callers skip the action.
        if (!NetWork.isNetworkAvailable(this)) {
            ToastUtil.show(HomePageActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root),
                    getResources().getString(R.string.msg_error_network));
            temp = false;
        }
        return temp;
    }

    /**
     * 显示未设防状态
     */
    private void showGuardOpenState() {
        // Unarmed look: light button with accent text and a prompt to turn on anti-theft.
        llGuardBtn.setBackgroundResource(R.drawable.guard_open_shape);
        tvGuardBtn.setText("开启防盗");
        tvGuardBtn.setTextColor(Color.parseColor("#32b4ca"));
        ivGuard.setImageResource(R.drawable.normal);
        tvGuard.setText("长时间停车请开启防盗功能哦~");
    }

    /**
     * 显示已设防状态
     */
    private void showGuardCloseState() {
        // Armed look: white button text and the all-normal message.
        llGuardBtn.setBackgroundResource(R.drawable.guard_close_shape);
        tvGuardBtn.setText("关闭防盗");
        tvGuardBtn.setTextColor(Color.parseColor("#ffffff"));
        ivGuard.setImageResource(R.drawable.burglary);
        tvGuard.setText("目前电动车一切正常");
    }

    /**
     * 开启退出服务线程
     */
    private void startLogout() {
        // Shows the same blocking dialog as the login tasks before the logout thread starts.
        progressDialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.msg_operate_processing_alert), true);
        new Thread(new LogoutTask(this)).start();
    }

    /* 退出登录 */
    final void requestLogout() {
        try {
            // A missing sessionId throws here and only the stack trace is printed.
            ApiClient.logout(PrefsUtil.getValue("sessionId").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理返回键的点击
     */
    private void handleBackPress() {
        // The first press only arms the exit and posts message 0 after 2000 ms; the second press
        // starts logout, stops the monitoring service, finishes and ends the process.
        if (!exitPrompted) {
            exitPrompted = true;
            ToastUtil.show(this, (ViewGroup) findViewById(R.id.toast_layout_root), "再按一次退出程序");
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            startLogout();
            // 停止电动车监控服务
            stopService(serviceIntent);
            finish();
            System.exit(0);
        }
    }

    /**
     * 更新天气视图
     */
    private void updateWeatherView() {
        // A description is matched against keywords in a fixed order, so the first match wins; for
        // example "晴转多云" contains "晴" and shows the sunny icon, and a description with no keyword
        // keeps the current icon.
        String weatherDesc = weather.getDescription();
        int pm25=weather.getPm25();
        if (!TextUtils.isEmpty(weatherDesc)) {
            if (weatherDesc.indexOf("晴") != -1) {
                ivWeather.setImageResource(R.drawable.sunny);
            } else if (weatherDesc.indexOf("云") != -1) {
                ivWeather.setImageResource(R.drawable.overcast);
            } else if (weatherDesc.indexOf("阴") != -1) {
                ivWeather.setImageResource(R.drawable.cloudy);
            } else if (weatherDesc.indexOf("雨") != -1) {
                ivWeather.setImageResource(R.drawable.moderate_rain);
            } else if (weatherDesc.indexOf("雪") != -1) {
                ivWeather.setImageResource(R.drawable.snow);
            } else if (weatherDesc.indexOf("雾") != -1) {
                ivWeather.setImageResource(R.drawable.foggy);
            } else if (weatherDesc.indexOf("沙") != -1 || weatherDesc.indexOf("尘") != -1) {
                ivWeather.setImageResource(R.drawable.sand);
            } else if (weatherDesc.indexOf("霾") != -1) {
                ivWeather.setImageResource(R.drawable.wind);
            }
        }
        // PM2.5 bands have inclusive upper limits: 35 is 优, 80 falls in 76 to 115 and shows 轻度,
        // 251 shows 严重; a value of 0 or below matches no band and leaves the label unchanged.
        if(pm25>0&&pm25<=35){
            pm25Background.setColor(Color.parseColor("#2ccd70"));
            tvPm25.setText("优");
        }else if(pm25>35&&pm25<=75){
            pm25Background.setColor(Color.parseColor("#f1c50e"));
            tvPm25.setText("良");
        }else if(pm25>75&&pm25<=115){
            pm25Background.setColor(Color.parseColor("#e77e22"));
            tvPm25.setText("轻度");
        }else if(pm25>115&&pm25<=150){
            pm25Background.setColor(Color.parseColor("#e94c3c"));
            tvPm25.setText("中度");
        }else if(pm25>150&&pm25<=250){
            pm25Background.setColor(Color.parseColor("#9b58b5"));
            tvPm25.setText("重度");
        }else if(pm25>250){
            pm25Background.setColor(Color.parseColor("#52261c"));
            tvPm25.setText("严重");
        }
    }

    /**
     * 跳转到登录界面
     */
    private void goToLogin() {
        intent = new Intent();
        intent.setClass(HomePageActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    // Service broadcastReceiver 回调
    @Override
    protected void onBroadcastReceived(Intent intent) {
        String action = intent.getAction();
        // 电动车状态接收 Action
        if ("com.sybetor.electrombile.service.GET_ELECTROMBILE_ACTION".equals(action)) {
            // Replaced on every status broadcast, even with null when the extra is missing; the
            // power text updates only for non-null data.
            dynamicMotorInfo = (MotorInfo) intent.getSerializableExtra("motorInfo");
            boolean isPlayStatus = intent.getBooleanExtra("isPlayStatus", false);
            if (dynamicMotorInfo != null) {
                tvPower.setText("电量 " + MotorFormat.formatPower(dynamicMotorInfo.getPower()));
            }
            // An alarm turns the body red and shows the danger text whatever the guard state;
            // without an alarm the blue background returns and the guard look follows isLocked.
            if (isPlayStatus) {
                llBody.setBackgroundColor(Color.parseColor("#fb5656"));
                llGuardBtn.setBackgroundResource(R.drawable.guard_close_red_shape);
                tvGuard.setText("警报！电动车危险！");
                ivGuard.setImageResource(R.drawable.burglary2);
            } else {
                llBody.setBackgroundColor(Color.parseColor("#32b4ca"));
                if (isLocked) {
                    showGuardCloseState();
                } else {
                    showGuardOpenState();
                }
            }
        } else if ("com.sybetor.electrombile.service.WEATHER".equals(action)) {
            // 根据城市获取天气请求
            city = intent.getStringExtra("city");
            // Uses the city from the broadcast, so a later broadcast replaces the weather shown.
            startWeatherLoad();
        }
    }

    // Activity Create 回调
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bindViews, and initApp and bindViews must
        // run before checkLogin, which may start the service or the weather update.
        setContentView(R.layout.activity_home_page);
        // 初始化应用全局变量
        initApp();
        // 绑定控件
        bindViews();
        // 设置监听
        setClickListeners();
        // 检查登录
        checkLogin();
    }

    // 消息处理回调
    @Override
    protected void handleMessage(Message msg) {
        // Any incoming message closes the progress dialog, whichever background task sent it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (msg.what) {
            case 0:
                ToastUtil.show(HomePageActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), this.msg);
                break;
            case 500:
                // 请求业务错误
                ToastUtil.show(HomePageActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root),
                        getResources().getString(R.string.msg_error_service));
                break;
            case 100:
                // 登录成功
                PrefsUtil.putValue("sessionId", loginInfo.getSessionId());
                // 保存登录信息在本地
                PrefsUtil.saveLoginInfo(HomePageActivity.this, loginInfo);
                setPushTag(loginInfo.getAccount());
                refreshMotorInfo();
                startPolling();
                break;
            case 200:
                // 获取电动车信息成功
                tvMotorName.setText(motorInfo.getMotorName());
                startMotorService();
                checkInsuranceStatus();
                break;
            case 110:
                // 账号密码错误
                ToastUtil.show(HomePageActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), this.msg);
                // The failed-login toast shows the server's message, then the saved-login screen
                // replaces this one.
                goToLogin();
                break;
            case 300:
                // 根据城市获取天气成功
                updateWeatherView();
                break;
            case 400:
                // 锁定车辆成功
                isLocked = true;
                showGuardCloseState();
                startMotorService();
                PrefsUtil.putValue("isLocked", isLocked);
                break;
            case 401:
                // 锁定车辆失败
                ToastUtil.show(HomePageActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), "锁定车辆失败");
                break;
            default:
                break;
        }
    }

    // Activity Result 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 14 comes from the settings screen; an OK result clears both preference files and
        // returns to the login screen, with the app's saved login (which v1 reads too) cleared.
        // Here resultCode is the parameter, not the field.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            PrefsUtil.clearPreferences(this, "sharedPreferenceLogin");
            CacheManager.clearLoginInfo();
            PrefsUtil.clearPreferences(this, "sharedPreferenceElectrombile");
            goToLogin();
        }
    }

    @Override
    public void onClick(View v) {
        // Vehicle details and the guard toggle need network and static vehicle data; find, trace
        // and repair need network and at least one status broadcast.
        switch (v.getId()) {
            case R.id.ll_motor_info:
                /* 电动车信息 */
                if (checkNetwork() && motorInfo != null) {
                    intent = new Intent();
                    intent.setClass(HomePageActivity.this, MotorInfoActivity.class);
                    intent.putExtra("motorInfoStatic", motorInfo);
                    intent.putExtra("motorInfoDynamic", dynamicMotorInfo);
                    startActivity(intent);
                }
                break;
            case R.id.ll_message:
                /* 信息 */
                intent = new Intent();
                intent.setClass(HomePageActivity.this, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_set:
                /* 设置 */
                intent = new Intent();
                intent.setClass(HomePageActivity.this, SetActivity.class);
                // Request code 14 is what onActivityResult checks to clear saved data after the
                // settings screen returns OK.
                startActivityForResult(intent, 14);
                break;
            case R.id.ll_guard_btn:
                /* 防盗 */
                if (checkNetwork() && motorInfo != null) {
                    // When LockUtil reports a fast repeated click, the toggle is skipped;
                    // otherwise it flips isLocked, updates the view, restarts the service with the
                    // new value and saves it.
                    if (!LockUtil.isFastClick()) {
                        if (isLocked) {
                            isLocked = false;
                            llGuardBtn.setBackgroundResource(R.drawable.guard_open_shape);
                            showGuardOpenState();
                            startMotorService();
                            PrefsUtil.putValue("isLocked", isLocked);
                        } else {
                            isLocked = true;
                            showGuardCloseState();
                            startMotorService();
                            PrefsUtil.putValue("isLocked", isLocked);
                        }
                    }
                }
                break;
            case R.id.ll_find:
                /* 定位车辆 */
                if (checkNetwork() && dynamicMotorInfo != null) {
                    // resultCode 0 is a server result left by requestMotorInfo, so its message is
                    // shown instead of opening the map.
                    if (resultCode == 0) {
                        ToastUtil.show(HomePageActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), msg);
                        return;
                    }
                    intent = new Intent();
                    intent.setClass(HomePageActivity.this, FindMapActivity.class);
                    intent.putExtra("latitude", dynamicMotorInfo.getLatitude());
                    intent.putExtra("longitude", dynamicMotorInfo.getLongitude());
                    intent.putExtra("onlineStatus", dynamicMotorInfo.getOnlineStatus());
                    intent.putExtra("onlineDate", dynamicMotorInfo.getOnlineDate());
                    // Power is passed already formatted as text, not as the raw value.
                    intent.putExtra("power", MotorFormat.formatPower(dynamicMotorInfo.getPower()));
                    intent.putExtra("speed", dynamicMotorInfo.getSpeed());
                    startActivity(intent);
                }
                break;
            case R.id.ll_trace:
                /* 历史轨迹 */
                if (checkNetwork() && dynamicMotorInfo != null) {
                    // Same check as the find button: a pending server result of 0 shows its
                    // message and stops here.
                    if (resultCode == 0) {
                        ToastUtil.show(HomePageActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), msg);
                        return;
                    }
                    intent = new Intent();
                    intent.setClass(HomePageActivity.this, TraceMapActivity.class);
                    intent.putExtra("latitude", dynamicMotorInfo.getLatitude());
                    intent.putExtra("longitude", dynamicMotorInfo.getLongitude());
                    intent.putExtra("vehicleIMEI", motorInfo.getVehicleIMEI());
                    startActivity(intent);
                }
                break;
            case R.id.ll_repair:
                /* 报修 */
                if (checkNetwork() && dynamicMotorInfo != null) {
                    // Same check as the find button, applied before the repair screen opens.
                    if (resultCode == 0) {
                        ToastUtil.show(HomePageActivity.this, (ViewGroup) findViewById(R.id.toast_layout_root), msg);
                        return;
                    }
                    intent = new Intent();
                    intent.setClass(HomePageActivity.this, RepairActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The monitoring service stops whenever this screen is destroyed, not only on the
        // double-back exit.
        stopService(serviceIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断用户是否点击了“返回键” 
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            // super.onKeyDown is not called for Back, so the system's default back handling is
            // skipped and handleBackPress decides what happens.
            return false;
        } else {
            // 如果不是返回键则交给系统去处理
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 极光推送生命周期回调
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the push library's lifecycle in step with this screen.
        cn.jpush.android.api.JPushInterface.onPause(this);
    }

    /**
     * 极光推送生命周期回调
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call above for the push library.
        cn.jpush.android.api.JPushInterface.onResume(this);
    }
}
