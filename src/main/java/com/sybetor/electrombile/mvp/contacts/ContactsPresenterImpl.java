/*
 * Presenter for the contact picker. On creation it triggers the view's permission check; once
 * permission is held, it asks the injected contact model to load contacts and receives the list
 * back through onContactsLoaded. Picking a contact normalises its phone number and hands it to the
 * view to finish with. Each method that touches the view first checks that the view is non-null
 * and otherwise does nothing.
 */
package com.sybetor.electrombile.mvp.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.bean.ContactEntity;
import com.sybetor.electrombile.model.contract.ContactContract;
import com.sybetor.electrombile.mvp.base.BasePresenter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

class ContactsPresenterImpl extends BasePresenter<ContactsContract.ContactsView> implements
        ContactContract.ContactsLoadCallback, ContactsContract.ContactsPresenter {
    @Inject ContactContract contactModel;

    /**
     * 创建时检查通讯录权限
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        checkPermission();
    }

    /**
     * 点击联系人栏处理
     */
    @Override
    public void selectContact(ContactEntity item) {
        if (view != null) {
            view.showProgress();
            // A null item yields an empty string, which is still returned as a successful result.
            String selectPhone = (item == null ? "" : formatPhone(item.phone));
            view.finishWithResult(selectPhone);
        }
    }

    /**
     * 通讯录加载
     *
     * @param list 联系人列表
     */
    @Override
    public void onContactsLoaded(@NonNull List<ContactEntity> list) {
        if (view != null) {
            view.hideProgress();
            view.hideRefreshing();
            view.showContacts(list);
        }
    }

    /**
     * 检查程序的通讯录读取权限
     */
    @Override
    public void checkPermission() {
        if (view != null) {
            view.loadContactsWithPermission();
        }
    }

    /**
     * 加载联系人列表。
     */
    @Override
    public void loadContacts() {
        if (view != null) {
            view.showProgress();
            // The view is cast to Context, so it must be an Activity or another Context. The model
            // reports back through onContactsLoaded on this presenter.
            Context context = (Context) this.view;
            contactModel.loadContacts(context, this);
        }
    }

    /**
     * 上报通讯录缺少权限
     */
    @Override
    public void reportNoPermission() {
        if (view != null) {
            view.showNoPermissionTip();
        }
    }

    //号码除去特殊数字和字符
    public String formatPhone(String s) {
        // Null input returns the empty string.
        String phoneNum = "";

        if (s != null) {
            // 去掉空格等特殊的字符数字
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(s);
            phoneNum = m.replaceAll("");

            // Country-code prefixes are stripped after whitespace removal. For example, "+86 138
            // 1234 5678" becomes "+8613812345678", fails the "86" check, then loses "+86" to give
            // "13812345678". A bare "8613812345678" instead loses its first two digits here.
            if (phoneNum.startsWith("86")) {
                phoneNum = phoneNum.substring(2);
            }
            if (phoneNum.startsWith("+86")) {
                phoneNum = phoneNum.substring(3);
            }
        }
        return phoneNum;
    }
}
