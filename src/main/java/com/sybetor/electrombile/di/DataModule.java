/*
 * Dagger module with three unscoped providers, each of which constructs a new object with its
 * no-argument constructor. With no scope annotation, Dagger calls them again on every request, so
 * injection sites never share an instance.
 */
package com.sybetor.electrombile.di;

import dagger.Module;
import dagger.Provides;

import com.sybetor.electrombile.media.AlarmSoundPlayer;
import com.sybetor.electrombile.media.PushRegistrar;
import com.sybetor.electrombile.media.RegisterCallback;

@Module
public class DataModule {
    @Provides
    RegisterCallback provideNetworkHandler() {
        return new RegisterCallback();
    }

    @Provides
    PushRegistrar provideJsonParser() {
        return new PushRegistrar();
    }

    @Provides
    AlarmSoundPlayer provideCommandSender() {
        return new AlarmSoundPlayer();
    }
}
