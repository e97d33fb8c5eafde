/*
 * A SETOF type element whose data type wraps the inner type in DasSetofType.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasSetofType
import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType

class SqlSetofTypeElementImpl(node: ASTNode) : SqlSimpleConstructedTypeElementBase(node) {
  override fun createDasType(innerType: DasType): DasType = DasSetofType(innerType)
}
