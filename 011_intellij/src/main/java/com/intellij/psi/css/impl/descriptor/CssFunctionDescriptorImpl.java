/*
 * Describes a CSS function. The base class keeps the parameter grammar as its value descriptor,
 * and this class adds the term type that a call of the function produces.
 */
package com.intellij.psi.css.impl.descriptor;

import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssFunctionDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;

/** A function of the CSS tables: its parameters' grammar and the kind of term it gives. */
public class CssFunctionDescriptorImpl extends CssElementDescriptorBase implements CssFunctionDescriptor {
  private final CssTermType myType;

  public CssFunctionDescriptorImpl(String name, CssVersion version, CssContextType[] contextTypes, String description, String url,
                                   CssValueDescriptor parameters, CssTermType type) {
    super(name, version, contextTypes, description, url, parameters);
    myType = type;
  }

  @Override
  public CssTermType getType() {
    return myType;
  }

  @Override
  public String getPresentableName() {
    // Appends parentheses to the id, so a function with id rgb appears as rgb() in documentation
    // and toString.
    return getId() + "()";
  }

  @Override
  public String getElementTypeName() {
    return "function";
  }
}
