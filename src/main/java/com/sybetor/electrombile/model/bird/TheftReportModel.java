/*
 * Submits theft reports and pages through past reports via TheftApi. Each call is an RxJava chain
 * whose result reaches the callback on the main thread. Each public method holds its callback only
 * weakly and registers the subscription with it, so the callback's owner can cancel the request.
 * Success and failure both end in one callback method that takes a flag and a message.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.entity.TheftReplyEntity;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.ErrorConsumer;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.service.TheftApi;
import com.sybetor.electrombile.bean.ReportEntity;
import com.sybetor.electrombile.media.AppCacheManager;
import com.sybetor.electrombile.model.contract.TheftContract;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.FileUtils;
import com.sybetor.library.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 被盗报案：提交报案、报案记录
 */
public class TheftReportModel extends BaseRepository implements TheftContract {

    private final TheftApi theftApi;

    public TheftReportModel(TheftApi theftApi) {
        this.theftApi = theftApi;
    }

    /**
     * The pictures are compressed first, so the form is built on the io thread.
     */
    @Override
    public void submitReport(@NonNull ReportEntity report, @Nullable List<String> picturePaths, @NonNull ReportSubmitCallback callback) {
        // The result lambdas capture only this weak reference, so if the callback has been
        // collected the result is dropped.
        final WeakReference<ReportSubmitCallback> reference = new WeakReference<>(callback);
        // fromCallable defers building the form until subscription, so the picture work runs on
        // the subscribe scheduler. If the server marks a failure, its message is shown, or the
        // fallback text when that message is null.
        Disposable disposable = Observable.fromCallable(() -> buildReportBody(report, picturePaths))
                .flatMap(body -> theftApi.submitTheftReport(getToken(), body))
                .map(StatusTransformers.extractStatus())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(pair -> notifyReportSubmitted(reference, pair.first,
                                pair.first ? "报案信息提交成功" : StringUtils.getNonNull(pair.second, "抱歉，报案提交失败！").toString()),
                        new ErrorConsumer("抱歉，报案提交失败！", callback) {
                            @Override
                            public void onError(String errorMsg) {
                                notifyReportSubmitted(reference, false, errorMsg);
                            }
                        });
        // Registered with the callback, so disposing it cancels the upload and no result is
        // delivered.
        callback.addDisposable(disposable);
    }

    private static void notifyReportSubmitted(WeakReference<ReportSubmitCallback> reference, boolean success, String message) {
        if (reference.get() != null) {
            reference.get().onReportSubmitted(success, message);
        }
    }

    /**
     * Empty values are left out of the form. Each picture that exists is sent as pictureFile0,
     * pictureFile1, ... under its own file name.
     */
    private RequestBody buildReportBody(@NonNull ReportEntity report, @Nullable List<String> picturePaths) {
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addFormField("serialNumber", report.vehicleSerialNumber, builder);
        addFormField("content", report.content, builder);
        addFormField("loseTime", report.lostTime, builder);
        addFormField("loseAddress", report.lostAddress, builder);
        if (CommonUtils.isNonNull(picturePaths)) {
            // index counts only the parts actually added, so the names stay gapless. With paths a,
            // a missing b, and c, the parts are pictureFile0 for a and pictureFile1 for c.
            int index = 0;
            for (String picturePath : picturePaths) {
                if (FileUtils.isFileExist(picturePath)) {
                    try {
                        // Uploads a compressed temporary copy, while the part's file name below
                        // still comes from the original path.
                        final RequestBody pictureBody = RequestBodyFactory.createImageRequestBody(AppCacheManager.compressToTemp(picturePath));
                        if (pictureBody != null) {
                            builder.addFormDataPart("pictureFile" + index, new File(picturePath).getName(), pictureBody);
                            index++;
                        }
                    } catch (IOException e) {
                        // The wrapped exception escapes the callable and becomes an onError, so
                        // one unreadable picture fails the whole submission.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return builder.build();
    }

    /**
     * Skips a rejected value entirely, so the server sees the key as absent rather than blank.
     */
    private static void addFormField(@NonNull String key, String value, @NonNull MultipartBody.Builder builder) {
        if (StringUtils.isNonNull(value)) {
            builder.addFormDataPart(key, value);
        }
    }

    @Override
    public void loadHistory(int pageNo, int pageSize, @NonNull ReportHistoryCallback callback) {
        final WeakReference<ReportHistoryCallback> reference = new WeakReference<>(callback);
        // Page number and size go to the API as strings; extractData unwraps the list and total
        // from the response.
        Disposable disposable = theftApi.getTheftReports(getToken(), String.valueOf(pageNo), String.valueOf(pageSize))
                .map(DataTransformers.<ListDataEntity<TheftReplyEntity>>extractData())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(data -> notifyHistoryLoaded(reference, true, data.list, data.total, "获取报案记录成功"),
                        new ErrorConsumer("抱歉，获取报案记录失败！", callback) {
                            @Override
                            public void onError(String errorMsg) {
                                // On failure the list is null and total is 0, so callers must
                                // check success before reading them.
                                notifyHistoryLoaded(reference, false, null, 0, errorMsg);
                            }
                        });
        callback.addDisposable(disposable);
    }

    private static void notifyHistoryLoaded(WeakReference<ReportHistoryCallback> reference, boolean success,
                                            List<TheftReplyEntity> histories, int total, String message) {
        if (reference.get() != null) {
            reference.get().onHistoryLoaded(success, histories, total, message);
        }
    }
}
