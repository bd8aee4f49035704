/*
 * Asks the system for permissions on behalf of RxPermissions and delivers each answer to the
 * subject stored for that permission, then completes it. RxPermissions looks a subject up before
 * asking, so a permission already pending shares one subject and one system request. While the
 * fragment is not yet added, requests collect in a list that onCreate sends as one request.
 */
package com.sybetor.library.rxpermissions2.lib;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/**
 * Headless fragment that asks for permissions and routes the answers to one subject per
 * permission. Kept over configuration changes so pending answers still arrive. Requests made
 * before it is added wait until its onCreate.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();
    private final List<String> waiting = new ArrayList<>();

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (!waiting.isEmpty()) {
            String[] permissions = waiting.toArray(new String[0]);
            // Cleared first so these permissions are asked only once.
            waiting.clear();
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    PublishSubject<Permission> getSubject(@NonNull String permission) {
        return subjects.get(permission);
    }

    void putSubject(@NonNull String permission, @NonNull PublishSubject<Permission> subject) {
        subjects.put(permission, subject);
    }

    void requestPermissions(@NonNull String[] permissions) {
        if (isAdded()) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            Collections.addAll(waiting, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to its own REQUEST_CODE are handled here.
        if (requestCode != REQUEST_CODE) return;
        for (int i = 0; i < permissions.length; i++) {
            // Removing the subject means a later request for the same permission gets a fresh
            // subject and a new system request.
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) continue;
            // A missing entry in grantResults counts as denied.
            boolean granted = i < grantResults.length
                    && grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
            // Completing lets concatEager in RxPermissions move on to the next permission's
            // stream.
            subject.onComplete();
        }
    }
}
