/*
 * Service states, each with a label and an icon resource chosen per constant. UNDEFINED, INACTIVE
 * and UN_APPROVE return 0, which Android never uses as a real resource id, so they have no icon.
 * ENSURING and UPCOMING share the same drawable. fromOrdinal maps 0–6 to the constants and
 * anything else to DUE.
 */
package com.sybetor.electrombile.enums;

import android.support.annotation.DrawableRes;

import com.sybetor.electrombile.R;

public enum ServiceStatus {
    UNDEFINED("未购买") {
        @Override
        public int getIconRes() {
            return 0;
        }
    },
    INACTIVE("未激活") {
        @Override
        public int getIconRes() {
            return 0;
        }
    },
    AUDITING("审核中") {
        @Override
        public int getIconRes() {
            return R.drawable.stam_auditing;
        }
    },
    UN_APPROVE("审核未通过") {
        @Override
        public int getIconRes() {
            return 0;
        }
    },
    ENSURING("保障中") {
        @Override
        public int getIconRes() {
            return R.drawable.stam_ensure;
        }
    },
    UPCOMING("即将到期") {
        @Override
        public int getIconRes() {
            return R.drawable.stam_ensure;
        }
    },
    DUE("已到期") {
        @Override
        public int getIconRes() {
            return R.drawable.stam_past;
        }
    };

    ServiceStatus(String label) {
        this.label = label;
    }

    /**
     * For example, 2 gives AUDITING, while 7 or -1 falls back to DUE instead of throwing.
     */
    public static ServiceStatus fromOrdinal(int ordinal) {
        for (ServiceStatus status : values()) {
            if (status.ordinal() == ordinal) {
                return status;
            }
        }
        return DUE;
    }

    /**
     * Declared below the constructor, but Java still lets the constructor assign it.
     */
    public String label;

    /**
     * Callers should treat 0 as "no icon" and not pass it on as a drawable id.
     */
    @DrawableRes
    abstract public int getIconRes();
}
