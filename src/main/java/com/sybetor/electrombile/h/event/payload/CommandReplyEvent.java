package com.sybetor.electrombile.h.event.payload;

/**
 * Posted (sticky) when a device command has ended: the device replied, or no reply came in time.
 * The command is named by its RemoteCommand name.
 */
public class CommandReplyEvent {
    private final String commandName;
    private final boolean success;
    private final String message;

    public CommandReplyEvent(String commandName, boolean success, String message) {
        this.commandName = commandName;
        this.success = success;
        this.message = message;
    }

    public String getCommandName() {
        return commandName;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
