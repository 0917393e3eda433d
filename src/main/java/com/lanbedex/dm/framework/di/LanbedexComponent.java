package com.lanbedex.dm.framework.di;

import android.app.Application;
import android.content.Context;

import dagger.Component;

/**
 * The framework's component; components of the libraries built on it depend on it.
 */
@Component(modules = LanbedexModule.class)
public interface LanbedexComponent {

    Application application();

    Context context();
}
