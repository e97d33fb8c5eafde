package com.intellij.sql.dialects.dateTime.psi

import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlLanguage

/**
 * The root node types of the text of a date/time literal: a date, a time or a timestamp.
 */
class SqlDtCompositeElementType(debugName: String) : IElementType(debugName, SqlLanguage.INSTANCE) {
  companion object {
    @JvmField val DATE = SqlDtCompositeElementType("SQL_DT_DATE")
    @JvmField val TIME = SqlDtCompositeElementType("SQL_DT_TIME")
    @JvmField val TIMESTAMP = SqlDtCompositeElementType("SQL_DT_TIMESTAMP")
  }
}
