package com.intellij.psi.tree.jsp.el;

import com.intellij.psi.impl.source.jsp.el.ELLanguage;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;

/**
 * Element and token types of the EL language.
 */
public class IELElementType extends IElementType {
  public IELElementType(@NonNls String debugName) {
    super(debugName, ELLanguage.INSTANCE);
  }
}
