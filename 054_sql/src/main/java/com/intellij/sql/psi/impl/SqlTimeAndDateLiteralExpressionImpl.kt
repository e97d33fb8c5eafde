/*
 * Works out the column type of an SQL time, date or timestamp literal by looking at the element
 * type of its tree node. The standard SQL forms and the ODBC forms of each kind give the same
 * type.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlTimeLiteralExpression
import com.intellij.sql.psi.SqlVisitor
import kotlin.DeepRecursiveScope

class SqlTimeAndDateLiteralExpressionImpl(node: ASTNode) : SqlLiteralExpressionImpl(node), SqlTimeLiteralExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlTimeLiteralExpression(this)
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType {
    // The checks run in order: time, then date, then timestamp, each matching its SQL or ODBC
    // element type by identity; for example, ODBC_DATE gives typeSystem.dateType. Any other
    // element type falls back to the general dateTimeType.
    return if (node.elementType === SqlCompositeElementTypes.SQL_TIME_LITERAL || node.elementType === SqlCompositeElementTypes.ODBC_TIME) typeSystem.timeType
    else if (node.elementType === SqlCompositeElementTypes.SQL_DATE_LITERAL || node.elementType === SqlCompositeElementTypes.ODBC_DATE) typeSystem.dateType
    else if (node.elementType === SqlCompositeElementTypes.SQL_TIMESTAMP_LITERAL || node.elementType === SqlCompositeElementTypes.ODBC_TIMESTAMP) typeSystem.timestampType
    else typeSystem.dateTimeType
  }
}
