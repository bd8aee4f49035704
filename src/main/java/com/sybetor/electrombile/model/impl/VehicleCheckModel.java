/*
 * Turns a vehicle self-check frame into six display rows and delivers them as a list to a UI
 * callback. checkVehicle parses the entity's vehicleInfo on the io scheduler through an
 * Observable: reportItems checks the device model, normalises the string to 19 flag characters and
 * emits one VehicleCheckItemInfo per item, then completes. The items are collected into an
 * ArrayList and delivered on the Android main thread. subscribeCheck runs the same pipeline over
 * fixed placeholder rows. Each callback is reached only through a WeakReference inside the stream,
 * and it receives the subscription's Disposable.
 */
package com.sybetor.electrombile.model.impl;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.VehicleCheckEntity;
import com.sybetor.electrombile.bean.VehicleCheckItemInfo;
import com.sybetor.electrombile.model.contract.VehicleCheckContract;
import com.sybetor.electrombile.util.CodeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * Description : 神腾车身体检协议-模型层
 * vehicleInfo：车身体检信息，补足/裁剪为19位，每位一个检测标志（0：正常 1：异常 2：暂无数据）
 * <ul>
 * <li>第1位：控制器
 * <li>第2位：转把
 * <li>第3位：刹车
 * <li>第4位：电机霍尔
 * <li>第5位：电机（1：已锁）
 * <li>第6位：欠压
 * <li>第7位：过压
 * </ul>
 * </p>
 */
@Singleton
public final class VehicleCheckModel implements VehicleCheckContract<List<VehicleCheckItemInfo>> {
    /**
     * 解析检测结果标志
     *
     * @param checkFlag 检测标志位（1位）
     *
     * @return true：故障 false：正常  null：标志为2，暂无数据
     */
    private Boolean parseCheckFlag(@NonNull String checkFlag) {
        // Only a single character is accepted; an empty or longer string is rejected before
        // parsing.
        if (checkFlag.length() != 1) {
            throw new IllegalArgumentException("Error , vehicle check code length must == 1 .");
        }
        // A non-digit character makes parseInt throw NumberFormatException, which ends the stream
        // with an error.
        int code = Integer.parseInt(checkFlag);
        // Three-way result: 2 gives null (no data), 1 gives true (fault), and any other digit,
        // such as 0 or 5, gives false.
        return (code == 2) ? null : code == 1;
    }

    /**
     * 超长裁剪,短时补足
     *
     * @param info   相关处理的检测帧数据信息
     * @param target 目标长度
     *
     * @return 补足后的数据
     */
    private static String padOrTrim(String info, int target) {
        if (target < 0) {
            throw new IllegalArgumentException("Error ,vehicle check target length must >=0");
        }
        // A null frame is treated as empty, so it is padded entirely with no-data flags.
        if (info == null) {
            info = "";
        }
        int length = info.length();
        // Positive means pad and negative means trim; for example, target 19 with length 7 gives
        // 12, so twelve '2' characters are appended.
        int cutCount = target - length;
        StringBuffer buffer = new StringBuffer(info);
        if (cutCount > 0) {//需要补足
            // The do-while runs at least once, which is correct here only because cutCount is at
            // least 1 on entry; append(2) writes the character '2', the no-data flag.
            do {
                buffer.append(2);//暂无数据
            } while (--cutCount > 0);
        } else if (cutCount < 0) {//需要裁剪
            // Keeps the first target characters; for example, length 22 with target 19 drops the
            // last 3.
            buffer.delete(target, length);
        }
        return buffer.toString();
    }

    /**
     * Only an explicit true counts as a fault, so no data (null) is coloured and flagged like
     * normal.
     */
    private boolean isTrue(Boolean flag) {
        return flag != null && flag;
    }

