/*
 * A function value such as name(args) in a CSS term: its name, its parentheses, its term type and
 * the function descriptors that match it.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.css.descriptor.CssFunctionDescriptor;

import java.util.Collection;

public interface CssFunction extends CssValueOwner, CssDescriptorOwner, PsiNameIdentifierOwner {
  @Override
  String getName();

  PsiElement getLParenthesis();

  PsiElement getRParenthesis();

  CssTermType getType();

  @Override
  Collection<? extends CssFunctionDescriptor> getDescriptors();

  @Override
  Collection<? extends CssFunctionDescriptor> getDescriptors(PsiElement context);
}
