/*
 * A single property declaration: its name, value, importance and shorthand expansion, plus the
 * descriptors that describe the property.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import java.util.Collection;

public interface CssDeclaration extends CssDescriptorOwner, CssValueOwner, CssOneLineStatement {
  CssDeclaration[] EMPTY_ARRAY = new CssDeclaration[0];
  /**
   * Gives the shared empty array for a count of zero and a new array otherwise, so empty results
   * allocate nothing.
   */
  com.intellij.util.ArrayFactory<CssDeclaration> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new CssDeclaration[count];

  String getPropertyName();

  PsiElement getPropertyNameElement();

  boolean isShorthandProperty();

  String[] expandShorthandProperty();

  String[] getShorthandValue(String propertyName);

  PsiElement[] getShorthandPsiValue(String propertyName);

  boolean isImportant();

  boolean isEqualTo(Object object);

  int equalityHashCode();

  void setValue(String propertyValue) throws IncorrectOperationException;

  CssPropertyDescriptor getDescriptor();

  boolean isHack();

  @Override
  Collection<? extends CssPropertyDescriptor> getDescriptors();

  @Override
  Collection<? extends CssPropertyDescriptor> getDescriptors(PsiElement context);
}
