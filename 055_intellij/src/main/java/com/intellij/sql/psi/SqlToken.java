package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

/** A leaf token of an SQL tree (a keyword). */
public interface SqlToken extends PsiElement {
}
