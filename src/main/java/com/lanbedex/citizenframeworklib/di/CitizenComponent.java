package com.lanbedex.citizenframeworklib.di;

import com.lanbedex.citizenframeworklib.data.models.FormsLoader;
import com.lanbedex.dm.framework.di.LanbedexComponent;

import dagger.Component;

/**
 * The citizen library's component, built on the framework's.
 */
@Component(dependencies = LanbedexComponent.class)
public interface CitizenComponent {

    void inject(FormsLoader formsLoader);
}
