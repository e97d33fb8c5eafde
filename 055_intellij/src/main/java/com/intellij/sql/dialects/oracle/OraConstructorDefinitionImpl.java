package com.intellij.sql.dialects.oracle;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;

import org.jetbrains.annotations.NotNull;

/**
 * A CONSTRUCTOR FUNCTION of an object type: its result type (RETURN SELF AS RESULT names the type) is what SELF is
 * resolved as inside it.
 */
public class OraConstructorDefinitionImpl extends SqlCompositeElementImpl {
  public OraConstructorDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlTypeElement getTypeElement() {
    return PsiTreeUtil.getChildOfType(this, SqlTypeElement.class);
  }
}
