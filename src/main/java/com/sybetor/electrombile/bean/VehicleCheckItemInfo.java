/*
 * Describes one row of a vehicle check: the item name, its description text, an int color for that
 * description, and a flag for whether the item has an error. All four values come through the
 * constructor and stay public for direct reading.
 */
package com.sybetor.electrombile.bean;

public class VehicleCheckItemInfo {
    public String  checkItem;
    public String  checkItemDesc;
    public int     descColor;
    public boolean hasError;

    public VehicleCheckItemInfo(String checkItem, String checkItemDesc, int descColor, boolean hasError) {
        this.checkItem = checkItem;
        this.checkItemDesc = checkItemDesc;
        this.descColor = descColor;
        this.hasError = hasError;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VehicleCheckItemInfo{");
        sb.append("checkItem='").append(checkItem).append('\'');
        sb.append(", checkItemDesc='").append(checkItemDesc).append('\'');
        sb.append(", descColor=").append(descColor);
        sb.append(", hasError=").append(hasError);
        sb.append('}');
        return sb.toString();
    }
}
