package com.intellij.sql.inspections.dataflow

import com.intellij.codeInspection.dataFlow.types.DfType
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNamedElement
import com.intellij.sql.inspections.dataflow.types.setNullability

/**
 * A column of a table value: the element that defines it and what is known of its values.
 */
class SqlDfaColumn(val element: PsiElement?, val type: DfType) {
  fun setNullability(nullability: SqlDfaNullability): SqlDfaColumn = SqlDfaColumn(element, type.setNullability(nullability))

  override fun toString(): String = ((element as? PsiNamedElement)?.name ?: element?.text ?: "?") + ": " + type
}
