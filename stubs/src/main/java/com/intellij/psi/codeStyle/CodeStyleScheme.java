// Stand-in for the host's named code style scheme: a name and its settings.
package com.intellij.psi.codeStyle;

public class CodeStyleScheme {
  private final String myName;
  private final CodeStyleSettings mySettings = new CodeStyleSettings();

  public CodeStyleScheme(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public CodeStyleSettings getCodeStyleSettings() {
    return mySettings;
  }
}
