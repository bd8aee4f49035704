package com.sybetor.electrombile.widget;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

import java.lang.ref.WeakReference;

/**
 * 持有Dialog回调的弱引用持有者
 */
final class WeakNegativeDialogCallback implements f.j {

    /**
     * Held weakly, so the dialog's callback does not keep the referent alive.
     * invokeWeakNegativeCallback gets the reference and must handle a cleared one.
     */
    private final WeakReference reference;

    private WeakNegativeDialogCallback(WeakReference reference) {
        this.reference = reference;
    }

    public static f.j create(WeakReference reference) {
        return new WeakNegativeDialogCallback(reference);
    }

    @Override
    public void a(f dialog, b_2 action) {
        AppDialogs.invokeWeakNegativeCallback(reference, dialog, action);
    }
}
