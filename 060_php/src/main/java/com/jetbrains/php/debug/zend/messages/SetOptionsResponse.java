/*
 * Reads the Zend Debugger response 1004 as two big-endian ints, the request id and then the
 * status. appendParameters adds the status after the base parameters.
 */
package com.jetbrains.php.debug.zend.messages;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Response 1004 to SetOptionsRequest: the request id and the debugger's status.
 */
@Deprecated
public class SetOptionsResponse extends ZendDebugResponse {
  private int myStatus;

  @Override
  public short getMessageId() {
    return 1004;
  }

  @Override
  public ZendDebugResponse deserialize(DataInputStream in) throws IOException {
    // The order of these reads follows the wire layout.
    myRequestId = in.readInt();
    myStatus = in.readInt();
    return this;
  }

  @Override
  protected void appendParameters(final Map<String, String> parameters) {
    // The base class adds its parameters first, then the status is added.
    super.appendParameters(parameters);
    appendParameters(parameters, STATUS, myStatus);
  }
}
