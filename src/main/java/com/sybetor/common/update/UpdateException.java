/*
 * Checked exception that carries an UpdateStatus and reuses the status message as its own message.
 * The int constructor builds a status with no message, so getMessage() is null.
 */
package com.sybetor.common.update;

import android.support.annotation.NonNull;

/**
 * 携带{@link UpdateStatus}的更新异常；getMessage()为状态的message
 */
public class UpdateException extends Exception {

    @NonNull
    public final UpdateStatus status;

    public UpdateException(@NonNull UpdateStatus status) {
        super(status.message);
        this.status = status;
    }

    public UpdateException(int code) {
        this(new UpdateStatus(code));
    }
}
