// Stand-in for the socket.io Java client's acknowledgement: called with the arguments the peer acknowledged with.
package io.socket;

public interface IOAcknowledge {
  void ack(Object... args);
}
