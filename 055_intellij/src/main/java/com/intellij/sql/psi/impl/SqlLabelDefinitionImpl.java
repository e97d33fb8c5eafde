/*
 * A label definition node whose name is read from its first identifier child. Its definition kind
 * is always a label.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;

/**
 * A label of a statement, named by its identifier.
 */
public class SqlLabelDefinitionImpl extends SqlCompositeElementImpl implements SqlDefinition {
  public SqlLabelDefinitionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public SqlNameElement getNameElement() {
    // Null when the label has no identifier child.
    return PsiTreeUtil.getChildOfType(this, SqlIdentifier.class);
  }

  @Override
  public String getName() {
    SqlNameElement nameElement = getNameElement();
    // The missing identifier passes through as a null name rather than failing, so callers must
    // allow a nameless label.
    return nameElement == null ? null : nameElement.getName();
  }

  @Override
  public DbElementType getDefinitionType() {
    return SqlDbElementType.LABEL;
  }
}
