// Stand-in for the host's socket connection request: a marker.
package com.intellij.util.io.socketConnection;

public interface AbstractRequest {
}
