package com.sybetor.library.rxbinding2;

import a.a.d.b_2;
import a.a.d.f;
import a.a.d.g;
import a.a.n;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.b.a.b.c_2;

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
        // Every text event is paired with the same filter array. Filters run in order, and the
        // first one returning true stops the rest. The value returned by subscribe is dropped, so
        // callers keep no handle to it.
        n.combineLatest(n.just(filters), addTextWatcher(view, rxTextWatcher),
                new a.a.d.c_2<RxTextFilter[], c_2, Boolean>() {
                    @Override
                    public Boolean apply(RxTextFilter[] rxTextFilters, c_2 event) throws Exception {
                        // Without a filtering hit, emptiness comes from event.b().
                        boolean isEmpty = TextUtils.isEmpty(event.b());
                        for (RxTextFilter rxTextFilter : rxTextFilters) {
                            if (rxTextFilter.onTextFilterEvent(event)) {
                                // The filter may have deleted text, so event.b() can be stale.
                                // Emptiness is re-read from the view's current text.
                                isEmpty = TextUtils.isEmpty(event.a().getText());
                                break;
                            }
                        }
                        return isEmpty;
                    }
                }).subscribe(
                new f<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        rxTextWatcher.afterTextChanged(aBoolean);
                    }
                },
                new f<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed, and afterTextChanged is not called for them.
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * 添加输入监听事件(单个输入框)
     */
    public static void addSingleTextWatcher(@NonNull final TextView view, @NonNull final RxTextWatcher rxTextWatcher) {
        // Without filters, emptiness comes straight from event.b(), after onTextChangedEvent has
        // had its chance to replace the event.
        RxBindingWrapper
                .addTextWatcher(view, rxTextWatcher)
                .map(new g<c_2, Boolean>() {
                    @Override
                    public Boolean apply(c_2 event) throws Exception {
                        return TextUtils.isEmpty(event.b());
                    }
                }).subscribe(
                new f<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        rxTextWatcher.afterTextChanged(aBoolean);
                    }
                },
                new f<Throwable>() {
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
        // Events come straight from com.b.a.b.b_2.a(view), so no RxTextWatcher callbacks run.
        // Filters stop at the first true. The success consumer does nothing.
        n.combineLatest(n.just(filters), com.b.a.b.b_2.a(view),
                new a.a.d.c_2<RxTextFilter[], c_2, c_2>() {
                    @Override
                    public c_2 apply(RxTextFilter[] rxTextFilters, c_2 event) throws Exception {
                        for (RxTextFilter rxTextFilter : rxTextFilters) {
                            if (rxTextFilter.onTextFilterEvent(event)) {
                                break;
                            }
                        }
                        return event;
                    }
                }).subscribe(
                new f<c_2>() {
                    @Override
                    public void accept(c_2 event) throws Exception {
                    }
                },
                new f<Throwable>() {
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
        // Builds one stream per view, each running that view's onTextChanged, and collects them
        // into a list. The latest values are then combined into one flag.
        n.fromArray(views).map(
                new g<TextView, n<c_2>>() {
                    @Override
                    public n<c_2> apply(TextView textView) throws Exception {
                        return addTextWatcher(textView, rxTextWatcher);
                    }
                }).collect(
                new Callable<ArrayList<n<c_2>>>() {
                    @Override
                    public ArrayList<n<c_2>> call() throws Exception {
                        return new ArrayList<>();
                    }
                },
                new b_2<ArrayList<n<c_2>>, n<c_2>>() {
                    @Override
                    public void accept(ArrayList<n<c_2>> observables, n<c_2> observable) throws Exception {
                        observables.add(observable);
                    }
                }).a(
                new g<ArrayList<n<c_2>>, n<Boolean>>() {
                    @Override
                    public n<Boolean> apply(ArrayList<n<c_2>> observables) throws Exception {
                        return n.combineLatest(observables, new g<Object[], Boolean>() {
                            @Override
                            public Boolean apply(Object[] objects) throws Exception {
                                // Becomes true as soon as one entry is an event with empty b(), so
                                // one blank view is enough. Entries of other types are skipped.
                                boolean result = false;
                                for (Object object : objects) {
                                    if (object instanceof c_2
                                            && TextUtils.isEmpty(((c_2) object).b())) {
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
                new f<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        rxTextWatcher.afterTextChanged(aBoolean);
                    }
                },
                new f<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }
        );

    }


    @NonNull
    private static n<c_2> addTextWatcher(@NonNull final TextView textView, @NonNull final RxTextWatcher rxTextWatcher) {
        // Each event first goes through onTextChangedEvent. onTextChanged then takes the view from
        // the returned event's a() and emptiness from its b(), so a replaced event changes both.
        return com.b.a.b.b_2.a(textView)
                .map(new g<c_2, c_2>() {
                    @Override
                    public c_2 apply(c_2 event) throws Exception {
                        return rxTextWatcher.onTextChangedEvent(event);
                    }
                }).doOnNext(
                        new f<c_2>() {
                            @Override
                            public void accept(c_2 event) throws Exception {
                                final boolean isEmpty = TextUtils.isEmpty(event.b());
                                rxTextWatcher.onTextChanged(event.a(), isEmpty);
                            }
                        }
                );
    }

}
