/*
 * Forwards each value an RxJava chain emits to saveUserInfo on the captured UserInfoRepository,
 * together with the weak callback reference.
 */
package com.sybetor.electrombile.model.bird;

import com.sybetor.electrombile.api.entity.UserEntity;

import java.lang.ref.WeakReference;

final class UserEntityConsumer implements io.reactivex.functions.Consumer {
    private final UserInfoRepository model;
    private final WeakReference reference;

    private UserEntityConsumer(UserInfoRepository model, WeakReference reference) {
        this.model = model;
        this.reference = reference;
    }

    public static io.reactivex.functions.Consumer create(UserInfoRepository model, WeakReference reference) {
        return new UserEntityConsumer(model, reference);
    }

    /**
     * accept declares throws Exception, so it needs no rethrow helper. A value that is not a
     * UserEntity fails the cast.
     */
    @Override
    public void accept(Object obj) throws Exception {
        this.model.saveUserInfo(this.reference, (UserEntity) obj);
    }
}
