package com.sybetor.electrombile.model;

/**
 * A pushed notification kept in the local "message" table: its text, when it came and its type.
 */
public class MessageInfo {

    private String content;
    private String date;
    private int status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
