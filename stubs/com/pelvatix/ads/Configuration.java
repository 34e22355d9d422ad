// Stands in for the Verizon Ads SDK: its configuration values by domain and key.
package com.pelvatix.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Configuration {

    private static final Map<String, Object> values = new ConcurrentHashMap<>();

    public static void set(Object value, String domain, String key) {
        values.put(domain + ":" + key, value);
    }

    /** The int set for the domain and key, else the default. */
    public static int getInt(String domain, String key, int defaultValue) {
        Object value = values.get(domain + ":" + key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}
