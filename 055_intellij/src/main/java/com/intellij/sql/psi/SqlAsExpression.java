package com.intellij.sql.psi;

import com.intellij.psi.PsiNamedElement;

/**
 * An expression with the alias it is known under: "expr AS name".
 */
public interface SqlAsExpression extends SqlExpression, PsiNamedElement {
  /** The column aliases given after the alias name, in order. */
  default java.util.List<SqlColumnAliasDefinition> getColumnAliasList() {
    return com.intellij.psi.util.PsiTreeUtil.getChildrenOfTypeAsList(this, SqlColumnAliasDefinition.class);
  }
  SqlExpression getExpression();

  SqlNameElement getNameElement();

  /** Whether the alias is written in quotes. */
  default boolean isQuoted() {
    return getNameElement() instanceof SqlIdentifier && ((SqlIdentifier)getNameElement()).isQuotedIdentifier();
  }
}
