package com.pelvatix.ads.nativeplacement;

import android.content.Context;
import android.view.View;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.pelvatix.ads.support.utils.ViewUtils;
import com.pelvatix.ads.support.utils.ViewabilityWatcher;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * A basic implementation of a {@link NativeComponentBundle}. Lazy loading and caching of native component views
 * and values are done here. Cache keys are just the native component id.
 */
public class BaseNativeComponentBundle implements NativeComponentBundle {

    /**
     * Logger instance. Only set when the SDK is enabled.
     */
    private static com.pelvatix.ads.Logger logger = null;

    static {
        Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/nativeplacement/BaseNativeComponentBundle;-><clinit>()V");
        // The logger is only created when the SDK is enabled; otherwise it stays null and
        // getComponent's type mismatch path skips logging.
        if (DexBridge.isSDKEnabled("com.pelvatix.ads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.pelvatix.ads",
                    "Lcom/pelvatix/ads/nativeplacement/BaseNativeComponentBundle;-><clinit>()V");
            initLogger();
            instance.stopMeasure("Lcom/pelvatix/ads/nativeplacement/BaseNativeComponentBundle;-><clinit>()V");
        }
    }

    static void initLogger() {
        logger = com.pelvatix.ads.Logger.getInstance(BaseNativeComponentBundle.class);
    }

    /*
     * Weak reference so if a nested NativeComponentBundle is garbage collected this class does not
     * hold a strong reference keeping the bundle in memory unnecessarily.
     */
    private final WeakReference<NativeComponentBundle> parentBundle;

    /**
     * Weak reference so if the native ad is garbage collected this class does not hold a strong
     * reference keeping the ad in memory unnecessarily.
     */
    private WeakReference<NativeAd> nativeAd;

    /**
     * Cache of inflated views and values.
     */
    private final Map<String, Object> components = new HashMap<>();

    /**
     * A map of component viewability trackers that notify us on the viewability status of views.
     */
    private final Map<String, ViewabilityWatcher> viewabilityWatchers = new HashMap<>();

    /**
     * A set of IDs of the viewable native components that have not yet reached the minimum requirement for
     * ad viewability.
     */
    private final Set<String> unviewedComponentIds = new HashSet<>();

    /**
     * A set of IDs of the native components that are currently viewable.
     */
    private final Set<String> viewedComponentIds = new HashSet<>();

    /**
     * The min percent of the view's pixels that need to be onscreen and viewable.
     */
    private int minViewabilityPercent;

    /**
     * Boolean indicating if tracking of viewability (for impressions and viewability) is enabled.
     */
    private boolean trackingEnabled;

    /**
     * Constructs a {@link BaseNativeComponentBundle} with a null parent.
     */
    BaseNativeComponentBundle() {
        parentBundle = null;
        trackingEnabled = true;
    }

    /**
     * Constructs a {@link BaseNativeComponentBundle} with the specified parent.
     *
     * @param parent The parent {@link NativeComponentBundle}.
     */
    public BaseNativeComponentBundle(NativeComponentBundle parent) {
        parentBundle = new WeakReference<>(parent);
        // Tracking state is inherited only from a base bundle parent; any other parent type leaves
        // it false, so nested views are not watched.
        if (parent instanceof BaseNativeComponentBundle) {
            this.trackingEnabled = ((BaseNativeComponentBundle) parent).trackingEnabled;
        }
        // The parent's ad must be non null here, because setNativeAd reads from it immediately.
        setNativeAd(parent.getAd());
    }

    /**
     * Sets the native ad, its minimum viewability percent and the ids of the components
     * that must become viewable.
     *
     * @param nativeAd instance of native ad declaring component ids to watch.
     */
    protected void setNativeAd(final NativeAd nativeAd) {
        this.nativeAd = new WeakReference<>(nativeAd);
        this.minViewabilityPercent = nativeAd.getMinViewabilityPercent();
        // Required ids are added, not replaced, so calling this again merges the ids of both ads
        // into one pending set.
        unviewedComponentIds.addAll(nativeAd.getRequiredComponentIds());
    }

