/*
 * Implements SqlMatchDefineClause as a bare SqlClauseImpl with no extra behaviour.
 */
package com.intellij.sql.psi.impl

import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlMatchDefineClause

class SqlMatchDefineClauseImpl(elementType: IElementType) : SqlClauseImpl(elementType), SqlMatchDefineClause
