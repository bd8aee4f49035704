/*
 * Submits user feedback and loads the feedback history. submitFeedback builds a form body,
 * including compressed pictures, through FeedbackSource and emitFeedbackBody. FeedbackBodyMapper
 * sends that body via requestFeedback, and the result reaches the callback as a (success, message)
 * pair through FeedbackResultConsumer. loadFeedbackHistory fetches one page and reports its list
 * and page count through FeedbackListConsumer. Callbacks are held weakly, and each one receives
 * its subscription through addDisposable.
 */
package com.sybetor.electrombile.model.bird;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.sybetor.electrombile.api.LoginExpiredCallback;
import com.sybetor.electrombile.api.entity.ListDataEntity;
import com.sybetor.electrombile.api.rx.ErrorConsumer;
import com.sybetor.electrombile.api.rx.DataTransformers;
import com.sybetor.electrombile.api.rx.SchedulerTransformers;
import com.sybetor.electrombile.api.rx.StatusTransformers;
import com.sybetor.electrombile.api.service.FeedbackApi;
import com.sybetor.electrombile.bean.FeedbackInfo;
import com.sybetor.electrombile.media.AppCacheManager;
import com.sybetor.electrombile.model.contract.FeedbackContract;
import com.sybetor.electrombile.model.contract.FeedbackContract.FeedbackHistoryCallback;
import com.sybetor.electrombile.model.contract.FeedbackContract.FeedbackSubmitCallback;
import com.sybetor.library.retrofit.RequestBodyFactory;
import com.sybetor.library.utils.CommonUtils;
import com.sybetor.library.utils.FileUtils;
import com.sybetor.library.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 投诉相关
 */
@Singleton
public class FeedbackModelImpl extends BaseRepository implements FeedbackContract {

    @Inject
    FeedbackApi feedbackApi;

    public FeedbackModelImpl(FeedbackApi feedbackApi) {
        this.feedbackApi = feedbackApi;
    }

    /**
     * The token is read when flatMap calls this method, right before the request is sent.
     */
    final ObservableSource requestFeedback(RequestBody body) throws Exception {
        return feedbackApi.submitFeedback(getToken(), body);
    }

    /**
     * Runs on subscription, emits one multipart form body and then completes. The device name is
     * sent under the field mVersion.
     */
    void emitFeedbackBody(FeedbackInfo feedbackBean, ObservableEmitter<RequestBody> emitter) throws Exception {
        //基本信息
        final MultipartBody.Builder feedBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        addFormField("content", feedbackBean.content, feedBodyBuilder);
        addFormField("contactNumber", feedbackBean.contact, feedBodyBuilder);
        addFormField("serialNumber", feedbackBean.serialNumber, feedBodyBuilder);
        addFormField("sysVersion", feedbackBean.sysVersion, feedBodyBuilder);
        addFormField("appVersion", feedbackBean.appVersion, feedBodyBuilder);
        addFormField("mVersion", feedbackBean.deviceName, feedBodyBuilder);

        //图片
        addPictures("pictureFile", feedbackBean.getImagePaths(), feedBodyBuilder);

        //返回
        emitter.onNext(feedBodyBuilder.build());
        emitter.onComplete();
    }


    /**
     * Each text field is optional: one that StringUtils.isNonNull rejects, given the value and the
     * key, is left out of the form rather than sent empty.
     */
    private void addFormField(@NonNull String key, String value, @NonNull MultipartBody.Builder builder) {
        if (StringUtils.isNonNull(value, key)) {
            builder.addFormDataPart(key, value);
        }
    }

