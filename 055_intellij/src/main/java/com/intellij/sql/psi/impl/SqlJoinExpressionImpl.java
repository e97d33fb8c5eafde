/*
 * Computes the result table type of a join and exposes its columns during name resolution. The
 * type starts from the left operand, joins in every later operand, then drops the columns merged
 * by USING and NATURAL. The resolver calls processDeclarations, which reuses that type when a
 * place inside the join looks up names.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlUsingClause;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlJoinExpressionImpl extends SqlBinaryExpressionImpl implements SqlJoinExpression {
  public SqlJoinExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlJoinExpression(this);
  }

  @Override
  @NotNull
  public PsiElement getOpSignElement() {
    // The operator token is the first keyword child, such as JOIN or NATURAL, or else a comma for
    // the old comma-separated form.
    ASTNode child = getNode().getFirstChildNode();

    while (child != null) {
      IElementType itype = child.getElementType();
      if (itype instanceof SqlKeywordTokenType || itype == SqlTokens.SQL_COMMA) return child.getPsi();

      child = child.getTreeNext();
    }

    // A join node is expected to always contain one of these tokens, so reaching this point breaks
    // that rule.
    throw new AssertionError();
  }

  @Override
  @NotNull
  public SqlTokenType getOpSign() {
    return SqlTokens.SQL_JOIN;
  }

  @Override
  @NotNull
  public SqlTableType getSqlType() {
    SqlExpression lOperand = getLOperand();

    SqlType lSqlType = lOperand.getSqlType();
    // A left operand that is not a table yields an empty table, so the joins below still have a
    // starting value.
    SqlTableType result = lSqlType instanceof SqlTableType ? (SqlTableType)lSqlType : SqlTableTypeBase.EMPTY_TABLE;

    // Each later sibling that is an expression is one more operand, so "A JOIN B JOIN C" becomes
    // A.join(B).join(C).
    for (PsiElement nextOp = lOperand.getNextSibling(); nextOp != null; nextOp = nextOp.getNextSibling()) {
      if (nextOp instanceof SqlExpression) {
        SqlExpression op = (SqlExpression)nextOp;
        result = result.join(SqlTableTypeBase.ensureTableType(op.getSqlType(), op));
      }
    }

    final SqlUsingClause usingClause = PsiTreeUtil.getChildOfType(this, SqlUsingClause.class);
    if (usingClause != null) {
      final SqlReferenceList references = usingClause.getReferenceList();
      List<SqlReferenceExpression> using = references != null ? references.getReferenceList() : ContainerUtil.<SqlReferenceExpression>emptyList();

      for (final SqlReferenceExpression column : using) {
        // USING columns that do not resolve are ignored and leave the result unchanged.
        final PsiElement target = column.resolve();
        if (target == null) continue;

        int columnCount = result.getColumnCount();
        // Matches are gathered first and removed afterwards, because subtract builds a new type
        // and would change the column indexes while the loop is still reading them.
        List<PsiElement> toUnion = new ArrayList<PsiElement>();

        for (int i = 0; i < columnCount; i++) {
          PsiElement element = result.getColumnElement(i);
          if (target.isEquivalentTo(element)) toUnion.add(element);
        }

        for (PsiElement element : toUnion) {
          result = result.subtract(element);
        }
      }
    }

    PsiElement natural = findChildByType(SqlCommonKeywords.SQL_NATURAL);
    if (natural != null) {
      final int columnCount = result.getColumnCount();
      // Columns are grouped by name, ignoring case, so ID and id count as the same NATURAL join
      // column.
      final MultiMap<String, PsiElement> mapping = new MultiMap<String, PsiElement>() {
        @Override
        protected Map<String, Collection<PsiElement>> createMap() {
          return new THashMap<String, Collection<PsiElement>>(CaseInsensitiveStringHashingStrategy.INSTANCE);
        }
      };

      for (int i = 0; i < columnCount; i++) {
        String name = result.getColumnName(i);
        PsiElement element = result.getColumnElement(i);
        mapping.putValue(name, element);
      }

      for (Map.Entry<String, Collection<PsiElement>> entry : mapping.entrySet()) {
        Collection<PsiElement> value = entry.getValue();
        // Only names that appear exactly twice are merged: of left ID and right id, the first
        // element in the group is removed. A name held by three columns keeps all of them.
        if (value.size() == 2) result = result.subtract(value.iterator().next());
      }
    }

    return result;
  }

  @Override
  public boolean processDeclarations(@NotNull final PsiScopeProcessor processor, @NotNull final ResolveState state, @Nullable final PsiElement lastParent, @NotNull final PsiElement place) {
    if (!super.processDeclarations(processor, state, lastParent, place)) return false;
    // Names outside the join never see its columns, so the lookup ends there with true.
    if (!PsiTreeUtil.isAncestor(this, place, false)) return true;
    // When the lookup comes from a direct operand, the join's columns are not offered. Otherwise
    // all columns of the computed type are offered, and false comes back only when the processor
    // stops.
    if ((lastParent instanceof SqlExpression && lastParent.getParent() == this) ||
        SqlImplUtil.processDeclarationsInType(getSqlType(), processor, state)) return true;

    return false;
  }
}
