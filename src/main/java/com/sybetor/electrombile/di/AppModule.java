/*
 * Supplies app-wide objects, built either from the AppKit passed to the constructor or as fresh
 * instances, and pulls in CommonModule's bindings as well. Every provider here is marked
 * @Singleton, so a component with that scope creates each one once and reuses it.
 */
package com.sybetor.electrombile.di;

import android.app.Application;
import android.content.Intent;

import com.sybetor.electrombile.app.AppKit;
import com.sybetor.electrombile.model.contract.UserVehicleContract;
import com.sybetor.electrombile.model.impl.UserSession;
import com.sybetor.electrombile.service.CoreService;
import com.sybetor.library.dafault.DefaultActivityLifecycle;

import dagger.Module;
import dagger.Provides;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(includes = {CommonModule.class})
public class AppModule {
    // Stored once and returned directly by provideApplication. provideCoreServiceIntent also reads
    // its Application from it.
    private final AppKit application;

    public AppModule(AppKit application) {
        this.application = application;
    }

    @Provides
    @Singleton
    UserVehicleContract provideDataSource() {
        return new UserSession();
    }

    @Provides
    @Singleton
    AppKit provideApplication() {
        return application;
    }

    @Provides
    @Named("CoreService")
    @Singleton
    Intent provideCoreServiceIntent() {
        // The Intent's Context is the Application taken from AppKit, and its target component is
        // CoreService.
        Application application = this.application.getApplication();
        return new Intent(application, CoreService.class);
    }

    @Provides
    @Singleton
    DefaultActivityLifecycle provideActivityLifecycle() {
        return DefaultActivityLifecycle.getInstance();
    }

    @Provides
    @Singleton
    @Named("NotifyIds")
    Set<Integer> provideNotifyIds() {
        // Starts as an empty, mutable HashSet. Because of the @Named qualifier, it must be
        // requested as @Named("NotifyIds") Set<Integer>.
        return new HashSet<>();
    }
}
