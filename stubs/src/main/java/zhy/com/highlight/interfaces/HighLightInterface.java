// Stand-in for the HighLight guide library's callback interfaces (zhy.com.highlight.interfaces.HighLightInterface).
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    /** Called once, when the host's content view has been laid out. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** Called after the overlay has been taken off the screen. */
    interface OnRemoveCallback {
        void onRemove();
    }

    /** Called when the overlay is tapped. */
    interface OnClickCallback {
        void onClick();
    }
}
