/*
 * Declares the contacts screen's MVP contract and its dependency wiring. It defines the view
 * interface the activity implements and the presenter operations the activity calls. A
 * singleton-scoped component binds ContactsActivity to ContactsPresenterImpl, and a module pairs
 * the view with a presenter.
 */
package com.sybetor.electrombile.mvp.contacts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.model.bean.ContactEntity;
import com.sybetor.electrombile.mvp.base.BaseContract;

import dagger.Component;
import dagger.Module;

import java.util.List;

import javax.inject.Singleton;

interface ContactsContract {

    interface ContactsView extends BaseContract.ActivityView {

        void showContacts(@Nullable List<ContactEntity> contacts);

        void finishWithResult(@NonNull String result);

        /**
         * Called through the presenter's checkPermission; the implementation chooses between
         * loading directly and requesting READ_CONTACTS.
         */
        void loadContactsWithPermission();

        void showNoPermissionTip();

        void hideRefreshing();
    }

    interface ContactsPresenter extends BaseContract.LifecyclePresenter {

        void selectContact(ContactEntity item);

        void checkPermission();

        void loadContacts();

        void reportNoPermission();
    }

    @Singleton
    @Component(modules = ContactsModule.class)
    interface ContactsComponent extends BaseContract.PresenterViewBinder<ContactsActivity, ContactsPresenterImpl> {

    }

    @Module(includes = {ServiceModule.class})
    class ContactsModule extends BaseContract.ViewPresenterModule<ContactsView, ContactsPresenter> {

        public ContactsModule(ContactsView view) {
            // Each module instance creates its own presenter, so building a new module yields a
            // new presenter.
            super(view, new ContactsPresenterImpl());
        }
    }
}
