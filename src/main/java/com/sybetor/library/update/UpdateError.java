package com.sybetor.library.update;

/**
 * Why an update stopped, by code: 1001 version ignored, 1002 no newer version, 2001 bad update
 * info, 2002 no Wi-Fi, 2003 no network, 3001 download failed, 3004 temp file unusable, 3005 read
 * or write failed, 3006 network lost, 3010 md5 mismatch. Codes below 2000 are outcomes, not
 * errors.
 */
public class UpdateError extends Exception {

    public final int code;

    public UpdateError(int code) {
        super(describe(code));
        this.code = code;
    }

    /**
     * With the message the failing step gave (the server's, for example).
     */
    public UpdateError(int code, String message) {
        super(message == null || message.isEmpty() ? describe(code) : message);
        this.code = code;
    }

    private static String describe(int code) {
        switch (code) {
            case 1001:
                return "this version is ignored";
            case 1002:
                return "no newer version";
            case 2001:
                return "update info unusable";
            case 2002:
                return "no Wi-Fi";
            case 2003:
                return "no network";
            case 3004:
                return "temp file unusable";
            case 3005:
                return "read or write failed";
            case 3006:
                return "network lost";
            case 3010:
                return "md5 mismatch";
            default:
                return "update failed";
        }
    }

    /**
     * False for the outcomes "ignored" and "no newer version".
     */
    public boolean isError() {
        return code >= 2000;
    }

    @Override
    public String toString() {
        return "UpdateError[" + code + "]: " + getMessage();
    }
}
