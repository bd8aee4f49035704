/*
 * Turns incoming push payloads into app actions: it parses custom JSON into string maps, routes
 * messages through handlePushData, shows notifications and appends a per-message trace to a cache
 * file. Each handled message gets a clock-based id that names its log file under the push cache
 * folder and, for alarm messages, also serves as event id and notification id. In the foreground a
 * message is acted on only when its serial number matches the current user's; a logout type logs
 * out, and alert or notice types post a CodeLocationEvent and notify. In the background the main
 * screen is launched and alarm handling is deferred three seconds to handleAlarmMessage on the
 * main thread.
 */
package com.sybetor.electrombile.media;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.app.AppKit;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.bean.MessageInfo;
import com.sybetor.electrombile.enums.PushMessageType;
import com.sybetor.electrombile.h.event.EventBusHolder;
import com.sybetor.electrombile.h.event.payload.CodeLocationEvent;
import com.sybetor.electrombile.mvp.common.CommonNotifyActivity;
import com.sybetor.electrombile.mvp.main.MainActivity;
import com.sybetor.electrombile.util.AppStateUtils;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.DateUtils;
import com.sybetor.library.utils.FileUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.util.Notifier;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.leolin.shortcutbadger.ShortcutBadger;

public final class PushHandler {

    /**
     * Returns null for null or empty input. If fastjson throws, it falls back to a loose split:
     * one leading "{" and one trailing "}" are removed, the rest is split on commas, and each
     * piece is cut at its first ":", or at its first "=" when no ":" appears after position 0,
     * with key and value trimmed. Example, in the fallback: "{a=1, b:x}" gives a→"1" and b→"x";
     * pieces without a separator are dropped, and quotes are kept.
     */
    @Nullable
    public static Map<String, String> parseJsonMap(@Nullable String jsonString) {
        Map<String, String> jsonMap = null;
        if (jsonString != null && jsonString.length() > 0) {
            try {
                jsonMap = toStringMap(JSON.parseObject(jsonString));

            } catch (Exception e) {
                e.printStackTrace();
                StringBuilder sb = new StringBuilder(jsonString);
                if ("{".equals(sb.substring(0, 1))) {
                    sb.delete(0, 1);
                }
                int sbLength = sb.length();
                if ("}".equals(sb.substring(sbLength - 1, sbLength))) {
                    sb.delete(sbLength - 1, sbLength);
                }
                String keyValues = sb.toString();
                jsonMap = new ConcurrentHashMap<>(16);
                for (String keyValue : keyValues.split(",")) {
                    int colonIndex = keyValue.indexOf(":");
                    if (colonIndex <= 0) {
                        colonIndex = keyValue.indexOf("=");
                    }
                    if (colonIndex > 0) {
                        String key = keyValue.substring(0, colonIndex).trim();
                        String value = keyValue.substring(colonIndex + 1, keyValue.length()).trim();
                        jsonMap.put(key, value);
                    }
                }
            }

        }
        return jsonMap;
    }

