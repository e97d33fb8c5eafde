/*
 * A pattern symbol definition node whose behaviour all comes from the generic definition
 * implementation.
 */
package com.intellij.sql.psi.impl

import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlPatternSymbolDefinition

internal class SqlPatternSymbolDefinitionImpl(elementType: IElementType) : SqlDefinitionImpl(elementType), SqlPatternSymbolDefinition
