/*
 * Rechecks the lengths of both password fields after any edit, whichever field changed. It then
 * recolours the submit background and text.
 */
package com.sybetor.electrombile.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the submit button as active once both passwords have at least six characters.
 */
class PasswordTextWatcher implements TextWatcher {

    private final ModifyPasswordActivity activity;

    PasswordTextWatcher(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean ready = activity.oldPasswordEdit.length() >= 6 && activity.newPasswordEdit.length() >= 6;
        // The not-ready colours use the same RGB with a lower alpha prefix, so the button looks
        // dimmed rather than changing hue. Only the colours change here.
        activity.submitBackground.setColor(Color.parseColor(ready ? "#32b4ca" : "#3232b4ca"));
        activity.submitText.setTextColor(Color.parseColor(ready ? "#ffffff" : "#80ffffff"));
    }
}
