/*
 * Kotlin entry points for project-level dialect mappings, mirroring the file variant without a
 * file URL. Modification runs a lambda on a typed builder, and creation returns a builder from
 * SqlProjectDialectMappingEntityType.
 */
@file:JvmName("SqlProjectDialectMappingEntityModifications")

package com.intellij.sql.dialects

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.MutableEntityStorage

fun MutableEntityStorage.modifySqlProjectDialectMappingEntity(
  entity: SqlProjectDialectMappingEntity,
  modification: SqlProjectDialectMappingEntityBuilder.() -> Unit,
): SqlProjectDialectMappingEntity
  = modifyEntity(SqlProjectDialectMappingEntityBuilder::class.java, entity, modification)

/**
 * Java sees an overload without init. The result is only a builder and still has to be added to a
 * storage.
 */
@JvmOverloads
@JvmName("createSqlProjectDialectMappingEntity")
fun createSqlProjectDialectMappingEntity(
  dialectId: String,
  entitySource: EntitySource,
  init: (SqlProjectDialectMappingEntityBuilder.() -> Unit)? = null,
): SqlProjectDialectMappingEntityBuilder {
  val builder = SqlProjectDialectMappingEntityType.invoke(dialectId,
                                                          entitySource,
                                                          init)
  return builder
}
