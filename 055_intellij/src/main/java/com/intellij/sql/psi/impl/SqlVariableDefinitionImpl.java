/*
 * PSI definition of a SQL variable that reports itself as a VARIABLE database element with the
 * variable icon. Its name, type and initializer are found among its children and siblings. The
 * type may come from an enclosing DECLARE statement, and the initializer is an expression
 * following the name. References are searched only within the nearest batch block around its
 * statement, or else the whole containing file.
 */
package com.intellij.sql.psi.impl;

import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlBatchBlock;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDeclareStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVariableDefinition;
import com.intellij.sql.psi.SqlVisitor;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlVariableDefinitionImpl extends SqlDefinitionImpl implements SqlVariableDefinition {
  public SqlVariableDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlVariableDefinition(this);
  }

  public SqlNameElement getNameElement() {
    return findChildByClass(SqlNameElement.class);
  }

  @NotNull
  public DbElementType getDefinitionType() {
    return SqlDbElementType.VARIABLE;
  }

  @NotNull
  public SearchScope getUseScope() {
    // Strict lookup, so only ancestors are considered and never this element itself.
    SqlStatement stmt = PsiTreeUtil.getParentOfType(this, SqlStatement.class, true);
    SqlBatchBlock context = stmt == null ? null : PsiTreeUtil.getParentOfType(stmt, SqlBatchBlock.class, true);
    
    // If there is no enclosing statement, or no batch block above it, the scope widens to the
    // whole containing file.
    return new LocalSearchScope(context == null ? getContainingFile() : (PsiElement)context);
  }

  @Nullable
  public SqlTypeElement getTypeElement() {
    SqlTypeElement type = findChildByClass(SqlTypeElement.class);
    // The type may sit in the DECLARE statement outside this definition; findChildOfType searches
    // that statement's whole subtree, not just its direct children.
    if (type == null && getParent() instanceof SqlDeclareStatement) {
      type = PsiTreeUtil.findChildOfType(getParent(), SqlTypeElement.class);
    }
    
    return type;
  }

  @Nullable
  public SqlExpression getInitializer() {
    // The first expression among the siblings after the name is taken, even if it is not directly
    // next to it; null if there is none.
    return PsiTreeUtil.getNextSiblingOfType(getNameElement(), SqlExpression.class);
  }

  @Nullable
  public Icon getIcon() {
    return AllIcons.Nodes.Variable;
  }
}
