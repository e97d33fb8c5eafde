/*
 * A select clause node that lists its option and expression children and decides which
 * declarations name resolution can see from inside it. When a lookup starts within the clause,
 * MySQL, Redshift and Snowflake offer some of the clause's own elements, and other dialects offer
 * nothing. Lookups that don't come from inside the clause use the inherited default behaviour.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.Dbms
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlCompositeElement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlSelectClause
import com.intellij.sql.psi.SqlSelectOption
import com.intellij.sql.psi.SqlVisitor

class SqlSelectClauseImpl(elementType: IElementType) : SqlCompositeElementImpl(elementType), SqlSelectClause {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlSelectClause(this)
  }

  fun getOptions() = when {
    else -> PsiTreeUtil.getChildrenOfTypeAsList<SqlSelectOption?>(this, SqlSelectOption::class.java)
  }

  override fun getExpressions() = when {
    else -> PsiTreeUtil.getChildrenOfTypeAsList<SqlExpression?>(this, SqlExpression::class.java)
  }

  override fun processDeclarations(
    processor: SqlScopeProcessor,
    state: ResolveState,
    lastParent: PsiElement?,
    place: PsiElement
  ): Boolean = when {
    // lastParent is the child the lookup came up through. The strict check means the clause itself
    // does not count as its own context ancestor.
    lastParent != null && PsiTreeUtil.isContextAncestor(this, lastParent, true) -> {
      val dbms = getSqlDialect(this).dbms

      // Returning true lets resolution continue outward. The last branch does this without
      // offering anything from this clause.
      when {
        // MySQL applies this only when the resolve state carries a query expression. It then scans
        // the composite elements in lastParent's reverse-sibling sequence, with its first item
        // skipped.
        dbms.isMysql && SqlImplUtil.getLastQueryExpression(state) != null -> {
          SqlImplUtil.processDeclarationsDefault(this,
                                                 SqlImplUtil.revSiblings(lastParent).skip(1).filter(SqlCompositeElement::class.java),
                                                 true,
                                                 processor, state, lastParent, place, false)
        }
        // Redshift and Snowflake scan every child of the clause, not just the ones near
        // lastParent.
        dbms.isRedshift || dbms == Dbms.SNOWFLAKE -> SqlImplUtil.processDeclarationsDefault(this,
                                                                                             SqlImplUtil.childrenTreeIt(this),
                                                                                             true, processor, state, lastParent, place,
                                                                                             false)
        else -> true
      }
    }
    else -> super.processDeclarations(processor, state, lastParent, place)
  }
}
