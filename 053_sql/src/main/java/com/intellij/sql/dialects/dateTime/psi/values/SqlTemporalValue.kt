package com.intellij.sql.dialects.dateTime.psi.values

import com.intellij.openapi.util.TextRange
import com.intellij.sql.dialects.dateTime.psi.SqlDtTemporalElement

/**
 * The value of a part of a date/time literal: the part's element, its field name (null when unnamed) and its value
 * (null when missing).
 */
sealed class SqlTemporalValue<T>(val psi: SqlDtTemporalElement, val name: String?, val value: T?) {
  class Date(psi: SqlDtTemporalElement, val year: SqlTemporalValue<Int>?, val month: SqlTemporalValue<Int>?)
    : SqlTemporalValue<Unit>(psi, null, null)
  class Year(psi: SqlDtTemporalElement, name: String?, value: Int?) : SqlTemporalValue<Int>(psi, name, value)
  class Month(psi: SqlDtTemporalElement, name: String?, value: Int?) : SqlTemporalValue<Int>(psi, name, value)
  class DayOfMonth(psi: SqlDtTemporalElement, name: String?, value: Int?) : SqlTemporalValue<Int>(psi, name, value)
  class Hour(psi: SqlDtTemporalElement, name: String?, value: Int?) : SqlTemporalValue<Int>(psi, name, value)
  class Minute(psi: SqlDtTemporalElement, name: String?, value: Int?) : SqlTemporalValue<Int>(psi, name, value)
  class Second(psi: SqlDtTemporalElement, name: String?, value: Int?) : SqlTemporalValue<Int>(psi, name, value)
  class SecondFraction(psi: SqlDtTemporalElement, name: String?, value: Int?) : SqlTemporalValue<Int>(psi, name, value)
  /** A part that could not be read, with the reason. */
  class Invalid(psi: SqlDtTemporalElement, val error: String) : SqlTemporalValue<Nothing>(psi, null, null)
}

/** The range of the value within its element: the whole element. */
fun SqlTemporalValue<*>.getRangeInElement(): TextRange = TextRange(0, psi.textLength)
