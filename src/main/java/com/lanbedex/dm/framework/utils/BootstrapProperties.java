/*
 * Reads the bundled properties asset once into a lazily built singleton and answers each setting
 * by key, letting a JVM system property with the same key win.
 */
package com.lanbedex.dm.framework.utils;

import com.lanbedex.dm.framework.InjectionWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of assets/bootstrap.properties. A JVM system property of the same name overrides
 * a setting.
 */
public final class BootstrapProperties {

    private static final String FILE = "bootstrap.properties";
    private static final String SERVER_URL = "server.url";
    private static final String MAPS_RENDERER_OVERRIDE = "maps.renderer.override";
    private static BootstrapProperties instance;

    private final Properties properties = new Properties();

    private BootstrapProperties() {
        // A missing or unreadable asset is only logged, so the properties stay empty and settings
        // fall back to system properties or null.
        try (InputStream input = InjectionWrapper.getApplication().getAssets().open(FILE)) {
            properties.load(input);
        } catch (IOException e) {
            LogUtil.error("BootstrapProperties", e);
        }
    }

    public static synchronized BootstrapProperties getInstance() {
        if (instance == null) {
            instance = new BootstrapProperties();
        }
        return instance;
    }

    private String get(String key) {
        // The file's value is only the default here, so setting the system property, as the tests
        // do for server.url, overrides it.
        return System.getProperty(key, properties.getProperty(key));
    }

    /**
     * The citizen server's address, ending with "/".
     */
    public String getServerURL() {
        return get(SERVER_URL);
    }

    public boolean isMapsRendererOverrideEnabled() {
        // parseBoolean is true only for "true" in any case, so an absent setting gives false.
        return Boolean.parseBoolean(get(MAPS_RENDERER_OVERRIDE));
    }
}
