/*
 * Types the result of an apply clause. When its reference resolves to a built-in function, every
 * column of the query takes that function's return type. Otherwise the incoming type passes
 * through unchanged.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.dialects.BuiltinFunction
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlTableType
import kotlin.DeepRecursiveScope

internal class SqlSelectApplyClause(elementType: IElementType) : SqlSelectModifierClauseBase(elementType) {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.adjustQueryType(
    type: SqlTableType
  ): SqlTableType {
    val funRef = PsiTreeUtil.getChildOfType(this@SqlSelectApplyClause, SqlReferenceExpression::class.java)
    // Null when there is no reference, when it doesn't resolve, or when it has no DAS object. All
    // of these lead to returning the input type.
    val function = funRef?.resolveSymbol()?.dasObject

    if (function is BuiltinFunction) {
      val prototype: BuiltinFunction.Prototype? = choosePrototype(function)
      // When the prototypes disagree or there are none, the columns become UNKNOWN rather than
      // keeping their old types.
      val resultType: DasType = if(prototype != null)
        SqlFunctionCallExpressionImpl.createBuiltinFunctionReturnType(prototype, funRef, null, funRef)
        else DasTypeSystemBase.UNKNOWN
      // The wrapper delegates to the input type and overrides only the column types. Every index
      // gets the same resultType.
      return object : SqlDelegatingTableType(type) {
        override fun getColumnDasType(i: Int): DasType {
          return resultType
        }
      }
    }
    return type
  }

  companion object {
    // Picks the first prototype only when all prototypes share the same return type
    private fun choosePrototype(function: BuiltinFunction): BuiltinFunction.Prototype? {
      val prototypes = function.prototypes
      if (prototypes.isEmpty()) return null
      val first = prototypes[0]
      val firstType = first.returnType
      // Return types are compared by display name. For example, INT, INT, TEXT stops at index 2
      // and gives null, while a single prototype skips the loop and is returned.
      for (i in 1..<prototypes.size) {
        val curType = prototypes[i].returnType
        if (curType.displayName != firstType.displayName) return null
      }
      return first
    }
  }
}
