package com.sybetor.electrombile.service.binder;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.enums.RemoteCommand;

import java.util.Set;

/**
 * The core service's device commands, as seen through its binder.
 */
public interface PendingCommands {

    /**
     * Names (RemoteCommand.name()) of the commands sent and not yet ended. This is the service's
     * own set, not a copy.
     */
    Set<String> getCommands();

    /**
     * Sends the command to the device; the outcome arrives as a CommandAckEvent and then a sticky
     * CommandReplyEvent on the default EventBus.
     *
     * @param serialNumber 设备序列号
     * @param authCode     设备鉴权密码
     */
    void sendCommand(@NonNull String serialNumber, @NonNull String authCode, @NonNull RemoteCommand command);
}
