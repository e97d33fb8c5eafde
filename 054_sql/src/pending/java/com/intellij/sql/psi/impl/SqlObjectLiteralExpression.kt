/*
 * An object literal node whose behaviour is all inherited from the base literal implementation.
 */
package com.intellij.sql.psi.impl

import com.intellij.psi.tree.IElementType

 class SqlObjectLiteralExpression(elementType: IElementType) : SqlLiteralExpressionImpl(elementType)
