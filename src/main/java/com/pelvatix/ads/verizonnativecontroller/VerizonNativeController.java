package com.pelvatix.ads.verizonnativecontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.VerizonAdsFilesBridge;
import com.safedk.android.internal.partials.VerizonAdsThreadBridge;
import com.pelvatix.ads.AdContent;
import com.pelvatix.ads.ErrorInfo;
import com.pelvatix.ads.Logger;
import com.pelvatix.ads.PEXHandler;
import com.pelvatix.ads.PEXRegistry;
import com.pelvatix.ads.PostEventExperience;
import com.pelvatix.ads.utils.HttpUtils;
import com.pelvatix.ads.utils.TextUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A helper class for downloading the assets included in Verizon's Native Ad format. The asset
 * downloader loads the assets to the file system and updates the JSON with the new asset location.
 * It also prepares the post event experiences of the native ad.
 */
@SuppressLint("DefaultLocale")
public class VerizonNativeController {
    /**
     * A listener interface to notify the caller when assets have been loaded for use.
     */
    public interface LoadResourcesListener {
        /**
         * Notifies the caller when assets are ready to be used.
         *
         * @param error The error encountered, if any.
         */
        void onComplete(ErrorInfo error);
    }

    /**
     * Pairs a parsed experience with the handler registered for its content type; it is created
     * only when a handler was found.
     */
    public static class LoadedPostEventExperience {
        final PostEventExperience experience;
        final PEXHandler handler;

        LoadedPostEventExperience(PostEventExperience experience, PEXHandler handler) {
            this.experience = experience;
            this.handler = handler;
        }

        /**
         * Starts execution.
         *
         * @param context         The context to execute in.
         * @param handlerListener The listener notified by the PEX handler.
         * @param parameters      The execution parameters.
         */
        public void execute(final Context context,
                            final PEXHandler.PEXHandlerListener handlerListener,
                            final JSONObject parameters) {
            if (handlerListener == null) {
                logger.e("pexHandlerListener cannot be null.");
                return;
            }

            if (context == null) {
                logger.e("context cannot be null.");
                return;
            }

            handler.execute(context, handlerListener, parameters);
        }

        /**
         * Releases the PEX handler.
         */
        void release() {
            if (handler != null) {
                logger.d("Releasing PEX Handler instance.");
                handler.release();
            }
        }

    }

    /**
     * Error codes used by this class.
     */
    public static final int ERROR_CREATING_ASSETS = -1;
    public static final int ERROR_LOADING_REQUIRED_ASSET = -2;
    public static final int ERROR_LOAD_TIMED_OUT = -3;
    public static final int ERROR_ASSET_LOAD_IN_PROGRESS = -4;
    public static final int ERROR_NOT_CREATED = -5;
    public static final int ERROR_NO_SUCH_EXPERIENCE = -6;
    public static final int ERROR_MISSING_REQUIRED_ASSET = -7;
    public static final int ERROR_ABORTED = -8;
    public static final String ASSET_KEY = "asset";

    private static Logger logger;
    private static String tag;
    private final Handler handler;
    private final ExecutorService executor;
    private JSONObject nativeJson;
    private LoadRequest activeRequest;
    private File assetsDir;
    private Map<String, LoadedPostEventExperience> loadedExperiences;

