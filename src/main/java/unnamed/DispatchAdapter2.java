/*
 * Bundles many unrelated callback interfaces into one class; each instance stores a target object
 * and an integer kind, and whichever interface method is called casts target to the type it
 * expects. Most methods ignore kind and pass target and their arguments to a static helper of the
 * target's class. The methods with a switch pick a branch by kind and send any unlisted kind to
 * the default branch. The larger bodies do their own work: turning timed cues into encoded
 * samples, mapping microseconds to sample indices, and parsing a weights file into a rule model
 * before loading or downloading each rule file.
 */
package unnamed;

import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;

import com.chartboost.sdk.view.FullscreenAdActivity;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.ironsource.B;
import com.ironsource.C;
import com.ironsource.E;
import com.ironsource.I;
import com.ironsource.J2;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.mobilefuse.sdk.internal.Callback;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.api.RequestManager;
import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.models.AdRequest;
import net.pubnative.lite.sdk.models.AdRequestFactory;
import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An instance is only usable through the methods whose cast matches its target; calling any other
 * method casts target to the wrong type and throws ClassCastException.
 */
public final class DispatchAdapter2 implements ListenerSet.Event, Continuation, BinarySearchSeeker.SeekTimestampConverter, ProviderCallback, com.chartboost.sdk.impl.pl.b, InsetsCallback, OnDatabaseResetListener, E, CloseButtonListener, BiFunction, CodecScorer, DecoderScorer, Callback, FileReadyCallback, ConnectionStatusWatcher.Callback, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, TargetCallback, AdRequestFactory.Callback, androidx.media3.common.util.ListenerSet.Event, androidx.media3.common.util.ListenerSet.IterationFinishedEvent, ListenerSet.IterationFinishedEvent, Consumer {
    /**
     * Read only by the methods that switch on it; every other method ignores it.
     */
    public final int kind;
    /**
     * Cast afresh in each method, so one stored object can serve only the methods expecting its
     * type.
     */
    public final Object target;

