// Stand-in for the Tencent XG push SDK "notification shown" result.
package com.tencent.android.tpush;

/**
 * Lacks the SDK result's message id and custom content.
 */
public class XGPushShowedResult {

    private final String title;
    private final String content;

    public XGPushShowedResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ", content=" + content + "]";
    }
}
