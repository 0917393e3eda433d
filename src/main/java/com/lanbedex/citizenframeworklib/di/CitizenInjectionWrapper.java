/*
 * Process-wide holder of the CitizenComponent. init builds the component from the framework's
 * LanbedexComponent, and getCitizenComponent returns it. The getter returns null until init has
 * run, and a second init replaces the component.
 */
package com.lanbedex.citizenframeworklib.di;

import com.lanbedex.dm.framework.di.LanbedexComponent;

/**
 * Holds the citizen library's component, built by the application at its start.
 */
public final class CitizenInjectionWrapper {

    private static final CitizenInjectionWrapper INSTANCE = new CitizenInjectionWrapper();

    private CitizenComponent citizenComponent;

    private CitizenInjectionWrapper() {
    }

    public static CitizenInjectionWrapper getInstance() {
        return INSTANCE;
    }

    public void init(LanbedexComponent lanbedexComponent) {
        // DaggerCitizenComponent is the class Dagger generates for CitizenComponent. Its builder
        // needs the declared LanbedexComponent dependency before build.
        citizenComponent = DaggerCitizenComponent.builder().lanbedexComponent(lanbedexComponent).build();
    }

    public CitizenComponent getCitizenComponent() {
        return citizenComponent;
    }
}
