package com.intellij.psi.css.descriptor;

public interface CssPseudoSelectorDescriptor extends CssElementDescriptor {
  /** 1 for ':name', 2 for '::name'. */
  int getColonPrefixLength();

  boolean hasArguments();
}
