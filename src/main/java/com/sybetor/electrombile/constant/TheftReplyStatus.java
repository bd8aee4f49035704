package com.sybetor.electrombile.constant;

/**
 * Handling state of a theft report, as the server's status code. REFUSE carries a reason in
 * TheftReplyEntity.refuseClaimDesc.
 */
public enum TheftReplyStatus {
    AUDITING(0, "审核中"),
    ACCEPTED(1, "已受理"),
    REFUSE(2, "已拒绝");

    public final int code;
    public final String desc;

    TheftReplyStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Unknown codes read as AUDITING: the report is shown as not yet handled.
     */
    public static TheftReplyStatus fromCode(int code) {
        for (TheftReplyStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return AUDITING;
    }
}