    /**
     * The notification id is also the PendingIntent request code, so different ids keep separate
     * intents, and FLAG_ONE_SHOT lets each intent be used once. The id is then recorded with
     * AppKit when an instance exists.
     */
    private static void showNotificationWithId(Context context, String deviceNo, String title, String content, int notificationId, String action) {
        Notifier notifier = new Notifier(context, notificationId);
        Intent intent = CommonNotifyActivity.createIntent(context, deviceNo, action, notificationId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        notifier.sendBigText(pendingIntent, R.drawable.logo_about, content, title, content, true, true, true);

        AppKit appKit = AppKitImpl.getInstance();
        if (appKit != null) {
            appKit.addNotifyId(notificationId);
        }
    }

    /**
     * Uses a fresh clock-based id, not the message id.
     */
    private static void showNotification(Context context, String deviceNo, String title, String content, String action) {
        showNotificationWithId(context, deviceNo, title, content, generateMessageId(), action);
    }


    /**
     * A null map is replaced by an empty one, and title and content overwrite any same-named keys,
     * so handlePushData always finds them.
     */
    public static void processPushMessage(Context context, String title, String content, @Nullable Map<String, String> customMap) {
        if (customMap == null) {
            customMap = new ConcurrentHashMap<>(16);
        }
        customMap.put("title", title);
        customMap.put("content", content);

        handlePushData(context, customMap);
    }

    public static void handlePushData(Context context, @Nullable Map<String, String> customParam) {
        String cacheRoot = AppCacheManager.getCacheRoot(context);
        File folderFile = new File(cacheRoot, "/push");
        if (!FileUtils.isFolderExist(folderFile)) {
            folderFile.mkdirs();
        }
        // The same id names the log file and, in the alarm paths, is reused for the event and the
        // notification.
        Integer messageId = generateMessageId();
        File file = new File(folderFile, String.valueOf(messageId));
        String filePath = file.getPath();
        PushLogger pushLogger = new PushLogger(filePath, "XGPUSH");
        pushLogger.writeLine("================= 消息标示号：" + messageId + " =================");
        try {
            if (CommonUtils.isNonNull(customParam)) {
                String title = customParam.get("title");
                String content = customParam.get("content");
                pushLogger.writeLine("1.消息内容:\n" + "  title=" + title + "\n" + "  content=" + content + "\n" + "  custom=" + customParam.toString());

                // Only the foreground path checks the current user and device number; the
                // background path acts on any message.
                if (AppStateUtils.isAppOnTop(context)) {//应用处于前台
                    pushLogger.writeLine("2.用户在线状态：在线");
                    AppKit appKit = AppKitImpl.getInstance();
                    if (appKit != null) {
                        UserEntity userEntity = appKit.getCurrentUser();
                        if (userEntity != null) {
                            String deviceNo = customParam.get("serialNumber");
                            if (StringUtils.isNonNull(deviceNo)) {
                                String myDeviceNo = userEntity.serialNumber;
                                if (StringUtils.equals(deviceNo, myDeviceNo)) {
                                    String type = customParam.get("type");
                                    if (StringUtils.isNonNull(type)) {
                                        pushLogger.writeLine("3.消息开始处理，类型：" + type);

                                        // String.valueOf turns a missing badge into the text
                                        // "null"; the launcher badge is set only when
                                        // StringUtils.isNumeric accepts the value, for every
                                        // message type.
                                        String unread = String.valueOf(customParam.get("badge"));
                                        pushLogger.writeLine("4.消息开始处理，未读数目：" + unread);
                                        if (StringUtils.isNumeric(unread)) {
                                            ShortcutBadger.applyCount(context, Integer.parseInt(unread));
                                        }
                                        if (PushMessageType.beLoginOut.name().equals(type)) {
                                            // With createTime, a kick issued before this login's
                                            // loginTime is logged and ignored, and the method
                                            // returns early; an equal or later time logs out. A
                                            // non-numeric createTime throws and is logged as ERROR
                                            // by the outer catch. Without createTime, logout is
                                            // unconditional.
                                            if (customParam.containsKey("createTime")) {
                                                long createTime = Long.parseLong(customParam.get("createTime"));
                                                if (!(createTime < userEntity.loginTime)) {
                                                    pushLogger.writeLine("5.消息处理开始：1跳出到登录界面，2发送通知");

                                                    appKit.logout();

                                                    if (StringUtils.isNonNull(title, content)) {
                                                        showNotification(context, deviceNo, title, content, "INTENT_TO_LOGIN");
                                                    }
                                                } else {
                                                    pushLogger.writeLine("WARNING：消息未处理原因：推送过来的踢号时间小于本次登录时间！");
                                                    return;
                                                }
                                            } else {
                                                pushLogger.writeLine("5.消息处理开始：1跳出到登录界面，2发送通知");

                                                appKit.logout();

                                                if (StringUtils.isNonNull(title, content)) {
                                                    showNotification(context, deviceNo, title, content, "INTENT_TO_LOGIN");
                                                }
                                            }
                                        } else if (PushMessageType.isAlertOrNotice(type)) {
                                            // Posts the event with this message's id.
                                            // handleIncomingMessage runs only for types that
                                            // isOffLineOrAlert accepts, and the notification
                                            // reuses messageId as its id.
                                            PushMessageType pushMessageType = PushMessageType.fromName(type);
                                            MessageInfo alarmInfo = new MessageInfo(pushMessageType, deviceNo, content);
                                            EventBusHolder.getEventBus().post(CodeLocationEvent.of(messageId, alarmInfo));
                                            if (PushMessageType.isOffLineOrAlert(type)) {
                                                appKit.handleIncomingMessage();
                                                pushLogger.writeLine("5.报警声音开关：开启");
                                            } else {
                                                pushLogger.writeLine("5.报警声音开关：关闭");
                                            }
                                            if (StringUtils.isNonNull(title, content)) {
                                                showNotificationWithId(context, deviceNo, title, content, messageId, "INTENT_TO_ALARM");
                                            }
                                            pushLogger.writeLine("6.消息处理开始：1播放报警声音，2发送通知");
                                            pushLogger.writeLine("6.消息处理开始：1播放报警声音，2发送通知");
                                        } else {
                                            pushLogger.writeLine("WARNING：消息未处理原因：消息推送类型无效，type=" + type);
                                        }
                                        pushLogger.writeLine("================= 消息处理完成时间：" + DateUtils.getYmdhms(System.currentTimeMillis()) + " =================");
                                    } else {
                                        pushLogger.writeLine("WARNING：消息未处理原因：消息推送类型为空");
                                    }
                                } else {
                                    pushLogger.writeLine("WARNING：消息未处理原因：当前登录设备号：" + myDeviceNo + ",消息推送的设备号：" + deviceNo);
                                }
                            } else {
                                pushLogger.writeLine("WARNING：消息处理记录：推送消息中的设备号为空！");
                            }
                        } else {
                            pushLogger.writeLine("WARNING：消息未处理原因：没有取到当前用户信息!");

                        }
                    } else {
                        pushLogger.writeLine("WARNING：消息未处理原因：上下文环境变量丢失!");
                    }
                } else {//应用处于后台，或者处于桌面没有启动
                    pushLogger.writeLine("2.用户在线状态：离线！");
                    Intent launchIntent = new Intent(context, MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is set because the context here is not necessarily an
                    // activity.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);

                    String deviceNo = customParam.get("serialNumber");
                    if (StringUtils.isNonNull(title, content)) {
                        // This notification gets its own fresh id. An alert or notice message can
                        // therefore get a second notification, under messageId, when the delayed
                        // task runs.
                        showNotification(context, deviceNo, title, content, "INTENT_TO_MESSAGE");
                    }

                    String type = customParam.get("type");
                    if (PushMessageType.isAlertOrNotice(type)) {
                        Handler handler = mainHandler();
                        Runnable runnable = DelayedMessageTask.create(type, deviceNo, content, messageId, pushLogger, title, context);
                        // The task runs 3000 ms later on the main looper, through the shared
                        // handler.
                        handler.postDelayed(runnable, 3000);
                    }
                }
            } else {
                pushLogger.writeLine("WARNING：消息未处理原因：自定义的消息格式不能正常解析!内容如下:" + (customParam != null ? customParam.toString() : null));

            }
        } catch (Exception e) {
            pushLogger.writeLine("ERROR：消息处理异常：" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when content is non-empty and the write completed without an IOException.
     * append chooses between extending and replacing the file, and the writer is closed in every
     * case.
     */
    public static boolean writeFile(String filePath, String content, boolean append) {
        boolean flag = false;

        if (!TextUtils.isEmpty(content)) {
            FileWriter fileWriter = null;
            try {
                File file = new File(filePath);
                // If FileUtils finds no file at the path but reports a folder there, that path is
                // deleted before the empty file is created.
                if (!FileUtils.isFileExist(filePath)) {
                    if (FileUtils.isFolderExist(filePath)) {
                        FileUtils.deleteFile(filePath);
                    }
                    file.createNewFile();
                }
                fileWriter = new FileWriter(filePath, append);
                fileWriter.write(content);
                flag = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                CommonUtils.close(fileWriter);
            }
        }
        return flag;
    }

    /**
     * Takes the last eight digits of the current milliseconds; for example, a reading ending in
     * 00012345 gives 12345. Ids range from 0 to 99,999,999, wrap every 10^8 ms (about 27.8 hours),
     * and two calls within the same millisecond return the same id.
     */
    private static int generateMessageId() {
        Long currentTime = System.currentTimeMillis();
        String currentTimeString = String.valueOf(currentTime);
        return Integer.valueOf(currentTimeString.substring(currentTimeString.length() - 8, currentTimeString.length()));
    }

    /**
     * Unlike parseJsonMap, it has no fallback: null, empty or unparsable text all give null.
     */
    @Nullable
    public static Map<String, String> parseJsonLenient(@Nullable String jsonString) {
        if (jsonString != null && jsonString.length() > 0) {
            try {
                return toStringMap(JSON.parseObject(jsonString));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Values as text, so a number or an object reads as its JSON text.
     */
    @Nullable
    private static Map<String, String> toStringMap(@Nullable Map<String, Object> rawMap) {
        if (rawMap == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>(16);
        for (Map.Entry<String, Object> entry : rawMap.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        return map;
    }

    /**
     * Follows the same steps as the foreground alert branch, but looks up AppKit itself and
     * numbers its log lines from 3, after the background path's steps 1 and 2.
     */
    static void handleAlarmMessage(String type, String deviceNo, String content, Integer messageId, PushLogger pushLogger, String title, Context context) {
        PushMessageType pushMessageType = PushMessageType.fromName(type);
        MessageInfo alarmInfo = new MessageInfo(pushMessageType, deviceNo, content);
        EventBusHolder.getEventBus().post(CodeLocationEvent.of(messageId, alarmInfo));

        if (PushMessageType.isOffLineOrAlert(type)) {
            AppKit appKit = AppKitImpl.getInstance();
            if (appKit != null) {
                appKit.handleIncomingMessage();
            }
            pushLogger.writeLine("3.报警声音开关：开启");
        } else {
            pushLogger.writeLine("3.报警声音开关：关闭");
        }
        if (StringUtils.isNonNull(title, content)) {
            showNotificationWithId(context, deviceNo, title, content, messageId, "INTENT_TO_ALARM");
        }
        pushLogger.writeLine("4.消息处理开始：1播放报警声音，2发送通知");
        pushLogger.writeLine("================= 消息处理完成时间：" + DateUtils.getYmdhms(System.currentTimeMillis()) + " =================");
    }


    /**
     * Holder idiom: the Handler is created on first use and bound to the main looper, so delayed
     * tasks run on the main thread.
     */
    private static Handler mainHandler() {
        return MainHandlerHolder.handler;
    }

    private static class MainHandlerHolder {
        private static final Handler handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each writeLine appends the message and a newline to filePath, reopening the file every time;
     * write failures are ignored.
     */
    public static class PushLogger {
        private String filePath;
        private String tag;

        public PushLogger(String filePath, String tag) {
            this.filePath = filePath;
            this.tag = tag;
        }

        public void writeLine(String message) {
            PushHandler.writeFile(filePath, message + "\n", true);
        }
    }
}
