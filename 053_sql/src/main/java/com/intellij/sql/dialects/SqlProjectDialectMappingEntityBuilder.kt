/*
 * Mutable builder for project dialect mappings, joining the generic workspace builder with the
 * shared SQL mapping builder.
 */
package com.intellij.sql.dialects

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.GeneratedCodeApiVersion
import com.intellij.platform.workspace.storage.WorkspaceEntity

@GeneratedCodeApiVersion(version = 3)
interface SqlProjectDialectMappingEntityBuilder : WorkspaceEntity.Builder<SqlProjectDialectMappingEntity>,
                                                  SqlDialectMappingEntityBuilder<SqlProjectDialectMappingEntity> {
  /**
   * SqlProjectDialectMappingEntityType.invoke fills both of these before running the caller's
   * init.
   */
  override var entitySource: EntitySource
  override var dialectId: String
}
