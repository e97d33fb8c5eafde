package com.intellij.psi.css;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.descriptor.CssMediaGroup;
import com.intellij.psi.css.descriptor.CssValueOwnerDescriptor;

/** A property of the CSS tables: its value grammar, shorthand expansion and completion variants. */
public interface CssPropertyDescriptor extends CssValueOwnerDescriptor {
  String getPropertyName();

  /** The name the property is known by, for a name written as it (case aside). */
  String toCanonicalName(String propertyName);

  boolean isShorthandValue();

  /** The properties a shorthand declaration sets. */
  String[] expand(CssDeclaration declaration);

  /** The terms of the shorthand declaration that set the property, or null. */
  PsiElement[] getShorthandPsiValue(CssDeclaration declaration, String propertyName);

  /** Whether a plain number is a value of its own (no unit needed), as for z-index or opacity. */
  boolean allowsIntegerWithoutSuffix();

  /** Every keyword and lookup the grammar offers. */
  Object[] getAllVariants();

  /** The completion variants at the context element. */
  Object[] getVariants(PsiElement contextElement);

  /** Whether the term fits the grammar. */
  boolean isValidValue(PsiElement element);

  CssMediaGroup[] getMediaGroups();

  /** Elements to navigate to for the property's documentation; none by default. */
  PsiElement[] getDeclarations(PsiElement context);
}
