/*
 * Drives the feedback form: it submits feedback and tracks a per-user draft flag. submitFeedback
 * shows progress and hands a SubmitTask to the delayed-task runner, whose run calls fillAndSubmit.
 * That method stamps device, app and image details onto the FeedbackInfo before the model sends
 * it, and onFeedbackSubmitted ends the flow. onResume reads a cache entry keyed by login name to
 * set the flag, and clearDraft overwrites that entry with "0".
 */
package com.sybetor.electrombile.mvp.feedback;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.sybetor.electrombile.api.entity.NetCacheEntity;
import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.bean.FeedbackInfo;
import com.sybetor.electrombile.media.ImageLoader;
import com.sybetor.electrombile.model.contract.NetCacheContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.library.kit.AppPackageInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

class FeedbackPresenterImpl extends BasePresenter<FeedbackContract.FeedbackView>
        implements FeedbackContract.FeedbackPresenter, com.sybetor.electrombile.model.contract.FeedbackContract.FeedbackSubmitCallback, NetCacheContract.NetCacheLoadCallback, NetCacheContract.NetCacheSaveCallback {

    @Inject
    com.sybetor.electrombile.model.contract.FeedbackContract feedbackModel;

    @Inject
    NetCacheContract cacheModel;

    @Inject
    UserVehicleContract deviceHelper;


    @Override
    public void submitFeedback(@NonNull FeedbackInfo feedbackInfo, @Nullable List<LocalMedia> pictures) {
        if (null == view) {
            return;
        }
        try {
            view.showProgress();
            // Only exceptions thrown while getting the runner or scheduling the task are caught
            // here; failures the model reports later arrive through onFeedbackSubmitted.
            delayTaskLazy.get().runTask(SubmitTask.create(this, feedbackInfo, pictures), this);
        } catch (Exception e) {
            view.hideProgress();
            view.showError("反馈失败！");
        }
    }

    void fillAndSubmit(@NonNull FeedbackInfo feedbackInfo, @Nullable List<LocalMedia> pictures) {
        feedbackInfo.serialNumber = dataManagerLazy.get().getSerialNumber();
        // Brand and model are joined with a hyphen, so brand X and model Y give "X-Y".
        feedbackInfo.deviceName = Build.BRAND + "-" + Build.MODEL;
        feedbackInfo.sysVersion = Build.VERSION.RELEASE;
        feedbackInfo.appVersion = AppPackageInfo.getVersionName(AppKitImpl.getInstance().getApplication());
        // imagePaths stays null when no list is given, while an empty list gives an empty set. The
        // HashSet drops duplicate paths and keeps no order, so two pictures that resolve to the
        // same path become one entry.
        Set<String> imagePaths = null;
        if (null != pictures) {
            imagePaths = new HashSet<>();
            for (LocalMedia picture : pictures) {
                imagePaths.add(ImageLoader.getMediaPath(picture));
            }
        }
        feedbackInfo.setImagePaths(imagePaths);
        feedbackModel.submitFeedback(feedbackInfo, this);
    }

    @Override
    public void onFeedbackSubmitted(boolean isSuccess, @NonNull String message) {
        if (null == view) {
            return;
        }
        view.hideProgress();
        // On success the view shows the confirmation before it closes the page; on failure the
        // page stays open and shows the model's message.
        if (isSuccess) {
            view.showSubmitSuccess();
            view.closePage();
        } else {
            view.showError(message);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (null == view) {
            return;
        }
        // The login name doubles as the cache key. Loading and clearing must use the same key and
        // type 2, or they address different entries.
        String loginName = deviceHelper.getLoginName();
        cacheModel.loadNetCache(loginName, 2, this);
    }

    @Override
    public void clearDraft() {
        if (null == view) {
            return;
        }
        String loginName = deviceHelper.getLoginName();
        // Writing "0" under the same login-name key clears the draft flag. The type is stored as
        // the string "2", matching the int 2 that onResume uses when loading.
        NetCacheEntity entity = new NetCacheEntity();
        entity.cacheKey = loginName;
        entity.cacheValue = "0";
        entity.type = String.valueOf(2);
        cacheModel.saveNetCache(entity, this);
        // The view switches to history and turns the flag off at once, without waiting for
        // onCacheSaved.
        view.openHistory();
        view.setHasDraft(false);
    }


    @Override
    public void onCacheLoaded(boolean result, NetCacheEntity obj, @NonNull String errorMsg) {
        if (null == view) {
            return;
        }
        if (result) {
            // Only the exact value "1" marks a draft. "0", any other text, a null value and a
            // failed load all clear the flag.
            if (TextUtils.equals("1", obj.cacheValue)) {
                view.setHasDraft(true);
            } else {
                view.setHasDraft(false);
            }
        } else {
            view.setHasDraft(false);
        }
    }

    @Override
    public void onCacheSaved(boolean result, @NonNull String errorMsg) {

    }
}
