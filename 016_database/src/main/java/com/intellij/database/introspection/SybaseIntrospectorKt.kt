/*
 * Shared helpers for Sybase introspection. They hold bit masks for index and column flag fields,
 * build data types from catalog length, precision and scale, and read little-endian values. They
 * also map catalog object ids or one-letter kind codes onto schema model objects. Model modifiers
 * such as the foreign-key modifier and the source writer call them while a model is being
 * modified.
 */
@file:JvmName("SybaseIntrospectorKt")

package com.intellij.database.introspection

import com.intellij.database.model.DataType
import com.intellij.database.model.LengthUnit
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.families.ModFamily
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.model.properties.TrigEvent
import com.intellij.database.model.sybase.SybaseDatabase
import com.intellij.database.model.sybase.SybaseModArgument
import com.intellij.database.model.sybase.SybaseModForeignKey
import com.intellij.database.model.sybase.SybaseModLikeTable
import com.intellij.database.model.sybase.SybaseModMajorObject
import com.intellij.database.model.sybase.SybaseModSchema
import com.intellij.database.model.sybase.SybaseModTrigger
import com.intellij.openapi.diagnostic.Logger

/**
 * Warnings are logged under the BaseMultiDatabaseIntrospector category, not a Sybase-specific one.
 */
private val LOG = Logger.getInstance(BaseMultiDatabaseIntrospector::class.java)

/**
 * Each constant is a single-bit mask (2048 is bit 11) tested against catalog flag fields.
 */
internal const val INDEX_BITS1_UNIQUE: Short = 2
internal const val INDEX_BITS1_CLUSTERED: Short = 16
internal const val INDEX_BITS1_PRIMARY: Short = 2048
internal const val INDEX_BITS2_NAME_SURROGATE: Short = 8
internal const val INDEX_BITS2_KEY: Short = 2

internal const val COLUMN_BITS1_IDENTITY: Short = 128
internal const val COLUMN_BITS1_NULLABLE: Short = 8
internal const val COLUMN_BITS2_COMPUTED: Short = 16
internal const val COLUMN_BITS2_OUTPUT: Short = 2

/**
 * The current database gives "dbo", and a database named sales gives "[sales].dbo".
 */
internal fun catalogPrefix(database: SybaseDatabase): String = if (database.isCurrent) "dbo" else "[" + database.name + "].dbo"

internal val ourSybaseIdentity: SequenceIdentity = SequenceIdentity.of(1, null, 1, null)

/**
 * "fk_12" with id 12 gives true, while "_12" alone gives false because the name must be longer
 * than the suffix; a null name gives false.
 */
internal fun detectSurrogateName(name: String?, id: Int): Boolean {
  if (name == null) return false
  val idStr = "_" + id.toString()
  return name.length > idStr.length && name.endsWith(idStr)
}

/**
 * For float, a storage size of 8 becomes 22 and 4 becomes 15, and other sizes and types pass
 * through.
 */
private fun fixFloatPrecision(typeName: String?, length: Int): Int = when {
  "float" == typeName -> when {
    length == 8 -> 22
    length == 4 -> 15
    else -> length
  }
  else -> length
}

private val EXACT_LENGTH_TYPES : Set<String> = setOf("char", "binary", "float", "numeric", "nchar", "decimal")

/**
 * && binds tighter than ||. So the length is dropped (-1, NONE) when length and precision are both
 * zero, or for a fixed type outside EXACT_LENGTH_TYPES. For example, ("int", 4, 0, 0, false) gives
 * -1. A positive precision gives digits, and otherwise the byte length is used, so ("float", 8, 0,
 * 0, false) gives 22 BYTE.
 */
internal fun makeDataType(typeName: String?, length: Int, precision: Short, scale: Short, variable: Boolean): DataType {
  if (typeName == null) {
    return DataType.UNKNOWN
  }
  val (p, s, u) = when {
    length == 0 && precision == 0.toShort() || !variable && !EXACT_LENGTH_TYPES.contains(typeName) -> Triple(-1, 0, LengthUnit.NONE)
    precision > 0 -> Triple(precision.toInt(), scale.toInt(), LengthUnit.DIGIT)
    else -> Triple(fixFloatPrecision(typeName, length), 0, if (length > 0) LengthUnit.BYTE else LengthUnit.NONE)
  }
  return try {
    DataTypeFactory.of(null, typeName, p, s, u, null, false, false)
  } catch (e: Exception) {
    LOG.warn(String.format("Failed to handle data type %s with length %d precision %d scale %d", typeName, length, precision, scale))
    DataType.UNKNOWN
  }
}

// reads a little-endian 16-bit value
fun peek16(array: ByteArray, offset: Int): Short {
  val b1 = array[offset]
  val b2 = array[offset + 1]
  // Masking with 0xff stops sign extension: bytes 0x34, 0x12 give 0x1234, and results above 0x7fff
  // wrap negative; offset + 1 must be in bounds.
  return ((b2.toInt() and 0xff shl 8) or (b1.toInt() and 0xff)).toShort()
}

internal fun assignForeignKeyColumns(foreignKey: SybaseModForeignKey, columnPositions: ShortArray) {
  // Positions with no matching column are dropped, so colNames can be shorter than the array.
  foreignKey.colNames = columnPositions.indices.mapNotNull { index ->
    foreignKey.table.columns.getByNaturalPosition(columnPositions[index])?.realName
  }
}

/**
 * Searched in order tables, views, functions, procedure groups; the first hit wins.
 */
internal fun findObjectById(schema: SybaseModSchema, objectId: Int): SybaseModMajorObject? =
  schema.tables.getByObjectId(objectId) ?:
  schema.views.getByObjectId(objectId) ?:
  schema.functions.getByObjectId(objectId) ?:
  schema.procedureGroups.getByObjectId(objectId)

internal fun findForeignKeyById(schema: SybaseModSchema, objectId: Int): SybaseModForeignKey? {
  // A linear scan over every table's foreign keys, with the id widened to Long for comparison.
  return schema.tables.map { it.foreignKeys }.flatten().find { it.objectId == objectId.toLong() }
}

internal fun createOrGetByName(family: ModFamily<out SybaseModArgument>, name: String?): SybaseModArgument {
  // Reuses the first argument with that name, a null name matching a null one, and otherwise
  // creates and names a new one.
  return family.firstOrNull { it.name == name } ?: family.createNewOne().also {
    it.name = name
  }
}

/**
 * A null event is ignored, and a duplicate leaves the set untouched; changes assign a new set
 * instead of mutating.
 */
internal fun addEvent(trigger: SybaseModTrigger, event: TrigEvent?) {
  if (event == null) return
  val events = trigger.events
  when {
    events.isEmpty() -> trigger.events = setOf(event)
    !events.contains(event) -> trigger.events = events + event
  }
}

/**
 * Only 'T' and 'V' resolve, and any other code gives null.
 */
internal fun findTableOrView(schema: SybaseModSchema, code: Char, id: Int): SybaseModLikeTable? {
  return when (code) {
    'T' -> schema.tables.getByObjectId(id)
    'V' -> schema.views.getByObjectId(id)
    else -> null
  }
}
