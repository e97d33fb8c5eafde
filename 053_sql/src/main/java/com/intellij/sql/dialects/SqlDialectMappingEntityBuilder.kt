/*
 * Mutable builder for dialect mapping entities, exposing the entity source and dialect id that are
 * set before the entity is stored.
 */
package com.intellij.sql.dialects

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.GeneratedCodeApiVersion
import com.intellij.platform.workspace.storage.WorkspaceEntity

@GeneratedCodeApiVersion(3)
interface SqlDialectMappingEntityBuilder<T: SqlDialectMappingEntity>: WorkspaceEntity.Builder<T> {
  override var entitySource: EntitySource
  var dialectId: String
}
