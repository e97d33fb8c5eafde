/*
 * Gives this SQL type element its DAS type by passing whatever parseDataType returns to
 * DasUnresolvedTypeReference.of.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasUnresolvedTypeReference
import com.intellij.psi.tree.IElementType
import kotlin.DeepRecursiveScope

class SqlMiscTypeElementImpl(node: ASTNode) : SqlTypeElementBase(node) {
  /**
   * The DeepRecursiveScope receiver goes unused, since no nested type is computed here.
   */
  public override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    return DasUnresolvedTypeReference.of(parseDataType())
  }
}
