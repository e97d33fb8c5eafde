package com.intellij.psi.css.descriptor.value;

/** Any non-empty term. */
public interface CssAnyValue extends CssValueDescriptor {
}
