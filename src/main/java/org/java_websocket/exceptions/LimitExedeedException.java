/*
 * Invalid-data exception whose constructors always pass close code 1009, which RFC 6455 defines as
 * message too big.
 */
package org.java_websocket.exceptions;

public class LimitExedeedException
  extends InvalidDataException
{
  private static final long serialVersionUID = 6908339749836826785L;
  
  public LimitExedeedException()
  {
    super(1009);
  }
  
  public LimitExedeedException(String s)
  {
    super(1009, s);
  }
}
