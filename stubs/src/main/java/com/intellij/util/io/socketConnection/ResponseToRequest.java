// Stand-in for the host's socket connection response to a request: the id of the request it answers.
package com.intellij.util.io.socketConnection;

public interface ResponseToRequest {
  int getRequestId();
}
