package com.sybetor.electrombile.bean;

import com.sybetor.electrombile.data.model.CheckItemSet;

/**
 * The result of a vehicle check.
 */
public class VehicleCheckRecord {
    public CheckItemSet checkItemSet;
}
