package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

/** Completion entry for a value of a kind: a number followed by "dpi". */
public class ResolutionUserLookup extends MyUserLookupBase {
  @Override
  String getDefaultValue() {
    return "0";
  }

  @Override
  public String getSuffix() {
    return "dpi";
  }

  @Override
  public String getPresentation() {
    return CssBundle.message("resolution.in.lookup");
  }
}
