package com.intellij.sql.highlighting;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;

/**
 * What SQL names stand for, as highlighting and inspections see them.
 */
public class SqlAnnotator {
  /** The element the identifier names: its reference's target, or the definition it names; null when it names nothing known. */
  public static PsiElement getTargetElement(SqlIdentifier identifier) {
    PsiElement parent = identifier.getParent();
    if (parent instanceof SqlReferenceExpression) return ((SqlReferenceExpression)parent).resolve();
    if (parent instanceof SqlDefinition && ((SqlDefinition)parent).getNameElement() == identifier) return parent;
    return null;
  }
}