    /**
     * Pictures go into a nested multipart body, not as direct form parts, and nothing is added
     * when CommonUtils.isNonNull rejects the set.
     */
    private void addPictures(@NonNull String key, @Nullable Set<String> imagePaths, @NonNull MultipartBody.Builder builder) {
        if (CommonUtils.isNonNull(imagePaths)) {
            //图片
            final MultipartBody.Builder imageBodyBuilder = new MultipartBody.Builder();
            // index counts every path, including missing or failed ones, so part names follow the
            // set's iteration order with gaps: paths a (missing) and b give one part named
            // pictureFile1.
            int index = 0;
            boolean hasPicture = false;
            //遍历
            for (String imagePath : imagePaths) {
                if (FileUtils.isFileExist(imagePath)) {
                    try {
                        //从文件路径里面获取文件名
                        final String fileName = new File(imagePath).getName();
                        // Each image is compressed to a temporary file before upload; an
                        // IOException there skips only that picture.
                        final RequestBody pictureBody = RequestBodyFactory.createImageRequestBody(AppCacheManager.compressToTemp(imagePath));
                        if (pictureBody != null) {
                            imageBodyBuilder.addFormDataPart(key + (index), fileName, pictureBody);
                            hasPicture = true;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                index++;
            }
            // The nested body is attached only when at least one picture made it in, as one part
            // named by key with the file name feedbackPic.
            if (hasPicture) {
                builder.addFormDataPart(key, "feedbackPic", imageBodyBuilder.build());
            }
        }
    }


    /**
     * pair.first is unboxed, so it must not be null. When a failure carries no usable message, the
     * fixed failure text is used instead.
     */
    static void notifyFeedbackResult(WeakReference<FeedbackSubmitCallback> reference, Pair<Boolean, String> pair) throws Exception {
        if (reference.get() != null) {
            Boolean isSuccess = pair.first;
            String errorMsg = pair.second;

            String message;
            if (isSuccess) {
                message = "恭喜您，反馈成功！";
            } else {
                message = StringUtils.getNonNull(errorMsg, "抱歉，反馈失败！").toString();
            }
            reference.get().onFeedbackSubmitted(isSuccess, message);
        }
    }

    /**
     * Always reports success, passing the entity's list and totalPages; failures arrive through
     * the ErrorConsumer path instead.
     */
    static void notifyFeedbackList(WeakReference<FeedbackHistoryCallback> reference, ListDataEntity listDataEntity) throws Exception {
        if (reference.get() != null) {
            List feedbackEntities = listDataEntity.list;
            int pageTotal = listDataEntity.totalPages;

            reference.get().onHistoryLoaded(true, feedbackEntities, pageTotal, "恭喜，获取历史反馈列表成功！");
        }
    }


    @Override
    public void loadFeedbackHistory(int pageNo, int pageSize, @NonNull FeedbackHistoryCallback feedbackHistoryCallback) {
        // Page number and size are sent as strings, and DataTransformers.extractData unwraps the
        // response before it reaches FeedbackListConsumer.
        final WeakReference<FeedbackHistoryCallback> reference = new WeakReference<>(feedbackHistoryCallback);
        //获取历史反馈列表
        Disposable disposable = feedbackApi.getFeedbackList(getToken(), String.valueOf(pageNo), String.valueOf(pageSize))
                .map(DataTransformers.extractData())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(FeedbackListConsumer.create(reference), new ErrorConsumer("抱歉，获取历史反馈列表失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorMsg) {
                        if (reference.get() != null) {
                            // On failure the callback gets a null list and a page count of 0.
                            reference.get().onHistoryLoaded(false, null, 0, errorMsg);
                        }
                    }
                });
        feedbackHistoryCallback.addDisposable(disposable);
    }


    @Override
    public void submitFeedback(@NonNull FeedbackInfo feedbackInfo, @NonNull FeedbackSubmitCallback feedbackSubmitCallback) {
        final WeakReference<FeedbackSubmitCallback> reference = new WeakReference<>(feedbackSubmitCallback);
        // Unlike the emergency-contact update, this chain has no retryWhen, so a failed submission
        // is reported at once. The callback must also implement LoginExpiredCallback for the cast.
        Disposable disposable = Observable.create(FeedbackSource.create(this, feedbackInfo))
                .flatMap(FeedbackBodyMapper.create(this))
                .map(StatusTransformers.extractStatus())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(FeedbackResultConsumer.create(reference), new ErrorConsumer("抱歉，反馈失败！", (LoginExpiredCallback) reference.get()) {
                    @Override
                    public void onError(String errorMsg) {
                        if (reference.get() != null) {
                            reference.get().onFeedbackSubmitted(false, errorMsg);
                        }
                    }
                });
        //绑定disposable
        feedbackSubmitCallback.addDisposable(disposable);
    }
}
