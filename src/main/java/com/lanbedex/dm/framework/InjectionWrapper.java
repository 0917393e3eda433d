package com.lanbedex.dm.framework;

/**
 * Keeps the running application for the singletons that need a Context.
 */
public final class InjectionWrapper {

    private static LanbedexApplication application;

    private InjectionWrapper() {
    }

    public static void init(LanbedexApplication lanbedexApplication) {
        application = lanbedexApplication;
    }

    public static LanbedexApplication getApplication() {
        return application;
    }
}
