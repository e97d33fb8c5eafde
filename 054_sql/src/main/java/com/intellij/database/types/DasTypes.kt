@file:JvmName("DasTypes")

package com.intellij.database.types

import com.intellij.sql.psi.SqlType

/** The category of a builtin type's values; UNKNOWN for any other type. */
fun DasType.getCategory(): DasTypeCategory =
  ((this as? DasBuiltinType<*>)?.typeClass as? DasSimpleBuiltinTypeClass)?.category ?: DasTypeCategory.UNKNOWN

/** Whether the type's values are of the category: a builtin type by its class, 055's primitive types by their own. */
fun `is`(type: DasType?, category: DasTypeCategory): Boolean = when (type) {
  is DasBuiltinType<*> -> type.getCategory() == category
  SqlType.STRING -> category == DasTypeCategory.STRING
  SqlType.INTEGER -> category == DasTypeCategory.INTEGER
  SqlType.REAL -> category == DasTypeCategory.REAL
  SqlType.BOOLEAN -> category == DasTypeCategory.BOOLEAN
  SqlType.BYTES -> category == DasTypeCategory.BINARY
  SqlType.DATE, SqlType.TIME, SqlType.TIMESTAMP, SqlType.DATE_TIME -> category == DasTypeCategory.DATE_TIME
  else -> false
}
