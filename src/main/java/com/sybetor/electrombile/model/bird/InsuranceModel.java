/*
 * Sends a vehicle's insurance requests through the injected InsuranceApi, each keyed by the device
 * imei and the token from getToken(): activation, fetching activation info, fetching a claim,
 * submitting a claim and listing policies. Every public method builds one RxJava chain that calls
 * the API, unwraps either a status pair or a data payload, retries under DefaultRetryPolicy and
 * switches threads with ioToMain. The chain then reports to a callback held only through a
 * WeakReference. The resulting Disposable is handed to that callback so its owner can cancel the
 * work. Claim submission first builds a multipart form in uploadClaim, compressing each attached
 * image to a temporary copy, and then posts it.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.sybetor.electrombile.api.HttpResultModel;
import com.sybetor.electrombile.api.entity.InsuranceActivateEntity;
import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.api.entity.InsurancePolicyEntity;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.rx.BodyErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.service.InsuranceApi;
import com.sybetor.electrombile.bean.InsuranceActivateInfo;
import com.sybetor.electrombile.media.AppCacheManager;
import com.sybetor.electrombile.h.retry.DefaultRetryPolicy;
import com.sybetor.electrombile.model.contract.InsuranceContract;
import com.sybetor.library.utils.FileUtils;
import com.sybetor.library.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * [保险]
 */

@Singleton
public class InsuranceModel extends BaseRepository implements InsuranceContract {

    /**
     * Assigned by the constructor and also marked for field injection; every request in this class
     * goes through it.
     */
    @Inject
    InsuranceApi insuranceApi;

    public InsuranceModel(InsuranceApi insuranceApi) {
        this.insuranceApi = insuranceApi;
    }

