/*
 * Client platforms, each with a label and a numeric code. Each constant's getCode returns the same
 * literal it passes as code: Android 0, IOS 1.
 */
package com.sybetor.electrombile.enums;

public enum Platform {
    Android("安卓", 0) {
        @Override
        public int getCode() {
            return 0;
        }
    },
    IOS("苹果", 1) {
        @Override
        public int getCode() {
            return 1;
        }
    };

    public String label;
    public int code;


    Platform(String label, int code) {
        this.label = label;
        this.code = code;
    }

    abstract public int getCode();
}
