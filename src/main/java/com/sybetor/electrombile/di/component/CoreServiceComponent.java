/*
 * Dagger component built from ServiceModule in singleton scope; it fills the injected members of
 * the CoreService passed to inject.
 */
package com.sybetor.electrombile.di.component;

import com.sybetor.electrombile.di.ServiceModule;
import com.sybetor.electrombile.service.CoreService;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = ServiceModule.class)
@Singleton
public interface CoreServiceComponent {

    void inject(CoreService service);
}
