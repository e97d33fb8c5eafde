/*
 * Gives this node all the behaviour of SqlBinaryExpressionImpl, adding nothing.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.psi.tree.IElementType

open class SqlWithTimeZoneExpressionImpl(node: ASTNode) : SqlBinaryExpressionImpl(node)
