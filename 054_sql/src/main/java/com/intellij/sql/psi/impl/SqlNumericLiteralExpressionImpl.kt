/*
 * Chooses a numeric literal's type from the token that ends it: an integer token gives the type
 * system's integer type and a float token gives its real type.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlTokens
import kotlin.DeepRecursiveScope

internal class SqlNumericLiteralExpressionImpl(node: ASTNode) : SqlLiteralExpressionImpl(node) {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    // Any other type of last child yields the unknown type rather than null.
    return when (lastChild.elementType) {
      SqlTokens.SQL_INTEGER_TOKEN -> typeSystem.intType
      SqlTokens.SQL_FLOAT_TOKEN -> typeSystem.realType
      else -> DasTypeSystemBase.UNKNOWN
    }
  }
}
