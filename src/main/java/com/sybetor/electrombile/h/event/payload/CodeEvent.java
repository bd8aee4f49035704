/*
 * Event payload carrying a single Integer code that is set once and never changed; instances are
 * made only through the static of factory, because the constructor is private.
 */
package com.sybetor.electrombile.h.event.payload;

import android.support.annotation.NonNull;

public class CodeEvent {
    private CodeEvent(Integer code) {
        this.code = code;
    }

    public static CodeEvent of(@NonNull Integer code) {
        return new CodeEvent(code);
    }

    private Integer code;

    public Integer getCode() {
        return code;
    }
}
