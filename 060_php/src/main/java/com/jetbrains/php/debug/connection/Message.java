package com.jetbrains.php.debug.connection;

/**
 * A message of a debugger wire protocol, sent or received over a debug connection.
 */
public interface Message {
}
