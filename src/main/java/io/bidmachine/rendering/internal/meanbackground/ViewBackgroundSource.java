package io.bidmachine.rendering.internal.meanbackground;

import android.view.View;

import unnamed.BaseContinuation;
import unnamed.ManagedScope;

/**
 * Resolves a background for the view within the scope, with completion passed as the continuation.
 */
public interface ViewBackgroundSource {
    Object resolve(ManagedScope scope, View view, BaseContinuation completion);
}
