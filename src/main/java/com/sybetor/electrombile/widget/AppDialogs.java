/*
 * Builds and shows the app's prompts: permission help, login expiry, command results, device
 * binding, insurance activation and claims, cache clearing, offline download and simple notices.
 * Most use MaterialDialog builders; a few use CommonDialog or IosDialog. Each public show method
 * is static and keeps no state: it configures a builder, wires button handlers to small static
 * helpers and shows the dialog at once. Many helpers receive the caller's listener wrapped by
 * hold, so the listener stays reachable through the lambda and the null check before each call
 * only skips a null listener. Results return through the four nested callback interfaces, or
 * through ResultCallback for the permission prompt.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.InsuranceActivateEntity;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.bean.InsuranceActivateInfo;
import com.sybetor.electrombile.enums.RemoteCommand;
import com.sybetor.electrombile.map.offline.OfflineMapInfo;
import com.sybetor.electrombile.h.callback.ResultCallback;
import com.sybetor.electrombile.util.FileSizeUtils;
import com.sybetor.library.utils.StringUtils;
import com.sybetor.widget.dialog.CommonDialog;
import com.sybetor.widget.dialog.IosDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds no fields, so callers keep nothing between calls; each shown dialog keeps its own Context
 * and button handlers.
 */
public class AppDialogs {

    /**
     * 获取权限失败提示
     */
    public static void showPermissionRequestDialog(@NonNull Context context, @NonNull String permission, @NonNull ResultCallback callback) {
        // Both button lambdas share this one reference, which keeps the callback reachable for as
        // long as the dialog lives.
        WeakReference<ResultCallback> weakCallback = hold(callback);
        // The permission name is spliced into the message text. The positive button hands the
        // caller an intent for the settings screen. The negative button returns the same
        // permission string, so the caller can tell which request was declined.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title("权限申请")
                .content("在设置-应用-神骑出行-权限中开启" + permission + "权限，以正常使用神骑出行功能")
                .positiveText("去开启")
                .canceledOnTouchOutside(true)
                .cancelable(false)
                .autoDismiss(true)
                .onPositive((dialog, action) -> invokeWeakOpenSettings(weakCallback, dialog, action))
                .negativeText("取消")
                .onNegative((dialog, action) -> invokeWeakStringCallback(weakCallback, permission, dialog, action))
                .show();
    }

    /**
     * A reference that keeps the callback for as long as the open dialog's handlers keep the
     * reference: the callers pass lambdas and anonymous classes that nothing else holds, which a
     * garbage collection would otherwise clear while the dialog waits for the user.
     */
    static <T> WeakReference<T> hold(T callback) {
        return new WeakReference<T>(callback) {
            @Override
            public T get() {
                // Because get returns the captured variable, the referent field is never read, and
                // clear() has no effect on what get returns. A null callback in gives null out.
                return callback;
            }
        };
    }

    /**
     * 打开系统设置的intent
     */
    static void invokeWeakOpenSettings(WeakReference<ResultCallback> weakCallback, MaterialDialog dialog, DialogAction action) {
        // With hold, this check only fails when a null callback was wrapped; get is called again
        // below and returns the same object.
        if (weakCallback.get() != null) {
            Intent openIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The data URI is package:<this app's package name>, taken from the dialog's own
            // context, so the settings screen opens on this app's details page.
            openIntent.setData(Uri.fromParts("package", dialog.getContext().getPackageName(), null));
            // The intent is handed over and not started here; the caller decides how to launch it.
            weakCallback.get().deliverIntent(openIntent);
        }
    }

    /**
     * 传递String消息
     */
    static void invokeWeakStringCallback(WeakReference<ResultCallback> weakCallback, @NonNull String value, MaterialDialog dialog, DialogAction action) {
        if (weakCallback.get() != null) {
            // Sends back, unchanged, the permission name that the dialog was created with.
            weakCallback.get().deliverMessage(value);
        }
    }