    /**
     * Starts watching the specified view for viewability changes of the given component.
     *
     * @param componentId component id associated to a native component
     * @param view        view to watch for viewable percent changes.
     */
    void watchComponent(final String componentId, View view) {
        if (!trackingEnabled) {
            return;
        }

        final ViewabilityWatcher watcher = new ViewabilityWatcher(view, new ViewabilityWatcher.ViewabilityListener() {
            @Override
            public void onViewableChanged(boolean isViewable) {
                setComponentViewable(componentId, isViewable);
            }
        });

        // The threshold must be set before startWatching so the first notification uses the ad's
        // minimum percent.
        watcher.setMinViewabilityPercent(minViewabilityPercent);
        watcher.startWatching();
        // A second watch for the same id replaces the map entry, and the earlier watcher is then
        // no longer stopped by stopWatchingAll.
        viewabilityWatchers.put(componentId, watcher);
    }

    /**
     * Stops receiving viewability notifications for all components and disables further tracking.
     */
    void stopWatchingAll() {

        for (ViewabilityWatcher watcher : viewabilityWatchers.values()) {
            watcher.stopWatching();
        }

        viewabilityWatchers.clear();
        // After this, watchComponent returns at once, so components cached later are never
        // tracked.
        trackingEnabled = false;
    }

    /**
     * Removes any listeners and releases the cached components,
     * allowing garbage collection to clean up our component bundles.
     */
    @Override
    public void release() {
        // Watchers are stopped first so no viewability callback runs against components that are
        // being released.
        stopWatchingAll();
        // invalidate views and remove from parent
        for (Object object : components.values()) {
            if (object instanceof View) {
                ViewUtils.removeFromParent((View) object);
            }
            // A value can be both a view and a native component, in which case it is detached and
            // also released.
            if (object instanceof NativeComponent) {
                ((NativeComponent) object).release();
            }
        }
        // allow them to be GC'd
        components.clear();
    }

    /**
     * Informs listeners whether the component is currently viewable
     * (see {@link ViewabilityWatcher}).
     *
     * @param componentId id associated to a native component
     * @param viewable    true if the view is currently viewable ... false otherwise
     */
    void setComponentViewable(String componentId, boolean viewable) {
        if (viewable) {
            // Once every required id has been removed the impression has fired, and this guard
            // keeps later viewable events from firing it again.
            if (unviewedComponentIds.size() > 0) {
                unviewedComponentIds.remove(componentId);

                final NativeAd nativeAd = getAd();
                // once all required components have been viewed
                if (unviewedComponentIds.size() == 0 && nativeAd != null) {
                    nativeAd.fireImpression();
                }
            }

            // The set makes duplicate viewable events for one id harmless, so the size check
            // reports only the change from none to some viewable components.
            viewedComponentIds.add(componentId);
            if (viewedComponentIds.size() == 1) {
                final NativeAd nativeAd = getAd();
                if (nativeAd != null) {
                    nativeAd.onViewabilityChanged(true);
                }
            }
        } else {
            viewedComponentIds.remove(componentId);

            // Viewability is reported lost only when the last viewable component goes away;
            // removing an id that was never added still reaches this check when the set is already
            // empty.
            if (viewedComponentIds.size() == 0) {
                final NativeAd nativeAd = getAd();
                if (nativeAd != null) {
                    nativeAd.onViewabilityChanged(false);
                }
            }
        }

    }

