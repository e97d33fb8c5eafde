/*
 * A sequence value expression whose child sequence reference is exposed as a property and whose
 * type is always the integer type of the element's type system.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlReferenceExpression

class SqlSequenceValueExpressionImpl(node: ASTNode) : SqlExpressionBase(node), SqlExpression {
  val sequenceExpression: SqlReferenceExpression?
    get() = findChildByType(SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE) as SqlReferenceExpression?

  override fun getDasType(): DasType {
    return getTypeSystem(this).getIntType()
  }
}
