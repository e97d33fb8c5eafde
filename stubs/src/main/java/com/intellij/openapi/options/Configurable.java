// Stand-in for the host's settings page: members answer plainly unless an implementation overrides them.
package com.intellij.openapi.options;

public interface Configurable extends UnnamedConfigurable {
  default String getDisplayName() {
    return null;
  }

  default String getHelpTopic() {
    return null;
  }

  /** A page that scrolls by itself. */
  interface NoScroll {
  }
}
