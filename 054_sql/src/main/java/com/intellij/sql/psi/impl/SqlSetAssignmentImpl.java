/*
 * Models one SET assignment in the SQL tree. The left side is the first composite SQL element
 * found below this node, the right side is the next composite sibling to its right, and the equals
 * sign is found by scanning this node's children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlCompositeElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlSetAssignment;
import com.intellij.sql.psi.SqlVisitor;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlSetAssignmentImpl extends SqlClauseImpl implements SqlSetAssignment {

  public SqlSetAssignmentImpl(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  @Override
  public SqlElement getLValue() {
    //noinspection ConstantConditions
    return Objects.requireNonNull(PsiTreeUtil.findChildOfType(this, SqlCompositeElement.class));
  }

  @Nullable
  @Override
  public SqlElement getRValue() {
    return SqlImplUtil.getSiblingToTheRightOfType(getLValue(), SqlCompositeElement.class, false);
  }

  @Nullable
  public PsiElement getOpSignElement() {
    // Walks forward from the first child to the first SQL_OP_EQ token and returns null when there
    // is none.
    ASTNode node = TreeUtil.findSibling(getNode().getFirstChildNode(), SqlCommonTokens.SQL_OP_EQ);
    return node == null ? null : node.getPsi();
  }

  @Override
  public void accept(SqlVisitor v) {
    v.visitSqlSetAssignment(this);
  }
}
