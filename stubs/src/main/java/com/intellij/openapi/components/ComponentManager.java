// Stand-in for the host's component container interface: plain answers unless the start's project or application holds the entry.
package com.intellij.openapi.components;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.UserDataHolder;

public interface ComponentManager extends UserDataHolder, Disposable {
  default <T> T getComponent(Class<T> type) {
    return null;
  }

  default <T> T getService(Class<T> type) {
    return getComponent(type);
  }

  default boolean isDisposed() {
    return false;
  }
}
