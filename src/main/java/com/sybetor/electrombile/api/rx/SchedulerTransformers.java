/*
 * Supplies one shared transformer, created on first use through the holder class, that subscribes
 * upstream on the io scheduler and delivers results on the Android main thread, for any T.
 */
package com.sybetor.electrombile.api.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerTransformers {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return Holder.transformer;
    }

    private static class Holder {
        private static final ObservableTransformer transformer = createTransformer();

        private static ObservableTransformer createTransformer() {
            return new ObservableTransformer() {
                @Override
                public ObservableSource apply(Observable upstream) {
                    // subscribeOn moves the upstream subscription off the caller's thread;
                    // observeOn moves emissions after this point onto the main thread.
                    return upstream
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
