/*
 * Declares the screen's view and presenter interfaces, plus the Dagger module and component that
 * join them. The view methods are how the presenter updates the screen, and the presenter methods
 * are what the activity calls on user actions. The module is built from a view and creates the
 * presenter itself, and the component injects both.
 */
package com.sybetor.electrombile.mvp.vehiclelist;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.api.entity.VehicleEntity;
import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

interface VehicleListContract {

    interface VehicleListView extends BaseContract.ActivityView {

        /**
         * 显示数据
         */
        void showVehicles(@Nullable List<VehicleEntity> resultList);

        /**
         * 显示解绑对话框
         */

        void showUnbindDialog(VehicleEntity entity);

        /**
         * 跳转到启动页
         */

        void gotoSplash(String equipmentSerial);

        /**
         * 进行某些操作后关闭自身
         */
        void closePage();

        /**
         * 停止下拉刷新
         */
        void stopRefreshing();

        /**
         * Shown after operateVehicle succeeds, just before the list is reloaded.
         */
        void showUpdateSuccess();

        void showUnbindSuccess();

        /**
         * The presenter shows this when the entity's userLevel is 1.
         */
        void showMainAccountError();

        /**
         * The presenter shows this when the item's position equals the common vehicle's position.
         */
        void showCommonError();
    }

    interface VehicleListPresenterOps extends BaseContract.LifecyclePresenter {
        /**
         * 检查解绑操作的权限
         */
        void checkUnbindPermission(int posIndex, @IntRange(from = -1) int posCommonVehicle, @NonNull VehicleEntity entity);

        /**
         * 请求解绑车辆
         */
        void unbindVehicle(@NonNull VehicleEntity entity);

        /**
         * Called when an item is set as the common vehicle; the implementation sends its
         * equipmentId to operateVehicle and skips the item that is already common.
         */
        void unbindEquipment(int posIndex, @IntRange(from = -1) int posCommonVehicle, @NonNull VehicleEntity entity);


        /**
         * 退出activity之前检查常用车辆是否变更
         */
        void exitWithVehicle(@Nullable VehicleEntity entity);


        /**
         * Results arrive through showVehicles, and the spinner is stopped through stopRefreshing.
         */
        void loadVehicles();

    }


    @Module(includes = ServiceModule.class)
    class VehicleListModule extends BaseContract.ViewPresenterModule<VehicleListView, VehicleListPresenterOps> {

        public VehicleListModule(VehicleListView view) {
            // Each module creates its own presenter, so one module instance belongs to one
            // presenter.
            super(view, new VehicleListPresenterImpl());
        }
    }

    @Singleton
    @Component(modules = VehicleListModule.class)
    interface VehicleListComponent extends BaseContract.PresenterViewBinder<VehicleListActivity, VehicleListPresenterImpl> {


    }
}
