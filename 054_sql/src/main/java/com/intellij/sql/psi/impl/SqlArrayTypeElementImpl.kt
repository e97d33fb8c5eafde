/*
 * Builds an array type from the inner type it receives, using the type system of this element's
 * dialect.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType

class SqlArrayTypeElementImpl(node: ASTNode) : SqlSimpleConstructedTypeElementBase(node) {
  override fun createDasType(innerType: DasType): DasType {
    return getTypeSystem(this).getArrayType(innerType)
  }
}
