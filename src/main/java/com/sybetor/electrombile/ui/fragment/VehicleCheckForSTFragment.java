/*
 * Plays a step-by-step vehicle check for a VehicleCheckSTResultInfo: each item's result is
 * revealed in turn on a 200 ms timer, adding text to a status or trouble section and reporting
 * progress. onAttach loads from resources the item types and the texts for a true or false flag,
 * with BMS trouble items first and vehicle info items after, into parallel arrays of length
 * itemCount. initData lays the info's two flag arrays into statusFlags in the same order and
 * starts the timed subscription. That subscription calls listener.onCheckStart, onCheckProgress
 * for each shown item, and onCheckFinished on completion or error, while onDestroyView stops the
 * timer.
 */
package com.sybetor.electrombile.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

import butterknife.BindView;

import com.sybetor.electrombile.R;
import com.sybetor.electrombile.bean.VehicleCheckSTResultInfo;
import com.sybetor.library.utils.StringUtils;

import java.util.concurrent.TimeUnit;

public class VehicleCheckForSTFragment extends VehicleCheckBaseFragment {

    @BindView(R.id.tv_vehicle_check_status)
    TextView mTvVehicleCheckStatus;
    @BindView(R.id.tv_vehicle_check_status_title)
    TextView mTvVehicleCheckStatusTitle;
    @BindView(R.id.tv_vehicle_check_trouble)
    TextView mTvVehicleCheckTrouble;
    @BindView(R.id.tv_vehicle_check_trouble_title)
    TextView mTvVehicleCheckTroubleTitle;
    @BindView(R.id.tv_vehicle_check_suggest)
    TextView mTvVehicleCheckSuggest;
    @BindView(R.id.ll_vehicle_check_result)
    LinearLayout mLlVehicleCheckResult;

    /**
     * These arrays share one index: positions below troubleCount are BMS items, and the rest are
     * vehicle info items.
     */
    private boolean[] statusFlags;
    private String[] trueDescriptions, falseDescriptions;
    private int[] types;
    private int troubleCount, infoCount, itemCount;
    private Subscription mSubscription;


    public static VehicleCheckForSTFragment newInstance(@NonNull VehicleCheckSTResultInfo info) {
        VehicleCheckForSTFragment fragment = new VehicleCheckForSTFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_INTENT_KEY", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_check_for_st;
    }

    @Override
    public void initData() {

        VehicleCheckSTResultInfo info = getArguments().getParcelable("EXTRA_INTENT_KEY");
        if (info != null) {
            // Flags default to false, so items missing from the info read as false, and copies are
            // capped by the counts, so extra flags are ignored. For example, with troubleCount 3
            // and infoCount 2, a 5-long bmsTroubleFlags supplies only indices 0 to 2, and
            // vehicleInfoFlags lands at 3 and 4.
            statusFlags = new boolean[itemCount];
            if (info.bmsTroubleFlags != null) {
                int l1 = Math.min(info.bmsTroubleFlags.length, troubleCount);
                System.arraycopy(info.bmsTroubleFlags, 0, statusFlags, 0, l1);
            }

            if (info.vehicleInfoFlags != null) {
                int l2 = Math.min(info.vehicleInfoFlags.length, infoCount);
                System.arraycopy(info.vehicleInfoFlags, 0, statusFlags, troubleCount, l2);
            }

            listener.onCheckStart();
            //每200毫秒依次显示一项检测结果
            mSubscription = Observable.interval(200, TimeUnit.MILLISECONDS).take(itemCount).map(new Func1<Long, Integer>() {
                @Override
                public Integer call(Long aLong) {
                    return aLong.intValue();
                }
            }).filter(new Func1<Integer, Boolean>() {
                @Override
                public Boolean call(Integer integer) {
                    // Items of type 0 are skipped entirely: they add no text and make no progress
                    // update.
                    return types[integer] != 0;
                }
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new Action1() {
                public void showItem(Integer integer) {
                    String description;
                    // A true flag picks the true text and a false flag the false text; an empty
                    // text shows nothing but still advances progress.
                    if (statusFlags[integer]) {
                        description = trueDescriptions[integer];
                    } else {
                        description = falseDescriptions[integer];
                    }

                    if (StringUtils.isNotEmpty(description)) {
                        int type = types[integer];
                        // bit is the index within its group of eight and is only logged: index 10
                        // gives bit 2.
                        int bit = (integer > 7) ? integer - 8 : integer;
                        showResult(type, description);
                        Log.d("ZHANGSAN", "bit" + bit + ":" + description);
                    }

                    // Progress follows the item's position: with itemCount 5, index 2 gives 3 *
                    // 100 / 5 = 60. When the last items have type 0 they are filtered out, so
                    // progress can stop below 100 before onCheckFinished.
                    int progress = (integer + 1) * 100 / itemCount;
                    listener.onCheckProgress(Math.min(100, progress));
                }

                @Override
                public void call(Object o) {
                    showItem((Integer) o);
                }
            }).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    // Completion arrives after take has let through itemCount ticks.
                    listener.onCheckFinished();
                }
            }).subscribe(new Action1() {
                public void onNext(Integer integer) {
                    //结果已在上面处理
                }

                @Override
                public void call(Object o) {
                    onNext((Integer) o);
                }
            }, new Action1() {
                // An error also ends the check, so the listener still gets onCheckFinished.
                public void onError(Throwable throwable) {
                    //检查出错
                    throwable.printStackTrace();
                    listener.onCheckFinished();
                }

                @Override
                public void call(Object o) {
                    onError((Throwable) o);
                }
            });

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resources are read here, before initData, because initData and the subscription rely on
        // itemCount and the merged arrays. Each type array and false array must be at least as
        // long as its true array, or arraycopy throws IndexOutOfBoundsException.
        Resources resources = getResources();
        int[] infoTypes = resources.getIntArray(R.array.st_vehicle_info_type);
        String[] infoTrues = resources.getStringArray(R.array.st_vehicle_info_true);
        String[] infoFalses = resources.getStringArray(R.array.st_vehicle_info_false);

