// Stand-in for the host's disposable interface.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
