/*
 * Unchecked exception that carries an optional preferred size. The public getter logs each call
 * and, only while DexBridge reports the org.java_websocket SDK enabled, reads the field through
 * getPreferedSizeInternal between StartTimeStats start and stop calls.
 */
package org.java_websocket.exceptions;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class IncompleteHandshakeException
  extends RuntimeException
{
  /**
   * Set to 0 by the no-argument constructor. Because the getter also returns 0 while disabled,
   * callers cannot tell these two cases apart.
   */
  private int preferedSize;
  private static final long serialVersionUID = 7906596804233893092L;
  
  public IncompleteHandshakeException()
  {
    preferedSize = 0;
  }
  
  public IncompleteHandshakeException(int preferedSize)
  {
    this.preferedSize = preferedSize;
  }
  
  // Measured wrapper; returns 0 while the SDK is disabled
  public int getPreferedSize() {
        Logger.d("JavaWebSocket|SafeDK: Execution> Lorg/java_websocket/exceptions/IncompleteHandshakeException;->getPreferedSize()I");
        if (DexBridge.isSDKEnabled("org.java_websocket")) {
            StartTimeStats.getInstance().startMeasure("org.java_websocket", "Lorg/java_websocket/exceptions/IncompleteHandshakeException;->getPreferedSize()I");
            int size = getPreferedSizeInternal();
            StartTimeStats.getInstance().stopMeasure("Lorg/java_websocket/exceptions/IncompleteHandshakeException;->getPreferedSize()I");
            return size;
        }
        // Disabled SDK: the stored size is ignored, so an exception built with 512 still reports
        // 0.
        return 0;
    }

  /**
   * Plain field read with no logging, timing or enabled check.
   */
  public int getPreferedSizeInternal()
  {
    return preferedSize;
  }
}