    public DispatchAdapter2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 12 defers to the MediaCodecUtil helper. Any other kind returns 1 only when the
     * decoder's MIME type equals the format's sample MIME type or its alternative type, and
     * supportsFormat(format, false) also agrees; otherwise it returns 0.
     */
    @Override
    public int isSupported(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                final androidx.media3.common.Format format = (androidx.media3.common.Format)target;
                final DecoderInfo decoderInfo = (DecoderInfo)o;
                final String mimeType = decoderInfo.mimeType;
                return (mimeType.equals(format.sampleMimeType) || mimeType.equals(CodecMimeTypes.alternativeMimeType(format))) && decoderInfo.supportsFormat(format, false) ? 1 : 0;
            }
            case 12: {
                return MediaCodecUtil.d((Format)target, (MediaCodecInfo)o);
            }
        }
    }

    /**
     * Every cue batch is added to extractor.samples whatever the seek state; the check below only
     * decides whether it is also written now.
     */
    @Override
    public void accept(final Object o) {
        final CueSampleExtractor extractor = (CueSampleExtractor)this.target;
        final TimedCues timedCues = (TimedCues)o;
        final long startTimeUs = timedCues.startTimeUs;
        final byte[] encoded = CueSerializer.encode(timedCues.durationUs, timedCues.cues);
        final EncodedSample sample = new EncodedSample(startTimeUs, encoded);
        extractor.samples.add(sample);
        final long seekTimeUs = extractor.seekTimeUs;
        // -9223372036854775807 is the ExoPlayer "time unset" value, meaning no seek is pending.
        // With a seek time set, only cues starting at or after it, or still shown at it, are written.
        if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs || timedCues.startTimeUs + timedCues.durationUs > seekTimeUs) {
            // Example with seek at 5,000,000: a cue starting at 4,000,000 and lasting 2,000,000
            // ends at 6,000,000 and is written, while one lasting 1,000,000 ends exactly at the
            // seek time and is not.
            extractor.writeSample(sample);
        }
    }

    @Override
    public Object apply(final Object o, final Object o2) {
        return MacroInjector.a((MacroInjector)this.target, (Map.Entry)o, (String)o2);
    }

    /**
     * Target is the list of rule specs. The method parses the weights, renames their keys, builds
     * a RuleModel, then handles each spec's rule file; a failure at any stage leaves no model and
     * no rule file is touched.
     */
    @Override
    public void loadRules(final File file) {
        final ArrayList<RuleSpec> list = (ArrayList<RuleSpec>)this.target;
        // Throws NullPointerException for a null file before anything is read.
        file.getClass();
        // Layout: 4-byte little-endian header length, a JSON header mapping each name to its shape,
        // then the float data of each tensor in sorted name order.
        HashMap<String, FloatTensor> weights = null;
        parse: {
            // When CrashShield has ModelFiles disabled, parsing is skipped and weights stays null.
            if (!CrashShield.disabledClasses.contains(ModelFiles.class)) {
                try {
                    final FileInputStream in = new FileInputStream(file);
                    // The buffer is sized from available(), so only the bytes it reports are read
                    // and checked against.
                    final int available = in.available();
                    final DataInputStream dataInputStream = new DataInputStream(in);
                    final byte[] b = new byte[available];
                    dataInputStream.readFully(b);
                    dataInputStream.close();
                    // A file shorter than 4 bytes, or one whose header length overruns the data,
                    // leaves weights null.
                    if (available >= 4) {
                        final ByteBuffer wrap = ByteBuffer.wrap(b, 0, 4);
                        wrap.order(ByteOrder.LITTLE_ENDIAN);
                        final int headerLength = wrap.getInt();
                        // Example: with 100 bytes and a header length of 60, the header is bytes 4
                        // to 63 and tensor data starts at offset 64.
                        if (headerLength + 4 <= available) {
                            final JSONObject jsonObject = new JSONObject(new String(b, 4, headerLength, TextCharsets.DEFAULT));
                            final JSONArray names = jsonObject.names();
                            final int length = names.length();
                            final String[] array = new String[length];
                            for (int i = 0; i < length; ++i) {
                                array[i] = names.getString(i);
                            }
                            // Sorting fixes the order in which data blocks are consumed, so the
                            // file must store tensors in sorted name order, not JSON order.
                            if (array.length > 1) {
                                Arrays.sort(array);
                            }
                            final HashMap<String, FloatTensor> parsed = new HashMap<>();
                            int offset = headerLength + 4;
                            for (int j = 0; j < length; ++j) {
                                final String s = array[j];
                                if (s != null) {
                                    final JSONArray jsonArray = jsonObject.getJSONArray(s);
                                    final int length2 = jsonArray.length();
                                    final int[] shape = new int[length2];
                                    // Count is the product of the dimensions: shape [2, 3] gives 6
                                    // floats, or 24 bytes; an empty shape gives 1 float.
                                    int count = 1;
                                    for (int k = 0; k < length2; ++k) {
                                        final int dimension = jsonArray.getInt(k);
                                        shape[k] = dimension;
                                        count *= dimension;
                                    }
                                    final int byteCount = count * 4;
                                    // A tensor that runs past the end abandons the whole parse, so
                                    // weights stays null rather than holding a partial map.
                                    if (offset + byteCount > available) {
                                        break parse;
                                    }
                                    final ByteBuffer wrap2 = ByteBuffer.wrap(b, offset, byteCount);
                                    wrap2.order(ByteOrder.LITTLE_ENDIAN);
                                    final FloatTensor tensor = new FloatTensor(shape);
                                    wrap2.asFloatBuffer().get(tensor.data, 0, count);
                                    parsed.put(s, tensor);
                                    // Advancing offset makes the next name in sorted order read
                                    // the block that directly follows.
                                    offset += byteCount;
                                }
                            }
                            weights = parsed;
                        }
                    }
                }
                catch (Exception ex) {}
                catch (Throwable t) {
                    CrashShield.handleThrowable(ModelFiles.class, t);
                }
            }
        }
        // Rename the parsed keys through the model's key mapping; an unmapped alias drops the whole set.
        HashMap<String, FloatTensor> renamed = null;
        remap: {
            if (weights != null) {
                final HashMap<String, FloatTensor> result = new HashMap<>();
                Map keyMapping;
                if (!CrashShield.disabledClasses.contains(RuleModel.class)) {
                    try {
                        keyMapping = RuleModel.keyMapping;
                    }
                    catch (Throwable t) {
                        CrashShield.handleThrowable(RuleModel.class, t);
                        keyMapping = null;
                    }
                }
                else {
                    keyMapping = null;
                }
                for (final Map.Entry<String, FloatTensor> entry : weights.entrySet()) {
                    String key = entry.getKey();
                    // A key missing from the mapping keeps its own name; a key that maps to null
                    // abandons the renaming, so renamed stays null and no model is built.
                    if (keyMapping.containsKey(entry.getKey())) {
                        key = (String)keyMapping.get(entry.getKey());
                        if (key == null) {
                            break remap;
                        }
                    }
                    result.put(key, entry.getValue());
                }
                renamed = result;
            }
        }
        RuleModel model;
        if (renamed != null) {
            // Any Exception from the RuleModel constructor is treated the same as missing weights.
            try {
                model = new RuleModel(renamed);
            }
            catch (Exception ex2) {
                model = null;
            }
        }
        else {
            model = null;
        }
        // One model is shared by every spec's callback below.
        if (model != null) {
            final int size = list.size();
            int l = 0;
            while (l < size) {
                final RuleSpec spec = list.get(l);
                ++l;
                // The file name starts with the spec's name and an underscore; the rest comes from
                // BuilderHelpers.finish with the tag and "_rule".
                final StringBuilder builder = new StringBuilder().append(spec.name).append('_');
                final String fileName = BuilderHelpers.finish(spec.tag, "_rule", builder);
                final String ruleUrl = spec.ruleUrl;
                final LambdaDispatcher callback = new LambdaDispatcher(5, spec, model);
                final File ruleFile = new File(ModelFiles.modelDirectory(), fileName);
                // With no URL, the callback runs at once on the local file even if that file does
                // not exist; with a URL, an existing file is reused and a missing one is
                // downloaded to that path, and the callback is passed to the download task.
                if (ruleUrl == null || ruleFile.exists()) {
                    callback.loadRules(ruleFile);
                }
                else {
                    new FileDownloadTask(ruleUrl, ruleFile, callback).execute(new String[0]);
                }
            }
        }
    }

    /**
     * The listener is added to the handler before the success callback is attached, so it is
     * already registered when the task result is delivered. The debug message is logged only when
     * the "FirebaseCrashlytics" tag allows level 3, which is Log.DEBUG.
     */
    @Override
    public void subscribe(final Provider provider) {
        final RolloutsStateSubscriptionsHandler rolloutsStateSubscriptionsHandler = ((RemoteConfigSourceImpl)(RemoteConfigSource)provider.get()).getRemoteConfig().getRolloutsStateSubscriptionsHandler();
        final CrashlyticsRolloutsListener listener = (CrashlyticsRolloutsListener)this.target;
        rolloutsStateSubscriptionsHandler.d.add(listener);
        final Task task = rolloutsStateSubscriptionsHandler.a.c();
        task.addOnSuccessListener(rolloutsStateSubscriptionsHandler.c, new CallbackBridge(rolloutsStateSubscriptionsHandler, task, listener, 8));
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", (Throwable)null);
        }
    }

    /**
     * Like the other one-line methods below, this ignores kind and hands target and the arguments
     * to a static helper.
     */
    @Override
    public void call(final Object o) {
        MobileFuseOmniAd.i((MobileFuseOmniAd)this.target, (String)o);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(final ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory)this.target, definition);
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(final PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory)this.target, playerId);
    }

    /**
     * Kinds 0 and 1 notify a Player.Listener of a device info or video size change; kinds 24 and
     * 25 use the media3 SimpleBasePlayer helpers with tracks or metadata.
     */
    @Override
    public void invoke(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final DeviceInfo info = (DeviceInfo)target;
                ((Player.Listener)o).onDeviceInfoChanged(info);
                return;
            }
            case 1: {
                final VideoSize size = (VideoSize)target;
                ((Player.Listener)o).onVideoSizeChanged(size);
                return;
            }
            case 24: {
                SimpleBasePlayer.d((Tracks)target, (SimpleBasePlayer.Listener)o);
                return;
            }
            case 25: {
                SimpleBasePlayer.F((MediaMetadata)target, (SimpleBasePlayer.Listener)o);
                return;
            }
            // Every other kind lands here and requires target to be an exoplayer2 Tracks.
            default: {
                com.google.android.exoplayer2.SimpleBasePlayer.i((com.google.android.exoplayer2.Tracks)target, (Player.Listener)o);
                return;
            }
        }
    }

    @Override
    public void onCloseButtonVisible() {
        MRAIDView.k((MRAIDView)this.target);
    }

    @Override
    public void a() {
        FullscreenAdActivity.a((com.chartboost.sdk.impl.l)this.target);
    }

    @Override
    public void onConnectionStateChanged() {
        NetworkStateMonitor.a((NetworkStateMonitor)this.target);
    }

    /**
     * Kind 7 passes the Application to a HyBid helper; any other kind clears the session
     * impression prefs held in target.
     */
    @Override
    public void onDatabaseReset() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                ((SessionImpressionPrefs)target).nukePrefs();
                return;
            }
            case 7: {
                HyBid.b((Application)target);
                return;
            }
        }
    }

    @Override
    public void onProgress(final long n, final long n2, final long n3) {
        ProgressiveDownloader.a((ProgressiveDownloader)this.target, n, n2, n3);
    }

    @Override
    public void onRequestCreated(final AdRequest adRequest) {
        RequestManager.a((RequestManager)this.target, adRequest);
    }

    @Override
    public Object then(final Task task) {
        return FirebaseRemoteConfig.e((Task)this.target, task);
    }

    /**
     * The default branch turns microseconds into a sample index; kind 3 asks the FLAC stream
     * metadata for the sample number instead.
     */
    @Override
    public long timeUsToTargetTime(final long n) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                final StreamInfo streamInfo = (StreamInfo)target;
                // Example at 44,100 Hz: 500,000 us gives 500,000 * 44,100 / 1,000,000 = 22,050.
                // With only 10,000 samples the result is clamped to 9,999, and negative times
                // clamp to 0.
                return Util.constrainValue(n * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
            }
            case 3: {
                return ((FlacStreamMetadata)target).getSampleNumber(n);
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        return FullscreenAdActivity.a((FullscreenAdActivity)this.target, view, windowInsetsCompat);
    }

    /**
     * The two iteration-finished overloads differ only in using the exoplayer2 or the media3
     * player and flag set; each passes the listener and its flags to the player's helper.
     */
    @Override
    public void invoke(final Object o, final FlagSet set) {
        com.google.android.exoplayer2.SimpleBasePlayer.d0((com.google.android.exoplayer2.SimpleBasePlayer)this.target, (Player.Listener)o, set);
    }

    @Override
    public void invoke(final Object o, final androidx.media3.common.FlagSet set) {
        SimpleBasePlayer.s((SimpleBasePlayer)this.target, (SimpleBasePlayer.Listener)o, set);
    }

    @Override
    public B a(final C c, final I i) {
        return J2.l((J2)this.target, c, i);
    }
}
