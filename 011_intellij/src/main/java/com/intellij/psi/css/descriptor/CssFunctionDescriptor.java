package com.intellij.psi.css.descriptor;

import com.intellij.psi.css.CssTermType;

public interface CssFunctionDescriptor extends CssValueOwnerDescriptor {
  /** The kind of term the function gives. */
  CssTermType getType();
}
