package com.intellij.psi.css;

public interface CssString extends CssElement {
  /** The text between the quotes, escapes kept. */
  String getValue();

  /** The text between the quotes, escapes resolved. */
  String getUnescapedValue();
}
