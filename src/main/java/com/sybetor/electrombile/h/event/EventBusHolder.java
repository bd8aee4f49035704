/*
 * Holds one shared EventBus, created when the class loads and returned by getEventBus to every
 * caller; the null check there creates a new bus under a class lock.
 */
package com.sybetor.electrombile.h.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：EventBus持有类
 */
public class EventBusHolder {
    private static EventBus eventBus = new EventBus();


    public static EventBus getEventBus() {
        if (eventBus == null) {
            synchronized (EventBusHolder.class) {
                if (eventBus == null) {
                    eventBus = new EventBus();
                }
            }
        }
        return eventBus;
    }
}
