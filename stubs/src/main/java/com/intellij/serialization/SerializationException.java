// Stand-in for the host's failure of reading or writing saved state: plain.
package com.intellij.serialization;

public class SerializationException extends RuntimeException {
  public SerializationException(String message, Throwable cause) {
    super(message, cause);
  }
}
