/*
 * Kotlin entry points for file-level SQL dialect mappings in workspace storage. Modification runs
 * a lambda on a typed builder of an existing entity, while creation only returns a filled builder
 * from SqlFileDialectMappingEntityType.
 */
@file:JvmName("SqlFileDialectMappingEntityModifications")

package com.intellij.sql.dialects

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

fun MutableEntityStorage.modifySqlFileDialectMappingEntity(
  entity: SqlFileDialectMappingEntity,
  modification: SqlFileDialectMappingEntityBuilder.() -> Unit,
): SqlFileDialectMappingEntity
  = modifyEntity(SqlFileDialectMappingEntityBuilder::class.java, entity, modification)

/**
 * JvmOverloads gives Java callers an overload without init. The returned builder is not yet
 * attached to any storage.
 */
@JvmOverloads
@JvmName("createSqlFileDialectMappingEntity")
fun createSqlFileDialectMappingEntity(
  dialectId: String,
  fileUrl: VirtualFileUrl,
  entitySource: EntitySource,
  init: (SqlFileDialectMappingEntityBuilder.() -> Unit)? = null,
): SqlFileDialectMappingEntityBuilder {
  val builder = SqlFileDialectMappingEntityType.invoke(dialectId, fileUrl,
                                                       entitySource,
                                                       init)
  return builder
}
