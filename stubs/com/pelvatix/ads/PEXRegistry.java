// Stands in for the Verizon Ads SDK: post-event experience handlers by content type.
package com.pelvatix.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PEXRegistry {

    private static final Map<String, PEXHandler> handlers = new ConcurrentHashMap<>();

    public static void registerHandler(String contentType, PEXHandler handler) {
        handlers.put(contentType, handler);
    }

    public static PEXHandler getHandler(String contentType) {
        return contentType == null ? null : handlers.get(contentType);
    }
}
