// Stand-in for the host's code style settings of one language: the container they belong to.
package com.intellij.psi.codeStyle;

public abstract class CustomCodeStyleSettings {
  private final String myTagName;
  private final CodeStyleSettings myContainer;

  protected CustomCodeStyleSettings(String tagName, CodeStyleSettings container) {
    myTagName = tagName;
    myContainer = container;
  }

  public CodeStyleSettings getContainer() {
    return myContainer;
  }
}
