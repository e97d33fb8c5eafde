/*
 * Mutable builder for a file dialect mapping entity. Creating or modifying that entity in
 * workspace storage sets its entity source, dialect id and file URL here.
 */
package com.intellij.sql.dialects

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.GeneratedCodeApiVersion
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

@GeneratedCodeApiVersion(3)
interface SqlFileDialectMappingEntityBuilder : WorkspaceEntity.Builder<SqlFileDialectMappingEntity>, SqlDialectMappingEntityBuilder<SqlFileDialectMappingEntity> {
  override var entitySource: EntitySource
  override var dialectId: String
  var fileUrl: VirtualFileUrl
}
