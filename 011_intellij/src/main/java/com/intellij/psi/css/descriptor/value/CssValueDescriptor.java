package com.intellij.psi.css.descriptor.value;

import com.intellij.psi.css.impl.descriptor.value.CssValueDescriptorVisitorImpl;

/** A node of a value grammar: what one or more terms of a value may be. */
public interface CssValueDescriptor {
  CssValueDescriptor getParent();

  String getPresentableName();

  /** 0 for optional. */
  int getMinOccur();

  /** Below 1 for unbounded. */
  int getMaxOccur();

  /** What the terms matching this node must not also match, or null. */
  CssValueDescriptor getExclusion();

  void accept(CssValueDescriptorVisitorImpl visitor);
}
