package com.intellij.psi.css.descriptor;

import com.intellij.psi.css.descriptor.value.CssValueDescriptor;

/** A descriptor of an element that takes a value: a property, a function, a media feature. */
public interface CssValueOwnerDescriptor extends CssElementDescriptor {
  CssValueDescriptor getValueDescriptor();
}
