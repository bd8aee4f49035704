/*
 * Declares no bindings of its own and only combines CommonModule and RepositoryModule.
 */
package com.sybetor.electrombile.di;

import dagger.Module;

@Module(includes = {CommonModule.class, RepositoryModule.class})
public class ServiceModule {

}
