// Stand-in for the host's RunProfile: plain.
package com.intellij.execution.configurations;

import javax.swing.Icon;

public interface RunProfile {
  default String getName() {
    return null;
  }

  default Icon getIcon() {
    return null;
  }
}