    /**
     * Posts the owner's activation form (name, id card, contact, frame and motor numbers) and
     * reports success or failure with a message to show.
     */
    @Override
    public void applyInsurance(@NonNull String imei, @NonNull final InsuranceActivateInfo activateInfo, @NonNull final InsuranceRequestCallback callback) {
        // Only a weak reference is captured by the chain, so a pending request does not keep the
        // callback's owner alive; each delivery checks that it has not been cleared.
        final WeakReference<InsuranceRequestCallback> reference = new WeakReference<>(callback);
        // extractStatus turns the server reply into a (success, message) pair. retryWhen
        // resubscribes to the API call, so a retry sends the request again.
        Disposable disposable = insuranceApi.activateInsurance(getToken(),
                imei,
                activateInfo.name,
                activateInfo.idCard,
                activateInfo.contact,
                activateInfo.frameNumber,
                activateInfo.motorNumber)
                .map(StatusTransformers.extractStatus())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<Pair<Boolean, String>>ioToMain())
                .subscribe(new Consumer<Pair<Boolean, String>>() {
                    @Override
                    public void accept(Pair<Boolean, String> result) throws Exception {
                        if (reference.get() != null) {
                            final Boolean status = result.first;
                            final String message = result.second;
                            // Traced cases: a true status always shows the fixed success text. A
                            // false status with message "x" shows "x". A false status with a null
                            // message falls back to the default failure text.
                            final String nextMessage = status ? "恭喜您，保险激活成功！" : StringUtils.getNonNull(message, "抱歉，保险激活失败！").toString();
                            reference.get().onInsuranceApplied(status, nextMessage);
                        }
                    }
                }, new BodyErrorConsumer("抱歉，保险激活失败！", reference.get()) {
                    @Override
                    public void onError(String errorMessage) {
                        if (reference.get() != null) {
                            reference.get().onInsuranceApplied(false, errorMessage);
                        }
                    }
                });
        // Registering the subscription with the callback lets its owner dispose it, which stops
        // late results and further retries.
        callback.addDisposable(disposable);
    }

    /**
     * Fetches the existing activation info for the imei rather than posting anything, and passes
     * the entity to onActivated.
     */
    @Override
    public void activateInsurance(@NonNull String imei, @NonNull final InsuranceActivateCallback callback) {
        final WeakReference<InsuranceActivateCallback> reference = new WeakReference<>(callback);
        Disposable disposable = insuranceApi.getActivateInfo(getToken(), imei)
                .map(DataTransformers.<InsuranceActivateEntity>extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<InsuranceActivateEntity>ioToMain())
                .subscribe(new Consumer<InsuranceActivateEntity>() {
                    @Override
                    public void accept(InsuranceActivateEntity entity) throws Exception {
                        if (reference.get() != null) {
                            reference.get().onActivated(true, entity, "恭喜，获取激活信息成功！");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取激活信息失败！", reference.get()) {
                    @Override
                    public void onError(String errorMessage) {
                        if (reference.get() != null) {
                            // On failure the entity is always null, so callbacks must check the
                            // boolean before using it.
                            reference.get().onActivated(false, null, errorMessage);
                        }
                    }
                });
        callback.addDisposable(disposable);
    }

    /**
     * Loads the claim record for the imei and delivers the unwrapped InsuranceClaimEntity, or null
     * plus an error text.
     */
    @Override
    public void queryClaim(@NonNull String imei, @NonNull final InsuranceClaimCallback callback) {
        final WeakReference<InsuranceClaimCallback> reference = new WeakReference<>(callback);
        Disposable disposable = insuranceApi.getClaims(getToken(), imei)
                .map(DataTransformers.<InsuranceClaimEntity>extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<InsuranceClaimEntity>ioToMain())
                .subscribe(new Consumer<InsuranceClaimEntity>() {
                    @Override
                    public void accept(InsuranceClaimEntity entity) throws Exception {
                        if (reference.get() != null) {
                            reference.get().onClaimLoaded(true, entity, "恭喜，获取理赔信息成功！");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取理赔信息失败！", reference.get()) {
                    @Override
                    public void onError(String errorMessage) {
                        if (reference.get() != null) {
                            reference.get().onClaimLoaded(false, null, errorMessage);
                        }
                    }
                });
        callback.addDisposable(disposable);
    }

    /**
     * Builds the multipart claim form from claimModel and its image paths, posts it, and reports
     * the status as onClaimSubmitted.
     */
    @Override
    public void submitClaim(@NonNull final String imei, @NonNull final InsuranceClaimEntity claimModel, @NonNull final InsuranceClaimSubmitCallback callback) {
        final WeakReference<InsuranceClaimSubmitCallback> reference = new WeakReference<>(callback);
        // The body is built inside Observable.create, so no work happens until subscription.
        // Because retryWhen sits below this point, each retry rebuilds the form and compresses the
        // files again.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> emitter) throws Exception {
                uploadClaim(imei, claimModel, emitter);
            }
        }).flatMap(new Function<RequestBody, ObservableSource<HttpResultModel<Object>>>() {
            @Override
            public ObservableSource<HttpResultModel<Object>> apply(RequestBody requestBody) throws Exception {
                return insuranceApi.submitClaims(getToken(), requestBody);
            }
        }).map(StatusTransformers.extractStatus())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<Pair<Boolean, String>>ioToMain())
                .subscribe(new Consumer<Pair<Boolean, String>>() {
                    @Override
                    public void accept(Pair<Boolean, String> result) throws Exception {
                        if (reference.get() != null) {
                            final Boolean status = result.first;
                            final String message = result.second;
                            // The message is chosen the same way as in applyInsurance: fixed
                            // success text, otherwise the server message or the default failure
                            // text.
                            final String nextMessage = status ? "恭喜您，理赔信息完善成功！" : StringUtils.getNonNull(message, "抱歉，理赔信息完善失败！").toString();
                            reference.get().onClaimSubmitted(status, nextMessage);
                        }
                    }
                }, new BodyErrorConsumer("抱歉，理赔信息完善失败！", reference.get()) {
                    @Override
                    public void onError(String errorMessage) {
                        if (reference.get() != null) {
                            reference.get().onClaimSubmitted(false, errorMessage);
                        }
                    }
                });
        callback.addDisposable(disposable);
    }

    /**
     * Lists the policies of the vehicle identified by imei.
     */
    @Override
    public void queryPolicies(@NonNull String imei, @NonNull final InsurancePolicyCallback callback) {
        final WeakReference<InsurancePolicyCallback> reference = new WeakReference<>(callback);
        Disposable disposable = insuranceApi.getVehiclePolicies(getToken(), imei)
                .map(DataTransformers.<ListDataEntity<InsurancePolicyEntity>>extractData())
                .retryWhen(DefaultRetryPolicy.create())
                .compose(SchedulerTransformers.<ListDataEntity<InsurancePolicyEntity>>ioToMain())
                .subscribe(new Consumer<ListDataEntity<InsurancePolicyEntity>>() {
                    @Override
                    public void accept(ListDataEntity<InsurancePolicyEntity> listDataModel) throws Exception {
                        if (reference.get() != null) {
                            // Only the list field of the wrapper reaches the callback; any other
                            // fields of ListDataEntity are dropped.
                            final List<InsurancePolicyEntity> dataList = listDataModel.list;
                            reference.get().onPoliciesLoaded(true, dataList, "恭喜，获取保单信息成功！");
                        }
                    }
                }, new BodyErrorConsumer("抱歉，获取保单信息失败！", reference.get()) {
                    @Override
                    public void onError(String errorMessage) {
                        if (reference.get() != null) {
                            // A failure delivers a null list, not an empty one.
                            reference.get().onPoliciesLoaded(false, null, errorMessage);
                        }
                    }
                });
        callback.addDisposable(disposable);
    }

    /**
     * Adds one form part per field, then emits the finished body once and completes. Null fields
     * and missing files are left out rather than failing the submission. An exception thrown here
     * reaches the chain's error consumer.
     */
    private void uploadClaim(@NonNull String imei, @NonNull InsuranceClaimEntity claimModel, ObservableEmitter<RequestBody> emitter) throws Exception {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The imei goes in under "serialNumber" only when StringUtils.isNonNull accepts it.
        addStringPart("serialNumber", imei, builder);
        // Non-string values such as costPrice are sent as their toString() text.
        addObjectPart("payDate", claimModel.payDate, builder);
        addObjectPart("address", claimModel.address, builder);
        addObjectPart("costPrice", claimModel.costPrice, builder);
        addObjectPart("name", claimModel.name, builder);
        addObjectPart("idcard", claimModel.idcard, builder);
        addObjectPart("contactWay", claimModel.contactWay, builder);
        addObjectPart("vehiclePower", claimModel.vehiclePower, builder);
        addObjectPart("frameNumber", claimModel.frameNumber, builder);
        addObjectPart("motorNumber", claimModel.motorNumber, builder);
        addObjectPart("plateNumber", claimModel.plateNumber, builder);
        // Each image is optional. The server-side field names differ from the model's, for example
        // certificatePath is sent as "qualificationFile" and vehiclePath as "carPhotoFile".
        addFilePart("idcardFrontFile", claimModel.idCardFrontPath, builder);
        addFilePart("idcardBackFile", claimModel.idCardBackPath, builder);
        addFilePart("qualificationFile", claimModel.certificatePath, builder);
        addFilePart("insuranceSignFile", claimModel.insuranceSignPath, builder);
        addFilePart("invoiceFile", claimModel.invoicePath, builder);
        addFilePart("carPhotoFile", claimModel.vehiclePath, builder);
        // Called only after every part has been added, so the downstream flatMap sees a complete
        // form.
        emitter.onNext(builder.build());
        emitter.onComplete();
    }

    /**
     * Null values are skipped, so the server never receives the literal text "null".
     */
    private void addObjectPart(@NonNull String key, @Nullable Object value, @NonNull MultipartBody.Builder builder) {
        if (value != null) {
            builder.addFormDataPart(key, value.toString());
        }
    }

    private void addStringPart(@NonNull String key, String value, @NonNull MultipartBody.Builder builder) {
        if (StringUtils.isNonNull(value, key)) {
            builder.addFormDataPart(key, value);
        }
    }

    /**
     * Attaches the image at filePath only if it exists. The uploaded content is the compressed
     * copy, but the part keeps the original file name.
     */
    private void addFilePart(@NonNull String key, String filePath, @NonNull MultipartBody.Builder builder) {
        if (FileUtils.isFileExist(filePath)) {
            try {
                //使用原文件名
                String fileName = new File(filePath).getName();
                //压缩文件到指定存储区域
                File file = AppCacheManager.compressToTemp(filePath);
                if (FileUtils.isFileExist(file)) {
                    // The part is added only if compression produced an existing file; otherwise
                    // this image is silently omitted.
                    builder.addFormDataPart(key, fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            } catch (IOException e) {
                // A compression IOException only prints a stack trace. The claim is still sent
                // without this file.
                e.printStackTrace();
            }
        }
    }
}
