/*
 * Supports date and time sublanguages injected into SQL literals. It maps the enclosing literal's
 * node type to a root element type and leaves lexing and parsing to subclasses. It also checks
 * parsed temporal fields against their allowed ranges. inspectTemporalValue calls
 * validateTemporalValue, which dispatches on the kind of value. For day-of-month it asks
 * getMaxDayOfMonth, which reads year and month from the parent date element. Any message returned
 * becomes a problem reported on the value's range.
 */
package com.intellij.sql.dialects.dateTime

import com.intellij.codeInspection.InspectionManager
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.codeInspection.util.InspectionMessage
import com.intellij.lang.PsiParser
import com.intellij.lexer.FlexLexer
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.sql.SqlBundle
import com.intellij.sql.dialects.dateTime.psi.SqlDtCompositeElementType
import com.intellij.sql.dialects.dateTime.psi.SqlDtReference
import com.intellij.sql.dialects.dateTime.psi.SqlDtTemporalElement
import com.intellij.sql.dialects.dateTime.psi.values.SqlTemporalValue
import com.intellij.sql.dialects.dateTime.psi.values.getRangeInElement
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.impl.SqlLiteralExpressionImpl
import java.time.chrono.IsoChronology

abstract class SqlDateTimeLanguageHelper {
  /**
   * Returns null when the field has no name, so unnamed fields are never reported, but a named
   * field with a null value counts as out of range. For example, value 13 with bounds 1..12 yields
   * the message with 1 and 12.
   */
  protected fun validateInterval(temporal: SqlTemporalValue<Int>, min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE): @InspectionMessage String? {
    val fieldName = temporal.name ?: return null
    val value = temporal.value
    return if (value != null && value in min..max) null else SqlBundle.message("inspection.message.field.must.be.between", StringUtil.toTitleCase(fieldName), min, max)
  }

  /**
   * Falls back to 31 when the parent is not a temporal element, does not evaluate to a Date, or
   * lacks a year or month. For example, year 2023 and month 2 give 28, while 2024 gives 29.
   */
  private fun getMaxDayOfMonth(dayPsi: SqlDtTemporalElement): Int {
    val yearElement = dayPsi.getParent() as? SqlDtTemporalElement ?: return 31
    val parent = yearElement.evaluate()
    if (parent !is SqlTemporalValue.Date) return 31

    val yearValue = parent.year?.value ?: return 31
    val monthValue = parent.month?.value ?: return 31
    return when (monthValue) {
      2 -> if (IsoChronology.INSTANCE.isLeapYear(yearValue.toLong())) 29 else 28
      4, 6, 9, 11 -> 30
      else -> 31
    }
  }

  /**
   * Returns null unless the host's direct parent is an SQL literal expression. SQL and ODBC forms
   * of the same kind map to one root type.
   */
  open fun getRootElementType(host: PsiLanguageInjectionHost): SqlDtCompositeElementType? {
    val parent = host.getParent()
    if (parent !is SqlLiteralExpressionImpl) {
      return null
    }
    val type = parent.node.elementType
    return when {
      SqlCompositeElementTypes.SQL_DATE_LITERAL == type || SqlCompositeElementTypes.ODBC_DATE == type -> SqlDtCompositeElementType.DATE
      SqlCompositeElementTypes.SQL_TIME_LITERAL == type || SqlCompositeElementTypes.ODBC_TIME == type -> SqlDtCompositeElementType.TIME
      SqlCompositeElementTypes.SQL_TIMESTAMP_LITERAL == type || SqlCompositeElementTypes.SQL_DATETIME_LITERAL == type ||
      SqlCompositeElementTypes.ODBC_TIMESTAMP == type -> SqlDtCompositeElementType.TIMESTAMP
      else -> null
    }
  }

  abstract fun createLexer(host: PsiLanguageInjectionHost): FlexLexer

  abstract fun createParser(host: PsiLanguageInjectionHost): PsiParser

  /**
   * By default no reference resolves.
   */
  open fun resolveReference(ref: SqlDtReference): PsiElement? {
    return null
  }

  /**
   * Kinds not listed pass. An Invalid value reports its own stored error. Second fractions accept
   * 0 through 999999999.
   */
  @InspectionMessage
  open fun validateTemporalValue(temporal: SqlTemporalValue<*>): String? {
    return when (temporal) {
      is SqlTemporalValue.Month -> validateInterval(temporal, 1, 12)
      is SqlTemporalValue.DayOfMonth -> validateInterval(temporal, 1, getMaxDayOfMonth(temporal.psi))
      is SqlTemporalValue.Hour -> validateInterval(temporal, 0, 23)
      is SqlTemporalValue.Minute -> validateInterval(temporal, 0, 59)
      is SqlTemporalValue.Second -> validateInterval(temporal, 0, 59)
      is SqlTemporalValue.SecondFraction -> validateInterval(temporal, 0, 999999999)
      is SqlTemporalValue.Invalid -> temporal.error
      else -> null
    }
  }

  /**
   * Returns null when validation produces no message.
   */
  open fun inspectTemporalValue(temporal: SqlTemporalValue<*>, manager: InspectionManager, isOnTheFly: Boolean): ProblemDescriptor? {
    val error = validateTemporalValue(temporal) ?: return null
    return manager.createProblemDescriptor(temporal.psi, temporal.getRangeInElement(), error, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, isOnTheFly)
  }
}
