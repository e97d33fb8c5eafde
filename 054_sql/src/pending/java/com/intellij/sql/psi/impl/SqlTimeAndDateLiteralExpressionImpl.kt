package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlTimeLiteralExpression
import com.intellij.sql.psi.SqlVisitor
import kotlin.DeepRecursiveScope

class SqlTimeAndDateLiteralExpressionImpl(elementType: IElementType) : SqlLiteralExpressionImpl(elementType), SqlTimeLiteralExpression {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlTimeLiteralExpression(this)
  }

  override suspend fun computeDasType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>): DasType {
    // The plain SQL and ODBC forms of each literal share one type. Element types are compared by
    // identity, and any other literal kind falls back to dateTimeType.
    return if (elementType === SqlCompositeElementTypes.SQL_TIME_LITERAL || elementType === SqlCompositeElementTypes.ODBC_TIME) this.typeSystem.timeType
    else if (elementType === SqlCompositeElementTypes.SQL_DATE_LITERAL || elementType === SqlCompositeElementTypes.ODBC_DATE) this.typeSystem.dateType
    else if (elementType === SqlCompositeElementTypes.SQL_TIMESTAMP_LITERAL || elementType === SqlCompositeElementTypes.ODBC_TIMESTAMP) this.typeSystem.timestampType
    else this.typeSystem.dateTimeType
  }
}
