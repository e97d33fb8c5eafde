// Stand-in for the host's predefined code style of a language: a name, and what applying it sets.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

public abstract class PredefinedCodeStyle {
  private final String myName;
  private final Language myLanguage;

  public PredefinedCodeStyle(String name, Language language) {
    myName = name;
    myLanguage = language;
  }

  public String getName() {
    return myName;
  }

  public abstract void apply(CodeStyleSettings settings);
}
