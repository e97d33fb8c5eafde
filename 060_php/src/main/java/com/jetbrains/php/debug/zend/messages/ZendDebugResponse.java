package com.jetbrains.php.debug.zend.messages;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Base for responses. deserialize reads the body that follows the message id; it starts with the id of the request
 * answered.
 */
public abstract class ZendDebugResponse extends ZendDebugMessage {
  protected int myRequestId;

  public abstract ZendDebugResponse deserialize(DataInputStream in) throws IOException;

  public int getRequestId() {
    return myRequestId;
  }

  @Override
  protected void appendParameters(final Map<String, String> parameters) {
    super.appendParameters(parameters);
    appendParameters(parameters, REQUEST_ID, myRequestId);
  }
}
