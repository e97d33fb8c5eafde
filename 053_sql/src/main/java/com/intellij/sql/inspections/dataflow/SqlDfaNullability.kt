/*
 * Tracks nullability as four facts and combines them. unite merges facts from joining paths,
 * intersect narrows one fact by another, and eval combines the nullability of operands.
 * getElementNullability reads a starting fact from column metadata, looking through alias
 * expressions.
 */
package com.intellij.sql.inspections.dataflow

import com.intellij.database.model.DasColumn
import com.intellij.database.model.PsiColumn
import com.intellij.database.util.DasUtil
import com.intellij.psi.PsiElement
import com.intellij.sql.psi.SqlAsExpression

import kotlin.jvm.JvmStatic

enum class SqlDfaNullability private constructor(private val presentationName: String) {
  NULLABLE("nullable"), NOT_NULL("not-null"), NULL("null"), UNKNOWN("");

  fun unite(other: SqlDfaNullability): SqlDfaNullability {
    if (this == other) return this
    // For example, NOT_NULL.unite(NULL) gives NULLABLE, while NOT_NULL.unite(UNKNOWN) gives
    // UNKNOWN.
    if (this == NULL || other == NULL || this == NULLABLE || other == NULLABLE) return NULLABLE
    return UNKNOWN
  }

  /**
   * Returns null when the facts contradict each other, which happens only for NOT_NULL with NULL;
   * NULLABLE with NULL reaches the last line and gives NULL.
   */
  fun intersect(other: SqlDfaNullability): SqlDfaNullability? {
    if (this == other) return this
    if (this == NOT_NULL) return if (other == NULL) null else this
    if (other == NOT_NULL) return if (this == NULL) null else other
    if (this == UNKNOWN) return other
    if (other == UNKNOWN) return this
    return NULL
  }

  override fun toString(): String {
    return this.presentationName
  }

  fun eval(other: SqlDfaNullability): SqlDfaNullability {
    if (this == other) return this
    // NULL absorbs: any NULL operand gives NULL. For example, NOT_NULL.eval(UNKNOWN) gives
    // UNKNOWN.
    if (this != NULL && other != NULL) {
      if (this == NULLABLE || other == NULLABLE) {
        return NULLABLE
      }

      return UNKNOWN
    }
    return NULL
  }

  companion object {
    @JvmStatic
    fun getElementNullability(element: PsiElement?): SqlDfaNullability {
      if (element is PsiColumn) {
        // A primary-key column counts as NOT_NULL even when it is not marked not-null.
        return if (!element.isNotNull && !DasUtil.isPrimary(element as DasColumn)) NULLABLE else NOT_NULL
      }
      if (element is SqlAsExpression) {
        // An alias that wraps itself would recurse forever, so it yields UNKNOWN.
        if (element == element.expression) {
          return UNKNOWN
        }

        return getElementNullability(element.expression)
      }
      else {
        return UNKNOWN
      }
    }
  }
}
