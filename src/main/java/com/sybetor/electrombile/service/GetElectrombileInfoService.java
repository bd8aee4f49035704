/*
 * Runs in the background, fetches the vehicle's info from the server by IMEI and raises an alarm
 * when an armed vehicle moves away from where it was first seen. onCreate acquires a partial wake
 * lock, loads the alarm sound and posts a poll task on the handler from BaseService. Each
 * onStartCommand reads the armed flag and IMEI, clears the reference position and starts a request
 * thread. The request thread writes result and motorInfo; handleMessage reads them for messages
 * with what 1. On those messages it fixes the reference position, checks the distance, and
 * broadcasts the info together with the alarm state.
 */
package com.sybetor.electrombile.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.base.BaseService;
import com.sybetor.electrombile.model.MotorInfo;
import com.sybetor.electrombile.api.NetworkApi;
import com.sybetor.electrombile.model.location.LocationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * </>Description:获取电瓶车信息的Service<br>
 */
public class GetElectrombileInfoService extends BaseService {
    /*请求状态*/
    int result;

    /*电瓶车车辆信息*/
    private MotorInfo motorInfo;

    /*车辆IMEI号*/
    private String imei;

    /*电瓶车上次的经纬度*/
    private double longitude, latitude;

    /*轮询时间:120s*/
    final int timeoutMs = 120 * 1000;

    /*报警铃声*/
    private SoundPool soundPool;
    /**
     * Maps the local key 1 to the sound ID that SoundPool returns for the alarm resource.
     */
    private HashMap<Integer, Integer> soundIds;
    /**
     * Holds the loaded sound ID until startAlarm replaces it with the playing stream's ID;
     * stopAlarm pauses whichever ID it holds.
     */
    private int streamId;

    //--声音管理器--//
    private AudioManager audioManager;
    //--当前音量，最大音量，音量比例--//
    private float volume, maxVolume, volumeRatio;

    /*轮询任务*/
    private Runnable pollTask;

    /*是否被锁*/
    protected boolean locked = false;

    /*是否正在播放*/
    private boolean playing = false;

    /*WakeLock管理*/
    private PowerManager.WakeLock wakeLock;

    /**
     * 初始化音频
     */
    private void initSound() {
        // One concurrent stream is enough, because only the alarm sound is ever played.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        // 得到当前进程的声音管理器
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 这里获得的是以级别或档次为单位的最大值，最小值一般为0
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获得当前的音量
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        //--直接获取音量的比例--//
        volumeRatio = volume / maxVolume;
        //设置声音资源及其解码id
        soundIds = new HashMap<Integer, Integer>();
        soundIds.put(1, soundPool.load(this, R.raw.alarm, 1));
        streamId = soundIds.get(1);
    }


    private void startPolling() {
        pollTask = new PollTask(this);
        // The poll task is built with this service and posted to run at once on the handler.
        handler.post(pollTask);
    }

    //获取电瓶车状态信息
    final void startRequestThread() {
        // A new thread is started on each call so the network request never blocks the handler
        // thread.
        new Thread(new RequestTask(this)).start();
    }

    /**
     * 获取机车信息
     */
    final void fetchMotorInfo() {
        try {
            // A result of 1 means success and carries "motorInfo". Any other value keeps the
            // previous motorInfo. If "result" is missing, unboxing throws, and the catch below
            // records 500.
            Map<String, Object> result = NetworkApi.getMotorInfo(imei);
            this.result = (Integer) result.get("result");
            if (this.result == 1) {
                motorInfo = (MotorInfo) result.get("motorInfo");
            }
        } catch (Exception e) {
            this.result = 500;
            e.printStackTrace();
        }
    }

    /**
     * 验证距离是否过大
     */
    private void checkDistance() {
        // The alarm only sounds while armed and the distance from the reference position exceeds
        // 50 by LocationUtils.getDistance. Disarming stops it on the next check.
        if (locked) {//已布防
            if (LocationUtils.getDistance(latitude, longitude, motorInfo.getLatitude(), motorInfo.getLongitude()) > 50) {
                startAlarm();
            }
        } else {
            stopAlarm();
        }
    }

    /**
     * The playing flag limits each alarm to one notification and one sound until stopAlarm runs. A
     * loop value of -1 repeats the sound until it is paused.
     */
    private void startAlarm() {
        if (!playing) {
            showNotification();
            streamId = soundPool.play(
                    soundIds.get(1), volumeRatio,
                    volumeRatio, 1, -1, 1);

            playing = true;
        }
    }

    private void stopAlarm() {
        soundPool.pause(streamId);
        playing = false;
    }

    /**
     * 获取电源锁，保持CPU运行
     */
    private void acquireWakeLock() {
        // The null check stops a second acquire. The lock is held until onDestroy releases it.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "GpsService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Fixed notification ID 1, so repeated alarms replace the same entry instead of stacking.
     */
    public void showNotification() {
        NotificationManager mn = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification通知栏标题
        CharSequence tickerText = "警报！电动车危险！";
        Notification notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.logo_start)
                .setTicker(tickerText).setWhen(System.currentTimeMillis()).setContentTitle("警报！电动车危险！").setContentText("")
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), 0)).build();
        notification.defaults = Notification.DEFAULT_SOUND;
        mn.notify(1, notification);
    }


    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Nothing is checked or broadcast until a request has stored a MotorInfo.
                if (motorInfo == null) {
                    return;
                }
                // A 0/0 position marks the reference as unset, so the first info after each start
                // becomes the reference.
                if (latitude == 0 && longitude == 0) {
                    latitude = motorInfo.getLatitude();
                    longitude = motorInfo.getLongitude();
                }
                checkDistance();
                Intent intent = new Intent();
                intent.putExtra("motorInfo", motorInfo);
                intent.putExtra("isPlayStatus", playing);
                intent.setAction("com.sybetor.electrombile.service.GET_ELECTROMBILE_ACTION");
                sendBroadcast(intent);
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The wake lock is acquired before polling starts so the CPU stays awake for the first
        // poll.
        acquireWakeLock();
        initSound();
        startPolling();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        releaseWakeLock();
        // Pending poll runs are removed before the sound pool is released, so later code does not
        // play a released pool.
        handler.removeCallbacks(pollTask);
        stopAlarm();
        soundPool.release();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clears the reference so the next reply after this start sets a new base position.
        latitude = 0;
        longitude = 0;
        if (intent != null) {
            // When the intent is null, the previous armed flag and IMEI are kept.
            locked = intent.getBooleanExtra("isLocked", false);
            imei = intent.getStringExtra("vehicleIMEI");
        }

        startRequestThread();
        return super.onStartCommand(intent, START_STICKY, startId);
    }

}
