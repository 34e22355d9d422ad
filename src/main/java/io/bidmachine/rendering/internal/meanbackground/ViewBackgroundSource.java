/*
 * Contract for resolving a result from a view within a coroutine scope, given an explicit
 * continuation.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.view.View;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public interface ViewBackgroundSource {
    Object resolve(CoroutineScope scope, View view, ContinuationImpl completion);
}
