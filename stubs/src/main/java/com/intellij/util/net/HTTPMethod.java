// Stand-in for the host's HTTP method names.
package com.intellij.util.net;

public enum HTTPMethod {
  GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE
}