    // The logger and tag are only initialized, with timing, when the SDK is enabled.
    static {
        com.safedk.android.utils.Logger.d("VerizonAds|SafeDK: Execution> Lcom/pelvatix/ads/verizonnativecontroller/VerizonNativeController;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.pelvatix.ads")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.pelvatix.ads",
                    "Lcom/pelvatix/ads/verizonnativecontroller/VerizonNativeController;-><clinit>()V");
            initStatics();
            startTimeStats.stopMeasure("Lcom/pelvatix/ads/verizonnativecontroller/VerizonNativeController;-><clinit>()V");
        }
    }

    static void initStatics() {
        logger = Logger.getInstance(VerizonNativeController.class);
        tag = VerizonNativeController.class.getName();
    }

    /**
     * Determines whether or not the NativeContent will be accepted by the native controller.
     *
     * @param adContent The AdContent representing the native ad.
     * @return true if the native ad is supported. false, otherwise.
     */
    public static boolean accepts(AdContent adContent) {
        // The content is accepted only when it parses and has both adInfo and components objects;
        // any parse or lookup error returns false.
        if ((adContent != null) && (adContent.getContent() != null)) {
            final String data = adContent.getContent();
            JSONObject nativeJson;

            try {
                nativeJson = new JSONObject(data);
                final JSONObject adInfo = nativeJson.getJSONObject("adInfo");
                final JSONObject components = nativeJson.getJSONObject("components");

                return (adInfo != null) && (components != null);
            } catch (Exception e) {
                // JSON error ...
            }
        }

        return false;
    }

    /**
     * Instantiates a new VerizonNativeController.
     */
    public VerizonNativeController() {
        // The handler thread serializes every load, timeout, result, abort and release message, so
        // activeRequest, loadedExperiences and the request counters are only touched from this one
        // thread.
        HandlerThread handlerThread = new HandlerThread(tag);
        VerizonAdsThreadBridge.threadStart(handlerThread);
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg == null) {
                    return true;
                }

                // 0 = load request, 1 = load timeout, 2 = load result, 3 = abort load,
                // 4 = finish load, 5 = release
                switch (msg.what) {
                    case 0:
                        handleLoadRequest((LoadRequest)msg.obj);
                        break;

                    case 1:
                        handleTimeout((LoadRequest)msg.obj);
                        break;

                    case 2:
                        handleLoadResult((LoadResult)msg.obj);
                        break;

                    case 3:
                        abortActiveLoad();
                        break;

                    case 4:
                        finishLoad((LoadRequest)msg.obj);
                        break;

                    case 5:
                        releaseAssets();
                        break;

                    default:
                        logger.w(String.format("Received unexpected message with what = %d",
                                               msg.what));
                }
                return true;
            }
        });
        // Downloads and PEX preparation run on this pool of three workers; their outcomes come
        // back to the handler thread as message 2, never as direct state changes.
        executor = Executors.newFixedThreadPool(3);
        loadedExperiences = new HashMap<String, LoadedPostEventExperience>();
    }

    /**
     * Prepares the VerizonNativeController with the JSON data to provide the various native
     * ads components.
     *
     * @param adContent the adContent containing the native ad information.
     * @return The ErrorInfo object indicating error occurred, if any.
     */
    public ErrorInfo prepare(AdContent adContent) {
        ErrorInfo error;
        try {
            nativeJson = new JSONObject(adContent.getContent());

            Set<String> advertiserRequiredComponents = getRequiredComponentIds();
            Set<String> bundleComponents = getComponentIds(nativeJson);

            if (logger.isLogLevelEnabled(3)) {
                logger.d(String
                        .format("Advertiser required component ids: %s", advertiserRequiredComponents));
            }

            // An ad with no listed required components is rejected, even when all its components
            // are present.
            if (advertiserRequiredComponents.isEmpty()) {
                error = new ErrorInfo(tag, "Required components is missing or empty",
                                      ERROR_MISSING_REQUIRED_ASSET);
            } else if (bundleComponents.containsAll(advertiserRequiredComponents)) {
                error = null;
            } else {
                // The set from getRequiredComponentIds is a new set here, so removeAll leaves only
                // the missing ids for the message.
                advertiserRequiredComponents.removeAll(bundleComponents);
                error = new ErrorInfo(tag,
                                      String.format("Missing advertiser required components: %s",
                                                    advertiserRequiredComponents),
                                      ERROR_MISSING_REQUIRED_ASSET);
            }

        } catch (Exception e) {
            error = new ErrorInfo(tag, "Error creating assets", ERROR_CREATING_ASSETS);
        }

        // A failed prepare clears nativeJson, so later loads fail with ERROR_NOT_CREATED and the
        // getters return null or empty values.
        if (error != null) {
            nativeJson = null;
            logger.e(String.format("Failed to prepare controller: %s", error.toString()));
        }

        return error;
    }

    /**
     * Returns the ad type.
     *
     * @return The ad type, or {@code null} if the native JSON has not been set.
     */
    public String getAdType() {
        if (null == nativeJson) {
            return null;
        }

        String ret;
        try {
            ret = nativeJson.getJSONObject("adInfo").getString("type");
        } catch (Exception e) {
            logger.e("Error retrieving ad type", e);
            ret = "unknown";
        }
        return ret;
    }

    /**
     * Returns the NativeContent JSON.
     *
     * @return The native JSON, or {@code null} if it has not yet been set.
     */
    public JSONObject getNativeJSON() {
        return nativeJson;
    }

    /**
     * Returns the OM session type.
     *
     * @return The OM session type, or {@code null} if unable to parse the type from the
     * NativeContent.
     */
    public String getOMSessionType() {
        if (null == nativeJson) {
            return null;
        }

        String ret;
        try {
            ret = nativeJson.getJSONObject("adInfo").getString("omSessionType");
        } catch (Exception e) {
            logger.e("Error retrieving OM Session type", e);
            ret = null;
        }
        return ret;
    }

    /**
     * Retrieves the JSON object for the requested component from the bundle manifest.
     *
     * @param bundleJson  The native JSON object. This can be the root node or any container that
     *                    contains
     *                    the root level {@code components} object.
     * @param componentId The id of the component. The JSON object for the component will be
     *                    returned.
     */
    public JSONObject getComponentJSON(JSONObject bundleJson, String componentId) {
        return getComponentJSON(bundleJson, componentId, null);
    }

    /**
     * Retrieves the JSON object for the requested component and variant from the bundle manifest.
     * <p>
     * The method assumes that all components and all variants are specified relative to a common
     * bundle root: e.g. the component with id = "button_component" refers to the {@code
     * button_component} in the {@code components} JSON object in the bundle root.
     *
     * @param bundleJson The native JSON object. This can be the root node or any container that
     *                   contains
     *                   the root level {@code components} object.
     * @param id         The id of the component. The JSON object for the component will be
     *                   returned.
     * @param variantId  The variant id. If specified and the requested component has variants, the
     *                   JSON object for the matching variant will be returned. If the variant id is
     *                   {@code null}, the component itself will be returned.
     */
    public JSONObject getComponentJSON(JSONObject bundleJson, String id, String variantId) {
        // Nothing is returned until prepare succeeds, even when bundleJson is given.
        if (null == nativeJson) {
            return null;
        }

        // Get components json
        JSONObject nativeComponents;
        try {
            if (bundleJson == null) {
                bundleJson = nativeJson;
            }
            nativeComponents = bundleJson.getJSONObject("components");
        } catch (Exception e) {
            logger.w("Bundle does not contain components");
            return null;
        }

        // Get component for the specified id
        JSONObject componentInfo;
        try {
            componentInfo = nativeComponents.getJSONObject(id);
        } catch (Exception e) {
            logger.w(String.format("Component '%s' does not exist in bundle", id));
            return null;
        }

        // Check for variant
        if ((variantId != null) && (componentInfo != null)) {
            try {
                componentInfo = componentInfo.getJSONObject("variants").getJSONObject(variantId);
            } catch (Exception e) {
                logger
                        .w(String.format("Variant '%s' does not exist for component id '%s'",
                                         variantId, id));
                return null;
            }
        }

        return componentInfo;
    }

    /**
     * Retrieves the set of all component ids for the bundle.
     * <p>
     * The method assumes that all components and all variants are specified relative to a common
     * bundle root: e.g. the component with id = "button_component" refers to the {@code
     * button_component} in the {@code components} JSON object in the bundle root.
     *
     * @param bundleJson The native JSON object. This can be the root node or any container that
     *                   contains the root level {@code components} object.
     * @return The set of all component ids in the bundle (never {@code null} and will be empty for
     * invalid input).
     */
    public Set<String> getComponentIds(JSONObject bundleJson) {
        if (null == nativeJson) {
            return Collections.emptySet();
        }

        try {
            if (bundleJson == null) {
                bundleJson = nativeJson;
            }
            return toStringSet(bundleJson.getJSONObject("components").names());
        } catch (Exception e) {
            logger.w("Invalid JSON structure for 'components'");
            return Collections.emptySet();
        }
    }

    /**
     * Gets the set of component ids that the advertiser requires.
     *
     * @return The set of required component ids (never {@code null} and will be empty for invalid
     * input).
     */
    public Set<String> getRequiredComponentIds() {
        if (null == nativeJson) {
            return Collections.emptySet();
        }

        try {
            return toStringSet(nativeJson.getJSONArray("requiredComponents"));
        } catch (Exception e) {
            logger.e("Missing or invalid JSON structure for 'requiredComponents'");
            return Collections.emptySet();
        }
    }

    /**
     * Gets the OM vendors associated with this controller's native content.
     *
     * @return the OM vendors associated with this controller's native content.
     */
    public JSONArray getOMVendors() {
        if (null == nativeJson) {
            return null;
        }

        JSONArray ret;
        try {
            ret = nativeJson.getJSONObject("adInfo").getJSONArray("omVendors");
        } catch (Exception e) {
            logger.e("Invalid JSON structure for 'omVendors'");
            ret = null;
        }
        return ret;
    }

    /**
     * Gets a loaded post event experience for this id.
     *
     * @param id The post event experience id.
     * @return The loaded post event experience, or {@code null} if there is none for the id.
     */
    public LoadedPostEventExperience getLoadedPostEventExperience(final String id) {
        return loadedExperiences.get(id);
    }

    Set<PostEventExperience> parsePostEventExperiences() {
        final Set<PostEventExperience> experiences = new HashSet<>();

        // get the native JSON object from the controller
        final JSONObject nativeJson = getNativeJSON();
        if (nativeJson == null) {
            return experiences;
        }

        final JSONArray jsonArray = nativeJson.optJSONArray("postEventExperiences");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // get the experience from the native JSON
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // create a new experience
                    final PostEventExperience experience = new PostEventExperience();
                    // An experience missing id, cacheable, contentType or secret is skipped; data
                    // is optional and may be null.
                    experience.id = jsonObject.getString("id");
                    experience.cacheable = jsonObject.getBoolean("cacheable");
                    experience.contentType = jsonObject.getString("contentType");
                    experience.secret = jsonObject.getBoolean("secret");
                    experience.data = jsonObject.optJSONObject("data");

                    // The experiences go into a HashSet, so duplicates depend on how
                    // PostEventExperience defines equality; loadedExperiences is keyed by id, so a
                    // repeated id replaces the earlier entry.
                    experiences.add(experience);
                } catch (JSONException e) {
                    logger.e("Error occurred processing Experience json.", e);
                }
            }
        }
        return experiences;
    }

    /**
     * Request asset downloading for any asset that has not yet been downloaded or decide not to
     * download, but be prepared for the post event experiences
     * The provided {@link LoadResourcesListener} will be called when asset loading completes or an
     * error occurs. Only one active asset load request can be processed at a time.
     *
     * @param skipAssets      Indicates if only to skip asset downloading, proceeding to the PEX
     *                        preparation
     * @param timeoutMillis   The maximum time to wait for all requested assets to be downloaded. 0 =
     *                        no overall timeout
     * @param loadAssetsListener The listener to be notified when asset loading completes
     */
    public void loadResources(boolean skipAssets,
                              final int timeoutMillis,
                              final LoadResourcesListener loadAssetsListener) {
        if (loadAssetsListener == null) {
            logger.e("LoadResourcesListener cannot be null");
            return;
        }

        handler.sendMessage(handler.obtainMessage(0,
                                                  new LoadRequest(skipAssets, timeoutMillis, loadAssetsListener)));
    }

    private void handleLoadRequest(LoadRequest request) {
        if (nativeJson == null) {
            request.error = new ErrorInfo(tag, "Native JSON object has not been created",
                                          ERROR_NOT_CREATED);
            notifyListener(request);
            return;
        }

        // A second request while one is active fails right away with ERROR_ASSET_LOAD_IN_PROGRESS
        // and does not touch the active one.
        if (!claimActiveRequest(request)) {
            return;
        }

        deleteExpiredAssets();

        Map<String, AssetEntry> assetQueue = new HashMap<String, VerizonNativeController.AssetEntry>();

        // With skipAssets, no directory is made and only post event experiences are prepared.
        if(!request.skipAssets) {
            assetsDir = createAssetsDir();
            request.assetsDir = assetsDir;

            if (assetsDir == null) {
                request.error = new ErrorInfo(tag, "Unable to create assets directory",
                                              ERROR_NOT_CREATED);
                activeRequest = null;
                notifyListener(request);
                return;
            }

            collectAssets(nativeJson.optJSONObject("components"), assetQueue,
                          getRequiredComponentIds());
        }

        final Set<PostEventExperience> prepareExperiences = parsePostEventExperiences();

        // Every queued asset and every parsed experience must report exactly one result, because
        // finishLoad is only sent once completedCount equals this total. Example: two distinct
        // asset urls plus one experience gives 3, and the third result triggers message 4.
        request.resourceCount = assetQueue.size() + prepareExperiences.size();

        // With nothing to load, message 4 is posted instead of calling finishLoad directly, so the
        // request still ends on the usual path and clears activeRequest.
        if (0 == request.resourceCount) {
            logger.d("No resources to load");
            handler.sendMessage(handler.obtainMessage(4, request));
            return;
        }

        if (logger.isLogLevelEnabled(3)) {
            logger.d(String.format("Requesting load of %d resources", request.resourceCount));
        }

        // The timeout message carries the request itself, so a later handleTimeout can tell
        // whether it still belongs to the active request. A value of 0 or below schedules no
        // overall timeout.
        if (request.timeoutMillis > 0) {
            handler.sendMessageDelayed(handler.obtainMessage(1, request),
                                       request.timeoutMillis);
        }

        // Downloads are queued before experiences are prepared, but both run in parallel on the
        // executor, so results can arrive in any order.
        for (Map.Entry<String, AssetEntry> entry : assetQueue.entrySet()) {
            downloadAsset(entry.getKey(), entry.getValue(), request);
        }

        for (PostEventExperience experience : prepareExperiences) {
            prepareExperience(experience, request);
        }

    }

    private void downloadAsset(final String url, final AssetEntry entry,
                               final LoadRequest request) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                ErrorInfo ret;
                if (url == null) {
                    logger.w("url is null -- skipping asset download");
                    ret = null;
                } else if (request.error != null) {
                    logger.d("Asset loading encountered an error -- skipping asset download");
                    ret = null;
                } else {
                    HttpUtils.Response response = HttpUtils.getFileFromGetRequest(url, entry.file,
                                                                        request.timeoutMillis);
                    // A failed optional download is only logged and counts as success; only a
                    // required asset turns the whole request into an error.
                    if (response.file == null) {
                        // We failed to download. If it is a required asset, fail. If not, only log it.
                        if (entry.required) {
                            ret = new ErrorInfo(tag,
                                                String.format("File download failed for required asset with code %d: %s",
                                                              response.code, url),
                                                ERROR_LOADING_REQUIRED_ASSET);
                            logger.w(ret.toString());

                        } else {
                            logger.w(String.format("File download failed for optional asset with code %d: %s",
                                                   response.code, url));
                            ret = null;
                        }
                    } else {
                        ret = null;
                    }
                }
                // A result is always posted, even for skipped or failed downloads, so that each
                // queued asset is counted exactly once.
                handler.sendMessage(handler.obtainMessage(2,
                                                          new LoadResult(request, ret)));
            }
        });
    }

    void collectAssets(JSONObject components, Map<String, AssetEntry> assetsQueue,
                       Set<String> requiredComponentIds) {
        if (null == components) {
            return;
        }

        for (Iterator<String> iter = components.keys(); iter.hasNext(); ) {
            String key = iter.next();
            JSONObject componentInfo;
            try {
                componentInfo = components.getJSONObject(key);
            } catch (Exception e) {
                logger.e(String.format("Component definition for key '%s' is not valid - skipping",
                                       key));
                continue;
            }

            // A component with a url is queued as one asset, its download path is written back
            // under ASSET_KEY, and required status comes from the top-level required ids only.
            if (componentInfo.has("url")) // single asset
            {
                String url = componentInfo.optString("url", null);
                if (!TextUtils.isEmpty(url)) {
                    try {
                        boolean mustDownload = (requiredComponentIds != null) && requiredComponentIds
                                .contains(key);
                        File assetFile = queueAsset(url, assetsQueue, mustDownload);
                        if (assetFile != null) {
                            componentInfo.put(ASSET_KEY, assetFile.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        logger.w("Error adding asset to queue");
                    }
                }
            } else if (componentInfo.has("variants")) // asset variants
            {
                JSONObject variants = componentInfo.optJSONObject("variants");
                // Variants keep the same required ids, so a variant key listed as required is also
                // downloaded as required.
                collectAssets(variants, assetsQueue, requiredComponentIds);
            } else if (componentInfo.has("components")) // nested components
            {
                JSONObject nestedComponents = componentInfo.optJSONObject("components");
                // Nested components are passed no required ids, so their assets are always
                // optional.
                collectAssets(nestedComponents, assetsQueue, /* Nested components are not required*/
                              null);
            }
        }
    }

    private File queueAsset(String url, Map<String, AssetEntry> assetsQueue, boolean required) {
        AssetEntry entry;

        // The queue is keyed by url, so a url shared by several components is downloaded once and
        // all of them get the same file path.
        if (assetsQueue.containsKey(url)) {
            if (logger.isLogLevelEnabled(3)) {
                logger.d(String.format("Asset already queued for downloading: %s", url));
            }
            entry = assetsQueue.get(url);
            if (entry == null) {
                return null;
            }

            // A single url can be used for both required and optional components. Check if the asset is required.
            if (required) {
                entry.required = true;
            }

        } else {
            if (logger.isLogLevelEnabled(3)) {
                logger.d(String.format("Queuing asset for downloading: %s", url));
            }
            // File names count up with the queue size, so they stay unique in one directory.
            // Example: with two urls already queued, the next file is asset-3.tmp.
            String filename = String.format("asset-%d.tmp", assetsQueue.size() + 1);
            entry = new AssetEntry(new File(assetsDir, filename), required);

            assetsQueue.put(url, entry);
        }

        return entry.file;
    }

    private void handleLoadResult(LoadResult result) {
        LoadRequest request = result.request;
        // The count goes up for every result, even ones ignored after an error, so the total is
        // still reached and the load is finished.
        request.completedCount++;

        // Only the first error is kept; later failures are logged and dropped.
        if (request.error != null) {
            logger.d(String.format("Load resource response %d ignored after error",
                                   request.completedCount));
        } else if (result.error != null) {
            if (logger.isLogLevelEnabled(3)) {
                logger.d(String.format("Load resource response %d failed with error %s",
                                       request.completedCount, result.error.toString()));
            }
            request.error = result.error;
        } else {
            if (logger.isLogLevelEnabled(3)) {
                logger.d(String
                        .format("Load resource response %d succeeded", request.completedCount));
            }
        }

        // When the last result arrives, finishing is posted as a new message, so it runs after any
        // messages already queued ahead of it.
        if (request.completedCount == request.resourceCount) {
            handler.sendMessage(handler.obtainMessage(4, request));
        }
    }

    private boolean claimActiveRequest(LoadRequest request) {
        if (activeRequest != null) {
            request.error = new ErrorInfo(tag, "Only one active load request allowed at a time",
                                          ERROR_ASSET_LOAD_IN_PROGRESS);
            notifyListener(request);
            return false;
        }

        activeRequest = request;
        return true;
    }

    /**
     * Aborts the current asset load in progress, if any. The active load request is marked as
     * aborted.
     */
    public void abortLoadAssets() {
        handler.sendMessage(handler.obtainMessage(3));
    }

    private void abortActiveLoad() {
        if (activeRequest == null) {
            logger.d("No active load to abort");
            return;
        }

        // The aborted request is no longer active, so finishLoad will not notify its listener;
        // removing the timeout keeps handleTimeout from reporting it either.
        activeRequest.error = new ErrorInfo(tag, "Load resources aborted", ERROR_ABORTED);
        activeRequest = null;
        handler.removeMessages(1);
    }

    private void handleTimeout(LoadRequest loadRequest) {
        // A timeout that fires after the request finished, was aborted or was replaced is ignored.
        if (activeRequest != loadRequest) {
            logger.d("Asset load request timed out but is no longer the active request");
            return;
        }

        loadRequest.error = new ErrorInfo(tag, "Load resources timed out", ERROR_LOAD_TIMED_OUT);
        // Clearing activeRequest here means the later finishLoad for this request skips notifying,
        // so the listener hears only the timeout.
        activeRequest = null;

        notifyListener(loadRequest);
    }

    private void finishLoad(LoadRequest loadRequest) {
        // On any error, including abort or timeout, the request's downloaded files are discarded,
        // and its prepared experiences too unless a newer load is active.
        if (loadRequest.error == null) {
            logger.d("Resource loading completed successfully");
        } else {
            deleteAssetsDir(loadRequest.assetsDir);
            if (activeRequest == null || activeRequest == loadRequest) {
                releaseExperiences();
            }
        }

        // The listener is only notified while the request is still active, so after a timeout or
        // abort it is not told twice.
        if (activeRequest == loadRequest) {
            notifyListener(loadRequest);
            activeRequest = null;
        }

        // The request's delayed timeout is dropped once the load ends, so a stale timeout never
        // fires; queued load requests and releases stay.
        handler.removeMessages(1, loadRequest);
    }

    private void prepareExperience(final PostEventExperience experience, final LoadRequest request) {
        final PEXHandler pexHandler = PEXRegistry.getHandler(experience.contentType);
        // if no PEXHandler registered for this type
        if (pexHandler == null) {
            // An unknown content type is sent as a failed result rather than returned, so it still
            // counts toward the resource total.
            ErrorInfo errorInfo = new ErrorInfo(tag,
                                                String.format("No PEX registered for content type: <%s> registered.",
                                                              experience.contentType),
                                                ERROR_NO_SUCH_EXPERIENCE);
            handler.sendMessage(handler.obtainMessage(2,
                                                      new LoadResult(request, errorInfo)));
        } else {
            // The experience is stored before preparing finishes, so getLoadedPostEventExperience
            // can return it while its handler is still being prepared.
            loadedExperiences.put(experience.id, new LoadedPostEventExperience(experience,pexHandler));
            if (logger.isLogLevelEnabled(3)) {
                logger.d(String.format("Preparing post event experience id: %s", experience.id));
            }
            runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    pexHandler.prepare(new PEXHandler.PEXPrepareListener() {
                        @Override
                        public void onComplete(ErrorInfo errorInfo) {
                            // The prepare callback may come on any thread; posting to the handler
                            // keeps the counting on the handler thread.
                            handler.sendMessage(handler.obtainMessage(2,
                                                                      new LoadResult(request,
                                                                                     errorInfo)));
                        }
                    }, experience.cacheable, experience.data);
                }
            });

        }
    }

    void runOnExecutor(Runnable code) {
        VerizonAdsThreadBridge.executorExecute(executor, code);
    }

    private void notifyListener(LoadRequest loadRequest) {
        if (loadRequest.error != null) {
            logger.e(String.format("Resource loading completed with error: %s",
                                   loadRequest.error.toString()));
        }

        LoadResourcesListener listener = loadRequest.listener;
        if (listener != null) {
            listener.onComplete(loadRequest.error);
        }
    }

    /**
     * Release any resources currently in use by this NativeController.
     */
    public void release() {
        handler.sendMessage(handler.obtainMessage(5));
    }

    private void releaseAssets() {
        logger.d("Releasing native assets");

        if (null == nativeJson) {
            return;
        }

        // During an active load, only an abort happens here; the files and experiences are removed
        // by finishLoad once the remaining results come in with the abort error.
        if (activeRequest != null) {
            abortActiveLoad();
        } else {
            deleteAssetsDir(assetsDir);
            releaseExperiences();
        }

        nativeJson = null;
    }

    private void releaseExperiences() {
        logger.d("Releasing loaded post event experiences.");
        for (Map.Entry<String, LoadedPostEventExperience> entry : loadedExperiences.entrySet()) {
            entry.getValue().release();
        }
        loadedExperiences.clear();
    }

    static File getAssetsRootDir() {
        if (VerizonNativeControllerPlugin.applicationContext == null) {
            logger.e("Unable to download assets. Application context is null");
            return null;
        }

        File externalDir = VerizonNativeControllerPlugin.applicationContext.getExternalFilesDir(null);
        if (externalDir == null) {
            logger.e("Unable to download assets. External storage is not available");
            return null;
        } else {
            // Assets live under app-specific external storage, and each load uses its own random
            // subdirectory beneath this root.
            return new File(externalDir + "/com.pelvatix.ads/VerizonNativeController/assets");
        }
    }

    static File createAssetsDir() {
        File rootDir = getAssetsRootDir();
        if (rootDir == null) {
            return null;
        }

        // A random UUID name keeps concurrent or earlier loads from sharing or overwriting one
        // another's files.
        File ret = new File(rootDir, UUID.randomUUID().toString() + "/");

        if (logger.isLogLevelEnabled(3)) {
            logger.d(String.format("Creating assets directory: %s", ret.getAbsolutePath()));
        }

        boolean mkdirsReturn = VerizonAdsFilesBridge.fileMkdirs(ret);
        if (!mkdirsReturn) {
            logger.e(String.format("Error creating assets directory: %s", ret.getAbsolutePath()));
            return null;
        }
        return ret;
    }

    // Asset directories expire after 12 hours.
    private static boolean isExpired(File file) {
        long lastModified = file.lastModified();
        long now = System.currentTimeMillis();
        // 43200000 ms is 12 * 60 * 60 * 1000, so a directory counts as expired once its
        // modification time is more than 12 hours old.
        return (now - lastModified) > 43200000L;
    }

    private static void deleteAssetsDir(File dir) {
        if (dir != null) {
            try {
                // Only plain files directly inside are removed; the directory delete below fails
                // if it still holds subdirectories.
                File[] files = VerizonAdsFilesBridge.fileListFiles(dir);
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            if (!VerizonAdsFilesBridge.fileDelete(file)) {
                                logger.w(String.format("Failed to delete asset file: %s", file));
                            } else if (logger.isLogLevelEnabled(3)) {
                                logger.d(String.format("Deleted asset file: %s", file));
                            }
                        }
                    }
                }

                if (!VerizonAdsFilesBridge.fileDelete(dir)) {
                    logger.w(String.format("Failed to delete assets directory: %s", dir));
                } else if (logger.isLogLevelEnabled(3)) {
                    logger.d(String.format("Deleted assets directory: %s", dir));
                }
            } catch (Exception e) {
                logger.e(String.format("Error occurred deleting assets directory: %s", dir), e);
            }
        }
    }

    /**
     * Runs before each load so directories left behind by earlier loads are cleaned up after 12
     * hours, whatever controller made them.
     */
    private static void deleteExpiredAssets() {
        File assetsRoot = getAssetsRootDir();
        if (assetsRoot == null) {
            return;
        }
        try {
            File[] files = VerizonAdsFilesBridge.fileListFiles(assetsRoot);
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        if (isExpired(file)) {
                            if (logger.isLogLevelEnabled(3)) {
                                logger.d(String
                                        .format("Assets directory has expired -- deleting: %s", file));
                            }

                            deleteAssetsDir(file);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger
                    .e(String.format("Error occurred deleting expired assets: %s", assetsRoot), e);
        }
    }

    private static Set<String> toStringSet(JSONArray jsonArray) {
        Set<String> result = new HashSet<String>(jsonArray.length());
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                result.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            // One entry that cannot be read as a string turns the whole result into an empty set,
            // which prepare reports as missing required components.
            return Collections.emptySet();
        }
        return result;
    }

    /**
     * Models a single asset.
     */
    static class AssetEntry {
        final File file;

        boolean required;

        AssetEntry(File file, boolean required) {
            this.file = file;
            this.required = required;
        }
    }

    /**
     * Models a client's request to load assets.
     */
    static class LoadRequest {
        final boolean skipAssets;
        final int timeoutMillis;
        final LoadResourcesListener listener;
        File assetsDir;
        int resourceCount;
        int completedCount;
        volatile ErrorInfo error;

        LoadRequest(boolean skipAssets, int timeoutMillis, LoadResourcesListener loadAssetsListener) {
            this.skipAssets = skipAssets;
            this.timeoutMillis = timeoutMillis;
            this.listener = loadAssetsListener;
            resourceCount = 0;
            completedCount = 0;
        }
    }

    /**
     * Communicates resource loading results to the handler thread.
     */
    static class LoadResult {
        final LoadRequest request;
        final ErrorInfo error;

        LoadResult(LoadRequest request, ErrorInfo error) {
            this.request = request;
            this.error = error;
        }
    }
}
