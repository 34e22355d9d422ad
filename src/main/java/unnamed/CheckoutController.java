/*
 * Coordinates a checkout. Plugins are registered into an ordered list. openCheckout checks a
 * checkout URL against configured patterns, makes sure a plugin for the configured browser mode is
 * compatible, builds the final HTTPS link and starts CheckoutActivity with it. Results come back
 * through handleCheckoutSuccess or handleCheckoutError, which report to analytics and to
 * checkoutCallback and then clear the pending session and purchase ids. Most paths read the global
 * ConfigManager state and need prevContext (and, for results, checkoutCallback) to be set first,
 * otherwise they end by throwing. startBoot sends device and session details as a boot request,
 * and setBrowserMode rewrites the stored configuration when a matching plugin is registered.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.solvivo.paymentlinks.CheckoutActivity;
import com.solvivo.paymentlinks.config.ConfigManager;
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase;
import com.solvivo.paymentlinks.models.BootLogModel;
import com.solvivo.paymentlinks.models.ConfigModel;
import com.solvivo.paymentlinks.models.InternalSdkError;
import com.solvivo.paymentlinks.models.OrderResponseModel;
import com.solvivo.paymentlinks.models.SessionInfoModel;
import com.solvivo.paymentlinks.models.VersionInfoModel;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CheckoutController {
    /**
     * Shared instance that registerPlugin and checkCapabilities check; while it is null, both
     * refuse to run and throw an SdkException. volatile makes a write from one thread visible to
     * readers on other threads.
     */
    public static volatile CheckoutController instance;
    /**
     * Registered plugins in registration order. Duplicates are not rejected, so name lookups in
     * findPlugin, checkCapabilities and setBrowserMode always take the first match.
     */
    public final ArrayList<Plugin> plugins = new ArrayList<>();
    public boolean enabled = false;
    public static final Lock lock = new Lock(14);
    /**
     * Receives purchase results. It must be set before handleCheckoutSuccess or
     * handleCheckoutError runs, otherwise those methods end by throwing.
     */
    public ICheckoutPurchase checkoutCallback;
    /**
     * Set by openCheckout once a URL passes the pattern checks, and reset to "" after every
     * reported success or failure. It stays null until the first openCheckout, so
     * getCurrentPurchaseId throws before then.
     */
    public String currentPurchaseId;
    public final m40 scope;
    /**
     * Session token taken from the checkout URL path. It is cleared to "" together with
     * currentPurchaseId.
     */
    public String pendingSessionId;
    /**
     * Context used to start activities and to read the package name. Many methods end by throwing
     * while it is still null.
     */
    public Context prevContext;
    /**
     * Handed to every plugin in registerPlugin, so all plugins share one host.
     */
    public final PluginHost pluginHost;

    public CheckoutController() {
        qr4 supervisor = r5.e();
        f31 dispatchers = r71.a;
        // Built once per controller; startBoot launches the boot response collection on this
        // scope.
        this.scope = fd0.a(vi.z(supervisor, m11.e));
        this.pluginHost = new PluginHost(14);
    }

    /**
     * Linear search that returns the first plugin whose getName equals name, or null when none
     * matches, including when the list is empty.
     */
    public final Plugin findPlugin(String name) {
        // Forces a NullPointerException for a null name before the search, instead of returning
        // null.
        name.getClass();
        for (int i = 0; i < this.plugins.size(); i++) {
            Plugin u = this.plugins.get(i);
            if (u.getName().equals(name)) {
                return u;
            }
        }
        return null;
    }

    public final ArrayList<String> registerPlugin(Plugin plugin) {
        try {
            // Registration needs the shared instance to exist. A null instance aborts before the
            // plugin is touched, so the list stays unchanged.
            if (instance == null) {
                throw new SdkException("Cannot register plugins before SDK init", new NullPointerException());
            }
            // The host is attached before the plugin becomes visible in the list.
            plugin.host = this.pluginHost;
            Plugin.log$default(plugin, null, plugin.getTag().concat(".register"), "Registered plugin", 25);
            this.plugins.add(plugin);
            // Returns a new list of all registered names in order, including the new one. For
            // example, registering plugin_checkout_webview after plugin_checkout_external yields
            // [plugin_checkout_external, plugin_checkout_webview].
            ArrayList<String> names = new ArrayList<>(ge0.V(this.plugins, 10));
            for (int i = 0; i < this.plugins.size(); i++) {
                names.add(this.plugins.get(i).getName());
            }
            return names;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable unchanged, so callers see the real
            // exception type rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean setCheckoutServiceMode(boolean isEnabled) {
        AppLogger.log$default(AppLogger.INSTANCE, null, "CheckoutController.setCheckoutServiceMode", FileLoggerHandler$$ExternalSyntheticOutline0.m("isEnabled: ", isEnabled), null, null, 25);
        ConfigManager.INSTANCE.getClass();
        SessionInfoModel b = ConfigManager.sessionInfo;
        Context b2 = this.prevContext;
        // Without prevContext the service mode cannot be queried, so this path ends by throwing.
        if (b2 == null) {
            nf2.F("prevContext");
            throw null;
        }
        // The requested value is stored only when PublicKeyFetcher reports a ServiceMode; any
        // other result stores false. For example, isEnabled true with a non-ServiceMode result
        // stores false.
        b.setCheckoutServiceEnabled(PublicKeyFetcher.getServiceMode(b2) instanceof ServiceMode ? isEnabled : false);
        // Returns the value read back from the session info rather than the argument, so the
        // caller learns the mode actually in effect.
        boolean isServiceEnabled = b.isCheckoutServiceEnabled();
        AppLogger.log$default(AppLogger.INSTANCE, new ServiceModeEvent(isServiceEnabled), null, null, null, null, 30);
        return isServiceEnabled;
    }

    public final void handleCancelSessionFail(InternalSdkError internalSdkError, OrderResponseModel orderResponseModel) {
        AppLogger.log$default(AppLogger.INSTANCE, null, "CheckoutController.onCancelSessionFail", String.valueOf(internalSdkError), null, null, 25);
        // A missing error and an error without a type both fall back to UNEXPECTED_ERROR. The same
        // fallback is computed a second time below for the type passed to handleCheckoutError.
        CheckoutErrorType c = CheckoutErrorTypes.UNEXPECTED_ERROR;
        CheckoutErrorType type = null;
        if (internalSdkError != null) {
            type = internalSdkError.getType();
        }
        if (type == null) {
            type = c;
        }
        // The cancel event carries only the error code of the resolved type.
        CancelSessionError cancelSessionError = new CancelSessionError(type.getErrorCode());
        PurchaseIdProvider provider = new PurchaseIdProvider(getCurrentPurchaseId(), 3);
        CheckoutErrorType errorType = null;
        if (internalSdkError != null) {
            errorType = internalSdkError.getType();
        }
        if (errorType == null) {
            errorType = c;
        }
        // goPrev is true, so a failed session cancel also brings the previous activity back.
        handleCheckoutError(cancelSessionError, provider, errorType, orderResponseModel, true);
    }

    public final void handleCheckoutError(LogMessage logMessage, ae2 analyticsEvent, CheckoutErrorType checkoutErrorType, OrderResponseModel orderResponseModel, boolean goPrev) {
        // Forces a NullPointerException on a null error type before any logging or callback.
        checkoutErrorType.getClass();
        AppLogger.log$default(AppLogger.INSTANCE, null, "CheckoutController.handleCheckoutError", checkoutErrorType + ", order: " + orderResponseModel, null, null, 25);
        // Analytics is recorded before the callback, so the event is logged even if
        // onPurchaseFailed throws.
        Analytics.logEvent(analyticsEvent, checkoutErrorType.errorCode);
        ICheckoutPurchase iCheckoutPurchase = this.checkoutCallback;
        if (iCheckoutPurchase == null) {
            nf2.F("checkoutCallback");
            throw null;
        }
        iCheckoutPurchase.onPurchaseFailed(checkoutErrorType, orderResponseModel);
        AppLogger.log$default(AppLogger.INSTANCE, logMessage, null, null, checkoutErrorType, null, 22);
        // Both ids are cleared only after the callback has run, so the callback can still read
        // them through getCurrentPurchaseId.
        this.pendingSessionId = "";
        this.currentPurchaseId = "";
        // Among the calls in this class, only handleCancelSessionFail passes true. openCheckout's
        // own failures pass false and leave the current screen as it is.
        if (goPrev) {
            AppLogger.log$default(AppLogger.INSTANCE, null, "CheckoutController.returnToPreviousActivity", "Launching previous activity", null, null, 25);
            Context context = this.prevContext;
            if (context == null) {
                nf2.F("prevContext");
                throw null;
            }
            Class<?> cls = context.getClass();
            // The intent targets the class of prevContext itself, which reopens the activity the
            // checkout was started from rather than a fixed screen.
            Intent intent = new Intent(context, cls);
            intent.setFlags(131072);
            Context context2 = this.prevContext;
            if (context2 == null) {
                nf2.F("prevContext");
                throw null;
            }
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context2, intent);
        }
    }

    public final void handleCheckoutSuccess(OrderResponseModel orderResponseModel) {
        // Success analytics are logged before the callback, and the ids are cleared after it, in
        // the same order as handleCheckoutError.
        Analytics.logEvent(new PurchaseIdProvider(getCurrentPurchaseId(), 1), null);
        AppLogger.log$default(AppLogger.INSTANCE, null, "CheckoutController.handleCheckoutSuccess", "orderResponse: " + orderResponseModel, null, null, 25);
        ICheckoutPurchase iCheckoutPurchase = this.checkoutCallback;
        if (iCheckoutPurchase == null) {
            nf2.F("checkoutCallback");
            throw null;
        }
        iCheckoutPurchase.onPurchaseSuccess(orderResponseModel);
        this.pendingSessionId = "";
        this.currentPurchaseId = "";
    }

    public static final void startBoot(CheckoutController checkoutController) {
        BootService bootService = BootService.INSTANCE;
        // Wraps BootService.getBoot as a one-argument function, so the request built below is sent
        // through the adapter's call.
        BootFunctionReference getBoot = new BootFunctionReference(1, bootService, BootService.class, "getBoot",
                "getBoot(Lcom/solvivo/paymentlinks/network/data/dto/request/BootRequestDTO;)Lkotlinx/coroutines/flow/Flow;",
                0, 8);
        ae2 bootRequestHandler = new FunctionAdapter(1, getBoot);
        ConfigManager.INSTANCE.getClass();
        ConfigModel configModel = ConfigManager.config;
        // environment is null when no ConfigModel has been loaded yet; the request is still built
        // with that null.
        String environment = configModel != null ? configModel.getEnvironment() : null;
        Locale locale = Locale.getDefault();
        // Uses the device default locale in its toString form, such as en_US.
        String localeName = locale.toString();
        String screenInfo = ConfigManager.getDeviceInfo().getScreenInfoModel().getScreenInfo();
        String deviceModel = ConfigManager.getDeviceInfo().getDeviceModel();
        String deviceManufacturer = ConfigManager.getDeviceInfo().getDeviceManufacturer();
        // prevContext supplies the package name, so startBoot needs it to be set.
        Context context = checkoutController.prevContext;
        if (context == null) {
            nf2.F("prevContext");
            throw null;
        }
        String packageName = context.getPackageName();
        SessionInfoModel sessionInfo = ConfigManager.sessionInfo;
        String engineName = sessionInfo.getEngineName();
        String deviceId = ConfigManager.getDeviceInfo().getDeviceId();
        String customerId = sessionInfo.getCustomerId();
        // Builds the request from config, device and session fields and gets the flow of boot
        // responses. Nothing is collected until the collector is launched below.
        pq1 bootFlow = bootRequestHandler.w(new BootRequest(environment, localeName, customerId, deviceId, screenInfo, deviceModel, deviceManufacturer, packageName, engineName));
        BootCollector bootCollector = new BootCollector(bootFlow);
        // onStart does nothing. Success and error are routed by name and descriptor to
        // onBootSuccess and onBootFail on this controller.
        bootCollector.onStart = BootCallback.NONE;
        bootCollector.onSuccess = new BootFunctionReference(1, checkoutController, CheckoutController.class, "onBootSuccess",
                "onBootSuccess(Lcom/solvivo/paymentlinks/network/data/dto/response/BootResponseDTO;)V", 0, 11);
        bootCollector.onError = new BootFunctionReference(1, checkoutController, CheckoutController.class, "onBootFail",
                "onBootFail(Lcom/solvivo/paymentlinks/models/InternalSdkError;)V", 0, 12);
        // Collection runs in this controller's scope, so startBoot returns before the boot result
        // arrives.
        bootCollector.launch(checkoutController.scope);
    }

    public final void openCheckout(String purchaseId, String checkoutUrl, boolean isNative) {
        try {
            AppLogger.log$default(AppLogger.INSTANCE, new CheckoutStartEvent(purchaseId, checkoutUrl), null, null, null, null, 30);
            ConfigManager.INSTANCE.getClass();
            // Once the start event is logged, nothing is checked or recorded until pluginConfig
            // exists; without it an SdkException is raised.
            SdkConfig sdkConfig = ConfigManager.pluginConfig;
            if (sdkConfig == null) {
                NullPointerException nullPointerException = new NullPointerException();
                throw new SdkException("Cannot open checkout before init", nullPointerException);
            }
            if (isNative) {
                // Native checkouts must match one of the configured native URL patterns.
                UrlConfig urlConfig = sdkConfig.urlConfig;
                List nativePatterns = urlConfig != null ? urlConfig.nativePatterns : null;
                // An absent or empty native pattern list falls back to one default pattern, so the
                // native check always has at least one pattern to test.
                if (nativePatterns == null || nativePatterns.isEmpty()) {
                    nativePatterns = fq0.A("\\S+#");
                }
                ArrayList<UrlPattern> nativeUrlPatterns = new ArrayList<>(ge0.V(nativePatterns, 10));
                for (String pattern : (List<String>) nativePatterns) {
                    nativeUrlPatterns.add(new UrlPattern(pattern));
                }
                // One matching pattern is enough. With no match, the checkout is reported as
                // INVALID_URL_FORMAT, nothing is opened and the screen is not changed.
                boolean matched = false;
                for (int i = 0; i < nativeUrlPatterns.size(); i++) {
                    if (nativeUrlPatterns.get(i).matches(checkoutUrl)) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    handleCheckoutError(new CheckoutUrlError(checkoutUrl), new PurchaseIdError(purchaseId), ErrorType.INVALID_URL_FORMAT, null, false);
                    return;
                }
            }
            ConfigManager.INSTANCE.getClass();
            SdkConfig sdkConfig2 = ConfigManager.pluginConfig;
            UrlConfig urlConfig2 = sdkConfig2 != null ? sdkConfig2.urlConfig : null;
            List allowedPatterns = urlConfig2 != null ? urlConfig2.allowedPatterns : null;
            // The allowed pattern list uses the same fallback when it is absent or empty.
            if (allowedPatterns == null || allowedPatterns.isEmpty()) {
                allowedPatterns = fq0.A("\\S+");
            }
            ArrayList<UrlPattern> allowedUrlPatterns = new ArrayList<>(ge0.V(allowedPatterns, 10));
            for (String pattern : (List<String>) allowedPatterns) {
                allowedUrlPatterns.add(new UrlPattern(pattern));
            }
            // Allowed patterns are tested against purchaseId. The first match decides the result
            // and the method returns; if none match, a PurchaseIdMismatch error is reported after
            // the loop.
            for (int i = 0; i < allowedUrlPatterns.size(); i++) {
                if (allowedUrlPatterns.get(i).matches(purchaseId)) {
                    // When no compatible plugin exists for the configured browser mode, the method
                    // stops here with a browser-mode error before any id is stored.
                    if (!checkCapabilities()) {
                        CheckoutErrorType checkoutErrorType2 = BrowserModeErrorType.INSTANCE;
                        String errorCode2 = checkoutErrorType2.getErrorCode();
                        BrowserModeError browserModeError = new BrowserModeError(errorCode2);
                        handleCheckoutError(browserModeError, new PurchaseIdError(purchaseId), checkoutErrorType2, null, false);
                        return;
                    }
                    Uri parse = Uri.parse(checkoutUrl);
                    String path = parse.getPath();
                    CheckoutErrorType checkoutErrorType = UrlParseErrorType.INSTANCE;
                    r55 result = null;
                    // A URL with no path leaves result null, which is reported as a URL parse
                    // error below.
                    if (path != null) {
                        String sessionToken = lp4.G0(lp4.u0(path, "/"), '#');
                        // The ids are stored before the final link is checked; a later failure
                        // clears them again through handleCheckoutError.
                        this.pendingSessionId = sessionToken;
                        this.currentPurchaseId = purchaseId;
                        ConfigManager.INSTANCE.getClass();
                        SdkConfig sdkConfig3 = ConfigManager.pluginConfig;
                        String openedBrowserType = "";
                        BrowserConfig browserConfig = sdkConfig3 != null && sdkConfig3.checkoutConfig != null ? sdkConfig3.checkoutConfig.browserConfig : null;
                        String browserType;
                        // browserType is "" when no browser mode is configured, and is then sent
                        // as an empty query value.
                        if (browserConfig != null && browserConfig.browserMode != null) {
                            browserType = browserConfig.browserMode.value;
                        } else {
                            browserType = "";
                        }
                        String checkoutLink;
                        // Hosted checkout takes precedence over webview mode. Its link is built
                        // from the configured checkout base URL rather than from the original URL.
                        if (browserConfig != null && browserConfig.hostedCheckout) {
                            StringBuilder builder = new StringBuilder();
                            SdkConfig sdkConfig4 = ConfigManager.pluginConfig;
                            String checkoutBaseUrl;
                            if (sdkConfig4 != null && sdkConfig4.sessionConfig != null) {
                                checkoutBaseUrl = sdkConfig4.sessionConfig.checkoutBaseUrl;
                            } else {
                                checkoutBaseUrl = null;
                            }
                            // Only the session token is encoded. The url parameter carries just
                            // the scheme and authority, so the path and query of the original URL
                            // are not passed on.
                            StringBuilders.appendAll(builder, checkoutBaseUrl, "/?sessionToken=", Uri.encode(sessionToken), "&url=");
                            StringBuilder withOrigin = builder.append(parse.getScheme()).append("://")
                                    .append(parse.getAuthority()).append("&checkoutToken=");
                            ConfigModel configModel = ConfigManager.config;
                            StringBuilder withToken = withOrigin.append(configModel != null ? configModel.getCheckoutPublicKey() : null)
                                    .append("&sdkV=1.6.0&identifier=");
                            VersionInfoModel versionInfoModel = ConfigManager.versionInfo;
                            // Hosted checkout needs versionInfo because the identifier parameter
                            // is derived from its package name; without it this path throws.
                            if (versionInfoModel == null) {
                                nf2.F("versionInfoModel");
                                throw null;
                            }
                            checkoutLink = withToken.append(lp4.F0(versionInfoModel.getPackageName(), "."))
                                    .append("&platform=android&browserType=").append(browserType).toString();
                        } else if (ConfigManager.isWebViewMode()) {
                            ConfigModel configModel = ConfigManager.config;
                            Uri.Builder appendQueryParameter = parse.buildUpon().appendQueryParameter("cot", configModel != null ? configModel.getCheckoutPublicKey() : null);
                            appendQueryParameter.appendQueryParameter("platform", "android");
                            appendQueryParameter.appendQueryParameter("browserType", browserType);
                            Uri build = appendQueryParameter.build();
                            checkoutLink = build.toString();
                        } else {
                            // For the other browser modes, a redirectUrl of the form
                            // acnative-<identifier>://action is appended as well, built from the
                            // package name in versionInfo.
                            ConfigModel configModel = ConfigManager.config;
                            Uri.Builder appendQueryParameter2 = parse.buildUpon().appendQueryParameter("cot", configModel != null ? configModel.getCheckoutPublicKey() : null).appendQueryParameter("platform", "android").appendQueryParameter("browserType", browserType);
                            StringBuilder redirectUrl = new StringBuilder("acnative-");
                            VersionInfoModel versionInfoModel = ConfigManager.versionInfo;
                            if (versionInfoModel == null) {
                                nf2.F("versionInfoModel");
                                throw null;
                            }
                            checkoutLink = appendQueryParameter2.appendQueryParameter("redirectUrl",
                                    redirectUrl.append(lp4.F0(versionInfoModel.getPackageName(), ".")).append("://action").toString())
                                    .build().toString();
                        }
                        // Only https links are launched. Anything else is reported with the URL
                        // parse error type, and the ids stored above are cleared.
                        if (!URLUtil.isHttpsUrl(checkoutLink)) {
                            handleCheckoutError(new UrlError(checkoutLink), new PurchaseIdError(purchaseId), checkoutErrorType, null, false);
                            return;
                        }
                        Context context = this.prevContext;
                        if (context == null) {
                            nf2.F("prevContext");
                            throw null;
                        }
                        // The link reaches CheckoutActivity as the url_key extra.
                        Intent intent = new Intent(context, CheckoutActivity.class);
                        intent.putExtra("url_key", checkoutLink);
                        intent.addFlags(65536);
                        intent.addFlags(131072);
                        // openedBrowserType is read again from the current config only for the
                        // open event; it is "" when no mode is set.
                        SdkConfig sdkConfig5 = ConfigManager.pluginConfig;
                        if (sdkConfig5 != null) {
                            CheckoutConfig checkoutConfig4 = sdkConfig5.checkoutConfig;
                            if (checkoutConfig4 != null) {
                                BrowserConfig browserConfig4 = checkoutConfig4.browserConfig;
                                if (browserConfig4 != null) {
                                    BrowserMode browserMode = browserConfig4.browserMode;
                                    if (browserMode != null) {
                                        openedBrowserType = browserMode.value;
                                    }
                                }
                            }
                        }
                        AppLogger.log$default(AppLogger.INSTANCE, new CheckoutOpenEvent(sessionToken, checkoutLink, openedBrowserType), null, null, null, null, 30);
                        Context context2 = this.prevContext;
                        if (context2 == null) {
                            nf2.F("prevContext");
                            throw null;
                        }
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context2, intent);
                        // A non-null result marks a launched checkout; only a null result reaches
                        // the error report below.
                        result = r55.a;
                    }
                    if (result == null) {
                        String errorCode = checkoutErrorType.getErrorCode();
                        handleCheckoutError(new ErrorEvent(errorCode), new PurchaseIdError(purchaseId), checkoutErrorType, null, false);
                    }
                    return;
                }
            }
            // Reached only when no allowed pattern matches purchaseId.
            handleCheckoutError(new CheckoutFailEvent(purchaseId), new PurchaseIdError(purchaseId), new PurchaseIdMismatch(purchaseId), null, false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Finds the plugin for the configured browser mode and asks it whether it can run with
     * prevContext. Returns false when no such plugin is registered, including when the list is
     * empty.
     */
    public final boolean checkCapabilities() {
        try {
            AppLogger.log$default(AppLogger.INSTANCE, null, "CheckoutController.checkCapabilities", "Checking capabilities", null, null, 25);
            Plugin plugin = null;
            for (int i = 0; i < this.plugins.size(); i++) {
                Plugin u = this.plugins.get(i);
                String name = u.getName();
                // This check runs on each iteration, so with no registered plugins the missing
                // instance is not detected and the method just returns false.
                if (instance == null) {
                    NullPointerException e = new NullPointerException();
                    throw new SdkException("Cannot get browser mode before SDK init", e);
                }
                ConfigManager.INSTANCE.getClass();
                SdkConfig sdkConfig = ConfigManager.pluginConfig;
                BrowserMode browserMode;
                if (sdkConfig != null && sdkConfig.checkoutConfig != null && sdkConfig.checkoutConfig.browserConfig != null) {
                    browserMode = sdkConfig.checkoutConfig.browserConfig.browserMode;
                } else {
                    browserMode = null;
                }
                // Each browser mode is served by its own checkout plugin.
                String pluginName;
                // The order of these checks matters: external mode wins even in webview mode, and
                // webview mode wins over the chrome tab modes. Any other mode, including null when
                // not in webview mode, throws TypeNotPresentException.
                if (browserMode == BrowserMode.BROWSER_MODE_EXTERNAL) {
                    pluginName = "plugin_checkout_external";
                } else if (ConfigManager.isWebViewMode()) {
                    pluginName = "plugin_checkout_webview";
                } else if (browserMode == BrowserMode.BROWSER_MODE_CCT || browserMode == BrowserMode.BROWSER_MODE_TWA) {
                    pluginName = "plugin_checkout_chrome_tab";
                } else {
                    throw new TypeNotPresentException(BrowserMode.class.getName(), new Throwable("Unknown browserMode: " + browserMode));
                }
                if (name.equals(pluginName)) {
                    plugin = u;
                    break;
                }
            }
            boolean z = false;
            if (plugin != null) {
                Context context = this.prevContext;
                if (context == null) {
                    nf2.F("prevContext");
                    throw null;
                }
                // The plugin itself decides compatibility against prevContext, which must be set
                // once a plugin has been found.
                z = plugin.isCompatible(context);
            }
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder sb = new StringBuilder();
            ConfigManager.INSTANCE.getClass();
            SdkConfig sdkConfig = ConfigManager.pluginConfig;
            BrowserMode browserMode = null;
            if (sdkConfig != null) {
                CheckoutConfig checkoutConfig = sdkConfig.checkoutConfig;
                if (checkoutConfig != null) {
                    BrowserConfig browserConfig = checkoutConfig.browserConfig;
                    if (browserConfig != null) {
                        browserMode = browserConfig.browserMode;
                    }
                }
            }
            // Logs the configured mode followed by the result, in the form mode: true or mode:
            // false.
            AppLogger.log$default(appLogger, null, "CheckoutController.isPluginCompatible", sb.append(browserMode).append(": ").append(z).toString(), null, null, 25);
            return z;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getCurrentPurchaseId() {
        String str = this.currentPurchaseId;
        // currentPurchaseId is null until openCheckout stores it, so a call before then throws;
        // after any result it returns "".
        if (str == null) {
            nf2.F("currentPurchaseId");
            throw null;
        }
        return str;
    }

    /**
     * Switches the configured browser mode when the mode is unlocked and a plugin for it is
     * registered. Returns the mode value in effect afterwards.
     */
    public final String setBrowserMode(String browserModeValue) throws SdkException {
        ConfigManager.INSTANCE.getClass();
        SdkConfig sdkConfig = ConfigManager.pluginConfig;
        if (sdkConfig == null) {
            throw new SdkException("Cannot set browser mode before init", new NullPointerException());
        }
        CheckoutConfig checkoutConfig = sdkConfig.checkoutConfig;
        BrowserMode.Companion.getClass();
        // Looks the mode up by its value string. An unknown value leaves d null, which no plugin
        // branch matches, so the current mode is returned unchanged.
        Iterator<Object> iterator = BrowserMode.ALL.iterator();
        r55 result = null;
        Object found = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((BrowserMode) next).value.equals(browserModeValue)) {
                found = next;
                break;
            }
        }
        BrowserMode d = (BrowserMode) found;
        // This step needs checkoutConfig and its browserConfig to be present in the stored config.
        BrowserConfig browserConfig = checkoutConfig.browserConfig;
        // A locked mode is never changed; the current value is returned instead.
        if (!browserConfig.browserModeLocked) {
            ArrayList<Plugin> arrayList = this.plugins;
            boolean z = false;
            // CCT and TWA share the chrome tab plugin, which matches the mapping in
            // checkCapabilities.
            if (d == BrowserMode.BROWSER_MODE_CCT || d == BrowserMode.BROWSER_MODE_TWA) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getName().equals("plugin_checkout_chrome_tab")) {
                        z = true;
                        break;
                    }
                }
            } else if (d == BrowserMode.BROWSER_MODE_EXTERNAL) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getName().equals("plugin_checkout_external")) {
                        z = true;
                        break;
                    }
                }
            } else if (d == BrowserMode.BROWSER_MODE_WEBVIEW) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getName().equals("plugin_checkout_webview")) {
                        z = true;
                        break;
                    }
                }
            }
            AppLogger.log$default(AppLogger.INSTANCE, null, "CheckoutController.isBrowserModeSupported", d + " supported: " + z, null, null, 25);
            if (z) {
                if (d != null) {
                    ConfigManager configManager = ConfigManager.INSTANCE;
                    // The config objects are rebuilt rather than changed in place. Only the
                    // browser mode changes; the lock flag, hosted flag, plugin set, SDK version,
                    // session config and URL config are carried over.
                    BrowserConfig updatedBrowserConfig = new BrowserConfig(browserConfig.browserModeLocked, d, browserConfig.hostedCheckout);
                    PluginSet pluginSet = checkoutConfig.pluginSet;
                    SdkVersion sdkVersion = checkoutConfig.sdkVersion;
                    CheckoutConfig updatedCheckoutConfig = new CheckoutConfig(updatedBrowserConfig, pluginSet, sdkVersion);
                    SessionConfig sessionConfig = sdkConfig.sessionConfig;
                    UrlConfig urlConfig = sdkConfig.urlConfig;
                    SdkConfig updatedSdkConfig = new SdkConfig(sessionConfig, updatedCheckoutConfig, urlConfig);
                    configManager.getClass();
                    ConfigManager.pluginConfig = updatedSdkConfig;
                    // bootLog is rebuilt from the same session config and SDK version, so it stays
                    // consistent with the new pluginConfig.
                    ConfigManager.bootLog = new BootLogModel(sessionConfig.trustedHeaders, sessionConfig.merchantVersion, sdkVersion.version);
                    result = r55.a;
                }
                if (result == null) {
                    return browserConfig.browserMode.value;
                }
                // Example: a value matching BROWSER_MODE_CCT, unlocked, with
                // plugin_checkout_chrome_tab registered, replaces the config, logs the change and
                // returns that same value.
                AppLogger.log$default(AppLogger.INSTANCE, new BrowserModeChangedEvent(browserModeValue), null, null, null, null, 30);
                return browserModeValue;
            }
        }
        // When the mode is locked or unsupported, the previous mode value comes back, so callers
        // can compare it with their request to see whether the change took effect.
        return browserConfig.browserMode.value;
    }

    /**
     * Logs a fixed marker through the imported Logger, then starts the activity. A null intent is
     * ignored without error.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass without a throws clause. The declared
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
