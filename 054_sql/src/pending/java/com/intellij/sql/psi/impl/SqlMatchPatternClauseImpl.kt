/*
 * Implements SqlMatchPatternClause as a bare SqlClauseImpl with no extra behaviour.
 */
package com.intellij.sql.psi.impl

import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlMatchPatternClause

class SqlMatchPatternClauseImpl(elementType: IElementType) : SqlClauseImpl(elementType), SqlMatchPatternClause
