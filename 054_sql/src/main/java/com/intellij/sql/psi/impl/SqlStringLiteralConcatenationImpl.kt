/*
 * Types a concatenation of string literals as the string type of its type system, whatever the
 * parts contain.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlStringLiteralConcatenation
import kotlin.DeepRecursiveScope

public class SqlStringLiteralConcatenationImpl public constructor(
  node: ASTNode,
) : SqlLiteralExpressionImpl(node), SqlStringLiteralConcatenation {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType {
    // The type system comes from this element, so the result follows the dialect's own string
    // type.
    return getTypeSystem(this@SqlStringLiteralConcatenationImpl).stringType
  }
}
