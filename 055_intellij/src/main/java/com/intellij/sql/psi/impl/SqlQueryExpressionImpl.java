/*
 * Gives a query expression its name scope and its SQL type; the select clause and table expression
 * are looked up among its children and either may be absent. processDeclarations offers names to a
 * scope processor in a fixed order: select-clause declarations, then the table expression, then
 * each child that provides extra declarations, then a leading WITH clause. The first part whose
 * processing returns false ends the search with false. Which parts are skipped depends on the
 * child the lookup came up through (lastParent), where the name sits (place) and the element's SQL
 * dialect. getSqlType takes the row type from the select list, or from the table expression when
 * there is no select clause.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlGroupByClause;
import com.intellij.sql.psi.SqlHavingClause;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.SqlWithClause;

import org.jetbrains.annotations.NotNull;

public class SqlQueryExpressionImpl extends SqlExpressionImpl implements SqlQueryExpression {
  public SqlQueryExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlQueryExpression(this);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    final PsiElement selectClause = getSelectClause();
    final SqlTableExpression tableExpression = getTableExpression();

    // Select-clause names are skipped when the lookup came up through the select clause. They are
    // also skipped for a name inside the table expression, except within a HAVING clause of this
    // query in MySQL or H2, or a GROUP BY clause in MySQL, PostgreSQL or H2. The clause search
    // stops at the nearest query expression, so a clause of a nested subquery does not count. For
    // example, in MySQL the x in "SELECT a AS x FROM t GROUP BY x" can resolve to the select
    // alias.
    if (selectClause != null && (lastParent != selectClause) &&
        // if we are within table expression we shouldn't check select clause in some cases
        !(tableExpression != null && (lastParent == tableExpression) && PsiTreeUtil.isAncestor(tableExpression, place, false) &&
          // having element can use aliases
          !(((SqlImplUtil.getSqlDialectSafe(this) == SqlDialects.MYSQL || SqlImplUtil.getSqlDialectSafe(this) == SqlDialects.H2)
          && PsiTreeUtil.getParentOfType(place, SqlHavingClause.class, true, SqlQueryExpression.class) != null) ||
           // group by element can use aliases
           ((SqlImplUtil.getSqlDialectSafe(this) == SqlDialects.MYSQL ||
             SqlImplUtil.getSqlDialectSafe(this) == SqlDialects.POSTGRES || SqlImplUtil.getSqlDialectSafe(this) == SqlDialects.H2)
            && PsiTreeUtil.getParentOfType(place, SqlGroupByClause.class, true, SqlQueryExpression.class) != null)))) {
      if (!selectClause.processDeclarations(processor, state, lastParent, place)) return false;
    }

    // The table expression is not re-entered when the lookup came up through it.
    if (tableExpression != null && (lastParent != tableExpression)) {
      if (!tableExpression.processDeclarations(processor, state, lastParent, place)) {
        return false;
      }
    }

    // Every direct child that provides extra declarations is asked in source order; a false from
    // any of them ends the search.
    for (PsiElement element = getFirstChild(); element != null; element = element.getNextSibling()) {
      if (element instanceof SqlExtraDeclarationsProvider) {
        if (!((SqlExtraDeclarationsProvider)element).processExtraDeclarations(processor, state, lastParent, place)) return false;
      }
    }

    // A WITH clause counts only as the first child; without one the search ends here with true.
    if (!(getFirstChild() instanceof SqlWithClause)) return true;

    return getFirstChild().processDeclarations(processor, state, lastParent, place);
  }

  public SqlTableExpression getTableExpression() {
    return (SqlTableExpression)findChildByType(SqlCompositeElementTypes.SQL_TABLE_EXPRESSION);
  }

  public SqlSelectClause getSelectClause() {
    return (SqlSelectClause)findChildByType(SqlCompositeElementTypes.SQL_SELECT_CLAUSE);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    SqlTableExpression tableExpression = getTableExpression();

    SqlSelectClause selectClause = getSelectClause();
    // Without a select clause the type comes from the table expression, or is UNKNOWN when that is
    // missing too; a null from the table expression throws IllegalStateException rather than being
    // returned.
    if (selectClause == null) {
      final SqlType result = tableExpression == null ? SqlType.UNKNOWN : tableExpression.getSqlType();
      if (result == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                      "com/intellij/sql/psi/impl/SqlQueryExpressionImpl", "getSqlType"));

      }
      return result;
    }
    // Otherwise the row type is built from the select list's expressions, and a null result throws
    // as well.
    final SqlType selectType = SqlImplUtil.getSelectType(selectClause.getExpressions());
    if (selectType == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/sql/psi/impl/SqlQueryExpressionImpl", "getSqlType"));

    }
    return selectType;
  }
}
