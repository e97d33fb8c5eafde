package com.jetbrains.php.debug.zend.messages;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base for messages the IDE writes to the debugger. The frame starts with the short message id.
 */
public abstract class ZendDebugOutputMessage extends ZendDebugMessage {
  public abstract void serialize(DataOutputStream out) throws IOException;
}
