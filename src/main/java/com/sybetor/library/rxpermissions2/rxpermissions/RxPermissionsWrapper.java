/*
 * Static helpers that run runtime-permission requests through RxPermissions and read AppOps modes
 * through AppOpsManager, then report to the callback interfaces. The request methods subscribe to
 * RxPermissions streams and hold their callbacks weakly. The check methods return or call back
 * before returning. The strict and compat checks combine the runtime grant with the AppOps mode on
 * API 19 and up, and use the runtime grant alone below that.
 */
package com.sybetor.library.rxpermissions2.rxpermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 封装用于申请权限
 */
public final class RxPermissionsWrapper {

    /**
     * Only static members, so no instances are made.
     */
    private RxPermissionsWrapper() {
    }


    /** 申请指定的权限 */
    public static void requestMultiPermissionSilence(@NonNull final Activity activity, @ArrayRes final int resId,
                                                     @Nullable final RequestPermissionCallback callback) {
        // The resource must be a string array of permission names; it is resolved here and passed
        // on as the varargs list.
        requestMultiPermissionSilence(activity, callback, activity.getResources().getStringArray(resId));
    }

    /** 申请指定的权限 */
    public static void requestMultiPermissionSilence(@NonNull final Activity activity,
                                                     @Nullable final RequestPermissionCallback callback, final String... permissions) {
        // Held weakly so a pending request does not keep the callback alive; if nothing else
        // references it, it may be cleared and no completion is reported.
        final WeakReference<RequestPermissionCallback> requestPermissionCallbackWeakReference =
                new WeakReference<>(callback);
        // lastElement turns the per-permission answers into a single Maybe, so completion fires
        // once after the final answer instead of once per permission.
        new RxPermissions(activity).requestEach(permissions).lastElement()
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // The last answer ends the request: a Maybe with a value never completes.
                        if (requestPermissionCallbackWeakReference.get() != null) {
                            requestPermissionCallbackWeakReference.get().onRequestPermissionCompleted();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed here, so a failed request never reaches
                    // onRequestPermissionCompleted.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // If the request emits no answers, lastElement completes empty and this
                        // action reports completion instead; a Maybe signals success or
                        // completion, not both, so completion is reported at most once.
                        if (requestPermissionCallbackWeakReference.get() != null) {
                            requestPermissionCallbackWeakReference.get().onRequestPermissionCompleted();
                        }
                    }
                });
    }

    /** 申请权限 用于无需兼容性申请或对部分机型是否兼容并不了解需要简单申请权限获取权限结果的场景 */
    public static void requestPermissionGeneral(@NonNull final Activity activity, @NonNull final String
            permission, @Nullable final PermissionSimpleCallback callback) {
        // Weak, as in the silent request, so a callback that is no longer referenced elsewhere
        // just misses the result.
        final WeakReference<PermissionSimpleCallback> permissionSimpleCallbackWeakReference =
                new WeakReference<>(callback);
        new RxPermissions(activity).request(permission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (permissionSimpleCallbackWeakReference.get() != null) {
                            // The null test keeps unboxing from throwing; both null and false go
                            // to onPermissionUnGranted.
                            if (granted != null && granted) {
                                //同意权限，可以继续使用相关权限操作
                                permissionSimpleCallbackWeakReference.get().onPermissionGranted(permission);
                            } else {
                                permissionSimpleCallbackWeakReference.get().onPermissionUnGranted(permission);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is reported the same way as a denial.
                        if (permissionSimpleCallbackWeakReference.get() != null) {
                            permissionSimpleCallbackWeakReference.get().onPermissionUnGranted(permission);
                        }
                    }
                });
    }

    /**
     * 无需兼容性申请权限，逐个回调每个权限的申请结果
     */
    public static void requestMultiPermission(@NonNull final Activity activity, @NonNull final PermissionCallback callback, final String... permissions) {
        // The callback is marked non-null but still held weakly, so the caller must keep it
        // referenced until the answers arrive.
        final WeakReference<PermissionCallback> permissionCallbackWeakReference = new WeakReference<>(callback);
        new RxPermissions(activity).requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permissionCallbackWeakReference.get() != null) {
                    // One call per answered permission, checked in order. For example, a first
                    // denial where the rationale flag is true goes to onPermissionUnGranted. A
                    // denial with the flag false, as after the user blocks further prompts, goes
                    // to onPermissionRefuse.
                    if (permission.granted) {
                        //同意权限，可以继续使用相关权限操作
                        permissionCallbackWeakReference.get().onPermissionGranted(permission.name);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        //用户未明确拒绝过权限，仍然可以再次申请
                        permissionCallbackWeakReference.get().onPermissionUnGranted(permission.name);
                    } else {
                        //用户已拒绝过授权表示禁止该权限，需要引导用户手动设置权限
                        permissionCallbackWeakReference.get().onPermissionRefuse(permission.name);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Stream errors are only printed; the callback hears nothing for permissions not
                // yet answered.
                throwable.printStackTrace();
            }
        });

    }

    public static void requestMultiPermission(@NonNull final Activity activity, @NonNull final PermissionCallback callback, List<String> permissionList) {
        // Converts the list to an array for the varargs overload; the order of the list is the
        // order of the request.
        requestMultiPermission(activity, callback, permissionList.toArray(new String[0]));
    }

    public static boolean checkPermissionGeneral(@NonNull final Activity activity, @NonNull final String permission) {
        // Checks the runtime grant only, with no AppOps lookup.
        return new RxPermissions(activity).isGranted(permission);
    }


    /**
     * 如果支持4.4以下通常不需校验AppOps
     */
    public static boolean checkPermissionStrict(@NonNull final Activity activity, @NonNull final String
            permission, @NonNull final String permissionAppOps) {
        // From KITKAT on, both the runtime permission name and the separate AppOps op name must
        // pass. The AND short-circuits, so the AppOps lookup is skipped when the runtime grant
        // already failed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //通用权限校验
            boolean granted = new RxPermissions(activity).isGranted(permission);
            //AppOps校验
            granted = granted && checkPermissionByAppOps(activity, permissionAppOps);
            return granted;
        } else {
            //不校验AppOps
            return new RxPermissions(activity).isGranted(permission);
        }

    }

    @TargetApi(19)
    public static boolean checkPermissionByAppOps(Context context, String permission) {
        //校验出错时视为允许
        boolean isAllow = true;
        // Any exception from the lookup, including a null service or a rejected op name, leaves
        // isAllow true, so a check that cannot run counts as allowed.
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int checkOp = appOpsManager.checkOp(permission, Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED counts; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give false
            // here, unlike the callback overload, which reports MODE_DEFAULT separately.
            isAllow = checkOp == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAllow;
    }

    @TargetApi(19)
    public static void checkPermissionByAppOps(Context context, String permission, AppOpsCallback callback) {
        // No try/catch here, so lookup exceptions reach the caller; the batch method below catches
        // them per name.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int checkOp = appOpsManager.checkOp(permission, Process.myUid(), context.getPackageName());
        // Both MODE_IGNORED and MODE_ERRORED map to a refusal; any mode value not tested here
        // produces no callback at all.
        if (checkOp == AppOpsManager.MODE_ALLOWED) {
            //允许使用该权限
            callback.onAppOpsGranted(permission);
        } else if (AppOpsManager.MODE_IGNORED == checkOp) {
            //拒绝使用该权限
            callback.onAppOpsRefuse(permission);
        } else if (AppOpsManager.MODE_ERRORED == checkOp) {
            //拒绝使用该权限
            callback.onAppOpsRefuse(permission);
        } else if (AppOpsManager.MODE_DEFAULT == checkOp) {
            //使用状态未定义
            callback.onAppOpsUnGranted(permission);
        }
    }


    /**
     * 返回值：true 允许 false 拒绝 null 未定义
     */
    public static Boolean checkPermissionCompat(@NonNull final Activity activity, @NonNull final String permission,
                                                @NonNull final String permissionAppOps) {
        //通用权限校验
        boolean granted = checkPermissionGeneral(activity, permission);
        //AppOps校验
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The AppOps lookup runs even when the runtime grant failed. Outcomes: granted false
            // gives false; granted true and allowed gives true; granted true but not allowed gives
            // null. Because a failed lookup counts as allowed, a lookup error with a runtime grant
            // yields true.
            boolean allow = checkPermissionByAppOps(activity, permissionAppOps);
            if (!granted) {
                return false;
            } else {
                if (allow) {
                    return true;
                } else {
                    return null;
                }
            }
        } else {
            //不校验AppOps
            return granted;
        }
    }

    /**
     * 逐个校验 AppOps 权限，校验完最后一个权限后回调完成
     */
    @TargetApi(19)
    public static void checkPermissionsByAppOps(final Context mContext, final List<String> permissionList, final AppOpsCallback callback) {
        // fromIterable emits the names in list order; each is checked with the callback overload,
        // so the callback gets one outcome per recognized mode before completion.
        Observable.fromIterable(permissionList).subscribe(new Consumer<String>() {
            @Override
            public void accept(String permission) throws Exception {
                // A check that throws is printed and skipped, so the loop goes on to the next name.
                try {
                    checkPermissionByAppOps(mContext, permission, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Completion is reported once, after the last element, and also for an empty list.
                callback.onRequestPermissionCompleted();
            }
        });
    }


}
