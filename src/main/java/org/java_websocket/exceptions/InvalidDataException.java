/*
 * Checked exception pairing a WebSocket close code with an optional message and cause. Each
 * constructor forwards the message and cause to Exception and stores the code. getCloseCode logs
 * every call and returns the stored code, timed through StartTimeStats, only while DexBridge
 * reports the org.java_websocket SDK enabled.
 */
package org.java_websocket.exceptions;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class InvalidDataException
  extends Exception
{
  private static final long serialVersionUID = 3731842424390998726L;
  /**
   * Not validated: any int is stored exactly as given.
   */
  private int closecode;
  
  public InvalidDataException(int closecode)
  {
    this.closecode = closecode;
  }
  
  public InvalidDataException(int closecode, String s)
  {
    super(s);
    this.closecode = closecode;
  }
  

  public InvalidDataException(int closecode, String s, Throwable t)
  {
    super(s, t);
    this.closecode = closecode;
  }
  
  public InvalidDataException(int closecode, Throwable t)
  {
    super(t);
    this.closecode = closecode;
  }
  
  // Measured wrapper; returns 0 while the SDK is disabled
  public int getCloseCode() {
        Logger.d("JavaWebSocket|SafeDK: Execution> Lorg/java_websocket/exceptions/InvalidDataException;->getCloseCode()I");
        if (DexBridge.isSDKEnabled("org.java_websocket")) {
            StartTimeStats.getInstance().startMeasure("org.java_websocket", "Lorg/java_websocket/exceptions/InvalidDataException;->getCloseCode()I");
            int code = getCloseCodeInternal();
            StartTimeStats.getInstance().stopMeasure("Lorg/java_websocket/exceptions/InvalidDataException;->getCloseCode()I");
            return code;
        }
        // A disabled SDK yields 0 instead of the stored code, so an exception built with 1009
        // reports 0 here.
        return 0;
    }

  /**
   * Direct read that bypasses logging, timing and the enabled check.
   */
  public int getCloseCodeInternal()
  {
    return closecode;
  }
}
