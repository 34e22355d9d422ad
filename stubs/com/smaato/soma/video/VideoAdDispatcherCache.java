// Stands in for the Smaato SOMA SDK: hands a video's dispatcher to the landing page by id.
package com.smaato.soma.video;

import com.smaato.soma.internal.dispatcher.VideoAdDispatcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoAdDispatcherCache {

    private static final Map<Long, VideoAdDispatcher> dispatchers = new ConcurrentHashMap<>();

    public static void storeVideoAdDispatcher(long id, VideoAdDispatcher dispatcher) {
        dispatchers.put(id, dispatcher);
    }

    public static VideoAdDispatcher getVideoAdDispatcher(long id) {
        return dispatchers.get(id);
    }
}
