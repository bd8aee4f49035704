package com.sybetor.library.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builds and starts an activity launch:
 * {@code Router.newInstance().from(activity).to(Target.class).putString(k, v).requestCode(1).launch()}.
 * With a request code the target is started for a result.
 */
public class Router {

    private Activity from;
    private Class<?> to;
    private final Bundle extras = new Bundle();
    private boolean forResult;
    private int requestCode;

    public static Router newInstance() {
        return new Router();
    }

    public Router from(@NonNull Activity activity) {
        this.from = activity;
        return this;
    }

    public Router to(@NonNull Class<?> target) {
        this.to = target;
        return this;
    }

    /**
     * Adds all the values of the bundle; null adds nothing.
     */
    public Router data(@Nullable Bundle data) {
        if (data != null) {
            extras.putAll(data);
        }
        return this;
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Router putDouble(String key, double value) {
        extras.putDouble(key, value);
        return this;
    }

    public Router putParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Router putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        this.forResult = true;
        return this;
    }

    /**
     * Starts the target from the source activity, for a result when a request code was given.
     *
     * @throws IllegalStateException when from or to was not set
     */
    public void launch() {
        if (from == null || to == null) {
            throw new IllegalStateException("Router needs from(Activity) and to(Class) before launch()");
        }
        Intent intent = new Intent(from, to);
        intent.putExtras(extras);
        if (forResult) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }
}
