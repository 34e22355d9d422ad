/*
 * Runs one of several single-argument callbacks chosen by kind, casting the argument and receiver
 * to the types that case needs. The cases log progress, report errors, forward failures to an
 * ICheckoutPurchase, send event, boot, token and log HTTP requests, and react on a
 * CheckoutController to config load, initialization errors and price point results. State is
 * shared through ConfigManager statics: case 11 stores the loaded SdkConfig in ConfigManager.i and
 * a BootLogModel in ConfigManager.h, and cases 5, 9 and 10 read these without null checks. Cases
 * that make a request return the executor's result, case 0 returns the runner's result, and the
 * rest return UnitResult.INSTANCE.
 */
package unnamed;

import android.content.SharedPreferences;

import com.solvivo.paymentlinks.config.ConfigManager;
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase;
import com.solvivo.paymentlinks.models.BootLogModel;
import com.solvivo.paymentlinks.models.ConfigModel;
import com.solvivo.paymentlinks.models.InternalSdkError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonNull;

/**
 * The inherited receiver is cast per case to a ContinuationRunner, AppLogger, ErrorReporter,
 * ICheckoutPurchase or CheckoutController, so a handler must be built with the receiver its kind
 * expects or invoke throws ClassCastException; cases 5, 8, 9 and 10 ignore the receiver.
 */
public final class CheckoutEventHandler extends FunctionReferenceBase implements ContextScope {
    // Selects which referenced function invoke() runs.
    public final int kind;

