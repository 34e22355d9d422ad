/*
 * Checks background colour sampling and broken-creative detection. BackgroundComponent lazily
 * builds its detector config, sample-chunk config, bitmap scaler, performance measurer, logger and
 * task manager. BackgroundColorJob and BackgroundSampleJob run under runBlocking over a half-red,
 * half-blue bitmap and give a mean colour or null. BackgroundTask stores a colour in
 * MediaRepository's cache, and a reflective call shows that a stream source without a URL resolves
 * to a failed Result. PixelCopyFinishedHandler hands a screenshot to the algorithms only when the
 * pixel copy succeeded.
 */
package io.bidmachine.rendering.internal.meanbackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.moloco.sdk.internal.error.crash.data.network.b;

import io.bidmachine.nativead.e;
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector;
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.DetectionAlgorithm;
import io.bidmachine.rendering.internal.repository.MediaRepository;
import io.bidmachine.rendering.internal.screenshot.PixelCopyFinishedHandler;
import io.bidmachine.rendering.model.MimeType;
import io.bidmachine.rendering.model.VideoSource;
import io.bidmachine.rendering.utils.EventLogger;
import io.bidmachine.util.cache.Cache;
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Mean background colour of a creative, and broken-creative detection on a screenshot. */
@RunWith(RobolectricTestRunner.class)
public class MeanBackgroundTest {

    /** 10x10: left half red, right half blue. */
    private static Bitmap halves() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 5 to 9 are painted blue, so 50 of the 100 pixels are red and 50 are blue.
        for (int x = 5; x < 10; x++) for (int y = 0; y < 10; y++) bitmap.setPixel(x, y, Color.BLUE);
        return bitmap;
    }

    @Test
    public void theComponentWiresItsDetectorsAndComputesMeanColours() throws Exception {
        BackgroundComponent component = new BackgroundComponent();
        // Collecting a white background builds the detector, whose nested config c.c must equal
        // the default BackgroundDetectConfig for white.
        b detector = component.collectBackground(Color.WHITE);

        assertEquals(new BackgroundDetectConfig(Color.WHITE, 0.01f, 0.02f, 0.04f), detector.c.c);
        assertEquals(new DefaultColorConfig(Color.BLACK, 512, 1, 8), component.createSampleChunk(Color.BLACK).config);
        assertEquals(new ScaledBitmapConfig(200, 512), ((BitmapScaler) component.renderLazy.getValue()).config);
        assertTrue(component.logLazy.getValue() instanceof PerformanceMeasurer);
        assertTrue(component.utilsLazy.getValue() instanceof EventLogger);
        assertTrue(component.coroutineLazy.getValue() instanceof CoroutineTaskManager);

        PixelSampler sampler = new PixelSampler(halves(), 1);
        // Columns 0 to 4 hold only red, so the colour job returns Color.RED.
        Object left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new BackgroundColorJob(detector, sampler, new Rect(0, 0, 5, 10), new int[100], true, new ArrayList<>(List.of(1, 8)), null));
        // The same job over the full bitmap mixes red and blue and yields null.
        Object tooWide = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new BackgroundColorJob(detector, sampler, new Rect(0, 0, 10, 10), new int[100], true, new ArrayList<>(List.of(1, 8)), null));
        // The sample job averages the channels instead: red (255+0)/2 = 127, green 0, blue
        // (0+255)/2 = 127 after integer division, alpha 255.
        Object whole = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new BackgroundSampleJob(detector, sampler, new Rect(0, 0, 10, 10), new int[100], true, null));
        assertEquals(Color.RED, left);
        assertEquals(null, tooWide);
        assertEquals(Color.argb(255, 127, 0, 127), whole);
    }

    @Test
    public void collectedBackgroundsGoToTheRepositorysCache() throws Exception {
        Cache cache = new Cache();
        // The supplier returns the same Cache on every call, so the test can read back what
        // BackgroundTask stored.
        MediaRepository repository = new MediaRepository(() -> cache, new BackgroundComponent().scope, io.bidmachine.rendering.internal.DispatcherProvider.INSTANCE);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new BackgroundTask(repository, Color.GREEN, null, 1, false));

        // The cache holds exactly one value, the green passed to the task.
        assertEquals(List.of(Color.GREEN), cache.values);

        // A stream source with no url is a failed result, not a throw. Java sees the Result-returning
        // suspend fun only under Kotlin's mangled name, and gets the Result unboxed, so it is held in a list.
        Method resolve = Arrays.stream(MediaRepository.class.getMethods()).filter(m -> m.getName().startsWith("resolveVideoUri")).findFirst().get();
        // The reflective call runs inside runBlocking, so a real continuation is passed as its
        // last argument. Reflection failures become an AssertionError carrying the underlying
        // cause.
        Object stream = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            try { return List.of(resolve.invoke(repository, new VideoSource(List.of(), MimeType.STREAM), null, continuation)); }
            catch (ReflectiveOperationException e) { throw new AssertionError(e.getCause()); }
        });
        // The failure shows as Result's own toString inside the list's brackets.
        assertEquals("[Failure(java.lang.Exception: Can't parse video stream url - null)]", String.valueOf(stream));
    }

    @Test
    public void aScreenshotIsCheckedByEveryAlgorithmUnlessTheCopyFailed() throws Exception {
        DetectionAlgorithm blank = algorithm("blank", true);
        DetectionAlgorithm frozen = algorithm("frozen", false);
        CompletableFuture<Object> found = new CompletableFuture<>();
        // found::complete resolves the future with whatever the detector reports.
        BrokenCreativeDetector detector = new BrokenCreativeDetector(new ArrayList<>(List.of(blank, frozen)), 2.0, found::complete);

        // Copy result 0 is a success. blank reports broken only for a 5-pixel-wide screenshot, so
        // getting "blank" shows the 10-pixel copy reached the algorithms halved. frozen always
        // reports false.
        new PixelCopyFinishedHandler(new e(detector, 9), halves()).onPixelCopyFinished(0);
        assertEquals(List.of("blank"), found.get(5, TimeUnit.SECONDS));

        CompletableFuture<Object> none = new CompletableFuture<>();
        BrokenCreativeDetector failedCopy = new BrokenCreativeDetector(new ArrayList<>(List.of(blank)), 1.0, none::complete);
        // Result 1 is a failed copy. getNow shows the empty result was delivered before
        // onPixelCopyFinished returned.
        new PixelCopyFinishedHandler(new e(failedCopy, 9), halves()).onPixelCopyFinished(1);
        assertEquals(List.of(), none.getNow(null));
    }

    private static DetectionAlgorithm algorithm(String name, boolean broken) {
        return new DetectionAlgorithm() {
            public String getName() { return name; }
            // This reports broken only when told to and only for a screenshot 5 pixels wide, which
            // ties the result to the scaled size.
            public boolean isBroken(Bitmap screenshot) { return broken && screenshot.getWidth() == 5; }
        };
    }
}
