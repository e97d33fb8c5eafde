// Stand-in for the host's JamTreeParameters: plain.
package com.intellij.jam.view.tree;

public class JamTreeParameters {
  private final boolean myShowMethods;

  public JamTreeParameters(boolean showMethods) {
    myShowMethods = showMethods;
  }
}
