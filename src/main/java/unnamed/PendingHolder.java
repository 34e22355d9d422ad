package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class PendingHolder {

  /**
   * Holds the current pending value so it can be read and swapped atomically without a lock.
   */
  public final AtomicReference pending = new AtomicReference<>();

  public abstract void onStart(RequestCallback callback);

  public abstract BaseRequest createRequest();

  public abstract void onStop(RequestCallback callback);

}
