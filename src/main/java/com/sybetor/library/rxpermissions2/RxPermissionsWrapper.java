/*
 * Static entry points that check or request Android runtime permissions through RxPermissions and
 * RomUtils, and report back through the callback interfaces. Each request method builds a fresh
 * RxPermissions on the given activity, subscribes at once and returns the Disposable, so the
 * caller can cancel delivery. Callbacks are held only through a WeakReference, so the caller must
 * keep its own strong reference or results are silently dropped. Stream errors become denied
 * results, a false AppOps result, or, for the silent variant, the completed signal.
 */
package com.sybetor.library.rxpermissions2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import android.support.annotation.ArrayRes;
import android.support.v4.app.FragmentActivity;

import com.sybetor.library.rxpermissions2.lib.Permission;
import com.sybetor.library.rxpermissions2.lib.RxPermissions;
import com.sybetor.library.rxpermissions2.rom.RomUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class RxPermissionsWrapper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private RxPermissionsWrapper() {
    }

    /**
     * 动态权限检查（with Compat）
     * 兼容Android23以下原版本，ROM可能授予的高级权限
     * 用于机型授于的某些权限、Android23以下权限选择性授予的
     *
     * @param op ：API19提供的AppOpsManager.OPSTR_xxxx与PackageManager.PERMISSION_xxxx权限字段不一致
     *           ROM基于Android23以下提供的上述权限字段来检查权限是否授于
     */
    public static boolean checkPermissionCompat(FragmentActivity activity, String permission, int op) {
        // The API level picks the path: below 19 the check always passes, 19 to 22 asks
        // RomUtils.checkOp with op, and 23 and up asks RxPermissions with the name. Each call uses
        // only one of op and permission; for example, on API 21 the permission string is ignored.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 23) {
                return new RxPermissions(activity).isGranted(permission);
            } else {
                return RomUtils.checkOp(activity, op);
            }
        } else {
            return true;
        }
    }

    /**
     * 动态权限检查（general）
     * 通用的利用RxPermissions权限检查方法
     *
     * @param permission :使用<@link Manifest.permission></>检查权限名字段
     */
    public static boolean checkPermissionGeneral(FragmentActivity activity, String permission) {
        // Asks RxPermissions directly, with no API-level branch, unlike checkPermissionCompat.
        return new RxPermissions(activity).isGranted(permission);
    }

    /**
     * 动态权限申请（single）
     *
     * @param permission ：使用<@link Manifest.permission></>申请权限名字段
     */
    public static Disposable requestSinglePermission(final FragmentActivity activity, final String permission,
                                                     RxPermissionResultCallback callback) {
        // The weak reference keeps the pending subscription from holding the callback alive. If
        // the callback has been collected by the time a result arrives, the result is dropped and
        // nothing is called.
        final WeakReference<RxPermissionResultCallback> callbackWeakReference = new WeakReference<>(callback);
        // request(permission) emits a single Boolean for this one name.
        return new RxPermissions(activity)
                .request(permission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (callbackWeakReference.get() != null) {
                            // A null emission is treated the same as a denial.
                            if (granted != null && granted) {
                                callbackWeakReference.get().onRequestPermissionResult(permission, true);
                            } else {
                                callbackWeakReference.get().onRequestPermissionResult(permission, false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any stream error is reported as a denial of the requested name.
                        if (callbackWeakReference.get() != null) {
                            callbackWeakReference.get().onRequestPermissionResult(permission, false);
                        }
                    }
                });
    }

    /**
     * 动态权限请求（general）
     * 通用的RxPermission权限请求
     *
     * @param permission :使用<@link Manifest.permission></>申请权限名字段
     */
    public static Disposable requestPermissionGeneral(final FragmentActivity activity, final String permission,
                                                      RxPermissionResultCallback callback) {
        final WeakReference<RxPermissionResultCallback> callbackWeakReference = new WeakReference<>(callback);

        // requestEach emits a Permission carrying the name, the granted flag and the rationale
        // flag, rather than a bare Boolean.
        return new RxPermissions(activity)
                .requestEach(permission)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (callbackWeakReference.get() != null) {
                            if (permission.granted) {
                                callbackWeakReference.get().onRequestPermissionResult(permission.name, true);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                RomUtils.showApplyPermissionDialog(activity, "在设置-应用-权限中开启相关权限，以正常使用本程序所有功能！");
                            } else {
                                callbackWeakReference.get().onRequestPermissionResult(permission.name, false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callbackWeakReference.get() != null) {
                            // Here permission is the outer String argument, not the Permission
                            // shadowed in the accept above, so the originally requested name is
                            // reported as denied.
                            callbackWeakReference.get().onRequestPermissionResult(permission, false);
                        }
                    }
                });
    }

    /**
     * 动态权限请求
     *
     * @param permissions ：使用<@link Manifest.permission></>申请权限名字段
     */
    public static Disposable requestMultiPermissionSilence(FragmentActivity activity,
                                                           RxPermissionCompletedCallback callback,
                                                           final String... permissions) {
        final WeakReference<RxPermissionCompletedCallback> callbackWeakReference = new WeakReference<>(callback);

        // requestEach emits one Permission per name. lastElement and then ignoreElement reduce
        // that to a single completion after the last result, so the Action runs once rather than
        // once per permission.
        return new RxPermissions(activity)
                .requestEach(permissions)
                .lastElement() //需要这个操作符
                .ignoreElement()
                .subscribe(new Action() {  //不关心结果,请求完成后返回,接收一个Observable返回的Action
                    @Override
                    public void run() {
                        if (callbackWeakReference.get() != null) {
                            callbackWeakReference.get().onRequestPermissionCompleted();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors also end in the completed signal, so the caller learns that the
                        // request is over but not how it went.
                        if (callbackWeakReference.get() != null) {
                            callbackWeakReference.get().onRequestPermissionCompleted();
                        }
                    }
                });
    }

    public static Disposable requestMultiPermissionSilence(FragmentActivity activity,
                                                           @ArrayRes int permissions,
                                                           RxPermissionCompletedCallback callback) {
        // Reads the names from a string-array resource and forwards them. This overload takes the
        // callback after the resource id, while the varargs overload takes it before the names.
        return requestMultiPermissionSilence(activity, callback, activity.getResources().getStringArray(permissions));
    }

    /**
     * 动态权限请求
     *
     * @param list :使用<@link Manifest.permission></>申请权限名字段
     */
    public static Disposable requestMultiPermission(FragmentActivity activity,
                                                    RxPermissionResultCallback callback,
                                                    List<String> list) {
        // An empty list starts no request, calls no callback and returns null, so callers must
        // null-check the result before disposing it.
        int size = list.size();
        if (size > 0) {
            // Converts to an exactly sized array and delegates to the varargs overload.
            return requestMultiPermission(activity, callback, list.toArray(new String[size]));
        }
        return null;
    }

    /**
     * 动态权限请求
     *
     * @param permissions ：使用<@link Manifest.permission></>申请权限名字段
     */
    public static Disposable requestMultiPermission(FragmentActivity activity,
                                                    RxPermissionResultCallback callback,
                                                    final String... permissions) {
        final WeakReference<RxPermissionResultCallback> callbackWeakReference = new WeakReference<>(callback);
        // One Permission arrives per requested name. Both denial branches below report false, so
        // the callback cannot tell a plain denial from "never ask again".
        return new RxPermissions(activity).requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (callbackWeakReference.get() != null) {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        callbackWeakReference.get().onRequestPermissionResult(permission.name, true);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        callbackWeakReference.get().onRequestPermissionResult(permission.name, false);
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        callbackWeakReference.get().onRequestPermissionResult(permission.name, false);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors are printed and every requested permission is reported as denied.
                throwable.printStackTrace();
                if (callbackWeakReference.get() != null) {
                    // The error handler does not track which names were already delivered. Every
                    // requested name is reported as denied, so a name that arrived before the
                    // error can be reported twice.
                    for (String name : permissions) {
                        callbackWeakReference.get().onRequestPermissionResult(name, false);
                    }
                }
            }
        });
    }

    /**
     * TargetApi only silences lint; it does not block calls on devices below API 19.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Disposable checkPermissionByAppOps(Context context, final int op, RxAppOpsCallback callback) {
        final WeakReference<RxAppOpsCallback> callbackWeakReference = new WeakReference<>(callback);

        // just() holds the Context strongly until the stream ends, unlike the callback, which is
        // held weakly.
        return Observable.just(context)
                .map(new Function<Context, Boolean>() {
                    @Override
                    public Boolean apply(Context context) {
                        // With no subscribeOn, this check runs synchronously on the thread that
                        // calls subscribe.
                        return RomUtils.checkOp(context, op);
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if (callbackWeakReference.get() != null) {
                            callbackWeakReference.get().onAppOpsCheckResult(op, result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callbackWeakReference.get() != null) {
                            // A failed check is reported as not granted for the same op.
                            callbackWeakReference.get().onAppOpsCheckResult(op, false);
                        }
                    }
                });
    }

}
