package com.jetbrains.php.debug.zend.messages;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base for notifications the IDE sends without waiting for a response. The header is the short message id alone.
 */
public abstract class ZendDebugIdeNotification extends ZendDebugOutputMessage {
  @Override
  public void serialize(final DataOutputStream out) throws IOException {
    out.writeShort(getMessageId());
  }
}
