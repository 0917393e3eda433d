package com.lanbedex.selfservice;

import com.lanbedex.citizenframeworklib.di.CitizenInjectionWrapper;
import com.lanbedex.dm.framework.LanbedexApplication;

/**
 * The self service app: the framework's application with the citizen library joined to it.
 */
public class SelfServiceApplication extends LanbedexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        onInitComplete();
    }

    @Override
    protected void setup() {
        CitizenInjectionWrapper.getInstance().init(lanbedexComponent);
        registerNetworkReceiver();
    }
}
