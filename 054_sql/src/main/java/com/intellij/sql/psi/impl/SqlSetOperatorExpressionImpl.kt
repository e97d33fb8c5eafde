/*
 * A set-operator expression takes its type from its left operand and offers the left operand's
 * declarations to name resolution from outside it.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.psi.scope.PsiScopeProcessor
import com.intellij.sql.psi.SqlSetOperatorExpression
import kotlin.DeepRecursiveScope

open class SqlSetOperatorExpressionImpl(node: ASTNode) : SqlBinaryExpressionImpl(node), SqlSetOperatorExpression,
                                                         SqlDasTypeAwareDeepRecursiveElement {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    // The right operand is not consulted for the type.
    return nestedDasType(lOperand)
  }

  override fun processDeclarations(processor: PsiScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // Lookups that start inside either operand get no declarations from here and continue outward.
    if (lastParent == lOperand || lastParent == rOperand) return true
    return SqlImplUtil.processDeclarationsInType(lOperand, processor, state, place)
  }
}
