package com.sybetor.electrombile.h.event.payload;

/**
 * Posted when the server has accepted or refused a device command (by its RemoteCommand name).
 * A refused command is over; an accepted one is followed by a {@link CommandReplyEvent}.
 */
public class CommandAckEvent {
    private final String commandName;
    private final boolean success;
    private final String message;

    public CommandAckEvent(String commandName, boolean success, String message) {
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
