/*
 * Bundles many small callbacks into one class: the int given to the constructor picks what accept,
 * apply and fromBundle do, while test and createExtractors act the same for every instance. The
 * apply fallback reads, from an SQLite database, each transport context that has at least one
 * event and turns each row into a built context. The static helpers always throw, and wherever a
 * prefix argument exists it leads the message, even when it is the last parameter.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.util.Consumer;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.io.IOException;
import java.util.ArrayList;

import net.pubnative.lite.sdk.utils.svgparser.SVGParseException;

public final class DispatchAdapter implements Bundleable.Creator, Factory, CheckedFunction, Predicate, Function, Listener, Consumer, androidx.media3.common.util.Consumer {
    // Selects which behaviour the shared interface methods perform.
    public final int variant;

    public DispatchAdapter(int i) {
        this.variant = i;
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    /**
     * The message prints the declared length j before the counted length i; for i = 10 and j = 12
     * it reads "Content-Length (12) and stream length (10) disagree".
     */
    public static void throwContentLengthMismatch(int i, long j) throws IOException {
        throw new IOException("Content-Length (" + j + ") and stream length (" + i + ") disagree");
    }

    public static void throwIllegalStateWithIndex(int i, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(i);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalArgumentWithValue(Object value) {
        // A null value makes toString() fail with NullPointerException before the
        // IllegalArgumentException is built.
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIllegalStateWithCause(Object v1, Object v2, Object v3, Throwable cause) {
        // String concatenation renders a null argument as "null" rather than failing, and the
        // cause is attached so its stack trace is kept.
        String message = "" + v1 + v2 + v3;
        throw new IllegalStateException(message, cause);
    }

    /**
     * The message is prefix, then v1, then v2; for example (1, 2, "bad: ") gives "bad: 12".
     */
    public static void throwNullPointer(Object v1, Object v2, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(v1);
        builder.append(v2);
        throw new NullPointerException(builder.toString());
    }

    public static void throwIllegalStateWithObject(Object obj, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(obj);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwSvgParseException(String message) throws SVGParseException {
        throw new SVGParseException(message);
    }

    public static void throwIllegalStateWithValues(String prefix, Object v1, Object v2, Object v3) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(v1);
        builder.append(v2);
        builder.append(v3);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwCustomException(Object v1, Object v2, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(v1);
        builder.append(v2);
        throw new ErrorWrapper(builder.toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentWithPair(Object v1, Object v2, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(v1);
        builder.append(v2);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalStateWithPair(Object v1, Object v2, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(v1);
        builder.append(v2);
        throw new IllegalStateException(builder.toString());
    }

    @Override
    public Extractor2[] createExtractors() {
        // Each call builds a new array holding one new TextTrackExtractor, so callers never share
        // extractor instances.
        return new Extractor2[]{new TextTrackExtractor()};
    }

    @Override
    public boolean test(Object obj) {
        // Ignores variant; every instance casts the argument to Param, so any other type throws
        // ClassCastException.
        return Report.b((Param) obj);
    }

    @Override
    public void accept(Object obj) {
        // Variant 25 hands a SampleQueueEntry to SampleQueue.a; every other variant treats the
        // argument as a FormatRendererPair and releases its renderer.
        switch (this.variant) {
            case 25:
                SampleQueueEntry entry = (SampleQueueEntry) obj;
                SampleQueue.a(entry);
                return;
            default:
                ((FormatRendererPair) obj).renderer.release();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        String str;
        // Variants 11 to 17, except 15, convert a String or Param; any other variant, 15 included,
        // expects an SQLiteDatabase and runs the transport-context query.
        switch (this.variant) {
            case 11:
                str = (String) obj;
                return RegistryXmlParser.b(str);
            // Variants 12 and 13 box the parsed float or int because apply returns Object;
            // malformed text throws NumberFormatException.
            case 12:
                str = (String) obj;
                return Float.parseFloat(str);
            case 13:
                str = (String) obj;
                return Integer.parseInt(str);
            case 14:
                str = (String) obj;
                return RegistryXmlParser.a(str);
            case 16:
                Param param = (Param) obj;
                return param.getName();
            case 17:
                Param param2 = (Param) obj;
                return Report.a(param2);
            default:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // DISTINCT over the join with events yields each context once, however many events
                // reference it, and leaves out contexts with no events.
                Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                ArrayList contexts;
                try {
                    Cursor query = cursor;
                    contexts = new ArrayList();
                    // Columns are read by position in SELECT order: 1 is the backend name, 2 the
                    // priority, 3 the extras; column 0, the id, is not read.
                    while (query.moveToNext()) {
                        Builder builder = TransportContextFactory.builder();
                        builder.setBackendName(query.getString(1));
                        builder.priority = PriorityMapper.toPriority(query.getInt(2));
                        String string = query.getString(3);
                        // Extras are stored as Base64 text decoded with flag 0 (Base64.DEFAULT); a
                        // NULL column leaves extras null rather than an empty array.
                        builder.extras = string == null ? null : Base64.decode(string, 0);
                        contexts.add(builder.build());
                    }
                } finally {
                    // Closing in finally releases the cursor even when a row fails to build, in
                    // which case the exception propagates and no list is returned.
                    cursor.close();
                }
                return contexts;
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        Bundle bundle2;
        // Variants 2 to 5 each restore a specific type; any other variant falls back to restoring
        // a Rating.
        switch (this.variant) {
            case 2:
                bundle2 = bundle;
                return new PlaybackException(bundle2);
            case 3:
                bundle2 = bundle;
                return PlaybackParameters.a(bundle2);
            case 4:
                bundle2 = bundle;
                return Player.Commands.a(bundle2);
            case 5:
                bundle2 = bundle;
                return Player.PositionInfo.a(bundle2);
            default:
                bundle2 = bundle;
                return Rating.a(bundle2);
        }
    }
}
