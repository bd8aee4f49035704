/*
 * Connects a TextView's RxBinding text-change stream to RxTextWatcher callbacks and RxTextFilter
 * checks. Every stream built by addTextWatcher first lets the watcher replace each event and
 * reports it to onTextChanged; the public methods then run filters and pass emptiness to
 * afterTextChanged. Subscriptions are made inside these methods and their Disposable is not
 * returned, so nothing here disposes them. An error at any step reaches an error consumer that
 * prints it, and the error ends that subscription.
 */
package com.sybetor.library.rxbinding2;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 将RxBinding封装成链式调用
 */

public final class RxBindingWrapper {


    /**
     * 添加输入监听事件(单个输入框)
     */
    public static void addSingleTextWatcher(@NonNull final TextView view, @NonNull final RxTextWatcher rxTextWatcher,
                                            @NonNull final RxTextFilter... filters) {
        // just() emits the filter array once, so combineLatest pairs that same array with every
        // later text event.
        Observable.combineLatest(Observable.just(filters), addTextWatcher(view, rxTextWatcher),
                new io.reactivex.functions.BiFunction<RxTextFilter[], TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean apply(RxTextFilter[] rxTextFilters, TextViewTextChangeEvent event) throws Exception {
                        // Without a filtering hit, emptiness comes from event.text().
                        boolean isEmpty = TextUtils.isEmpty(event.text());
                        // Filters run in array order and stop at the first that returns true, so
                        // later filters never see that event.
                        for (RxTextFilter rxTextFilter : rxTextFilters) {
                            if (rxTextFilter.onTextFilterEvent(event)) {
                                // The filter may have deleted text, so event.text() can be stale.
                                // Emptiness is re-read from the view's current text.
                                isEmpty = TextUtils.isEmpty(event.view().getText());
                                break;
                            }
                        }
                        return isEmpty;
                    }
                }).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // For the same event, this runs after onTextChanged, which sits upstream
                        // in the doOnNext of addTextWatcher.
                        rxTextWatcher.afterTextChanged(aBoolean);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error, such as the IllegalArgumentException from a filter whose
                        // behavior has the wrong type, is printed and ends this subscription, so
                        // no further events are handled for this view.
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * 添加输入监听事件(单个输入框)
     */
    public static void addSingleTextWatcher(@NonNull final TextView view, @NonNull final RxTextWatcher rxTextWatcher) {
        // Without filters, emptiness comes straight from event.text(), after onTextChangedEvent has
        // had its chance to replace the event.
        RxBindingWrapper
                .addTextWatcher(view, rxTextWatcher)
                .map(new Function<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean apply(TextViewTextChangeEvent event) throws Exception {
                        // event.text() holds the view's whole text after the change, so clearing
                        // the view gives true.
                        return TextUtils.isEmpty(event.text());
                    }
                }).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        rxTextWatcher.afterTextChanged(aBoolean);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * 添加输入过滤事件
     */
    public static void addSingleTextFilter(@NonNull TextView view, @NonNull final RxTextFilter... filters) {
        // Events come straight from com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(view), so no RxTextWatcher callbacks run.
        // Filters stop at the first true. The success consumer does nothing.
        Observable.combineLatest(Observable.just(filters), com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(view),
                new io.reactivex.functions.BiFunction<RxTextFilter[], TextViewTextChangeEvent, TextViewTextChangeEvent>() {
                    @Override
                    public TextViewTextChangeEvent apply(RxTextFilter[] rxTextFilters, TextViewTextChangeEvent event) throws Exception {
                        for (RxTextFilter rxTextFilter : rxTextFilters) {
                            if (rxTextFilter.onTextFilterEvent(event)) {
                                break;
                            }
                        }
                        // The event is passed on unchanged, since the filters act only through the
                        // view's editable text.
                        return event;
                    }
                }).subscribe(
                new Consumer<TextViewTextChangeEvent>() {
                    // Nothing is needed per event, because the filters have already edited the
                    // view inside the combine step.
                    @Override
                    public void accept(TextViewTextChangeEvent event) throws Exception {
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * 添加多个输入框监听器，任一输入框改变都会回调 afterTextChanged，参数为是否存在内容为空的输入框
     */
    public static void addMultiTextWatcher(@NonNull final RxTextWatcher rxTextWatcher, @NonNull TextView... views) {
        // Each view becomes its own watcher stream; the streams are collected into a list in view
        // order and then combined. combineLatest emits only after every view has produced an
        // event, and RxBinding emits the current text on subscribe, so the first result comes at
        // once.
        Observable.fromArray(views).map(
                new Function<TextView, Observable<TextViewTextChangeEvent>>() {
                    @Override
                    public Observable<TextViewTextChangeEvent> apply(TextView textView) throws Exception {
                        return addTextWatcher(textView, rxTextWatcher);
                    }
                }).collect(
                new Callable<ArrayList<Observable<TextViewTextChangeEvent>>>() {
                    @Override
                    public ArrayList<Observable<TextViewTextChangeEvent>> call() throws Exception {
                        // A fresh list for each subscription holds the per-view streams.
                        return new ArrayList<>();
                    }
                },
                new BiConsumer<ArrayList<Observable<TextViewTextChangeEvent>>, Observable<TextViewTextChangeEvent>>() {
                    @Override
                    public void accept(ArrayList<Observable<TextViewTextChangeEvent>> observables, Observable<TextViewTextChangeEvent> observable) throws Exception {
                        observables.add(observable);
                    }
                }).flatMapObservable(
                new Function<ArrayList<Observable<TextViewTextChangeEvent>>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(ArrayList<Observable<TextViewTextChangeEvent>> observables) throws Exception {
                        // With no views the list is empty, so combineLatest completes without
                        // emitting and afterTextChanged is never called.
                        return Observable.combineLatest(observables, new Function<Object[], Boolean>() {
                            @Override
                            public Boolean apply(Object[] objects) throws Exception {
                                // Becomes true as soon as one entry is an event with empty text(), so
                                // one blank view is enough. Entries of other types are skipped.
                                boolean result = false;
                                for (Object object : objects) {
                                    if (object instanceof TextViewTextChangeEvent
                                            && TextUtils.isEmpty(((TextViewTextChangeEvent) object).text())) {
                                        result = true;
                                        break;
                                    }
                                }
                                return result;
                            }
                        });
                    }
                }
        ).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // true means at least one view is empty; two views holding "a" and "" give
                        // true.
                        rxTextWatcher.afterTextChanged(aBoolean);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }
        );

    }


    /**
     * Every public method that takes an RxTextWatcher builds its stream here, so onTextChanged
     * fires before any filtering and before afterTextChanged.
     */
    @NonNull
    private static Observable<TextViewTextChangeEvent> addTextWatcher(@NonNull final TextView textView, @NonNull final RxTextWatcher rxTextWatcher) {
        // Each event first goes through onTextChangedEvent. onTextChanged then takes the view from
        // the returned event's view() and emptiness from its text(), so a replaced event changes both.
        return com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(textView)
                .map(new Function<TextViewTextChangeEvent, TextViewTextChangeEvent>() {
                    @Override
                    public TextViewTextChangeEvent apply(TextViewTextChangeEvent event) throws Exception {
                        // The returned event is the one every later step uses, including the
                        // filters in addSingleTextWatcher. A null return fails the RxJava stream.
                        return rxTextWatcher.onTextChangedEvent(event);
                    }
                }).doOnNext(
                        new Consumer<TextViewTextChangeEvent>() {
                            @Override
                            public void accept(TextViewTextChangeEvent event) throws Exception {
                                final boolean isEmpty = TextUtils.isEmpty(event.text());
                                rxTextWatcher.onTextChanged(event.view(), isEmpty);
                            }
                        }
                );
    }

}
