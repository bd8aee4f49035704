/*
 * loadContacts takes an Android Context and reports the list through ContactsLoadCallback, which
 * has no success flag or message and gets its error reporting from ErrorAwareCallback.
 */
package com.sybetor.electrombile.model.contract;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sybetor.electrombile.model.callback.ErrorAwareCallback;
import com.sybetor.electrombile.model.bean.ContactEntity;

import java.util.List;

/**
 * 联系人操作
 * <p>
 */
public interface ContactContract {

    interface ContactsLoadCallback extends ErrorAwareCallback {

        /**
         * 联系人加载回调
         *
         * @param contacts 联系人
         */
        void onContactsLoaded(@NonNull List<ContactEntity> contacts);

    }

    /**
     * 加载联系人
     *
     * @param context  Context
     * @param callback 联系人加载回调
     */
    void loadContacts(@NonNull Context context, @NonNull ContactsLoadCallback callback);
}
