/*
 * Registers each file dialect mapping entity's file URL as a custom workspace file set that
 * carries its resolved dialect. File index lookups can then tell which SQL dialect a mapped file
 * uses.
 */
package com.intellij.sql.dialects

import com.intellij.sql.SqlDialects
import com.intellij.platform.workspace.storage.EntityStorage
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileIndexContributor
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileKind
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileSetRegistrar

class SqlDialectMappingWorkspaceFileIndexContributor: WorkspaceFileIndexContributor<SqlFileDialectMappingEntity> {
  override val entityClass: Class<SqlFileDialectMappingEntity> get() = SqlFileDialectMappingEntity::class.java

  override fun registerFileSets(entity: SqlFileDialectMappingEntity, registrar: WorkspaceFileSetRegistrar, storage: EntityStorage) {
    // An id with no known dialect falls back to the default SQL dialect, so the file set is still
    // registered.
    val dialect = SqlDialects.findDialectById(entity.dialectId) ?: SqlDialectMappings.getDefaultSqlDialect()
    registrar.registerFileSet(entity.fileUrl, WorkspaceFileKind.CUSTOM, entity, SqlFileDialectInfo(dialect))
  }
}