    public CheckoutEventHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Any kind above 13 falls to the default price point failure branch.
        switch (this.kind) {
            case 0: {
                CoroutineContinuation continuation = (CoroutineContinuation) p1;
                return ((ContinuationRunner) this.receiver).run(continuation);
            }
            case 1: {
                AppLogger p0 = (AppLogger) this.receiver;
                StringBuilder sb = new StringBuilder("Sending log to [logUrl: ");
                // ConfigManager.h stays null until case 11 stores a BootLogModel, so logUrl is
                // null in the message before then.
                BootLogModel bootLogModel = ConfigManager.h;
                String logUrl = null;
                if (bootLogModel != null) {
                    logUrl = bootLogModel.getLogUrl();
                }
                AppLogger.log$default(p0, null, "AC_Logger.onLogLoad", StringBuilders.appendWithClose(sb, logUrl, ']'), null, null, 25);
                return UnitResult.INSTANCE;
            }
            case 2: {
                AppLogger p02 = (AppLogger) this.receiver;
                AppLogger.log$default(p02, null, "AC_Logger.onLogSuccess", "Log sent successfully.", null, null, 25);
                return UnitResult.INSTANCE;
            }
            case 3: {
                InternalSdkError p3 = (InternalSdkError) p1;
                AppLogger p03 = (AppLogger) this.receiver;
                AppLogger.log$default(p03, null, "AC_Logger.onLogFail", "Failed to send log: " + p3, null, null, 25);
                return UnitResult.INSTANCE;
            }
            case 4: {
                Throwable p04 = (Throwable) p1;
                ((ErrorReporter) this.receiver).report(p04);
                return UnitResult.INSTANCE;
            }
            case 5: {
                EventBatch batch = (EventBatch) p1;
                // Requires case 11 to have stored the BootLogModel; the batch is serialized to
                // JSON text and sent as the POST body.
                BootLogModel bootLog = ConfigManager.h;
                String eventsUrl = bootLog.getEventsUrl();
                Map defaultHeaders = BootService.defaultHeaders();
                String encodeToString = ((JsonFormat) BootService.json.getValue()).encodeToString(EventBatch.Companion.serializer(), batch);
                return HttpExecutor.execute(new HttpRequest("POST", eventsUrl, defaultHeaders, encodeToString, null, 16),
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p(batch, null, 15));
            }
            case 6: {
                // Cases 6 and 7 pass the error type unchanged to the purchase callback.
                CheckoutErrorType action = (CheckoutErrorType) p1;
                ((ICheckoutPurchase) this.receiver).onPricePointsFail(action);
                return UnitResult.INSTANCE;
            }
            case 7: {
                CheckoutErrorType action5 = (CheckoutErrorType) p1;
                ((ICheckoutPurchase) this.receiver).onInitializeFailed(action5);
                return UnitResult.INSTANCE;
            }
            case 8: {
                BootRequest request = (BootRequest) p1;
                ConfigModel configModel = ConfigManager.g;
                String environment;
                // A missing ConfigModel gives a null environment, which, like any value other than
                // "staging" or "sandbox", selects the production host with an empty suffix.
                if (configModel != null) {
                    environment = configModel.getEnvironment();
                } else {
                    environment = null;
                }
                String suffix = "";
                String url;
                if ("staging".equals(environment)) {
                    url = "https://ext-stg-api.appchargestore.com/mobile/v4/boot";
                } else {
                    if ("sandbox".equals(environment)) {
                        // For "sandbox" the suffix is spliced into the host name between the api
                        // prefix and the domain.
                        suffix = "-sandbox";
                    }
                    url = HashUtils.concat("https://api", suffix, ".solvivo.com/mobile/v4/boot");
                }
                Map defaultHeaders = BootService.defaultHeaders();
                JsonFormat jsonFormat = (JsonFormat) BootService.json.getValue();
                // The request is encoded to a JSON element rather than text so its top-level
                // fields can become GET query parameters.
                kotlinx.serialization.json.b element = jsonFormat.encodeToJsonElement(BootRequest.Companion.serializer(), request);
                Object result = null;
                if (element instanceof kotlinx.serialization.json.c) {
                    // Flattens the JSON object into query parameters.
                    Iterable entries = ((kotlinx.serialization.json.c) element).b.entrySet();
                    int capacity = MapUtils.mapCapacity(IterableSizes.collectionSizeOrDefault(entries, 10));
                    // Capacity comes from the entry count and is raised to at least 16;
                    // LinkedHashMap keeps the encoded field order.
                    LinkedHashMap queryParams = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                    for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                        String key = (String) entry.getKey();
                        kotlinx.serialization.json.b value = (kotlinx.serialization.json.b) entry.getValue();
                        String encoded;
                        // A JSON null is stored as a null map value, not as text.
                        if (Preconditions2.areEqual(value, JsonNull.INSTANCE)) {
                            encoded = null;
                        } else if (value instanceof kotlinx.serialization.json.d) {
                            encoded = ((kotlinx.serialization.json.d) value).c();
                        } else {
                            // Array or object values are re-encoded as JSON text; any other value
                            // type calls io.bidmachine.d.b() and abandons the whole request by
                            // returning null.
                            if (!(value instanceof kotlinx.serialization.json.a) && !(value instanceof kotlinx.serialization.json.c)) {
                                io.bidmachine.d.b();
                                return null;
                            }
                            encoded = jsonFormat.encodeToString(kotlinx.serialization.json.b.Companion.serializer(), value);
                        }
                        queryParams.put(key, encoded);
                    }
                    result = HttpExecutor.execute(new HttpRequest("GET", url, defaultHeaders, null, queryParams, 8),
                            new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p(2, null));
                } else {
                    // A non-object root is logged with its class name, no request is sent, and the
                    // case returns null.
                    LogHelper.logError(ReflectionSupport.kotlinClass(element.getClass()).getSimpleName(), "encodeToQueryMap expects an object root, was: ");
                }
                return result;
            }
            case 9: {
                String bearerToken = (String) p1;
                SdkConfig sdkConfig = ConfigManager.i;
                // Needs ConfigManager.i, set by case 11, for the session base URL.
                String url2 = BootService.buildUrl(sdkConfig.session.baseUrl);
                Map defaultHeaders2 = BootService.defaultHeaders();
                // String.concat throws NullPointerException for a null token; the Authorization
                // header is merged into the default headers.
                Map primaryKey = Collections.singletonMap("Authorization", "Bearer ".concat(bearerToken));
                LinkedHashMap headers = MapMerger.merge(defaultHeaders2, primaryKey);
                return HttpExecutor.execute(new HttpRequest("POST", url2, headers, null, null, 24), new OverlayEffect(bearerToken, null, 25));
            }
            case 10: {
                LogEvent logEvent = (LogEvent) p1;
                BootLogModel bootLog = ConfigManager.h;
                String logUrl1 = bootLog.getLogUrl();
                String encodeToString2 = ((JsonFormat) BootService.json.getValue()).encodeToString(LogEvent.Companion.serializer(), logEvent);
                // Unlike the events and boot requests, no header map is passed; the serialized
                // LogEvent is the body.
                return HttpExecutor.execute(new HttpRequest("POST", logUrl1, null, encodeToString2, null, 20),
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p(logEvent, null, 16));
            }
            case 11: {
                SdkConfig config = (SdkConfig) p1;
                CheckoutController p6 = (CheckoutController) this.receiver;
                AppLogger logger = AppLogger.INSTANCE;
                AppLogger.log$default(logger, new ConfigLoadedLog(config), null, null, null, null, 30);
                // The config is logged before it is published; cases 1, 5, 9 and 10 later read the
                // values stored here.
                ConfigManager.i = config;
                SessionConfig sessionConfig2 = config.session;
                String logUrl = sessionConfig2.logUrl;
                String eventsUrl = sessionConfig2.eventsUrl;
                String os = config.device.platform.name;
                ConfigManager.h = new BootLogModel(logUrl, eventsUrl, os);
                ICheckoutPurchase iCheckoutPurchase = p6.checkoutCallback;
                // checkoutCallback must be assigned first; otherwise throwUninitialized is called
                // with the field name and nothing after it runs.
                if (iCheckoutPurchase == null) {
                    Preconditions2.throwUninitialized("checkoutCallback");
                    throw null;
                }
                // The callback is notified before crash logs are handled, so the crash-log work
                // below cannot prevent this notification.
                iCheckoutPurchase.onInitialized();
                AppLogger.log$default(logger, ConfigMessages.INITIALIZED, null, null, null, null, 30);
                CrashDumpStore crashHandler = ConfigManager.c;
                // A missing crashHandler stops the case only after the callback has already fired.
                if (crashHandler == null) {
                    Preconditions2.throwUninitialized("crashHandler");
                    throw null;
                }
                SharedPreferences preferences = crashHandler.preferences;
                File dumpFile = crashHandler.dumpFile;
                if (dumpFile.exists()) {
                    List lines;
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(dumpFile), DefaultCharsets.UTF_8), 8192);
                        try {
                            ItemSequence lineSequence = StreamUtils.lines(reader);
                            // The dump is read as UTF-8 and only lines passing isNotBlank are
                            // kept.
                            lines = SequenceLists.toList(new FilteredSequence(lineSequence, true, PaymentLinksAction.isNotBlank));
                        } catch (Throwable readError) {
                            Closeables.closeFinally(reader, readError);
                            throw readError;
                        }
                        reader.close();
                    } catch (Exception e) {
                        AppLogger.log$default(AppLogger.INSTANCE, null, "CrashHandler.readDumpFile",
                                ErrorMessages.append(e, new StringBuilder("Failed to read dump file: ")), null, e, 9);
                        // A read failure is logged and treated as an empty dump, so nothing is
                        // sent and the file is left as is.
                        lines = EmptyLists.INSTANCE;
                    }
                    if (!lines.isEmpty()) {
                        // The whole dump is logged once under a [CRASH_DUMP] header, then each
                        // line separately as a CrashDumpLog.
                        AppLogger.log$default(AppLogger.INSTANCE, null, "CrashHandler.sendLogs",
                                "[CRASH_DUMP]\n".concat(StringVectors.joinToString$default(lines, "\n", null, null, null, 62)), null, null, 25);
                        try {
                            for (String line : (List<String>) lines) {
                                AppLogger.log$default(AppLogger.INSTANCE, new CrashDumpLog(line), null, null, null, null, 30);
                            }
                            // The file is emptied only after every line is logged; if logging
                            // throws, the file keeps its lines, so a later call reads them again.
                            FileTexts.writeText(dumpFile, "");
                        } catch (Exception e) {
                            AppLogger.log$default(AppLogger.INSTANCE, null, "CrashHandler.sendLogs",
                                    ErrorMessages.append(e, new StringBuilder("Failed to dump crash logs! ")), null, e, 9);
                        }
                    }
                }
                String crashList = preferences.getString("AC_PAYMENT_LINKS_UNITY_CRASH_LOG", null);
                // A second crash source is the string under this preferences key; null or blank
                // means nothing is sent.
                if (crashList != null && !Strings2.isBlank(crashList)) {
                    AppLogger crashLogger = AppLogger.INSTANCE;
                    AppLogger.log$default(crashLogger, null, "CrashHandler.sendLogs", "[CRASH_DUMP]\n".concat(crashList), null, null, 25);
                    try {
                        AppLogger.log$default(crashLogger, new CrashDumpLog(crashList), null, null, null, null, 30);
                        SharedPreferences.Editor editor = preferences.edit();
                        // clear() removes every key in this SharedPreferences file, not only the
                        // crash log key, and commit() writes synchronously.
                        editor.clear();
                        editor.commit();
                    } catch (Exception save) {
                        AppLogger.log$default(AppLogger.INSTANCE, null, "CrashHandler.sendLogs",
                                ErrorMessages.append(save, new StringBuilder("Failed to dump crash logs! ")), null, save, 9);
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 12: {
                InternalSdkError error = (InternalSdkError) p1;
                CheckoutController controller = (CheckoutController) this.receiver;
                AppLogger logger = AppLogger.INSTANCE;
                // The error type's description is logged before and after the callback, which
                // receives the type itself.
                String tts = error.getType().describe();
                AppLogger.log$default(logger, new InitializeErrorLog(tts), null, null, null, null, 30);
                ICheckoutPurchase iCheckoutPurchase2 = controller.checkoutCallback;
                if (iCheckoutPurchase2 == null) {
                    Preconditions2.throwUninitialized("checkoutCallback");
                    throw null;
                }
                iCheckoutPurchase2.onInitializeFailed(error.getType());
                String detail = error.getType().describe();
                AppLogger.log$default(logger, new InitializeErrorDetailLog(detail), null, null, null, null, 30);
                return UnitResult.INSTANCE;
            }
            case 13: {
                PricePointsResponse resp = (PricePointsResponse) p1;
                CheckoutController p17 = (CheckoutController) this.receiver;
                AppLogger logger = AppLogger.INSTANCE;
                // Logs the response, passes it to the callback, then logs a fixed success message.
                AppLogger.log$default(logger, new PricePointsResponseSuccess(resp), null, null, null, null, 30);
                ICheckoutPurchase iCheckoutPurchase3 = p17.checkoutCallback;
                if (iCheckoutPurchase3 == null) {
                    Preconditions2.throwUninitialized("checkoutCallback");
                    throw null;
                }
                iCheckoutPurchase3.onPricePointsSuccess(resp);
                AppLogger.log$default(logger, PricePointsMessages.SUCCESS, null, null, null, null, 30);
                return UnitResult.INSTANCE;
            }
            default: {
                InternalSdkError error2 = (InternalSdkError) p1;
                CheckoutController p18 = (CheckoutController) this.receiver;
                AppLogger logger = AppLogger.INSTANCE;
                String tts2 = error2.getType().describe();
                // Follows case 12 for price points, but both log calls also pass the error type as
                // an extra argument.
                AppLogger.log$default(logger, new PricePointFailLog(tts2), null, null, error2.getType(), null, 22);
                ICheckoutPurchase iCheckoutPurchase4 = p18.checkoutCallback;
                if (iCheckoutPurchase4 == null) {
                    Preconditions2.throwUninitialized("checkoutCallback");
                    throw null;
                }
                iCheckoutPurchase4.onPricePointsFail(error2.getType());
                String failDetail = error2.getType().describe();
                AppLogger.log$default(logger, new PricePointFailEvent(failDetail), null, null, error2.getType(), null, 22);
                return UnitResult.INSTANCE;
            }
        }
    }
}
