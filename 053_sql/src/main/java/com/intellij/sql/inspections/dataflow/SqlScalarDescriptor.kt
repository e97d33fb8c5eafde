package com.intellij.sql.inspections.dataflow

import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement

/**
 * A variable holding one value: a column, a parameter, an expression of a builtin type.
 */
class SqlScalarDescriptor(element: PsiElement, dasType: DasType?) : SqlVariableDescriptor(element, dasType)
