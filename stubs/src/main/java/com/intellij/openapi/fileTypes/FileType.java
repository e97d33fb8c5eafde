// Stand-in for the host's file type: plain defaults.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public interface FileType {
  default String getName() {
    return null;
  }

  default String getDescription() {
    return null;
  }

  default String getDefaultExtension() {
    return null;
  }

  default Icon getIcon() {
    return null;
  }

  default boolean isBinary() {
    return false;
  }
}
