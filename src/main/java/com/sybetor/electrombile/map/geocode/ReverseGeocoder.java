/*
 * Turns points into addresses by wrapping the SDK's callback-based GeoCoder in RxJava Flowables.
 * buildReverseGeocodeFlow is the single building block: each subscription makes a GeoCoder, sends
 * one request and emits one point/result pair, retried by the MapBootstrap policy. reverseGeocode
 * subscribes to one such flow, while reverseGeocodeAll merges one flow per point and collects the
 * pairs into a map. Both subscribe on the io scheduler, deliver on the main thread and hold their
 * callback only through a WeakReference, so a collected callback silently drops the outcome.
 */
package com.sybetor.electrombile.map.geocode;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sybetor.electrombile.map.MapBootstrap;
import com.sybetor.electrombile.map.listener.GeocodeCallback;
import com.sybetor.electrombile.map.listener.ReverseGeocodeCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ReverseGeocoder {

    /**
     * Joins the address and the semantic description with a full-width comma when both are
     * non-empty, so "A" and "B" give "A，B"; otherwise getAddress() is returned unchanged, even
     * when empty.
     */
    public static String formatAddress(@NonNull ReverseGeoCodeResult result) {
        String address = result.getAddress();
        String nearBy = result.getSematicDescription();
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(nearBy)) {
            address = String.format("%1$s\uff0c%2$s", address, nearBy);
        }
        return address;
    }

    /**
     * Fans out one flow per incoming point and reports a single map once every point has
     * succeeded; one point still failing after its retries fails the whole batch, so onError is
     * called and no partial map is delivered.
     */
    private static void reverseGeocodeFlow(Flowable<LatLng> observable,
            @NonNull GeocodeCallback callback) {
        final WeakReference<GeocodeCallback> wr = new WeakReference<>(callback);
        // flatMap subscribes to each per-point flow as its point arrives without waiting for
        // earlier ones, so requests can be in flight together and pairs arrive in completion
        // order, not input order.
        observable.flatMap(new Function<LatLng, Flowable<Pair<LatLng, ReverseGeoCodeResult>>>() {
            @Override
            public Flowable<Pair<LatLng, ReverseGeoCodeResult>> apply(final LatLng latLng)
                    throws Exception {
                return buildReverseGeocodeFlow(latLng);
            }
        })
                .collect(new Callable<Map<LatLng, ReverseGeoCodeResult>>() {
                    @Override
                    public Map<LatLng, ReverseGeoCodeResult> call() throws Exception {
                        // A fresh map per subscription; for an empty input array collect still
                        // emits it on completion, so onSuccess receives an empty map.
                        return new HashMap<>();
                    }
                }, new BiConsumer<Map<LatLng, ReverseGeoCodeResult>, Pair<LatLng,
                        ReverseGeoCodeResult>>() {
                    @Override
                    public void accept(Map<LatLng, ReverseGeoCodeResult> map,
                            Pair<LatLng, ReverseGeoCodeResult> pair) throws
                            Exception {
                        // Keys follow LatLng equality, so points that compare equal keep only the
                        // pair that arrived last.
                        map.put(pair.first, pair.second);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<LatLng, ReverseGeoCodeResult>>() {
                    @Override
                    public void accept(Map<LatLng, ReverseGeoCodeResult> map) throws
                            Exception {
                        if (wr.get() != null) {
                            wr.get().onSuccess(map);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (wr.get() != null) {
                            // Every failure, whatever its cause, is reported with the same fixed
                            // message and the Throwable itself is dropped.
                            wr.get().onError("抱歉，位置解析失败了");
                        }
                    }
                });
    }

    /**
     * Single-point variant: the same retrying flow, but the pair goes straight to onResult instead
     * of being collected, and failures use the same fixed message as the batch path.
     */
    public static void reverseGeocode(@NonNull LatLng latLng,
            @NonNull ReverseGeocodeCallback callback) {
        final WeakReference<ReverseGeocodeCallback> wr = new WeakReference<>(callback);
        Flowable<Pair<LatLng, ReverseGeoCodeResult>> observable = buildReverseGeocodeFlow(latLng);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<LatLng, ReverseGeoCodeResult>>() {
                    @Override
                    public void accept(Pair<LatLng, ReverseGeoCodeResult> pair) throws
                            Exception {
                        if (wr.get() != null) {
                            wr.get().onResult(pair);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (wr.get() != null) {
                            wr.get().onError("抱歉，位置解析失败了");
                        }
                    }
                });
    }

    /**
     * Batch entry point; results and failures follow reverseGeocodeFlow, all or nothing.
     */
    public static void reverseGeocodeAll(@NonNull LatLng[] latLng,
            @NonNull GeocodeCallback callback) {
        reverseGeocodeFlow(Flowable.fromArray(latLng), callback);
    }

    /**
     * Cold flow: nothing is sent until subscription, and each subscription, including every
     * resubscription made by retryWhen, creates its own GeoCoder and request, then emits one pair
     * and completes or fails.
     */
    private static Flowable<Pair<LatLng, ReverseGeoCodeResult>> buildReverseGeocodeFlow(
            @NonNull final LatLng latLng) {
        // retryWhen uses a fresh createRetryPolicy instance per built flow, so one point gets up
        // to three new attempts 500 ms apart before its error passes downstream.
        return Flowable
                .create(new FlowableOnSubscribe<Pair<LatLng, ReverseGeoCodeResult>>() {
                    @Override
                    public void subscribe(final FlowableEmitter<Pair<LatLng, ReverseGeoCodeResult>>
                            emitter)
                            throws Exception {
                        ReverseGeoCodeOption option = new
                                ReverseGeoCodeOption().location(latLng).newVersion(1);
                        final GeoCoder geocoder = GeoCoder.newInstance();
                        geocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                                // not invoked
                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                // A null result or any error code other than NO_ERROR counts as
                                // failure; the NullPointerException only carries that failure into
                                // retryWhen.
                                if (result != null && result.error == SearchResult.ERRORNO
                                                                              .NO_ERROR) {
                                    emitter.onNext(new Pair<LatLng, ReverseGeoCodeResult>(latLng,
                                            result));
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new NullPointerException());
                                }
                            }
                        });
                        // Released when this attempt terminates or is cancelled.
                        emitter.setCancellable(new Cancellable() {
                            @Override
                            public void cancel() throws Exception {
                                geocoder.destroy();
                            }
                        });
                        // Sent last so the listener and the cancellable are both in place before
                        // any answer can come back.
                        geocoder.reverseGeoCode(option);
                    }
                }, BackpressureStrategy.BUFFER)
                .retryWhen(MapBootstrap.createRetryPolicy());
    }
}
