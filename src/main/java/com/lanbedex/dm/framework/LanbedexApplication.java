/*
 * Sets up the app-wide Application: onCreate builds the Dagger component from the data provider,
 * runs the setup hook, clears ImageNetworkTracker, installs an uncaught exception handler and
 * starts tracking which activities are in the foreground. Tracking keeps canonical class names of
 * resumed activities, adding on resume and removing on pause, and canShowTimeoutAlert and
 * getCurrentActivity read that state. Subclasses adjust behaviour through setup, createHTMLUtil,
 * getDataProvider and getMainScreenClass, which the base leaves empty or returning null, and
 * onInitComplete, which sets up the maps renderer.
 */
package com.lanbedex.dm.framework;

import static com.lanbedex.dm.framework.utils.StringUtil.isNullOrEmpty;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbedex.dm.framework.di.DaggerLanbedexComponent;
import com.lanbedex.dm.framework.di.DataProvider;
import com.lanbedex.dm.framework.di.LanbedexComponent;
import com.lanbedex.dm.framework.di.LanbedexModule;
import com.lanbedex.dm.framework.exception.LanbedexExceptionHandler;
import com.lanbedex.dm.framework.networking.ImageNetworkTracker;
import com.lanbedex.dm.framework.networking.NetworkStateChangeReceiver;
import com.lanbedex.dm.framework.utils.BootstrapProperties;
import com.lanbedex.dm.framework.utils.LogUtil;
import com.lanbedex.dm.framework.utils.StringUtil;
import com.google.android.gms.maps.MapsInitializer;

import java.util.ArrayList;
import java.util.List;

import org.odk.collect.android.utilities.HTMLUtil;

/**
 * Super class for the Lanbedex application with basic set up shared among
 * implementations.
 */
public class LanbedexApplication extends Application {

    /**
     * Canonical names of currently resumed activities, with no duplicates; two instances of one
     * class share a single entry.
     */
    private List<String> foregroundActivities;
    /**
     * Set to the activity whose resume added a name, and cleared when a tracked activity pauses.
     */
    private Activity currentActivity;

    /**
     * Built in onCreate, so it is null before that runs.
     */
    public LanbedexComponent lanbedexComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Context appContext = getApplicationContext();
        // Created before the lifecycle callbacks are registered, since they add to and remove from
        // it.
        foregroundActivities = new ArrayList<>();
        InjectionWrapper.init(this);

        // getDataProvider is called here, so an override must work before setup runs; the base
        // passes null to the module.
        lanbedexComponent = DaggerLanbedexComponent.builder()
                .lanbedexModule(new LanbedexModule(getDataProvider(), this))
                .build();

        // Runs after the component exists, so a subclass's setup can use lanbedexComponent.
        setup();

        ImageNetworkTracker.clear();

        // The previous default handler is read before replacement and handed to the new handler.
        Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new LanbedexExceptionHandler(appContext, exceptionHandler));

        // Only resume and pause feed the foreground list; the other callbacks are left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                addForegroundActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                removeForegroundActivity(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Allows extending classes to do any init step once everything's all done
     * initing.
     */
    protected void onInitComplete() {
        Context appContext = getApplicationContext();
        initMapRenderer(appContext);
    }

    /**
     * Before google maps services are used please call the MapsInitializer, to
     * ensure that the most recent renderer is used for the maps.
     */
    private void initMapRenderer(Context context) {
        // The LATEST renderer is requested only when the bootstrap flag allows it; the callback
        // just logs which renderer was granted.
        if (BootstrapProperties.getInstance().isMapsRendererOverrideEnabled()) {
            MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, renderer -> {
                String message;
                switch (renderer) {
                    // default is grouped with LATEST, so any renderer other than LEGACY is logged
                    // as the latest.
                    default:
                    case LATEST:
                        message = "The latest version of the renderer is used.";
                        break;
                    case LEGACY:
                        message = "The legacy version of the renderer is used.";
                        break;
                }
                LogUtil.debug("MapsRenderer", message);
            });
        } else {
            LogUtil.debug("MapsRenderer", "Maps Renderer override not enabled.");
        }
    }

    protected void setup() {
    }

    protected void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkStateChangeReceiver mReceiver = new NetworkStateChangeReceiver();
        // Each call registers a new receiver instance that is not kept, so calling this twice
        // delivers each connectivity broadcast to two receivers.
        registerReceiver(mReceiver, intentFilter);
    }

    private String getNameForActivity(Activity activity) {
        if (activity != null) {
            // getCanonicalName is null for anonymous and local classes, so such activities are
            // never tracked.
            return activity.getClass().getCanonicalName();
        } else {
            return null;
        }
    }

    private void addForegroundActivity(Activity activity) {
        String canonicalName = getNameForActivity(activity);
        // A name already present is not added again and currentActivity is left unchanged, so a
        // second resumed instance of the same class does not become current.
        if (!isNullOrEmpty(canonicalName) && !foregroundActivities.contains(canonicalName)) {
            foregroundActivities.add(canonicalName);
            currentActivity = activity;
        }
    }

    public boolean canShowTimeoutAlert(Activity activity) {
        String canonicalName = getNameForActivity(activity);
        // True when no activity is tracked as resumed, or when this activity's class is; a null
        // activity returns true only while the list is empty.
        return foregroundActivities.isEmpty() ||
                !isNullOrEmpty(canonicalName) && foregroundActivities.contains(canonicalName);
    }

    private void removeForegroundActivity(Activity activity) {
        String canonicalName = getNameForActivity(activity);
        if (!isNullOrEmpty(canonicalName) && foregroundActivities.contains(canonicalName)) {
            // currentActivity is cleared whenever a tracked activity pauses, whichever activity it
            // held.
            foregroundActivities.remove(canonicalName);
            currentActivity = null;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Allowing the HTMLUtil class to be replaced to alter functionality
     *
     * @return An HTMLUtil
     */
    protected HTMLUtil createHTMLUtil() {
        // Adapts HTMLUtil's (view, text) call to StringUtil.setHTML, which takes the text first.
        return (tv, text) -> StringUtil.setHTML(text, tv);
    }

    /**
     * The base returns null, and this value is handed to LanbedexModule in onCreate.
     */
    public DataProvider getDataProvider() {
        return null;
    }

    public Class<? extends android.app.Activity> getMainScreenClass() {
        // The base has no main screen class and returns null.
        return null;
    }

    public static class AppInitException extends RuntimeException {
    }
}
