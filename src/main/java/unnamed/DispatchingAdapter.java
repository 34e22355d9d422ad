/*
 * Implements many unrelated callback interfaces in one class. The constructor sets a kind code and
 * an untyped delegate, and each method casts delegate to the type it needs. Calls must match what
 * was built: the EBML callbacks need a MatroskaExtractor, readMetadata needs the kind 17
 * ParsableByteArray, and updateValue and getValue2 need the state holder from the default
 * int-constructor branch. A mismatched call throws ClassCastException. After construction, only
 * toString reads kind; every other method relies on the caller choosing the right instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;

import coil.memory.MemoryCache;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.InitListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class DispatchingAdapter implements ResultMapper, SuccessContinuation, AnalyticsEventLogger,
        BitmapCache, NativeDisplayListener, MediaViewListener, InstanceProvider,
        InitListener, InsetsHandler, EbmlProcessor {

    /**
     * The typed constructors fix this at 23, 25, 10 and 9; the other two constructors take it from
     * the caller.
     */
    public final int kind;
    /**
     * Its real type depends on the constructor used; the methods below cast it without checking.
     */
    public Object delegate;

    public DispatchingAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public DispatchingAdapter(Context appContext) {
        this.kind = 23;
        ContextValueFactory initializer = new ContextValueFactory(appContext, 0);
        // Wraps the factory with StreamUtils.lazy and SyncMode.NONE instead of building the value
        // now.
        delegate = StreamUtils.lazy(SyncMode.NONE, initializer);
    }

    public DispatchingAdapter(InputStream inputStream) {
        this.kind = 25;
        // recycleBuffer later hands this reader's byte array back to the shared pool.
        this.delegate = new BufferedStreamReader(inputStream, TextCharsets.DEFAULT);
    }

    public DispatchingAdapter(TextView view) {
        this.kind = 10;
        this.delegate = new TextViewHelper(view);
    }

    public DispatchingAdapter(EditText view) {
        this.kind = 9;
        this.delegate = new TargetHolder(view);
    }

    /**
     * Kinds 7, 13, 16 and 17 get dedicated delegates. Every other kind gets a holder from
     * StateFlows.create that starts at EmptyState, which is what updateValue and getValue2 cast
     * to.
     */
    public DispatchingAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7: {
                StreamUtils.lazy(SyncMode.NONE, Initializers.DEFAULT);
                OrderingPolicy zoneId = new OrderingPolicy(3);
                // addEntry, removeEntry and toString use this set ordered by OrderingPolicy(3).
                this.delegate = new SortedEntrySet(zoneId);
                break;
            }
            case 13: {
                this.delegate = new ShortcutRegistry();
                break;
            }
            case 16: {
                this.delegate = null;
                break;
            }
            case 17: {
                // Ten bytes, exactly the header length that readMetadata peeks on each round.
                this.delegate = new ParsableByteArray(10);
                break;
            }
            default: {
                this.delegate = StateFlows.create(EmptyState.INSTANCE);
                break;
            }
        }
    }

    /**
     * Adds the host only if isReady() is true; otherwise throwIllegalState("Check failed.") runs
     * and nothing is added.
     */
    public void addEntry(ViewHost viewHost) {
        // Throws NullPointerException on a null host before the readiness check.
        viewHost.getClass();
        if (viewHost.isReady()) {
            SortedEntrySet entrySet = (SortedEntrySet) delegate;
            entrySet.add(viewHost);
        } else {
            DispatchAdapter.throwIllegalState("Check failed.");
        }
    }

    /**
     * Ignores the Void argument and always yields the delegate as a Config.
     */
    @Override
    public Object apply(Object obj) {
        Void response = (Void) obj;
        Config cfg = (Config) delegate;
        return cfg;
    }

    /**
     * Encodes obj as JSON using the delegate's encoders and null setting. An IOException is
     * caught, and whatever the writer holds at that point is returned, which may be empty.
     */
    public String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            EncoderConfig config = (EncoderConfig) delegate;
            JsonEncoderContext encoderContext = new JsonEncoderContext(stringWriter, config.objectEncoders,
                    config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
            encoderContext.add(obj);
            // Closes and flushes the writer before toString so that buffered output reaches the
            // StringWriter.
            encoderContext.close();
            encoderContext.writer.flush();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

    /**
     * This and the other EBML callbacks pass their arguments unchanged to the delegate
     * MatroskaExtractor.
     */
    @Override
    public void binaryElement(int id, int contentSize, ExtractorInput input) throws IOException {
        ((MatroskaExtractor) delegate).binaryElement(id, contentSize, input);
    }

    @Override
    public void put(MemoryCache.Key key, Bitmap bitmap, Map map) {
        BitmapStore realRequest = (BitmapStore) delegate;
        // Passes the allocation size computed by BitmapUtils along with the key, bitmap and map.
        realRequest.store(key, bitmap, map, BitmapUtils.allocationSize(bitmap));
    }

    /**
     * Reads the holder's current state without suspending.
     */
    public UiState getValue2() {
        return (UiState) ((MutableStateHolder) this.delegate).getValue();
    }

    /**
     * Does nothing but return the insets if they equal the stored ones. Otherwise it stores them,
     * records whether the top system inset is positive, and keeps drawing enabled when that holds
     * or a background exists. It then offers the insets to each child in order and requests
     * layout.
     */
    @Override
    public WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        CoordinatorLayout coordinator = (CoordinatorLayout) delegate;
        if (!Objects.equals(coordinator.o, insets)) {
            coordinator.o = insets;
            boolean z = insets != null && insets.getSystemWindowInsetTop() > 0;
            coordinator.p = z;
            coordinator.setWillNotDraw(!z && coordinator.getBackground() == null);
            if (!insets.isConsumed()) {
                for (int i = 0, n = coordinator.getChildCount(); i < n; i++) {
                    View child = coordinator.getChildAt(i);
                    WeakHashMap WeakHashMap = ViewUtils.viewMap;
                    // Only children that fit system windows and have a behavior see the insets.
                    if (child.getFitsSystemWindows()) {
                        CoordinatorParams lp = (CoordinatorParams) child.getLayoutParams();
                        if (lp.behavior != null) {
                            // Each behavior's result replaces the current insets, so later
                            // children get what earlier behaviors left, and the loop stops once
                            // they are consumed.
                            insets = ((CoordinatorLayout.Behavior) lp.behavior).onApplyWindowInsets(coordinator, child, insets);
                            if (insets.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            coordinator.requestLayout();
        }
        return insets;
    }

    @Override
    public void endMasterElement(int id) throws ParserException {
        ((MatroskaExtractor) delegate).endMasterElement(id);
    }

    @Override
    public void trim(int position) {
    }

    @Override
    public void floatElement(int id, double value) throws ParserException {
        ((MatroskaExtractor) delegate).floatElement(id, value);
    }

    /**
     * Always returns null, so a lookup never hits, whatever put stored.
     */
    @Override
    public CachedBitmap lookup(MemoryCache.Key key) {
        return null;
    }

    /**
     * Builds a new TransportContextBuilder on each call from the delegate's context and fresh
     * clocks.
     */
    @Override
    public Object get() {
        ContextHolder module = (ContextHolder) delegate;
        Context context = (Context) module.context;
        WallClock wallClock = new WallClock(13);
        UptimeClock old = new UptimeClock(13);
        return new TransportContextBuilder(context, wallClock, old, 15);
    }

    @Override
    public int getElementType(int id) {
        return ((MatroskaExtractor) delegate).getElementType(id);
    }

    /**
     * Scans consecutive tags at the peek position and decodes only the first one; later tags are
     * skipped by size. At the end the peek is reset and moved past every tag found, so peeking
     * continues after them while the read position stays put. For example, two tags with contents
     * of 100 and 50 bytes give frames of 110 and 60, and the peek ends 170 bytes in. It returns
     * null if no tag matches.
     */
    public Metadata readMetadata(PeekableInput input, FrameFilter metadataReader) {
        ParsableByteArray header = (ParsableByteArray) delegate;
        Metadata result = null;
        int totalSize = 0;
        while (true) {
            try {
                // never runs; lets the catch below name EOFException, which ends the tag scan
                if (false) {
                    throw (EOFException) null;
                }
                input.peekFully(header.getData(), 0, 10);
            } catch (EOFException eof) {
                break;
            }
            header.setPosition(0);
            // The first three header bytes must equal this marker; anything else ends the scan.
            if (header.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips bytes 3 to 5 so that the size is read from bytes 6 to 9.
            header.skipBytes(3);
            // Synch-safe: each of the four bytes adds 7 bits, so bytes 0, 0, 2, 1 give 2*128+1 =
            // 257.
            int contentSize = header.readSynchSafeInt();
            // The frame length counts the 10 header bytes plus the content.
            int frameSize = 10 + contentSize;

            if (result == null) {
                byte[] frameBytes = new byte[frameSize];
                // Copies the header that was already peeked, so the decoder sees the whole tag in
                // one array.
                System.arraycopy(header.getData(), 0, frameBytes, 0, 10);
                input.peekFully(frameBytes, 10, contentSize);
                TagDecoder reader = new TagDecoder(metadataReader);
                result = reader.decode(frameSize, frameBytes);
            } else {
                input.advancePeekPosition(contentSize);
            }
            totalSize += frameSize;
        }
        // Resetting and then advancing leaves the peek just after the last matching tag.
        input.resetPeekPosition();
        input.advancePeekPosition(totalSize);
        return result;
    }

    @Override
    public void i(Bundle bundle) {
        // Forwards the bundle through the delegate bridge with the fixed strings "clx" and "_ae".
        AnalyticsBridge vars = (AnalyticsBridge) this.delegate;
        ((AnalyticsBridgeImpl) vars).logEvent("clx", "_ae", bundle);
    }

    @Override
    public void integerElement(int id, long value) throws ParserException {
        ((MatroskaExtractor) delegate).integerElement(id, value);
    }

    @Override
    public boolean isLevel1Element(int id) {
        return ((MatroskaExtractor) delegate).isLevel1Element(id);
    }

    /**
     * Registers in the kind 13 registry and hands the result to HashUtils.consume; a null shortcut
     * throws first.
     */
    public void dispatch(Shortcut shortcut) {
        shortcut.getClass();
        ShortcutRegistry registry = (ShortcutRegistry) delegate;
        HashUtils.consume(registry.register(shortcut));
    }

    /**
     * Returns the reader's backing array to the shared BufferPool under the pool's lock. The array
     * is added only while the pool total plus its length stays below PoolLimits.MAX_SIZE;
     * otherwise it is dropped. The total grows by half the length, so an 8192-byte array adds
     * 4096.
     */
    public void recycleBuffer() {
        BufferedStreamReader reader = (BufferedStreamReader) this.delegate;
        reader.getClass();
        BufferPool oldBuffer = BufferPool.INSTANCE;
        ByteBuffer buffer = reader.buffer;
        // ByteBuffer.array() throws UnsupportedOperationException if the buffer has no accessible
        // backing array.
        byte[] oldArray = buffer.array();
        oldArray.getClass();
        oldBuffer.getClass();
        synchronized (oldBuffer) {
            int size = oldBuffer.total;
            int limit = oldArray.length;
            int newSize = limit + size;
            int maxSize = PoolLimits.MAX_SIZE;
            if (newSize < maxSize) {
                int delta = limit / 2;
                oldBuffer.total += delta;

                ArrayDeque<byte[]> deque = oldBuffer.arrays;
                deque.addLast(oldArray);
            }
        }
    }

    /**
     * Uses the same readiness check as addEntry and returns whether the set held the host.
     */
    public boolean removeEntry(ViewHost viewHost) {
        viewHost.getClass();
        if (viewHost.isReady()) {
            return ((SortedEntrySet) delegate).remove(viewHost);
        }
        DispatchAdapter.throwIllegalState("Check failed.");
        return false;
    }

    @Override
    public String toString() {
        // Kind 7 returns the entry set's text; all other kinds fall back to Object's default.
        switch (kind) {
            case 7:
                String out = ((SortedEntrySet) delegate).toString();
                out.getClass();
                return out;
        }
        return super.toString();
    }

    /**
     * Uses a compare-and-set loop that retries when another thread changed the state between the
     * read and the write. A terminal or empty state is replaced by newValue. A sequenced state is
     * replaced only by a strictly higher sequence, so current 5 with new 5 keeps 5 while new 6
     * wins. A neutral state is kept. Any other state calls io.bidmachine.d.b() and returns without
     * writing.
     */
    public void updateValue(UiState newValue) {
        newValue.getClass();
        MutableStateHolder holder = (MutableStateHolder) delegate;
        Object oldValue;
        UiState nextState;
        do {
            oldValue = holder.getValue();
            UiState oldState = (UiState) oldValue;
            nextState = newValue;
            if (!(oldState instanceof TerminalState) && !Equality.areEqual(oldState, EmptyState.INSTANCE)) {
                if (oldState instanceof SequencedState) {
                    if (newValue.sequence <= oldState.sequence) {
                        nextState = oldState;
                    }
                } else if (oldState instanceof NeutralState) {
                    nextState = oldState;
                } else {
                    io.bidmachine.d.b();
                    return;
                }
            }
        } while (!holder.compareAndSet(oldValue, nextState));
    }

    @Override
    public void onComplete(MediaView mediaView) {
        // A null callback means the completion is silently dropped.
        MediationNativeAdCallback callback = ((NativeAdBinding) this.delegate).adCallback;
        if (callback != null) callback.onVideoComplete();
    }

    /**
     * This and the other fullscreen, pause, play and volume events are ignored.
     */
    @Override
    public void onEnterFullscreen(MediaView mediaView) {

    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {

    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {

    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {

    }

    /**
     * Only the error's message text reaches the init callback.
     */
    @Override
    public void onInitFailed(IronSourceError ironSourceError) {
        ((InitializationCompleteCallback) delegate).onInitializationFailed(ironSourceError.getErrorMessage());
    }

    @Override
    public void onInitSuccess() {
        // The shared flag is set before success is reported, so it is already true when the
        // callback runs.
        IronSourceMediationAdapter.c.set(true);
        ((InitializationCompleteCallback) delegate).onInitializationSucceeded();
    }

    @Override
    public void onPause(MediaView mediaView) {

    }

    @Override
    public void onPlay(MediaView mediaView) {

    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {

    }

    @Override
    public void startMasterElement(int id, long contentPosition, long contentSize)
            throws ParserException {
        ((MatroskaExtractor) delegate).startMasterElement(id, contentPosition, contentSize);
    }

    @Override
    public void stringElement(int id, String value) throws ParserException {
        ((MatroskaExtractor) delegate).stringElement(id, value);
    }

    /**
     * With null settings it logs a warning and skips the controller. Otherwise it runs the
     * controller steps in the order shown. Both paths return an already completed task with a null
     * result.
     */
    @Override
    public Task then(Object obj) {
        AppSettings settings = (AppSettings) obj;
        TargetHolder listener = (TargetHolder) delegate;
        if (settings == null) {
            Log.w(
                    "FirebaseCrashlytics",
                    "Received null app settings at app startup. Cannot send cached reports",
                    null);
            return Tasks.forResult(null);
        } else {
            CrashlyticsController controller = (CrashlyticsController) listener.target;
            CrashlyticsController.a(controller);
            controller.m.z(null, controller.e.a);
            controller.r.trySetResult(null);
            return Tasks.forResult(null);
        }
    }

}
