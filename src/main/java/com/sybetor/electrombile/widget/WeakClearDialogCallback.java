package com.sybetor.electrombile.widget;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

import java.lang.ref.WeakReference;

/**
 * 持有Dialog回调的弱引用持有者
 */
final class WeakClearDialogCallback implements f.j {

    /**
     * Only a WeakReference is kept, so this callback does not by itself keep the referent
     * reachable. The reference itself, not its target, is passed on.
     */
    private final WeakReference reference;

    private WeakClearDialogCallback(WeakReference reference) {
        this.reference = reference;
    }

    public static f.j create(WeakReference reference) {
        return new WeakClearDialogCallback(reference);
    }

    @Override
    public void a(f dialog, b_2 action) {
        AppDialogs.invokeWeakClearCallback(reference, dialog, action);
    }
}
