/*
 * Models a SQL DROP statement in the PSI tree. It finds the dropped object's reference among its
 * children and derives the object's kind from that reference. For index or rule drops, it exposes
 * the table reference and uses it as a qualifier when names inside the target are resolved.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDropStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDropStatementImpl extends SqlCompositeElementImpl implements SqlDropStatement {
   public SqlDropStatementImpl(@NotNull ASTNode node) {
      super(node);
   }

   public void accept(SqlVisitor visitor) {
      visitor.visitSqlDropStatement(this);
   }

   public SqlReferenceExpression getTargetExpression() {
      // Takes the first reference-expression child, so the dropped object's reference is whichever
      // such child comes first.
      return this.findChildByClass(SqlReferenceExpression.class);
   }

   // Only index and rule drops carry a table reference as their context.
   public SqlReferenceExpression getTargetContextExpression() {
      DbElementType type = this.getTargetType();
      // A null type, which occurs when there is no target reference, fails both comparisons and
      // also yields null.
      return type != DbElementType.INDEX && type != SqlDbElementType.RULE ? null : (SqlReferenceExpression)this.findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
   }

   private @Nullable DbElementType getTargetType() {
      SqlReferenceExpression target = this.getTargetExpression();
      return target == null ? null : target.getReferenceElementType().getTargetType();
   }

   public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
      SqlReferenceExpression contextExpression = this.getTargetContextExpression();
      // The table reference is used as a qualifier only when resolution climbs up from the target
      // reference itself and the drop is an index or rule; every other case falls through to the
      // superclass.
      if (lastParent == this.getTargetExpression() && contextExpression != null) {
         SqlImplUtil.processQualifier(contextExpression, processor, state, place);
         // The qualifier is processed for both index and rule targets, but only an index target
         // returns true; a rule target returns false without reaching the superclass.
         return this.getTargetType() == DbElementType.INDEX;
      } else {
         return super.processImplicitContextDeclarations(processor, state, lastParent, place);
      }
   }
}
