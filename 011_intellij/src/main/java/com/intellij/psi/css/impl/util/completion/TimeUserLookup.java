package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

/** Completion entry for a value of a kind: a number followed by "s". */
public class TimeUserLookup extends MyUserLookupBase {
  @Override
  String getDefaultValue() {
    return "0";
  }

  @Override
  public String getSuffix() {
    return "s";
  }

  @Override
  public String getPresentation() {
    return CssBundle.message("time.in.lookup");
  }
}
