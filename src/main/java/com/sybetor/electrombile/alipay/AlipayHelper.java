package com.sybetor.electrombile.alipay;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.sybetor.electrombile.callback.ResultListener;
import com.sybetor.electrombile.callback.TaskController;

import java.lang.ref.WeakReference;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an Alipay order through the Alipay SDK. payV2 blocks, so it runs on an io thread and the
 * outcome ("9000" means paid) is handed back on the main thread.
 */
public class AlipayHelper implements TaskController {

    private static final String RESULT_STATUS = "resultStatus";
    private static final String STATUS_PAID = "9000";

    private final WeakReference<Activity> activityRef;
    private Disposable disposable;

    private AlipayHelper(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static AlipayHelper create(@NonNull Activity activity) {
        return new AlipayHelper(activity);
    }

    /**
     * The SDK falls back to its web cashier when the Alipay app is missing, so only a live screen
     * is needed.
     */
    @Override
    public boolean checkPermission(@NonNull Activity activity) {
        return !activity.isFinishing();
    }

    @Override
    public void execute(@NonNull final String orderInfo, @NonNull final ResultListener resultListener) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            resultListener.onResult(false);
            return;
        }
        cancel();
        final PayTask payTask = new PayTask(activity);
        disposable = Observable.fromCallable(() -> payTask.payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> resultListener.onResult(isPaid(result)),
                        throwable -> resultListener.onResult(false));
    }

    private static boolean isPaid(Map<String, String> result) {
        return result != null && STATUS_PAID.equals(result.get(RESULT_STATUS));
    }

    @Override
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
