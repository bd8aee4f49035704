package com.sybetor.electrombile.base;

import android.util.SparseArray;

import com.sybetor.electrombile.enums.PushMessageType;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared values of the v1 screens.
 */
public final class AppConstants {

    /** True while a v1 screen is in front; pushed messages are forwarded only then. */
    public static volatile boolean enabled;

    /** Push type name (the "title" of a notification's extras) to the type stored with it. */
    public static final Map<String, Integer> messageTypes = new HashMap<>();

    /** Names of the insurance states: 0 not insured, 1 under review, 2 refused, 3 insured. */
    public static final SparseArray<String> insuranceStatusNames = new SparseArray<>();
    public static final SparseArray<String> onlineStatusNames = new SparseArray<>();
    /** Names of the charging states: 1 charging, 2 stopped, 3 full. */
    public static final SparseArray<String> powerStatusNames = new SparseArray<>();

    static {
        for (PushMessageType type : PushMessageType.values()) {
            messageTypes.put(type.name(), type.ordinal());
        }
        insuranceStatusNames.put(0, "未投保");
        insuranceStatusNames.put(1, "审核中");
        insuranceStatusNames.put(2, "审核失败");
        insuranceStatusNames.put(3, "已投保");
        onlineStatusNames.put(0, "离线");
        onlineStatusNames.put(1, "在线");
        powerStatusNames.put(1, "正在充电");
        powerStatusNames.put(2, "停止充电");
        powerStatusNames.put(3, "充满");
    }

    private AppConstants() {
    }
}
