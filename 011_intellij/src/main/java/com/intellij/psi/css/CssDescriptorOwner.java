package com.intellij.psi.css;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.descriptor.CssElementDescriptor;

import java.util.Collection;

/** An element described by descriptors of the CSS tables. */
public interface CssDescriptorOwner extends CssElement {
  Collection<? extends CssElementDescriptor> getDescriptors();

  Collection<? extends CssElementDescriptor> getDescriptors(PsiElement context);
}
