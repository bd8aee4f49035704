package com.sybetor.electrombile.util;

/**
 * Texts of vehicle values for the v1 screens.
 */
public final class MotorFormat {

    private MotorFormat() {
    }

    /** The remaining power as a percentage, for example 76 gives "76%". */
    public static String formatPower(int power) {
        return power + "%";
    }
}
