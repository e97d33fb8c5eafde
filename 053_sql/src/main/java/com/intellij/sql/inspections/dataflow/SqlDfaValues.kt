@file:JvmName("SqlDfaValues")

package com.intellij.sql.inspections.dataflow

import com.intellij.codeInspection.dataFlow.rangeSet.LongRangeSet
import com.intellij.codeInspection.dataFlow.types.DfType
import com.intellij.database.types.DasTypeCategory
import com.intellij.database.types.`is`
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.inspections.dataflow.types.BOOLEAN
import com.intellij.sql.inspections.dataflow.types.FALSE
import com.intellij.sql.inspections.dataflow.types.NULL
import com.intellij.sql.inspections.dataflow.types.TEXT
import com.intellij.sql.inspections.dataflow.types.TRUE
import com.intellij.sql.inspections.dataflow.types.constant
import com.intellij.sql.inspections.dataflow.types.textValue
import com.intellij.sql.inspections.dataflow.types.typedObject
import com.intellij.sql.psi.SqlBooleanLiteralExpression
import com.intellij.sql.psi.SqlLiteralExpression
import com.intellij.sql.psi.SqlSpecialLiteralExpression
import com.intellij.sql.psi.SqlStringLiteralExpression
import java.math.BigDecimal

// The values each integral data type holds.
val BIT_RANGE: LongRangeSet = LongRangeSet.range(0, 1)
val TINYINT_RANGE: LongRangeSet = LongRangeSet.range(Byte.MIN_VALUE.toLong(), Byte.MAX_VALUE.toLong())
val UNSIGNED_TINYINT_RANGE: LongRangeSet = LongRangeSet.range(0, 255)
val SMALLINT_RANGE: LongRangeSet = LongRangeSet.range(Short.MIN_VALUE.toLong(), Short.MAX_VALUE.toLong())
val UNSIGNED_SMALLINT_RANGE: LongRangeSet = LongRangeSet.range(0, 65535)
val MEDIUMINT_RANGE: LongRangeSet = LongRangeSet.range(-8388608, 8388607)
val UNSIGNED_MEDIUMINT_RANGE: LongRangeSet = LongRangeSet.range(0, 16777215)
val INT_RANGE: LongRangeSet = LongRangeSet.range(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong())
val UNSIGNED_INT_RANGE: LongRangeSet = LongRangeSet.range(0, 4294967295)
val BIGINT_RANGE: LongRangeSet = LongRangeSet.range(Long.MIN_VALUE, Long.MAX_VALUE)

/** The values a field of the bits holds, from 0. */
fun getRangeByBits(bits: Int): LongRangeSet = LongRangeSet.range(0, if (bits >= 63) Long.MAX_VALUE else (1L shl bits) - 1)

fun parseInt(value: String): Int? = value.trim().toIntOrNull()

fun parseBigInt(value: String): Long? = value.trim().toLongOrNull()

fun parseNumeric(value: String): BigDecimal? = value.trim().toBigDecimalOrNull()

fun parseDouble(value: String): Double? = value.trim().toDoubleOrNull()

/** A value that a real holds exactly; null for one that needs a double. */
fun parseReal(value: String): Float? {
  val real = value.trim().toFloatOrNull() ?: return null
  return if (real.toDouble() == parseDouble(value)) real else null
}

/** The words a server reads as booleans: true, yes, on and their first letters, and the opposites. */
fun parseBoolean(value: String): Boolean? = when (value.trim().lowercase()) {
  "true", "t", "yes", "y", "on" -> true
  "false", "f", "no", "n", "off" -> false
  else -> null
}

/**
 * The constant a literal writes: NULL, a boolean (also TRUE and FALSE as special literals), a string's text, an integer (int where it fits, else bigint, else
 * numeric), a decimal number as numeric; any other literal by its type.
 */
fun fromLiteral(literal: SqlLiteralExpression, dialect: SqlLanguageDialectEx): DfType {
  val text = literal.text
  return when {
    literal is SqlSpecialLiteralExpression && literal.isNull -> NULL
    literal is SqlSpecialLiteralExpression && text.equals("true", true) -> TRUE
    literal is SqlSpecialLiteralExpression && text.equals("false", true) -> FALSE
    literal is SqlBooleanLiteralExpression -> if (literal.isTrue) TRUE else if (literal.isFalse) FALSE else BOOLEAN
    literal is SqlStringLiteralExpression -> literal.value?.let { textValue(it) } ?: TEXT
    `is`(literal.dasType, DasTypeCategory.INTEGER) -> constant(parseInt(text) ?: parseBigInt(text) ?: parseNumeric(text))
    `is`(literal.dasType, DasTypeCategory.REAL) -> constant(parseNumeric(text))
    else -> typedObject(literal.dasType, dialect, SqlDfaNullability.NOT_NULL)
  }
}
