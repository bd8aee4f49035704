/*
 * Validates the number typed on the emergency screen against whether the current user already has
 * one, then shows the matching dialog or error. On confirmation it sends the number through
 * contactModel, which reports back through onEmergencyContactUpdated. On success, OtherPhoneMapper
 * writes the number into the user through userRepository and the screen closes with RESULT_OK.
 */
package com.sybetor.electrombile.mvp.emergency;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.api.entity.UserEntity;
import com.sybetor.electrombile.model.contract.EmergencyContactContract;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;
import com.sybetor.electrombile.util.PhoneUtils;
import com.sybetor.library.utils.StringUtils;

import javax.inject.Inject;

/**
 * Function:应急联系人设置的Presenter
 */
class EmergencyPresenterImpl extends BasePresenter<EmergencyContract.EmergencyView> implements EmergencyContactContract.EmergencyContactCallback, EmergencyContract.EmergencyPresenter {

    /**
     * Last text passed to onContactChanged, kept even when it fails validation; commitContact
     * sends it and applyOtherPhone copies it into the user.
     */
    private String otherPhone;

    @Inject
    EmergencyContactContract contactModel;

    @Inject
    UserVehicleContract userRepository;

    /**
     * Mutates and returns the same entity, so the repository's user receives the new number.
     */
    UserEntity applyOtherPhone(UserEntity userEntity) {
        userEntity.otherPhone=otherPhone;
        return userEntity;
    }

    @NonNull
    private String loadOtherPhone() {
        final UserEntity userEntity = userRepository.getCurrentUser();
        // Yields an empty string when there is no current user, which the callers handle as having
        // no saved contact.
        return userEntity!=null ? userEntity.otherPhone : "";
    }

    @Override
    public void onCreate(Bundle savedState,Intent data) {
        super.onCreate(savedState,data);
        if (view!=null) {
            String _otherPhone = loadOtherPhone();
            if (StringUtils.isNonNull(_otherPhone)) {
                view.showContact(_otherPhone);
            }
        }
    }

    @Override
    public void onContactChanged(String text) {
        if (view!=null) {
            otherPhone=text;
            String _otherPhone = loadOtherPhone();
            // With a saved number, empty input means removal and a valid number means change.
            // Without one, empty input is an error and only numbers passing isChinaMobile get the
            // add dialog; for example, no saved contact and text "" gives showEmptyError.
            if (StringUtils.isNonNull(_otherPhone)) {
                //当前帐号绑定了应急联系人的情况
                if (StringUtils.isEmpty(text)) {
                    view.showRemoveDialog();
                }else if (PhoneUtils.isValidPhone(text)) {
                    view.showChangeDialog();
                }else {
                    view.showPhoneError();
                }
            }else {
                //当前帐号没有应急联系人的情况
                if (StringUtils.isEmpty(text)) {
                    view.showEmptyError();
                }else if (PhoneUtils.isChinaMobile(text)) {
                    view.showAddDialog();
                }else {
                    view.showPhoneError();
                }
            }
        }
    }

    @Override
    public void onEmergencyContactUpdated(boolean isSuccess,@NonNull String message) {
        if (view!=null) {
            view.hideProgress();
            if (isSuccess) {
                userRepository.transformUser(OtherPhoneMapper.of(this));
                view.finishWithResult();
                view.showCommitSuccess();
            }else {
                view.showMessage(message);
            }
        }
    }

    @Override
    public void commitContact() {
        if (view!=null) {
            view.showProgress();
            contactModel.updateEmergencyContact(otherPhone,this);
        }
    }

}
