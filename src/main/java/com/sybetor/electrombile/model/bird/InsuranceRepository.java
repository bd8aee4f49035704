/*
 * Fetches insurance product details and product groups through ProductApi and reports them to
 * ProductContract callbacks. Each load builds an RxJava chain that unwraps the response with
 * DataTransformers.extractData, retries under DefaultRetryPolicy, switches schedulers through
 * SchedulerTransformers.ioToMain, and hands the resulting Disposable to the callback's
 * addDisposable. Success goes through InsuranceDetailConsumer or InsuranceListConsumer back to the
 * static notify methods here. Failure goes to a BodyErrorConsumer subclass that reports false with
 * the error text. Callbacks are held weakly, and each delivery checks the reference first.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.service.ProductApi;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.ProductContract;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InsuranceRepository extends BaseRepository implements ProductContract {

    @Inject
    ProductApi insuranceApi;

    public InsuranceRepository(ProductApi insuranceApi) {
        this.insuranceApi = insuranceApi;
    }

    @Override
    public void loadProducts(@NonNull String productIds, @NonNull ProductListCallback callback) {
        final WeakReference<ProductListCallback> reference = new WeakReference<>(callback);
        // getToken() is evaluated here as a call argument, before any subscription exists, so its
        // null check acts on the caller's thread and not inside the stream.
        callback.addDisposable(
                insuranceApi.getProductDetails(getToken(), productIds)
                        .map(DataTransformers.extractData())
                        .retryWhen(DefaultRetryPolicy.create())
                        .compose(SchedulerTransformers.<ListDataEntity>ioToMain())
                        .subscribe(
                                InsuranceDetailConsumer.create(reference),
                                new BodyErrorConsumer("抱歉，获取保险详情失败！", (LoginExpiredCallback) reference.get()) {
                                    @Override
                                    public void onError(String msg) {
                                        if (reference.get() != null) {
                                            reference.get().onProductsLoaded(false, null, msg);
                                        }
                                    }
                                })
        );
    }

    @Override
    public void loadProductGroups(String productIds, @NonNull String cateId, @NonNull ProductGroupCallback callback) {
        final WeakReference<ProductGroupCallback> reference = new WeakReference<>(callback);
        callback.addDisposable(
                insuranceApi.getProductGroups(getToken(), productIds, cateId)
                        .map(DataTransformers.extractData())
                        .retryWhen(DefaultRetryPolicy.create())
                        .compose(SchedulerTransformers.<ListDataEntity>ioToMain())
                        .subscribe(
                                InsuranceListConsumer.create(reference),
                                new BodyErrorConsumer("抱歉，获取保险列表失败！", (LoginExpiredCallback) reference.get()) {
                                    @Override
                                    public void onError(String msg) {
                                        if (reference.get() != null) {
                                            reference.get().onProductGroupsLoaded(false, null, msg);
                                        }
                                    }
                                }));
    }


    /**
     * Reached from InsuranceDetailConsumer after the data has been unwrapped. It reports true with
     * the entity's list field and a fixed success message. If the callback has been collected, the
     * result is dropped silently.
     */
    static void notifyInsuranceDetail(WeakReference<ProductListCallback> reference, ListDataEntity listDataEntity) throws Exception {
        if (reference.get() != null) {
            reference.get().onProductsLoaded(true, listDataEntity.list, "恭喜，获取保险详情成功！");
        }
    }


    /**
     * Same pattern for product groups: it reports true with listDataEntity.list and a fixed
     * message, and drops the result when the ProductGroupCallback is gone.
     */
    static void notifyInsuranceList(WeakReference<ProductGroupCallback> reference, ListDataEntity listDataEntity) throws Exception {
        if (reference.get() != null) {
            reference.get().onProductGroupsLoaded(true, listDataEntity.list, "恭喜，获取保险列表成功！");
        }
    }

}
