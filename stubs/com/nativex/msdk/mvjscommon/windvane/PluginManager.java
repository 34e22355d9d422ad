// Stands in for the NativeX SDK: registry of WindVane plugin classes by name, instantiated once per web view.
package com.nativex.msdk.mvjscommon.windvane;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {

    private static final Map<String, Class<?>> plugins = new ConcurrentHashMap<>();

    private final Context context;
    private final WindVaneWebView webView;
    private final Map<String, Object> instances = new HashMap<>();

    public PluginManager(Context context, WindVaneWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /** Registers a plugin class under its simple name. */
    public static void registerPlugin(Class plugin) {
        plugins.put(plugin.getSimpleName(), plugin);
    }

    /** This view's instance of the named plugin, made on first use with (Context) or no arguments; null if unknown. */
    public synchronized Object getJsObject(String name) {
        Object instance = instances.get(name);
        Class<?> type = plugins.get(name);
        if (instance == null && type != null) {
            try {
                try {
                    instance = type.getConstructor(Context.class).newInstance(context);
                } catch (NoSuchMethodException noContextConstructor) {
                    instance = type.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException notInstantiable) {
                return null;
            }
            instances.put(name, instance);
        }
        return instance;
    }
}
