package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

/** Completion entry for a value of a kind: a number followed by "". */
public class IntegerUserLookup extends MyUserLookupBase {
  @Override
  String getDefaultValue() {
    return "0";
  }

  @Override
  public String getSuffix() {
    return "";
  }

  @Override
  public String getPresentation() {
    return CssBundle.message("integer.in.lookup");
  }
}
