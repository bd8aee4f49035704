/*
 * Each method either builds one MaterialDialog and shows it at once, or hands the no-function and
 * list dialogs to AppDialogs. Answers return only through the listener or callback passed in,
 * called from the dialog's button or item handlers. Most dialogs carry the launcher icon at
 * default size and close on a button press. The permission dialog is not cancelable, so the user
 * must press one of its two buttons.
 */
package com.sybetor.electrombile.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.bmap.OfflineMapData;
import com.sybetor.electrombile.util.FileSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类对话框：权限说明、确认、列表选择、车辆选择、非WiFi下载确认等。
 * As in {@link AppDialogs}, the callbacks here are held strongly by the open dialog, so method
 * references and lambdas passed in are not lost before the user answers.
 */
public final class ChoiceDialogs {

    private ChoiceDialogs() {
    }

    /**
     * 列表里被选中的一项
     */
    public interface ChoiceCallback<T> {
        /**
         * Receives the chosen element itself, not its index or label.
         */
        void onChoice(T item);
    }

    /**
     * 一条提示对话框的内容
     */
    public static class DialogData {
        /**
         * Title and content may be null; the single-button show uses the common title when the
         * title is empty and "" when the content is null.
         */
        public String title;
        public String content;

        public DialogData(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    /**
     * 设备不支持该功能的提示
     */
    public static void show(@NonNull Context context) {
        AppDialogs.showNoFunctionDialog(context);
    }

    /**
     * 显示一条提示（标题、内容），只有一个确认键
     */
    public static void show(@NonNull Context context, @NonNull DialogData dialogData) {
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(TextUtils.isEmpty(dialogData.title) ? context.getString(R.string.material_dialog_common_title) : dialogData.title)
                .content(nonNull(dialogData.content))
                .positiveText(R.string.material_dialog_positive_emperor)
                .autoDismiss(true)
                .show();
    }

    /**
     * 权限被拒绝后的说明：确认键打开本应用的系统设置页去开启权限，取消键回调onDenied
     *
     * @param message 需要该权限的原因
     */
    public static void show(@NonNull Context context, @NonNull String message, @NonNull AppDialogs.ActionListener onDenied) {
        // Only the negative button calls onDenied; the positive one opens settings and reports
        // nothing back.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title("权限申请")
                .content(message)
                .positiveText("去开启")
                .negativeText(R.string.material_dialog_common_negative)
                .cancelable(false)
                .autoDismiss(true)
                .onPositive((dialog, action) -> openAppSettings(dialog.getContext()))
                .onNegative((dialog, action) -> onDenied.onAction())
                .show();
    }

    /**
     * Opens the system details page for this package. NEW_TASK lets the start work even if the
     * dialog's context is not an Activity.
     */
    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 请求定位权限的确认，确认键回调listener
     */
    public static void showConfirmDialog(@NonNull Context context, @NonNull AppDialogs.ActionListener listener) {
        // Only the positive button reaches listener; the negative button just dismisses.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_common_title)
                .content(R.string.permission_fine_location)
                .positiveText(R.string.material_dialog_positive_ok)
                .negativeText(R.string.material_dialog_common_negative)
                .autoDismiss(true)
                .onPositive((dialog, action) -> listener.onAction())
                .show();
    }

    /**
     * 列表选择
     */
    public static void show(@NonNull Context context, @NonNull List<String> items, @NonNull MaterialDialog.ListCallback callback) {
        AppDialogs.showListDialog(context, items, callback);
    }

    /**
     * 非WiFi网络下载离线地图的确认：继续下载回调true，下次再说回调false
     */
    public static void show(@NonNull Context context, @NonNull OfflineMapData.OfflineCity city, @NonNull AppDialogs.BooleanCallback callback) {
        // Only the two buttons call the callback, so closing the dialog by back or an outside tap
        // reports neither true nor false.
        new MaterialDialog.Builder(context)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .title(R.string.material_dialog_common_title)
                .content(String.format(context.getString(R.string.material_dialog_download_without_wifi_format),
                        FileSizeUtils.formatSize(city.size, 2)))
                .positiveText(R.string.material_dialog_positive_anywhere)
                .negativeText(R.string.material_dialog_positive_next_time)
                .autoDismiss(true)
                .onPositive((dialog, action) -> callback.onChanged(true))
                .onNegative((dialog, action) -> callback.onChanged(false))
                .show();
    }

    /**
     * 车辆选择：每项显示车辆别名（没有别名时显示设备号）
     */
    public static void showVehicleChooser(@NonNull Context context, String title, @NonNull List<VehicleEntity> vehicles,
                                          @NonNull ChoiceCallback<VehicleEntity> callback) {
        // Labels are built in the list's order, so the clicked position picks the same vehicle
        // back out of vehicles.
        List<String> items = new ArrayList<>(vehicles.size());
        for (VehicleEntity vehicle : vehicles) {
            // Example: an empty alias with serial number "SN1" shows "SN1".
            items.add(TextUtils.isEmpty(vehicle.vehicleAlias) ? vehicle.serialNumber : vehicle.vehicleAlias);
        }
        // An absent title becomes ""; this chooser sets no icon, unlike the other dialogs.
        new MaterialDialog.Builder(context)
                .title(nonNull(title))
                .items(items)
                .itemsCallback((dialog, itemView, position, text) -> callback.onChoice(vehicles.get(position)))
                .show();
    }

    private static String nonNull(String text) {
        // Turns null into "" so the dialog never receives null text.
        return text == null ? "" : text;
    }
}
