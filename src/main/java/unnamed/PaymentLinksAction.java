/*
 * Packs many small one-argument behaviours into one class, with the opcode fixed at construction
 * deciding what invoke does with its argument. The static instances bind opcodes 0 through 12, and
 * the ScopeHolder constructor fixes opcode 16. Several opcodes log through Logger2, others test a
 * PaymentStatus, a string or a Throwable and return a Boolean, and the rest return
 * UnitResult.INSTANCE. The default branch turns a PathRequest into a GET request whose URL path is
 * built from its serialized fields, and any throwable raised in a branch leaves invoke unchanged.
 */
package unnamed;

import com.solvivo.paymentlinks.config.ConfigManager;
import com.solvivo.paymentlinks.models.BootLogModel;
import com.solvivo.paymentlinks.models.InternalSdkError;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class PaymentLinksAction extends LambdaBase implements ContextScope {
    /**
     * Opcode 0: invoke returns the unit result without reading its argument.
     */
    public static final PaymentLinksAction handleEmptyEvent = new PaymentLinksAction(1, 0);
    public static final PaymentLinksAction noopAction;
    public static final PaymentLinksAction markFlagsTrue;
    public static final PaymentLinksAction logEventSending;
    public static final PaymentLinksAction logEventSuccess;
    public static final PaymentLinksAction isPendingStatus;
    public static final PaymentLinksAction logEventFailure;
    public static final PaymentLinksAction isNotChargePending;
    public static final PaymentLinksAction sendPrimaryUrlEvent;
    public static final PaymentLinksAction sendEventGs;
    public static final PaymentLinksAction isThrowableLogged;
    public static final PaymentLinksAction isNotBlank;
    public static final PaymentLinksAction sendSecondaryUrlEvent;
    /**
     * Selects the branch of invoke; any value without its own case, such as 17 or a negative
     * number, reaches the path-building default branch.
     */
    public final int opcode;

    /**
     * The holder argument is not stored, and every instance built this way gets opcode 16 with
     * arity 1.
     */
    public PaymentLinksAction(ScopeHolder holder) {
        super(1);
        this.opcode = 16;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            int opcode = this.opcode;
            UnitResult unit = UnitResult.INSTANCE;
            switch (opcode) {
                case 0: {
                    return unit;
                }
                // Opcode 1 breaks out to the final return of the unit result.
                case 1:
                    break;
                case 2: {
                    // Opcode 2 takes a JsonSettingsBuilder, turns on default encoding, skipping of
                    // unknown keys and lenient parsing, and then falls out to return the unit
                    // result.
                    JsonSettingsBuilder settings = (JsonSettingsBuilder) object;
                    settings.encodeDefaults = true;
                    settings.ignoreUnknownKeys = true;
                    settings.isLenient = true;
                    break;
                }
                case 3: {
                    // Opcode 3 builds the text from the boot log's events URL, or from null when
                    // ConfigManager.h is unset, closed with ']'.
                    StringBuilder builder = new StringBuilder("Sending event to [eventsUrl: ");
                    BootLogModel bootLog = ConfigManager.h;
                    Logger2.logWithDefaults(Logger2.INSTANCE, null, "AnalyticHandler.onLoading",
                            TextBuilders.appendWithSuffix(builder, bootLog != null ? bootLog.getEventsUrl() : null, ']'), null, null, 25);
                    return unit;
                }
                case 4: {
                    Logger2.logWithDefaults(Logger2.INSTANCE, null, "AnalyticHandler.onSuccess", "Event sent successfully.", null, null, 25);
                    return unit;
                }
                case 5: {
                    // Opcode 5 is true for either of the two pending statuses and false for
                    // anything else.
                    PaymentStatus paymentStatus = (PaymentStatus) object;
                    String status = paymentStatus.status;
                    return StateFactory.areEqual(status, "charge_pending") || StateFactory.areEqual(status, "payment_pending");
                }
                case 6: {
                    // Opcode 6 reports the error's message and passes its cause as the throwable;
                    // mask 9 (8 + 1) has bits 1 and 8 set.
                    InternalSdkError error = (InternalSdkError) object;
                    Logger2.logWithDefaults(Logger2.INSTANCE, null, "AnalyticHandler.onFailure",
                            "Failed to send event. Error: " + error.getMessage(), null, error.getCause(), 9);
                    return unit;
                }
                case 7: {
                    PaymentStatus paymentStatus = (PaymentStatus) object;
                    // Unlike opcode 5, only charge_pending gives false here, so payment_pending
                    // yields true.
                    return !StateFactory.areEqual(paymentStatus.status, "charge_pending");
                }
                case 8: {
                    ApiRequest request = (ApiRequest) object;
                    String url = request.primaryUrl();
                    // Mask 30 (16 + 8 + 4 + 2) leaves bit 1 clear, so the PrimaryUrlLog message
                    // reaches Logger2.log while the context is dropped.
                    Logger2.logWithDefaults(Logger2.INSTANCE, new PrimaryUrlLog(url), null, null, null, null, 30);
                    return unit;
                }
                case 9: {
                    ApiRequest request = (ApiRequest) object;
                    // This uses the same mask as opcode 8, with the whole request wrapped in a
                    // RequestLog instead of a single URL.
                    Logger2.logWithDefaults(Logger2.INSTANCE, new RequestLog(request), null, null, null, null, 30);
                    return unit;
                }
                case 10: {
                    Throwable throwable = (Throwable) object;
                    // Opcode 10 returns the Boolean from ErrorChecks.isLogged for the given
                    // throwable.
                    return ErrorChecks.isLogged(throwable);
                }
                case 11: {
                    String text = (String) object;
                    // Opcode 11 is true for a non-blank string.
                    return !StringChecks.isBlank(text);
                }
                case 12: {
                    ApiRequest request = (ApiRequest) object;
                    String url = request.secondaryUrl();
                    // This mirrors opcode 8 but logs the request's secondary URL through a
                    // SecondaryUrlLog.
                    Logger2.logWithDefaults(Logger2.INSTANCE, new SecondaryUrlLog(url), null, null, null, null, 30);
                    return unit;
                }
                case 13: {
                    return Boolean.FALSE;
                }
                // Opcodes 14 and 15 always throw the exception built from the argument, so invoke
                // never returns for them.
                case 14:
                    throw CommonHelpers.unexpectedInput(object);
                case 15:
                    throw CommonHelpers.unexpectedInput(object);
                case 16: {
                    // Opcode 16 reads the current shared state into a local and returns the unit
                    // result.
                    SharedState state = SharedStates.current;
                    return unit;
                }
                default: {
                    // In the default branch the argument must be a PathRequest, and
                    // ConfigManager.i must be set, since its settings.baseUrl is read directly.
                    PathRequest pathRequest = (PathRequest) object;
                    RequestFactory factory = RequestFactory.INSTANCE;
                    AppConfig config = ConfigManager.i;
                    String baseUrl = RequestFactory.resolveBaseUrl(config.settings.baseUrl);
                    JsonCodec json = (JsonCodec) RequestFactory.json.getValue();
                    KSerializer serializer = PathRequest.Companion.serializer();
                    Logger2.logWithDefaults(Logger2.INSTANCE, null, "Json.encodeToPathSegments", "Encoding: " + pathRequest, null, null, 25);
                    // Encoding uses the same serializer whose descriptor is walked below, so the
                    // element names line up with the keys of the JSON object.
                    JsonElement element = EffectHandler.encodeToElement(json, pathRequest, serializer);
                    RequestSpec spec;
                    // An encoding that is not a JSON object ends in Checks.fail, and only an
                    // object produces a request spec.
                    if (element instanceof JsonObject) {
                        SerialDescriptor descriptor = serializer.getDescriptor();
                        ListAccumulator segments = ListHelpers.newListBuilder();
                        int count = descriptor.getElementsCount();
                        for (int index = 0; index < count; index++) {
                            String name = descriptor.getElementName(index);
                            Iterable annotations = descriptor.getElementAnnotations(index);
                            // The annotation text is used only in the debug message below.
                            String annotationText = IterableHelpers.joinToString(annotations, null, null, null, null, 63);
                            ArrayList list = new ArrayList<>();
                            for (Object annotation : annotations) {
                                if (annotation instanceof PathSegment) {
                                    list.add(annotation);
                                }
                            }
                            // Only the first PathSegment annotation counts, and without one the
                            // field contributes its value alone.
                            PathSegment pathSegment = (PathSegment) IterableHelpers.firstOrNull(list);
                            boolean includeSerialName;
                            if (pathSegment != null) {
                                includeSerialName = pathSegment.includeSerialName();
                            } else {
                                includeSerialName = false;
                            }
                            JsonElement field = (JsonElement) ((JsonObject) element).get(name);
                            // A key absent from the object is treated like JSON null, and both are
                            // skipped without adding a segment, so an empty field simply shortens
                            // the path.
                            if (field == null) {
                                field = JsonNull.INSTANCE;
                            }
                            if (!(field instanceof JsonNull)) {
                                JsonPrimitive primitive;
                                if (field instanceof JsonPrimitive) {
                                    primitive = (JsonPrimitive) field;
                                } else {
                                    primitive = null;
                                }
                                // Objects and arrays cannot become a single path segment, so they
                                // abort the build with an IllegalStateException naming the field.
                                if (primitive == null) {
                                    String message = ("Path fields must be primitives for now (" + name + ")").toString();
                                    throw new IllegalStateException(message);
                                }
                                String encodedValue = primitive.getContent();
                                Logger2.logWithDefaults(Logger2.INSTANCE, null, "Json.encodeToPathSegments",
                                        "Serialized data - [serialName:" + name + ", includeName:" + includeSerialName
                                        + ", element:" + field + ", elementAnnotations:" + annotationText + ", encodedValue:" + encodedValue,
                                        null, null, 25);
                                // URLEncoder does form encoding, which turns a space into '+' and
                                // a literal '+' into %2B, so replacing '+' with %20 changes only
                                // the spaces. For example, the value "a b" becomes "a+b" and then
                                // "a%20b". With includeSerialName set, a field id holding 42 adds
                                // two segments, "id" and then "42".
                                if (includeSerialName) {
                                    Charset charset = TextEncodings.DEFAULT;
                                    String encodedName = URLEncoder.encode(name, charset.name());
                                    segments.add(StringReplace.replace(encodedName, "+", "%20", false));
                                    String encodedContent = URLEncoder.encode(encodedValue, charset.name());
                                    segments.add(StringReplace.replace(encodedContent, "+", "%20", false));
                                } else {
                                    String encodedContent = URLEncoder.encode(encodedValue, TextEncodings.DEFAULT.name());
                                    segments.add(StringReplace.replace(encodedContent, "+", "%20", false));
                                }
                            }
                        }
                        String[] parts = (String[]) ListHelpers.build(segments).toArray(new String[0]);
                        String[] segmentArray = Arrays.copyOf(parts, parts.length);
                        Logger2.logWithDefaults(Logger2.INSTANCE, null, "PaymentLinksRepoImpl.buildPathUrl",
                                CommonHelpers.startBuilder("Building path - [base:", baseUrl, ", segments:").append(ArrayText.joinToString(segmentArray, null, null, 63))
                                .toString(), null, null, 25);
                        // strip trailing '/' characters from the base URL
                        char[] trimChars = {'/'};
                        // Walks back from the last character for as long as it is '/'. For
                        // "api//", last moves from index 4 to index 2, where 'i' matches nothing,
                        // and subSequence(0, 3) gives "api". A base made only of slashes, or an
                        // empty base, ends up as the empty string.
                        int last = baseUrl.length() - 1;
                        CharSequence trimmed;
                        trim: {
                            if (last >= 0) {
                                while (true) {
                                    int previous = last - 1;
                                    char current = baseUrl.charAt(last);
                                    int match = 0;
                                    // The inner loop scans trimChars, and match becomes -1 when
                                    // the character is none of them.
                                    while (true) {
                                        if (match >= 1) {
                                            match = -1;
                                            break;
                                        }
                                        if (current == trimChars[match]) {
                                            break;
                                        }
                                        match++;
                                    }
                                    if (match < 0) {
                                        trimmed = baseUrl.subSequence(0, last + 1);
                                        break trim;
                                    }
                                    if (previous < 0) {
                                        break;
                                    }
                                    last = previous;
                                }
                            }
                            trimmed = "";
                        }
                        String trimmedUrl = trimmed.toString();
                        // With no segments the trimmed base is the whole URL, and otherwise the
                        // segments are joined by '/'. For example, base "api/" with segments
                        // ["id", "42"] gives "api/id/42".
                        String url = segmentArray.length != 0 ? trimmedUrl + "/" + ArrayText.joinToString(segmentArray, "/", null, 62) : trimmedUrl;
                        Map headers = RequestFactory.defaultHeaders();
                        // The request is a GET carrying the default headers; bind combines it with
                        // an object built from the PathRequest, and that result is what invoke
                        // returns.
                        spec = ListHelpers.bind(new ApiRequest("GET", url, headers, null, null, 24),
                                new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p(pathRequest, null, 8));
                    } else {
                        Checks.fail("Failed requirement.");
                        spec = null;
                    }
                    return spec;
                }
            }
            return unit;
        } catch (Throwable thrown) {
            // This lets the checked exception declared by URLEncoder.encode, and any other
            // failure, propagate from invoke, whose signature declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * The arity goes to LambdaBase, and the opcode picks the invoke branch.
     */
    public PaymentLinksAction(int arity, int opcode) {
        super(arity);
        this.opcode = opcode;
    }

    // rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Each static action fixes one opcode from 1 to 12, and what runs is the invoke case for
        // that number.
        noopAction = new PaymentLinksAction(1, 1);
        markFlagsTrue = new PaymentLinksAction(1, 2);
        logEventSending = new PaymentLinksAction(1, 3);
        logEventSuccess = new PaymentLinksAction(1, 4);
        isPendingStatus = new PaymentLinksAction(1, 5);
        logEventFailure = new PaymentLinksAction(1, 6);
        isNotChargePending = new PaymentLinksAction(1, 7);
        sendPrimaryUrlEvent = new PaymentLinksAction(1, 8);
        sendEventGs = new PaymentLinksAction(1, 9);
        isThrowableLogged = new PaymentLinksAction(1, 10);
        isNotBlank = new PaymentLinksAction(1, 11);
        sendSecondaryUrlEvent = new PaymentLinksAction(1, 12);
    }
}