    /**
     * @param checkEntity 检测信息
     * @param emitter     发射器
     *
     * @throws Exception 发射中的各种Exception
     */
    private void reportItems(@NonNull VehicleCheckEntity checkEntity, ObservableEmitter<VehicleCheckItemInfo> emitter)
            throws Exception {
        //检测设备型号是否支持神腾协议
        int model = checkEntity.equModel;
        // An unsupported model throws; inside Observable.create this becomes onError and therefore
        // the parse-failure callback.
        if (!CodeUtils.isCodeFour(model)) {
            throw Exceptions.propagate(new RuntimeException("该设备不支持神腾协议！"));
        }

        //车身体检信息处理
        String vehicleInfoEntity = padOrTrim(checkEntity.vehicleInfo, 19);//约束数据长度

        // Padding to 19 keeps every substring below in range, since they read indices 0 to 6 only;
        // rows are emitted in display order, not flag order, so index 4 comes first.
        String itemName = "电机";
        // For this item a 1 means locked rather than faulty, hence its own wording.
        Boolean currentFlag = parseCheckFlag(vehicleInfoEntity.substring(4, 5));
        String resultDesc = (currentFlag == null) ? "暂无数据" : (currentFlag ? "已锁" : "正常");
        boolean isErrorColor = isTrue(currentFlag);
        // Faults get the first colour constant, while normal and no-data share the second.
        int colorId = isErrorColor ? 0xfffb5656 : 0xff999999;
        // The last argument repeats the fault state, so no-data rows are never marked as faults.
        emitter.onNext(new VehicleCheckItemInfo(
                itemName, resultDesc, colorId, isTrue(currentFlag)));

        // The remaining single-flag rows read index 0 (controller), 2 (brake), 1 (throttle) and 3
        // (motor Hall).
        itemName = "控制器";
        currentFlag = parseCheckFlag(vehicleInfoEntity.substring(0, 1));
        resultDesc = (currentFlag == null) ? "暂无数据" : (currentFlag ? "故障" : "正常");
        isErrorColor = isTrue(currentFlag);
        colorId = isErrorColor ? 0xfffb5656 : 0xff999999;
        emitter.onNext(new VehicleCheckItemInfo(
                itemName, resultDesc, colorId, isTrue(currentFlag)));

        itemName = "刹车";
        currentFlag = parseCheckFlag(vehicleInfoEntity.substring(2, 3));
        resultDesc = (currentFlag == null) ? "暂无数据" : (currentFlag ? "故障" : "正常");
        isErrorColor = isTrue(currentFlag);
        colorId = isErrorColor ? 0xfffb5656 : 0xff999999;
        emitter.onNext(new VehicleCheckItemInfo(
                itemName, resultDesc, colorId, isTrue(currentFlag)));

        itemName = "转把";
        currentFlag = parseCheckFlag(vehicleInfoEntity.substring(1, 2));
        resultDesc = (currentFlag == null) ? "暂无数据" : (currentFlag ? "故障" : "正常");
        isErrorColor = isTrue(currentFlag);
        colorId = isErrorColor ? 0xfffb5656 : 0xff999999;
        emitter.onNext(new VehicleCheckItemInfo(
                itemName, resultDesc, colorId, isTrue(currentFlag)));

        itemName = "电机霍尔";
        currentFlag = parseCheckFlag(vehicleInfoEntity.substring(3, 4));
        resultDesc = (currentFlag == null) ? "暂无数据" : (currentFlag ? "故障" : "正常");
        isErrorColor = isTrue(currentFlag);
        colorId = isErrorColor ? 0xfffb5656 : 0xff999999;
        emitter.onNext(new VehicleCheckItemInfo(itemName, resultDesc, colorId, isTrue(currentFlag)));

        itemName = "电压";
        // Voltage merges two flags: an undervoltage 1 at index 5 wins, and only otherwise is index
        // 6 read, so a no-data flag at index 5 falls through. Example: flags "10" give
        // undervoltage, "21" overvoltage, "22" no data.
        boolean lowFlag = isTrue(parseCheckFlag(vehicleInfoEntity.substring(5, 6)));
        if (lowFlag) {
            resultDesc = "欠压";
            emitter.onNext(new VehicleCheckItemInfo(itemName, resultDesc, 0xfffb5656, true));
        } else {
            currentFlag = parseCheckFlag(vehicleInfoEntity.substring(6, 7));
            resultDesc = (currentFlag == null) ? "暂无数据" : (currentFlag ? "过压" : "正常");
            colorId = isTrue(currentFlag) ? 0xfffb5656 : 0xff999999;
            emitter.onNext(new VehicleCheckItemInfo(itemName, resultDesc, colorId, isTrue(currentFlag)));
        }
        // collect emits its list only on completion, so without this call the callback would never
        // fire.
        emitter.onComplete();
    }

