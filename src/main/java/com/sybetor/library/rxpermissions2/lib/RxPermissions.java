package com.sybetor.library.rxpermissions2.lib;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permissions as RxJava streams, over a headless fragment in the activity. The request is
 * made when the returned Observable is subscribed, which must happen on the main thread.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    /**
     * Fragments added but not yet found by tag, because their transaction has not run yet.
     */
    private static final Map<FragmentManager, RxPermissionsFragment> ADDING = new WeakHashMap<>();

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(@NonNull String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One item: true when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> results) {
                        if (results.isEmpty()) return false;
                        for (Permission result : results) {
                            if (!result.granted) return false;
                        }
                        return true;
                    }
                })
                .toObservable();
    }

    /**
     * One Permission per requested permission, in the order given, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException(TAG + ".requestEach requires at least one permission"));
        }
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return doRequest(permissions);
            }
        });
    }

    private Observable<Permission> doRequest(String[] permissions) {
        List<Observable<Permission>> results = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = getFragment();
            }
            PublishSubject<Permission> subject = fragment.getSubject(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.putSubject(permission, subject);
                toAsk.add(permission);
            }
            results.add(subject);
        }
        if (!toAsk.isEmpty()) {
            fragment.requestPermissions(toAsk.toArray(new String[0]));
        }
        return Observable.concatEager(results);
    }

    /**
     * The activity's headless fragment. A new one is committed without waiting, since this may
     * run while the fragment manager is busy (for example from a fragment's onCreateView).
     */
    private RxPermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment != null) {
            ADDING.remove(manager);
            return fragment;
        }
        fragment = ADDING.get(manager);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            ADDING.put(manager, fragment);
        }
        return fragment;
    }
}