    /**
     * 配置缺失警告
     */
    public static void showAppIdWarningDialog(@NonNull Context context, @NonNull DialogInterface.OnDismissListener listener) {
        // The listener is attached as a dismiss listener and not as a button handler, so it runs
        // on every dismissal, whether from the single button or otherwise.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title("警告")
                .content("需要配置APPID | 订单信息")
                .positiveText(R.string.material_dialog_common_positive)
                .dismissListener(listener)
                .autoDismiss(true)
                .build()
                .show();
    }

    /**
     * 询问是否拨打电话
     */
    public static void showAskCallDialog(@NonNull Context context, @Nullable String phone, @NonNull ActionListener listener) {
        // When phone passes StringUtils.isNonNull, it fills the placeholder in the format
        // resource; otherwise a fixed question with no number is shown. Only the positive button
        // has a handler: it calls the listener and then dismisses.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_common_title)
                .content(StringUtils.isNonNull(phone)
                        ? String.format(context.getString(R.string.material_dialog_ask_call_format), phone)
                        : context.getString(R.string.material_dialog_ask_call))
                .positiveText(R.string.material_dialog_positive_call)
                .negativeText(R.string.material_dialog_common_negative)
                .autoDismiss(true)
                .onPositive((dialog, action) -> invokeCallbackAndDismiss(listener, dialog, action))
                .build()
                .show();
    }

    /**
     * 下线提醒
     */
    public static void showOfflineDialog(@NonNull Context context, @NonNull ActionListener listener) {
        // cancelable(false) blocks the back key. canceledOnTouchOutside is set twice, and the
        // later false is the value the builder keeps. The button only calls the listener; the
        // dialog closes through autoDismiss.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title("下线通知")
                .content("登录已失效，请重新登录！")
                .positiveText("去登录")
                .canceledOnTouchOutside(true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .onPositive((dialog, action) -> invokeCallback(listener, dialog, action))
                .show();
    }

    /**
     * 执行结果提醒
     */
    public static void showCommandExecuteResult(@NonNull Context context, RemoteCommand command, boolean success, String errorDesc) {
        // command is dereferenced for its label, so it must not be null. The label and errorDesc
        // are passed to the format in that order. success only picks the icon, so both outcomes
        // share one text layout. The negative button is hidden, which leaves a single button.
        new CommonDialog.Builder(context)
                .setMessage(String.format(context.getString(R.string.material_dialog_cmd_execute_format), command.label, errorDesc))
                .setIcon(success ? R.drawable.check_ok : R.drawable.check_error)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setDismissOnClick(true)
                .setHideNegative(true)
                .setPositiveText(R.string.material_dialog_positive_emperor)
                .create()
                .show();
    }

    /**
     * 发送指令结果提醒
     */
    public static void showSendCommandResultPersistent(@NonNull Context context, boolean success, RemoteCommand command) {
        // success chooses both the format resource and the icon. Unlike the timed variant, this
        // one also makes the dialog cancelable by the back key and by an outside touch, alongside
        // the same 3000L dismiss delay.
        new CommonDialog.Builder(context)
                .setMessage(String.format(context.getString(success ? R.string.material_dialog_cmd_send_success_format : R.string.material_dialog_cmd_send_failure_format), command.label))
                .setIcon(success ? R.drawable.check_ok : R.drawable.check_error)
                .setDismissOnClick(true)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setDismissDelay(3000L)
                .setHideNegative(true)
                .setPositiveText(R.string.material_dialog_positive_emperor)
                .create()
                .show();
    }

    /**
     * 发送指令结果提醒
     */
    public static void showSendCommandResultTimed(@NonNull Context context, boolean success, RemoteCommand command) {
        // Same message, icon and 3000L delay as the persistent variant, but cancel and
        // outside-touch behaviour are left to CommonDialog's defaults.
        new CommonDialog.Builder(context)
                .setMessage(String.format(context.getString(success ? R.string.material_dialog_cmd_send_success_format : R.string.material_dialog_cmd_send_failure_format), command.label))
                .setIcon(success ? R.drawable.check_ok : R.drawable.check_error)
                .setDismissOnClick(true)
                .setDismissDelay(3000L)
                .setPositiveText(R.string.material_dialog_positive_emperor)
                .setHideNegative(true)
                .create()
                .show();
    }

    /**
     * 在列表中选择
     */
    public static void showListDialog(@NonNull Context context, @NonNull List<String> list, @NonNull MaterialDialog.ListCallback callback) {
        // A bare list with no title or buttons; the choice is reported through the given
        // ListCallback.
        new MaterialDialog.Builder(context)
                .items(list)
                .itemsCallback(callback)
                .build()
                .show();
    }

    /**
     * 回调后关闭对话框
     */
    static void invokeCallbackAndDismiss(@NonNull ActionListener listener, MaterialDialog dialog, DialogAction action) {
        // The listener runs before dismiss, so it still sees the dialog open. The builders that
        // use this helper also set autoDismiss, which closes the dialog after the click as well.
        listener.onAction();
        dialog.dismiss();
    }

    /**
     * 不关闭的回调
     */
    static void invokeCallbackNoDismiss(@NonNull ActionListener listener, MaterialDialog dialog, DialogAction action) {
        // The dialog still closes because its only caller here sets autoDismiss(true); this helper
        // just adds no dismiss of its own.
        listener.onAction();
    }

    /**
     * 需要取消绑定
     */
    public static void showUnbindEquipmentDialog(@NonNull Context context, @NonNull VehicleEntity vehicleEntity, @NonNull ActionListener listener) {
        // The vehicle's serialNumber fills the content format. Only the positive button has a
        // handler, and it is routed through invokeWeakUnbindCallback.
        WeakReference<ActionListener> weakCallback = hold(listener);
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_unbind_equipment_title)
                .content(String.format(context.getString(R.string.material_dialog_unbind_equipment_content_format), vehicleEntity.serialNumber))
                .positiveText(R.string.material_dialog_unbind_equipment_positive)
                .negativeText(R.string.material_dialog_common_negative)
                .autoDismiss(true)
                .onPositive((dialog, action) -> invokeWeakUnbindCallback(weakCallback, dialog, action))
                .build()
                .show();
    }

