/*
 * A plain PSI wrapper for the entry-list node of a map construction, with no behaviour of its own.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.jsp.el.ELMapEntryList;

public class ELMapEntryListImpl extends ASTWrapperPsiElement implements ELMapEntryList {
  public ELMapEntryListImpl(ASTNode node) {
    super(node);
  }
}
