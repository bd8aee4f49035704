/*
 * Dagger component that builds its graph from AppModule in singleton scope and fills the injected
 * members of the AppKitImpl passed to inject.
 */
package com.sybetor.electrombile.di.component;

import com.sybetor.electrombile.app.AppKitImpl;
import com.sybetor.electrombile.di.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    void inject(AppKitImpl application);

}
