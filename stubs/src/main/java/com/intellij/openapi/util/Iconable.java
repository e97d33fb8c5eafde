// Stand-in for the host's icon holder interface.
package com.intellij.openapi.util;

import javax.swing.Icon;

public interface Iconable {
  Icon getIcon(int flags);

  /** Marks an int of icon flags. */
  @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
  @interface IconFlags {
  }
}
