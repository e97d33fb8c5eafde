package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;

/**
 * The "key: value" entries of a map construction.
 */
public interface ELMapEntryList extends PsiElement {
}
