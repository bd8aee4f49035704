/*
 * Declares the contracts for two insurance claim screens. The first pairs InsuranceClaimView with
 * InsuranceClaimPresenter and a Singleton Dagger component that injects the activity and the
 * presenter. The second pairs IView with IPresenter for the form with a pay date and pictures.
 * Each module builds its presenter in its constructor around the view it is given, so one module
 * stands for one view–presenter pair.
 */
package com.sybetor.electrombile.mvp.insuranceclaim;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.InsuranceClaimEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;
import com.sybetor.electrombile.mvp.base.BasePresenterContract;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Singleton;

/**
 * 保险理赔
 */

interface InsuranceClaimContract {

    /**
     * Driven by InsuranceClaimPresenterImpl; errors reach the user through showWarning or
     * showFailure, and the presenter picks one by its launch mode.
     */
    interface InsuranceClaimView extends BaseContract.ActivityView {

        void showFailure(@NonNull String message);

        void setSubmitEnabled(boolean enabled);

        /**
         * isEdit comes from the presenter's edit flag, which only launch mode 3 sets.
         */
        void showClaimDetail(@NonNull InsuranceClaimEntity entity, boolean isEdit);

        void showWarning(@NonNull String message);

        void showResult(boolean success, @Nullable String message);

        void enableEditing();
    }

    /**
     * Calls made by the activity; replies arrive through InsuranceClaimView.
     */
    interface InsuranceClaimPresenter extends BaseContract.LifecyclePresenter {
        void submitClaim(@NonNull InsuranceClaimEntity entity);

        void reportError(@NonNull String message);
    }

    /**
     * InsuranceClaimComponentImpl implements this binder for the activity and the presenter.
     */
    @dagger.Component(modules = InsuranceClaimModule.class)
    @Singleton
    interface InsuranceClaimComponent extends BaseContract.PresenterViewBinder<InsuranceClaimActivity, InsuranceClaimPresenterImpl> {
    }


    @dagger.Module(includes = {ServiceModule.class})
    class InsuranceClaimModule extends BaseContract.ViewPresenterModule<InsuranceClaimView, InsuranceClaimPresenter> {
        // Each new module makes a new InsuranceClaimPresenterImpl, so presenters are never shared
        // between modules.
        public InsuranceClaimModule(InsuranceClaimView view) {
            super(view, new InsuranceClaimPresenterImpl());
        }
    }

    /**
     * The second claim form (InsuranceClaimV2Activity): vehicle data, purchase date and price and
     * the pictures.
     */
    interface IView extends BaseContract.ActivityView {

        void showStatusError();

        /**
         * The picker starts at defaultCalendar and is bounded by minCalendar and maxCalendar.
         */
        void showPayDatePicker(Calendar defaultCalendar, Calendar minCalendar, Calendar maxCalendar);

        void previewUploadPic(String uploadKey);

        void pickUploadPic(String uploadKey);

        void fillForm(InsuranceClaimEntity entity);

        void setPayDate(Date date);

        void onClaimSubmitted();

        /**
         * Editable, with the ID card, invoice and vehicle pictures required.
         */
        void showEditableState();

        /**
         * Editable, with every picture optional.
         */
        void showPartialEditState();

        /**
         * Not editable; offers the action that calls enableEdit.
         */
        void showReadOnlyState();

        /**
         * Display only.
         */
        void showViewState();
    }

    /**
     * Calls made by the V2 activity; onPayDateClicked passes null when no date has been chosen
     * yet.
     */
    interface IPresenter extends BaseContract.LifecyclePresenter {

        /**
         * @param payDate the pay date now chosen (epoch millis), or null
         */
        void onPayDateClicked(Long payDate);

        void onUploadPicClicked(String uploadKey);

        void submitClaim(InsuranceClaimEntity entity);

        void enableEdit();
    }

    /**
     * Binds InsuranceClaimV2Activity to InsuranceClaimV2Presenter through BasePresenterContract.
     */
    interface Component extends BasePresenterContract.Component<InsuranceClaimV2Activity, InsuranceClaimV2Presenter> {
    }

    @dagger.Module(includes = {ServiceModule.class})
    class Module extends BaseContract.ViewPresenterModule<IView, IPresenter> {
        // Each module pairs the given view with a new presenter.
        public Module(IView view) {
            super(view, new InsuranceClaimV2Presenter());
        }
    }
}