    /**
     * The stream reaches the callback only through the WeakReference; the strong reference is used
     * just to register the Disposable.
     */
    @Override
    public void checkVehicle(@NonNull VehicleCheckEntity entity,
                             @NonNull VehicleCheckCallback<List<VehicleCheckItemInfo>> callback) {
        /*
         * 整体思路是，
         * 1、在子线程中解析数据；
         * 2、构建统一的Bean对象；
         * 3、然后在主线程中直接添加到予设置的数据结构中
         */

        final WeakReference<VehicleCheckCallback> weakReference = new WeakReference<>(callback);
        // Any exception in reportItems, such as a bad flag or an unsupported model, ends the
        // stream with onError; items already emitted are discarded, because collect never emits
        // its partial list.
        final Disposable disposable = Observable
                .<VehicleCheckItemInfo>create(emitter -> reportItems(entity, emitter))
                .collect(() -> new ArrayList<VehicleCheckItemInfo>()
                        , (itemInfos, itemInfo) -> itemInfos.add(itemInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkItemInfos -> notifyParseSuccess(weakReference, checkItemInfos)
                        , throwable -> notifyParseFailure(weakReference, throwable));
        // Handing the Disposable to the callback lets it cancel the subscription.
        callback.addDisposable(disposable);
    }

    /**
     * Placeholder rows in the same order and with the same names as reportItems, all in the
     * neutral colour, not faulted, and marked as awaiting a check.
     */
    private static void emitDefaults(ObservableEmitter<VehicleCheckItemInfo> emitter) throws Exception {
        emitter.onNext(new VehicleCheckItemInfo("电机", "待检测", 0xff999999, false));
        emitter.onNext(new VehicleCheckItemInfo("控制器", "待检测", 0xff999999, false));
        emitter.onNext(new VehicleCheckItemInfo("刹车", "待检测", 0xff999999, false));
        emitter.onNext(new VehicleCheckItemInfo("转把", "待检测", 0xff999999, false));
        emitter.onNext(new VehicleCheckItemInfo("电机霍尔", "待检测", 0xff999999, false));
        emitter.onNext(new VehicleCheckItemInfo("电压", "待检测", 0xff999999, false));
        emitter.onComplete();
    }

    /**
     * Same pipeline as checkVehicle, but it reports through onCheckUpdate instead of
     * onCheckResult.
     */
    @Override
    public void subscribeCheck(@NonNull VehicleCheckResultCallback<List<VehicleCheckItemInfo>> callback) {
        final WeakReference<VehicleCheckResultCallback> weakReference = new WeakReference<>(callback);
        final Disposable disposable = Observable
                .create(VehicleCheckModel::emitDefaults)
                .collect(() -> new ArrayList<VehicleCheckItemInfo>()
                        , (itemInfos, itemInfo) -> itemInfos.add(itemInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkItemInfos -> notifyDefaultSuccess(weakReference, checkItemInfos)
                        , throwable -> notifyDefaultFailure(weakReference, throwable));
        callback.addDisposable(disposable);

    }

    /**
     * The throwable is not passed on; the callback gets false, a null list and a fixed message,
     * and nothing is reported if the callback has been collected.
     */
    private static void notifyParseFailure(WeakReference<VehicleCheckCallback> weakReference, Throwable throwable)
            throws Exception {
        if (weakReference.get() != null) {
            weakReference.get().onCheckResult(false, null, "神腾协议解析失败！");
        }
    }

    /**
     * Passes true together with the collected rows in emission order.
     */
    static void notifyParseSuccess(WeakReference<VehicleCheckCallback> weakReference, List<VehicleCheckItemInfo> checkItemInfos)
            throws Exception {
        if (weakReference.get() != null) {
            weakReference.get().onCheckResult(true, checkItemInfos, "神腾协议解析成功！");
        }

    }

    /**
     * Mirrors notifyParseFailure for the placeholder pipeline.
     */
    private static void notifyDefaultFailure(WeakReference<VehicleCheckResultCallback> weakReference, Throwable throwable) throws Exception {
        if (weakReference.get() != null) {
            weakReference.get().onCheckUpdate(false, null, "车身体检默认数据获取失败！");
        }
    }

    /**
     * Mirrors notifyParseSuccess, using onCheckUpdate.
     */
    private static void notifyDefaultSuccess(WeakReference<VehicleCheckResultCallback> weakReference, List<VehicleCheckItemInfo> checkItemInfos) throws Exception {
        if (weakReference.get() != null) {
            weakReference.get().onCheckUpdate(true, checkItemInfos, "车身体检默认数据获取成功！");
        }

    }
}
