// Stand-in for the host's settings page that the settings search can find: members answer plainly unless an implementation overrides them.
package com.intellij.openapi.options;

public interface SearchableConfigurable extends Configurable {
  default String getId() {
    return null;
  }

  default Runnable enableSearch(String option) {
    return null;
  }
}
