package com.intellij.sql.inspections.dataflow

import com.intellij.psi.PsiElement
import com.intellij.sql.psi.SqlTableType

/**
 * A variable holding rows: a table, a query's result.
 */
class SqlTableDescriptor(element: PsiElement, dasType: SqlTableType?) : SqlVariableDescriptor(element, dasType)
