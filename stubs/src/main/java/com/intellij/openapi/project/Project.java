// Stand-in for the host's project interface: members answer plainly; com.intellij.idea.HostProject is the start's project.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;

public interface Project extends ComponentManager {
  default com.intellij.openapi.vfs.VirtualFile getBaseDir() {
    return getBasePath() == null ? null : com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByPath(getBasePath());
  }

  default String getName() {
    return null;
  }

  default String getBasePath() {
    return null;
  }

  /** Tells apart projects of the same name: a hash of the base path. */
  default String getLocationHash() {
    return Integer.toHexString(String.valueOf(getBasePath()).hashCode());
  }

  default boolean isOpen() {
    return !isDisposed();
  }

  default boolean isDefault() {
    return false;
  }

  default boolean isInitialized() {
    return true;
  }

  /** Whether the project is disposed, asked when a request on its behalf comes to run. */
  default com.intellij.openapi.util.Condition<?> getDisposed() {
    return o -> isDisposed();
  }

  /** The project's own message bus, made on first call. */
  default com.intellij.util.messages.MessageBus getMessageBus() {
    synchronized (this) {
      com.intellij.util.messages.MessageBus bus = getUserData(com.intellij.util.messages.MessageBus.PROJECT_BUS);
      if (bus == null) putUserData(com.intellij.util.messages.MessageBus.PROJECT_BUS, bus = new com.intellij.util.messages.MessageBus());
      return bus;
    }
  }
}
