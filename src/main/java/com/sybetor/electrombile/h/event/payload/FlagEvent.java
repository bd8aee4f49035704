/*
 * Event payload wrapping one boolean flag, which is set in the constructor and never changed.
 */
package com.sybetor.electrombile.h.event.payload;

public class FlagEvent {
    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
