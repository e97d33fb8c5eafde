package com.jetbrains.php.debug.zend.messages;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Base for notifications the debugger sends on its own. deserialize reads the body that follows the message id.
 */
public abstract class ZendDebugDebuggerNotification extends ZendDebugMessage {
  public abstract ZendDebugDebuggerNotification deserialize(DataInputStream in) throws IOException;
}
