/*
 * Event payload carrying a VehicleLocationEntity that is set once in the constructor and read back
 * through getEntity; nothing rejects a null entity.
 */
package com.sybetor.electrombile.h.event.payload;

import com.sybetor.electrombile.api.entity.VehicleLocationEntity;

public class VehicleLocationEvent {
    private VehicleLocationEntity entity;

    public VehicleLocationEvent(VehicleLocationEntity entity) {
        this.entity = entity;
    }

    public VehicleLocationEntity getEntity() {
        return entity;
    }
}
