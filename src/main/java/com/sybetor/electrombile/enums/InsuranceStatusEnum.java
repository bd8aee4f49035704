package com.sybetor.electrombile.enums;

import android.support.annotation.DrawableRes;

import com.sybetor.electrombile.R;

/**
 * 保险状态（policyStatus）; the codes are those of {@link ServiceStatus}, with 待缴费 in place of
 * 未购买.
 */
public enum InsuranceStatusEnum {
    待缴费(0) {
        @Override
        public int getIconRes() {
            return 0;
        }
    },
    未激活(1) {
        @Override
        public int getIconRes() {
            return 0;
        }
    },
    审核中(2) {
        @Override
        public int getIconRes() {
            return R.drawable.stam_auditing;
        }
    },
    审核未通过(3) {
        @Override
        public int getIconRes() {
            return 0;
        }
    },
    保障中(4) {
        @Override
        public int getIconRes() {
            return R.drawable.stam_ensure;
        }
    },
    即将到期(5) {
        @Override
        public int getIconRes() {
            return R.drawable.stam_ensure;
        }
    },
    已到期(6) {
        @Override
        public int getIconRes() {
            return R.drawable.stam_past;
        }
    };

    public final int value;

    InsuranceStatusEnum(int value) {
        this.value = value;
    }

    /**
     * Unknown codes fall back to 已到期, as {@link ServiceStatus#fromOrdinal(int)} does.
     */
    public static InsuranceStatusEnum fromValue(int value) {
        for (InsuranceStatusEnum status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return 已到期;
    }

    /**
     * 0 when the status has no icon.
     */
    @DrawableRes
    abstract public int getIconRes();
}
