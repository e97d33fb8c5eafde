// Stand-in for the host's coloured text target.
package com.intellij.ui;

public interface ColoredTextContainer {
  default void append(String fragment) {
  }
}
