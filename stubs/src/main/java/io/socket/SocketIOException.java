// Stand-in for the socket.io Java client's connection error.
package io.socket;

public class SocketIOException extends Exception {
  public SocketIOException(String message, Throwable cause) {
    super(message, cause);
  }
}
