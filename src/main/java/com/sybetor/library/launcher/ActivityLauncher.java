/*
 * Collects a source activity, a target class, extras and an optional request code into a Router it
 * owns, then launches through it; several alias names lead to the same calls. Nothing is sent
 * until launch(), and the other calls may come in any order before it.
 */
package com.sybetor.library.launcher;

import android.app.Activity;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.sybetor.library.router.Router;

import java.io.Serializable;

/**
 * Older builder names for Router: from/with, to/target, putExtra, requestCode/forResult/
 * setRequestCode, launch/start. Each call goes to a Router.
 */
public class ActivityLauncher {

    /**
     * Each launcher has its own Router, and launch() does not reset it, so launching twice starts
     * the target twice with the same extras.
     */
    private final Router router = Router.newInstance();

    /**
     * Protected so the router package's ActivityLauncher can extend it.
     */
    protected ActivityLauncher() {
    }

    public static ActivityLauncher create() {
        return new ActivityLauncher();
    }

    public static ActivityLauncher newInstance() {
        return new ActivityLauncher();
    }

    /**
     * Despite the name, returns a new launcher on every call, like create() and newInstance().
     */
    public static ActivityLauncher getInstance() {
        return new ActivityLauncher();
    }

    public ActivityLauncher from(@NonNull Activity activity) {
        router.from(activity);
        return this;
    }

    public ActivityLauncher with(@NonNull Activity activity) {
        return from(activity);
    }

    public ActivityLauncher to(@NonNull Class<?> target) {
        router.to(target);
        return this;
    }

    public ActivityLauncher target(@NonNull Class<?> target) {
        return to(target);
    }

    public ActivityLauncher putExtra(String key, boolean value) {
        router.putBoolean(key, value);
        return this;
    }

    public ActivityLauncher putExtra(String key, int value) {
        router.putInt(key, value);
        return this;
    }

    public ActivityLauncher putExtra(String key, double value) {
        router.putDouble(key, value);
        return this;
    }

    public ActivityLauncher putExtra(String key, String value) {
        router.putString(key, value);
        return this;
    }

    public ActivityLauncher putExtra(String key, Parcelable value) {
        router.putParcelable(key, value);
        return this;
    }

    /**
     * Once set, the Router uses startActivityForResult; no call here turns that back off.
     */
    public ActivityLauncher requestCode(int requestCode) {
        router.requestCode(requestCode);
        return this;
    }

    public ActivityLauncher forResult(int requestCode) {
        return requestCode(requestCode);
    }

    public ActivityLauncher setRequestCode(int requestCode) {
        return requestCode(requestCode);
    }

    /**
     * Throws IllegalStateException from Router when from or to was never given.
     */
    public void launch() {
        router.launch();
    }

    public void start() {
        launch();
    }
}
