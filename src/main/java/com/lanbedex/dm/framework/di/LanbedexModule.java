/*
 * Dagger module that hands out the application it was built with, both as Application and as
 * Context, to the components that use it.
 */
package com.lanbedex.dm.framework.di;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class LanbedexModule {

    private final DataProvider dataProvider;
    private final Application application;

    public LanbedexModule(DataProvider dataProvider, Application application) {
        this.dataProvider = dataProvider;
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    /**
     * Context requests get the application itself, so the context they receive outlives any
     * activity.
     */
    @Provides
    Context provideContext() {
        return application;
    }
}
