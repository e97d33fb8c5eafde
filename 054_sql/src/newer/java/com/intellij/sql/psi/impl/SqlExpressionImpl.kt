/*
 * Base expression element whose DAS type is DasTypeSystemBase.UNKNOWN unless a subclass overrides
 * getDasType.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType

open class SqlExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType) {
  override fun getDasType(): DasType = DasTypeSystemBase.UNKNOWN
}
