/*
 * A block of declarations in braces, with access to its braces and with methods to list, add,
 * remove and look up declarations by property name.
 */
package com.intellij.psi.css;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

public interface CssBlock extends CssElement {
  CssDeclaration[] getDeclarations();

  PsiElement getLBrace();

  PsiElement getRBrace();

  CssDeclaration addDeclaration(String name, String value, CssDeclaration anchor) throws IncorrectOperationException;

  CssDeclaration addDeclaration(String name, String value, Document document, CssDeclaration anchor) throws IncorrectOperationException;

  void removeDeclaration(CssDeclaration declaration) throws IncorrectOperationException;

  CssDeclaration findDeclaration(String propertyName);

  /**
   * With searchInShorthand, a shorthand that sets the property may also be returned.
   */
  CssDeclaration findDeclaration(String propertyName, boolean searchInShorthand);
}
