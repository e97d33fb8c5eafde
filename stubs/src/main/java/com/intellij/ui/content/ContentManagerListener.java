// Stand-in for the host's listener of tool window tabs.
package com.intellij.ui.content;

public interface ContentManagerListener {
  default void contentAdded(ContentManagerEvent event) {
  }

  default void contentRemoved(ContentManagerEvent event) {
  }

  /** Asked before a tab is removed; consuming the event keeps the tab. */
  default void contentRemoveQuery(ContentManagerEvent event) {
  }
}
