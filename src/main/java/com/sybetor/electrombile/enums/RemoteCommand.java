/*
 * Remote vehicle commands. Each constant builds its own BirdTcpCmdEntity through an overridden
 * buildCommand. fromName resolves an exact, case-sensitive constant name and falls back to
 * INVALID. INVALID's buildCommand returns null, so the result of building an unrecognised name
 * must be checked before use.
 */
package com.sybetor.electrombile.enums;

import com.sybetor.electrombile.model.bean.BirdTcpCmdEntity;

public enum RemoteCommand {

    LOCK_CAR("远程锁车") {
        @Override
        public BirdTcpCmdEntity buildCommand() {
            // A new entity is built on every call. LOCK_CAR and UNLOCK_CAR share "S15" and 3 and
            // differ only in "1" versus "0".
            return new BirdTcpCmdEntity("S15", "1", 3);
        }
    },
    UNLOCK_CAR("远程解锁") {
        @Override
        public BirdTcpCmdEntity buildCommand() {
            return new BirdTcpCmdEntity("S15", "0", 3);
        }
    },
    CAR_P_STATUS_ON("远程设防") {
        @Override
        public BirdTcpCmdEntity buildCommand() {
            // CAR_P_STATUS_ON and CAR_P_STATUS_OFF pass an empty second argument and differ only
            // in "S12" versus "S13".
            return new BirdTcpCmdEntity("S12", "", 3);
        }
    },
    CAR_P_STATUS_OFF("远程撤防") {
        @Override
        public BirdTcpCmdEntity buildCommand() {
            return new BirdTcpCmdEntity("S13", "", 3);
        }
    },
    FIND_CAR("声光寻车") {
        @Override
        public BirdTcpCmdEntity buildCommand() {
            // FIND_CAR and LIMIT_SPEED pass 1 as the third argument, where the S-prefixed commands
            // pass 3.
            return new BirdTcpCmdEntity("FINDCAR", "1", 1);
        }
    },
    LIMIT_SPEED("车辆限速") {
        @Override
        public BirdTcpCmdEntity buildCommand() {
            return new BirdTcpCmdEntity("LIMITSPEED", "0", 1);
        }
    },
    INVALID("无效指令") {
        @Override
        public BirdTcpCmdEntity buildCommand() {
            // The only constant whose buildCommand returns null.
            return null;
        }
    };

    public String label;

    RemoteCommand(String label) {
        this.label = label;
    }

    /**
     * Matching uses String.equals on name(). A null or unknown name returns INVALID, for example
     * "lock_car" → INVALID.
     */
    public static RemoteCommand fromName(String name) {
        for (RemoteCommand type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return INVALID;
    }

    abstract public BirdTcpCmdEntity buildCommand();
}
