/*
 * Helpers shared by the introspectors: default constants, copying and resolving model contents,
 * pruning elements whose object ids are absent from a set of existing ids, and adding flag keys to
 * query parameter maps; the int-set pruning compares only the low 32 bits of each id.
 */
@file:JvmName("BaseIntrospectionFunctions")
@file:Suppress("DEPRECATION_ERROR") // String.toLowerCase(Locale), an error in Kotlin 2.4
package com.intellij.database.introspection

import com.google.common.collect.ImmutableList
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModIdentifiedElement
import com.intellij.database.model.basic.BasicModSchema
import com.intellij.database.model.families.Family
import com.intellij.database.model.families.ModIdentifyingFamily
import com.intellij.dbm.common.DbmSchema
import gnu.trove.TIntHashSet
import gnu.trove.TLongHashSet
import java.sql.Timestamp
import java.util.Collections
import java.util.Locale
import java.util.stream.Collectors
import kotlin.jvm.JvmField
import org.jetbrains.dekaf.util.Version

@JvmField
val AGES_AGO = Timestamp(139460400000L)
@JvmField
val DEFAULT_OPTIONS = DBIntrospectionOptions(DBIntrospectionOptions.SourceLoading.NO_SOURCES)

/**
 * Returns an immutable copy when the family has children, otherwise the shared empty list.
 */
fun <E : BasicElement> Family<E>.toList(): List<E> = if (hasChildren()) ImmutableList.builder<E>().addAll(this).build() else Collections.emptyList()

/**
 * Only a DbmSchema is touched; any other schema is left as is.
 */
fun BasicModSchema.derefAll() { if (this is DbmSchema) {
  schema.synonyms.forEach { it.origin.resolveObject() }
  schema.tables.forEach { t -> t.foreignKeys.forEach { fk -> fk.resolve() } }
}}

fun dropUnexistentObjects(family: ModIdentifyingFamily<out BasicModIdentifiedElement>, existentObjectIds: TIntHashSet) {
  if (family.isEmpty()) return
  // Matches are collected into a list first so that dropping does not change the family while it
  // is being streamed.
  val elementsToDrop = family.stream().filter { !existentObjectIds.contains(it.objectId.toInt()) }.collect(Collectors.toList())
  // drop from the end so earlier elements are not affected
  var i = elementsToDrop.size
  while(--i >= 0) {
    val objectToDrop = elementsToDrop[i]
    objectToDrop.drop()
  }
}

fun dropUnexistentObjects(family: ModIdentifyingFamily<out BasicModIdentifiedElement>, existentObjectIds: TLongHashSet) {
  if (family.isEmpty()) return
  val elementsToDrop = family.stream().filter { !existentObjectIds.contains(it.objectId) }.collect(Collectors.toList())
  // drop from the end so earlier elements are not affected
  var i = elementsToDrop.size
  while(--i >= 0) {
    val objectToDrop = elementsToDrop[i]
    objectToDrop.drop()
  }
}

fun stringToBoolean(str: String?): Boolean {
  // Null yields false; matching ignores case, so "YES" is true while "0" is false.
  return str?.toLowerCase(Locale.ROOT) in listOf("true", "yes", "1", "+")
}

fun setMajorVersionParameters(version: Version, min: Int, parameters: MutableMap<String, Any>) {
  val verMajor = version[0]
  // With major version 9 and min 7 this sets V7, V8 and V9; a major below min sets nothing.
  for (v in min..verMajor)
    parameters["V$v"] = true
}

fun setOracleFastSlowModeParameters(fast: Boolean, parameters: MutableMap<String, Any>) {
  // Only one of FAST and SLOW is set, so a key left from an earlier call stays in the map.
  parameters[if (fast) "FAST" else "SLOW"] = true
  parameters["CAT"] = if (fast) "sys.dba" else "sys.all"
}
