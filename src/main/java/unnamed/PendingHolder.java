/*
 * Abstract base holding a shared AtomicReference for a pending value, plus abstract start and stop
 * hooks that take lifecycle observers and a method that returns a Lifecycle.State.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.concurrent.atomic.AtomicReference;

public abstract class PendingHolder {

  public final AtomicReference pending = new AtomicReference<>();

  public abstract void onStart(LifecycleObserver callback);

  public abstract Lifecycle.State createRequest();

  public abstract void onStop(LifecycleObserver callback);

}