    /**
     * Gets the native ad this bundle belongs to.
     *
     * @return the native ad of this bundle. Returns null if there is none or it has been garbage collected.
     */
    @Override
    public NativeAd getAd() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.get();
    }

    /**
     * Convenience method for getting a text view.
     *
     * @param context       context used in text view construction.
     * @param componentName component name the text is associated to.
     * @return text view instance
     */
    @Override
    public VASTextView getText(Context context, String componentName) {
        return getComponent(context, componentName, VASTextView.class);
    }

    /**
     * Convenience method for getting a {@link VASDisplayMediaView}, display media view.
     *
     * @param context       context used in display media view construction.
     * @param componentName component name the display media is associated to.
     * @return display media view instance
     */
    @Override
    public VASDisplayMediaView getDisplayMedia(Context context, String componentName) {
        return getComponent(context, componentName, VASDisplayMediaView.class);
    }

    /**
     * Convenience method for getting an object of type {@link NativeComponentBundle}.
     *
     * @param componentName component name associated to a native component.
     * @return {@link NativeComponentBundle} associated to a native component name. Returns null if it doesn't exist.
     */
    @Override
    public NativeComponentBundle getBundle(String componentName) {
        return getComponent(null, componentName, NativeComponentBundle.class);
    }

    /**
     * Get the parent/owner of this bundle.
     *
     * @return the parent for this bundle, or null if this bundle has no parent.
     */
    @Override
    public NativeComponentBundle getParentBundle() {
        if (parentBundle == null) {
            return null;
        }
        return parentBundle.get();
    }

    @Override
    public JSONObject getJSON() {
        if (getAdAdapter() == null) {
            return null;
        }
        return getAdAdapter().getJSON(this);
    }

    @Override
    public JSONObject getJSON(final String componentId) {
        if (getAdAdapter() == null) {
            return null;
        }
        return getAdAdapter().getJSON(this, componentId);
    }

    @Override
    public Set<String> getComponentIds() {
        NativeAdAdapter adapter = getAdAdapter();
        // Without an adapter or component access the result is an empty set, never null.
        if (adapter == null || !NativeAd.canAccessComponents()) {
            return Collections.emptySet();
        }
        return adapter.getComponentIds(this);
    }

    <T> T getComponent(Context context, String componentId, Class<T> tType) {

        Object component = getCachedComponent(componentId);

        // A cached value of the requested type is returned as is, so the adapter is asked for each
        // component id at most once while the cache holds it.
        if (tType.isInstance(component)) {
            return tType.cast(component);
        }

        // A cached value of another type means the id was already loaded as a different kind of
        // component; it is not replaced, so null is returned rather than a second load under the
        // same key.
        if (component != null) {
            if (logger != null) {
                logger.e(String.format("Loaded component '%s' is not an instance of '%s'", componentId, tType.getSimpleName()));
            }
            return null;
        }

        NativeAdAdapter adapter = getAdAdapter();
        if (adapter == null || !NativeAd.canAccessComponents()) {
            return null;
        }

        if (VASTextView.class.equals(tType)) {
            component = adapter.getText(this, context, componentId);
        } else if (VASDisplayMediaView.class.equals(tType)) {
            component = adapter.getDisplayMedia(this, context, componentId);
        } else if (NativeComponentBundle.class.equals(tType)) {
            component = adapter.getBundle(this, componentId);
        }

        // A null result from the adapter is not cached, so a later call for the same id asks the
        // adapter again.
        cacheComponent(componentId, component);

        // Cast of null yields null, so an unknown type or a missing component returns null without
        // an exception.
        return tType.cast(component);
    }

    Object getCachedComponent(String componentId) {
        return components.get(componentId);
    }

    void cacheComponent(String componentId, Object component) {
        if (component == null) {
            // Don't do anything if the component is null.
            return;
        }

        // The first cached value wins; a later value for the same id is ignored and no second
        // watcher is started for it.
        if (components.containsKey(componentId)) {
            // Already cached
            return;
        }

        components.put(componentId, component);
        // Start watching for visibility changes if the component is a view.
        if (component instanceof View) {
            // Only views whose ids are still unviewed required components get a watcher; optional
            // or already counted views are never tracked.
            if (unviewedComponentIds.contains(componentId)) {
                // Component not viewed yet.
                watchComponent(componentId, (View) component);
            }
        }
    }

    private NativeAdAdapter getAdAdapter() {
        final NativeAd nativeAd = getAd();
        // The adapter is reached through the ad's session, so a collected ad or missing session
        // makes every adapter based lookup return null.
        if (nativeAd == null || nativeAd.adSession == null) {
            return null;
        }
        return (NativeAdAdapter) nativeAd.adSession.getAdAdapter();
    }
}
