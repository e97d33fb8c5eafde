/*
 * Overrides the data types of columns named in REPLACE sub-clauses, leaving names and elements
 * unchanged. Each sub-clause's column reference is resolved and found in the incoming type. The
 * replacement expression's type is recorded by column index, and the returned wrapper consults
 * that map for each column.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlReplaceColumnClause
import com.intellij.sql.psi.SqlTableType
import com.intellij.util.SmartFMap
import kotlin.DeepRecursiveScope
import java.util.Objects

class SqlSelectReplaceClause(node: ASTNode) : SqlSelectModifierClauseBase(node) {
  fun getReplaceColumnClauses(): List<SqlReplaceColumnClause> {
    return PsiTreeUtil.getChildrenOfTypeAsList(this@SqlSelectReplaceClause, SqlReplaceColumnClause::class.java)
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.adjustQueryType(type: SqlTableType): SqlTableType {
    val columnClauses = getReplaceColumnClauses()

    var typeMap = SmartFMap.emptyMap<Int?, DasType?>()
    for (columnClause in columnClauses) {
      val columnRef = columnClause.columnReference ?: continue
      val target = columnRef.resolve() ?: continue
      val expression = columnClause.replaceExpression

      val columnCount = type.columnCount
      var i = 0
      // The scan stops at the first column whose element or source element is equivalent to the
      // target. Reaching columnCount means no match, and that sub-clause is ignored.
      while (i < columnCount) {
        val columnElement = type.getColumnElement(i)
        val sourceElement = type.getSourceColumnElement(i)
        if (columnElement.isEquivalentTo(target) || sourceElement != null && sourceElement.isEquivalentTo(target)) break
        i++
      }

      if (i == columnCount) continue

      // A missing expression, or one whose nested type is null, records UNKNOWN instead.
      val dasType = Objects.requireNonNullElse(if (expression == null) null else nestedDasType(expression), DasTypeSystemBase.UNKNOWN)
      typeMap = typeMap.plus(i, dasType)
    }

    return object : SqlDelegatingTableType(type) {
      /**
       * Later sub-clauses for the same index overwrite earlier ones in the map.
       */
      override fun getColumnDasType(i: Int): DasType {
        val mapped = typeMap.get(i)
        return mapped ?: super.getColumnDasType(i)
      }
    }
  }
}