        int[] bmsTypes = resources.getIntArray(R.array.st_bms_trouble_type);
        String[] bmsTrues = resources.getStringArray(R.array.st_bms_trouble_true);
        String[] bmsFalses = resources.getStringArray(R.array.st_bms_trouble_false);

        troubleCount = bmsTrues.length;
        infoCount = infoTrues.length;

        itemCount = troubleCount + infoCount;

        //BMS故障项在前,车辆信息项在后
        types = new int[itemCount];
        System.arraycopy(bmsTypes, 0, types, 0, troubleCount);
        System.arraycopy(infoTypes, 0, types, troubleCount, infoCount);

        trueDescriptions = new String[itemCount];
        System.arraycopy(bmsTrues, 0, trueDescriptions, 0, troubleCount);
        System.arraycopy(infoTrues, 0, trueDescriptions, troubleCount, infoCount);

        falseDescriptions = new String[itemCount];
        System.arraycopy(bmsFalses, 0, falseDescriptions, 0, troubleCount);
        System.arraycopy(infoFalses, 0, falseDescriptions, troubleCount, infoCount);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view goes stops ticks that would touch released views; after
        // this, onCheckFinished is no longer called.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void showResult(int type, @NonNull String value) {
        // Type 1 goes to the status section. Type 2 goes to the trouble section and also reveals
        // the suggestion, and any other type is ignored.
        switch (type) {
            case 1:
                mTvVehicleCheckStatus.setVisibility(View.VISIBLE);
                mTvVehicleCheckStatusTitle.setVisibility(View.VISIBLE);
                appendText(mTvVehicleCheckStatus, value);
                break;
            case 2:
                mTvVehicleCheckTrouble.setVisibility(View.VISIBLE);
                mTvVehicleCheckTroubleTitle.setVisibility(View.VISIBLE);
                mTvVehicleCheckSuggest.setVisibility(View.VISIBLE);
                appendText(mTvVehicleCheckTrouble, value);
                break;
            default:
                break;

        }
    }

    private void appendText(@NonNull TextView textView, @NonNull String text) {
        // Joins new text onto the existing text with " | ", so "A" then "B" reads "A | B"; the
        // first text is set as it is.
        CharSequence origin = textView.getText();
        String temp;
        if (!TextUtils.isEmpty(origin)) {
            temp = String.format("%1$s | %2$s", origin, text);
        } else {
            temp = text;
        }
        textView.setText(temp);
    }
}