    /**
     * 需要绑定车载设备
     */
    public static void showBindEquipmentDialog(@NonNull Context context, @NonNull ActionListener listener) {
        // Fixed text with no arguments. Only the positive button reaches the held listener; the
        // negative button just closes the dialog.
        WeakReference<ActionListener> weakCallback = hold(listener);
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_bind_equipment_title)
                .content(R.string.material_dialog_bind_equipment_content)
                .positiveText(R.string.material_dialog_bind_equipment_positive)
                .negativeText(R.string.material_dialog_common_negative)
                .autoDismiss(true)
                .onPositive((dialog, action) -> invokeWeakBindCallback(weakCallback, dialog, action))
                .build()
                .show();
    }

    /**
     * 清理缓存
     */
    public static void showClearCacheDialog(@NonNull Context context, String size, @NonNull ActionListener listener) {
        // size is inserted as given, so the caller formats it beforehand. The listener is held
        // strongly by the lambda and is not passed through hold.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_bind_clear_cache_title)
                .content(String.format(context.getString(R.string.material_dialog_bind_clear_cache_content_format), size))
                .positiveText(R.string.material_dialog_bind_clear_cache_positive)
                .negativeText(R.string.material_dialog_common_negative)
                .autoDismiss(true)
                .onPositive((dialog, action) -> invokeCallbackNoDismiss(listener, dialog, action))
                .build()
                .show();
    }

    /**
     * 确认绑定设备
     */
    static void invokeWeakBindCallback(WeakReference<ActionListener> weakCallback, MaterialDialog dialog, DialogAction action) {
        // Runs the bind listener only when the held reference is non-null, which with hold means a
        // non-null listener was given.
        if (weakCallback.get() != null) {
            weakCallback.get().onAction();
        }
    }

    /**
     * 回调，不做dismiss动作
     */
    static void invokeCallback(@NonNull ActionListener listener, MaterialDialog dialog, DialogAction action) {
        // Strong reference: the listener lives as long as the dialog, as the ones given to hold do.
        listener.onAction();
    }

    /**
     * 确认保险激活信息，包括姓名、身份证、联系方式、车架号、电机号，需要再次确定无误
     */
    public static void showActivateInsuranceDialog(@NonNull Context context, @NonNull InsuranceActivateEntity activateInfo, @NonNull ActionListener listener) {
        WeakReference<ActionListener> weakCallback = hold(listener);
        // Inflated with a null parent, so the root's layout_ attributes from XML are not used. The
        // five fields are copied from the entity before the dialog is built.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_activate_confirm, null);
        ((TextView) contentView.findViewById(R.id.tv_name)).setText(activateInfo.name);
        ((TextView) contentView.findViewById(R.id.tv_idCard)).setText(activateInfo.idCard);
        ((TextView) contentView.findViewById(R.id.tv_contact)).setText(activateInfo.contactWay);
        ((TextView) contentView.findViewById(R.id.tv_frame_number)).setText(activateInfo.frameNumber);
        ((TextView) contentView.findViewById(R.id.tv_motor_number)).setText(activateInfo.motorNumber);

        // The back key and outside touch are both disabled, so the user must pick a button. Only
        // positive reaches the listener; negative just closes the dialog.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .autoDismiss(true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(R.string.material_dialog_activate_insurance_title)
                .customView(contentView, false)
                .positiveText(R.string.material_dialog_common_positive)
                .onPositive((dialog, action) -> invokeWeakActivateCallback(weakCallback, dialog, action))
                .negativeText(R.string.material_dialog_common_negative)
                .show();

    }

    /**
     * 调用开启保险
     */
    static void invokeWeakActivateCallback(WeakReference<ActionListener> weakCallback, MaterialDialog dialog, DialogAction action) {
        // Called from the positive button only; the negative button has no handler, so declining
        // reports nothing.
        if (weakCallback.get() != null) {
            weakCallback.get().onAction();
        }
    }

    /**
     * 询问理赔需求
     */
    public static void showInsuranceClaimDialog(@NonNull Context context, @NonNull BooleanCallback callback) {
        WeakReference<BooleanCallback> weakCallback = hold(callback);
        // Positive reports true and negative reports false. Closing the dialog any other way, such
        // as with the back key, reports nothing.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_common_title)
                .content(R.string.material_dialog_insurance_claim_perfect)
                .positiveText(R.string.material_dialog_common_positive)
                .autoDismiss(true)
                .onPositive((dialog, action) -> invokeWeakInsuranceClaimConfirm(weakCallback, dialog, action))
                .negativeText(R.string.material_dialog_common_negative)
                .onNegative((dialog, action) -> invokeWeakInsuranceClaimCancel(weakCallback, dialog, action))
                .show();
    }

    /**
     * 确认保险理赔
     */
    static void invokeWeakInsuranceClaimConfirm(WeakReference<BooleanCallback> weakCallback, MaterialDialog dialog, DialogAction action) {
        if (weakCallback.get() != null) {
            // Positive path: always passes true.
            weakCallback.get().onChanged(true);
        }
    }

    /**
     * 取消保险理赔
     */
    static void invokeWeakInsuranceClaimCancel(WeakReference<BooleanCallback> weakCallback, MaterialDialog dialog, DialogAction action) {
        if (weakCallback.get() != null) {
            // Negative path: always passes false.
            weakCallback.get().onChanged(false);
        }
    }

    /**
     * 询问激活参数
     */
    public static void showActivateQueryDialog(@NonNull Context context, @NonNull InsuranceActivateInfo activateInfo, @NonNull EntityCallback<InsuranceActivateInfo> callback) {
        WeakReference<EntityCallback<InsuranceActivateInfo>> weakCallback = hold(callback);
        // Uses the same layout as showActivateInsuranceDialog but is filled from
        // InsuranceActivateInfo, whose contact field goes into tv_contact.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_activate_confirm, null);
        ((TextView) contentView.findViewById(R.id.tv_name)).setText(activateInfo.name);
        ((TextView) contentView.findViewById(R.id.tv_idCard)).setText(activateInfo.idCard);
        ((TextView) contentView.findViewById(R.id.tv_contact)).setText(activateInfo.contact);
        ((TextView) contentView.findViewById(R.id.tv_frame_number)).setText(activateInfo.frameNumber);
        ((TextView) contentView.findViewById(R.id.tv_motor_number)).setText(activateInfo.motorNumber);
        // Both buttons return the very activateInfo object passed in, with true for positive and
        // false for negative, so the caller gets its data back whichever is chosen. Back and
        // outside touch are disabled, so one of the two always fires.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_activate_insurance_query_title)
                .autoDismiss(true)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .customView(contentView, false)
                .positiveText(R.string.material_dialog_common_positive)
                .onPositive((dialog, action) -> invokeWeakEntityConfirm(weakCallback, activateInfo, dialog, action))
                .negativeText(R.string.material_dialog_common_negative)
                .onNegative((dialog, action) -> invokeWeakEntityCancel(weakCallback, activateInfo, dialog, action))
                .show();
    }

    /**
     * 确定实体信息
     */
    static void invokeWeakEntityConfirm(WeakReference<EntityCallback<InsuranceActivateInfo>> weakCallback, @NonNull InsuranceActivateInfo value, MaterialDialog dialog, DialogAction action) {
        if (weakCallback.get() != null) {
            // Hands back the same instance the dialog was shown with, not a copy built from the
            // views.
            weakCallback.get().onResult(true, value);
        }
    }

    /**
     * 拒绝确定实体信息
     */
    static void invokeWeakEntityCancel(WeakReference<EntityCallback<InsuranceActivateInfo>> weakCallback, @NonNull InsuranceActivateInfo value, MaterialDialog dialog, DialogAction action) {
        if (weakCallback.get() != null) {
            // Returns the unchanged value with false, so the caller can keep or discard it.
            weakCallback.get().onResult(false, value);
        }
    }

    /**
     * 通用确认提示
     */
    public static void showConfirmDialog(@NonNull Context context, @StringRes int contentRes, @Nullable ActionListener listener) {
        // listener may be null. get then returns null, so the button is a no-op.
        WeakReference<ActionListener> weakCallback = hold(listener);
        // contentRes must be a string resource id. The dialog cannot be closed by back or outside
        // touch, only by a button, and only the positive button reaches the listener.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_common_title)
                .content(contentRes)
                .positiveText(R.string.material_dialog_positive_ok)
                .negativeText(R.string.material_dialog_common_negative)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .onPositive((dialog, action) -> invokeWeakPositiveCallback(weakCallback, dialog, action))
                .build()
                .show();
    }

    /**
     * 收到同意键
     */
    static void invokeWeakPositiveCallback(WeakReference<ActionListener> weakPositiveCallback, MaterialDialog dialog, DialogAction action) {
        // Skips the call when showConfirmDialog was given a null listener.
        if (weakPositiveCallback.get() != null) {
            weakPositiveCallback.get().onAction();
        }
    }

    /**
     * 确认解绑设备
     */
    static void invokeWeakUnbindCallback(WeakReference<ActionListener> weakCallback, MaterialDialog dialog, DialogAction action) {
        // Fired from the unbind dialog's positive button only.
        if (weakCallback.get() != null) {
            weakCallback.get().onAction();
        }
    }

    /**
     * 询问下载
     */
    public static void showDownloadWithoutWifiDialog(@NonNull Context context, @NonNull OfflineMapInfo offlineMapInfo, @NonNull DownloadConfirmListener listener) {
        // offlineMapInfo.size is converted by FileSizeUtils with the unit "MB" before formatting.
        // The negative button, labelled with the next_time resource, has no handler and only
        // closes the dialog.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_common_title)
                .content(String.format(context.getString(R.string.material_dialog_download_without_wifi_format), FileSizeUtils.convertSize(offlineMapInfo.size, "MB")))
                .positiveText(R.string.material_dialog_positive_anywhere)
                .negativeText(R.string.material_dialog_positive_next_time)
                .autoDismiss(true)
                .onPositive((dialog, action) -> invokeAndDismiss(listener, dialog, action))
                .build()
                .show();
    }

    /**
     * 确认下载并关闭对话框
     */
    static void invokeAndDismiss(@NonNull DownloadConfirmListener listener, MaterialDialog dialog, DialogAction action) {
        // The listener is confirmed first, then the dialog is dismissed, on top of the builder's
        // autoDismiss.
        listener.onConfirm();
        dialog.dismiss();
    }

    /**
     * 禁用功能
     */
    public static void showNoFunctionDialog(@NonNull Context context) {
        // A notice with one button and no callback; autoDismiss closes it on click.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_common_title)
                .content(R.string.material_dialog_no_this_function)
                .positiveText(R.string.material_dialog_positive_emperor)
                .autoDismiss(true)
                .build()
                .show();
    }

    /**
     * 权限不足提醒
     */
    public static void showNoAuthorityDialog(@NonNull Context context) {
        // Same shape as showNoFunctionDialog, differing only in the content resource.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_common_title)
                .content(R.string.material_dialog_no_operate_authority)
                .positiveText(R.string.material_dialog_positive_emperor)
                .autoDismiss(true)
                .build()
                .show();
    }

    /**
     * 消息上传提醒弹窗
     */
    public static void showUploadAlertDialog(@NonNull Context context, @NonNull ActionListener listener) {
        WeakReference<ActionListener> weakCallback = hold(listener);
        // Built with IosDialog, whose listeners take a DialogInterface and an int, hence the
        // separate invokeWeakCallback helper. The negative button has no listener, so only the
        // positive choice is reported.
        new IosDialog.Builder(context)
                .setContentLayout(R.layout.dialog_content_alert_message_upload)
                .setContent(R.string.material_dialog_alert_message_upload_content)
                .setCanceledOnTouchOutside(true)
                .setCancelable(false)
                .setDismissOnClick(true)
                .setPositiveText(R.string.material_dialog_alert_message_upload_positive)
                .setPositiveColor(R.color.color_0E6CFF)
                .setPositiveListener((dialog, which) -> invokeWeakCallback(weakCallback, dialog, which))
                .setNegativeText(R.string.material_dialog_alert_message_upload_negative)
                .setNegativeColor(R.color.color_0E6CFF)
                .create()
                .show();
    }

    /**
     * 调用回调
     */
    private static void invokeWeakCallback(WeakReference<ActionListener> weakCallback, DialogInterface dialogInterface, int which) {
        // dialogInterface and which are ignored; only the held listener is called.
        if (weakCallback.get() != null) {
            weakCallback.get().onAction();
        }
    }

    /**
     * Used for single-outcome buttons; implementations receive no dialog or button information.
     */
    public interface ActionListener {
        void onAction();
    }

    /**
     * Receives true from a positive button and false from a negative one.
     */
    public interface BooleanCallback {
        void onChanged(boolean result);
    }

    /**
     * Carries the button outcome together with the value the dialog was shown with.
     */
    public interface EntityCallback<T> {
        void onResult(boolean result, T value);
    }

    /**
     * Fired only when a download is confirmed; declining reports nothing.
     */
    public interface DownloadConfirmListener {
        void onConfirm();
    }
}
