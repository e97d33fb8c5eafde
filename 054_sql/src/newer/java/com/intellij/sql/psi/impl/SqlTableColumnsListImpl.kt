/*
 * Element for a table followed by a list of column references; it supplies the declarations those
 * column names resolve against. processDeclarations acts only when a lookup climbs out of one of
 * its children. It then delegates to processImplicitContextDeclarations, which draws candidates
 * from one source. That source is the resolved objects of a table reference, or the symbol and
 * type of another table expression. With no table expression, it is the enclosing CREATE statement
 * or, for Sybase GRANT/REVOKE, the ON target clause. computeDasType builds a table type from the
 * column list and the table expression.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.model.ObjectKind
import com.intellij.database.symbols.DasSymbol
import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlInsertDmlInstruction
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlReferenceList
import com.intellij.sql.psi.SqlResolveResult
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlStatement
import com.intellij.sql.psi.SqlTableColumnsList
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.symbols.DasSymbolUtil
import kotlin.DeepRecursiveScope

public class SqlTableColumnsListImpl public constructor(
  elementType: IElementType,
) : SqlExpressionBase(elementType), SqlTableColumnsList, SqlDasTypeAwareDeepRecursiveElement {
  override fun getTableReference(): SqlReferenceExpression? {
    return findChildByClass(SqlReferenceExpression::class.java)
  }

  override fun getTableExpression(): SqlExpression? {
    return findChildByClass(SqlExpression::class.java)
  }

  override fun getColumnsReferenceList(): SqlReferenceList? {
    // The column list is located by composite element type rather than by class.
    return findChildByType(SqlCompositeElementTypes.SQL_REFERENCE_LIST) as SqlReferenceList?
  }

  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlTableColumnList(this)
  }

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // Declarations are offered only for lookups that start inside a direct child; any other caller
    // gets true so the scope walk goes on.
    if (lastParent != null && lastParent.getParent() === this) {
      return processImplicitContextDeclarations(processor, state, lastParent, place)
    }
    return true
  }

  override fun processImplicitContextDeclarations(
    processor: SqlScopeProcessor,
    state: ResolveState,
    lastParent: PsiElement?,
    place: PsiElement,
  ): Boolean {
    val tableExpression = this.tableExpression
    // A lookup coming from the table expression itself gets nothing here, so the table name is not
    // resolved against its own columns.
    if (lastParent != null && lastParent == tableExpression) return true
    if (tableExpression == null) {
      // The search is strict, so it starts from this element's parent.
      val statement = PsiTreeUtil.getParentOfType(this, SqlStatement::class.java, true)
      if (statement is SqlCreateStatement) {
        if (!statement.processDeclarations(processor, state, lastParent, place)) return false
      }
      else if (statement is SqlGrantStatementImpl || statement is SqlRevokeStatementImpl) {
        // Only Sybase dialects take declarations from the ON target clause of GRANT or REVOKE.
        if (SqlImplUtil.getSqlDialectSafe(statement).dbms.isSybase) {
          val clause = PsiTreeUtil.getChildOfType<SqlOnTargetClauseImpl?>(statement, SqlOnTargetClauseImpl::class.java)
          if (clause != null && !clause.processExtraDeclarations(processor, state, lastParent, place)) return false
        }
      }
    }
    else if (tableExpression is SqlReferenceExpression) {
      // The qualifier is processed before any resolved target. Then the parent objects of every
      // resolve target are offered, and a processor returning false stops the loop.
      if (!SqlImplUtil.processQualifier(tableExpression, processor, state, place)) return false
      for (resolveResult in tableExpression!!.multiResolve(false)) {
        // Results that are not SqlResolveResult contribute a null symbol.
        val symbol = if ((resolveResult is SqlResolveResult)) resolveResult.getTargetSymbol() else null as DasSymbol?
        if (!SqlImplUtil.processObjectParents(symbol, processor, state)) return false
      }
    }
    else {
      // For a non-reference expression, the expression's own symbol is offered first and then the
      // declarations found in its type.
      val tableSymbol = DasSymbolUtil.getSymbolByPsi(tableExpression)
      if (tableSymbol != null && !processor.execute(tableSymbol, state)) return false
      if (!SqlImplUtil.processDeclarationsInType(tableExpression, processor, state, place)) return false
    }

    // Inside an INSERT, returning false ends resolution here, so outer scopes never supply column
    // names.
    if (getParent() is SqlInsertDmlInstruction) return false

    // Elsewhere, the walk continues outward only for processors looking for routines, access
    // methods or operator classes.
    return SqlImplUtil.isProcessingOneOf(processor, ObjectKind.ROUTINE, ObjectKind.ACCESS_METHOD, ObjectKind.OPERATOR_CLASS)
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType {
    // The table type is derived from the column reference list together with the table expression,
    // which may be null.
    return SqlImplUtil.getTableTypeOfColumnList(SqlImplUtil.getReferenceList(this@SqlTableColumnsListImpl), this@SqlTableColumnsListImpl.tableExpression)
  }
}
