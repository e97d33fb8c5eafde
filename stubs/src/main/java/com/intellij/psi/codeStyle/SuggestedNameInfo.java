// Stand-in for the host's suggested variable names.
package com.intellij.psi.codeStyle;

public class SuggestedNameInfo {
  public final String[] names;

  public SuggestedNameInfo(String[] names) {
    this.names = names;
  }
}
