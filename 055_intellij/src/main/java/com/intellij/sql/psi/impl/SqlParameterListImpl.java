/*
 * A parameter list node whose parameters are its direct parameter-definition children, in source
 * order. Nested elements are not searched.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlParameterList;

import java.util.List;

public class SqlParameterListImpl extends SqlCompositeElementImpl implements SqlParameterList {
  public SqlParameterListImpl(ASTNode node) {
    super(node);
  }

  @Override
  public List<SqlParameterDefinition> getParameters() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlParameterDefinition.class);
  }
}
