package com.intellij.sql.psi.impl

import com.intellij.database.types.DasSetofType
import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType

class SqlSetofTypeElementImpl(elementType: IElementType) : SqlSimpleConstructedTypeElementBase(elementType) {
  /**
   * Wraps the inner element type in a set-of type.
   */
  override fun createDasType(innerType: DasType): DasType = DasSetofType(innerType)
}
