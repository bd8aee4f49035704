/*
 * Two static hooks that each accept an error or info string.
 */
package com.sybetor.electrombile.api;

public final class ApiLog {

    public static void logError(String error) {
    }

    public static void logInfo(String info) {
    }

}
