/*
 * Dagger-style factory that supplies an AlarmSoundPlayer taken from
 * DataModule.provideCommandSender. get and the instance provideCommandSender pass the stored
 * module to the static overload. That overload forwards to proxyProvideCommandSender, which does
 * the only null check. create is a static shortcut for the constructor.
 */
package com.sybetor.electrombile.di;

import com.sybetor.electrombile.media.AlarmSoundPlayer;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class CommandSenderFactory implements Factory<AlarmSoundPlayer> {
    private final DataModule module;

    public CommandSenderFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public AlarmSoundPlayer get() {
        return provideCommandSender();
    }

    public static AlarmSoundPlayer provideCommandSender(DataModule instance) {
        return proxyProvideCommandSender(instance);
    }

    public static CommandSenderFactory create(DataModule module) {
        return new CommandSenderFactory(module);
    }

    public static AlarmSoundPlayer proxyProvideCommandSender(DataModule instance) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        // DataModule builds a new player on each call, so each get returns a fresh instance.
        return checkNotNull(instance.provideCommandSender(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public AlarmSoundPlayer provideCommandSender() {
        return provideCommandSender(module);
    }
}
