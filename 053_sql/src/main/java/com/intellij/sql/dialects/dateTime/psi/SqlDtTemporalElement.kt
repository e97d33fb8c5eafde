package com.intellij.sql.dialects.dateTime.psi

import com.intellij.psi.PsiElement
import com.intellij.sql.dialects.dateTime.psi.values.SqlTemporalValue

/**
 * A part of the text of a date/time literal (a date, a year, a day, an hour ...): its value once read.
 */
interface SqlDtTemporalElement : PsiElement {
  fun evaluate(): SqlTemporalValue<*>?
}

/**
 * A name in the text of a date/time literal (a time zone, a month's name ...).
 */
interface SqlDtReference : PsiElement
