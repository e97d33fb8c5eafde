/*
 * Holds the stored field values of one SqlFileDialectMappingEntity and produces both its read-only
 * view and its builder. dialectId and fileUrl are lateinit, so any method that reads them,
 * including equals, hashCode and createDetachedEntity, throws UninitializedPropertyAccessException
 * until both are set. The Builder checks the init helpers before that can happen. Equality and
 * hashing come in two variants, with and without entitySource.
 */
package com.intellij.sql.dialects.impl

import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.impl.ModifiableWorkspaceEntityBase
import com.intellij.platform.workspace.storage.impl.WorkspaceEntityData
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.sql.dialects.SqlFileDialectMappingEntity
import com.intellij.sql.dialects.createSqlFileDialectMappingEntity

class SqlFileDialectMappingEntityData : WorkspaceEntityData<SqlFileDialectMappingEntity>() {
  lateinit var dialectId: String
  lateinit var fileUrl: VirtualFileUrl

  /**
   * Used by the Builder's checkInitialization to report a missing field by name instead of failing
   * on first read.
   */
  internal fun isDialectIdInitialized(): Boolean = ::dialectId.isInitialized
  internal fun isFileUrlInitialized(): Boolean = ::fileUrl.isInitialized

  override fun getEntityInterface(): Class<out WorkspaceEntity> {
    return SqlFileDialectMappingEntity::class.java
  }

  override fun newInstance(): SqlFileDialectMappingEntity {
    return SqlFileDialectMappingEntityImpl(this)
  }

  override fun newBuilderInstance(): ModifiableWorkspaceEntityBase<SqlFileDialectMappingEntity, *> {
    // Passes null for the data; the no-argument Builder constructor is the one that allocates
    // fresh data.
    return SqlFileDialectMappingEntityImpl.Builder(null)
  }

  override fun getMetadata(): EntityMetadata {
    // The cast relies on MetadataStorageImpl registering this name as an EntityMetadata, which it
    // does.
    return MetadataStorageImpl.getMetadataByTypeFqn(
      "com.intellij.sql.dialects.SqlFileDialectMappingEntity") as EntityMetadata
  }

  override fun createDetachedEntity(parents: List<WorkspaceEntity.Builder<*>>): WorkspaceEntity.Builder<*> {
    // Builds a new unattached entity from the current values; the parents argument is not used.
    return createSqlFileDialectMappingEntity(dialectId, fileUrl, entitySource)
  }

  override fun getRequiredParents(): List<Class<out WorkspaceEntity>> {
    val res = mutableListOf<Class<out WorkspaceEntity>>()
    return res
  }

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (this.javaClass != other.javaClass) return false

    other as SqlFileDialectMappingEntityData

    if (this.entitySource != other.entitySource) return false
    if (this.dialectId != other.dialectId) return false
    if (this.fileUrl != other.fileUrl) return false
    return true
  }

  override fun equalsIgnoringEntitySource(other: Any?): Boolean {
    if (other == null) return false
    if (this.javaClass != other.javaClass) return false

    other as SqlFileDialectMappingEntityData

    if (this.dialectId != other.dialectId) return false
    if (this.fileUrl != other.fileUrl) return false
    return true
  }

  override fun hashCode(): Int {
    // With entitySource hash s, dialectId hash d and fileUrl hash u, the result is 31*(31*s+d)+u,
    // computed in Int and wrapping on overflow.
    var result = entitySource.hashCode()
    result = 31 * result + dialectId.hashCode()
    result = 31 * result + fileUrl.hashCode()
    return result
  }

  override fun hashCodeIgnoringEntitySource(): Int {
    // Seeds with the class hash instead of entitySource, matching equalsIgnoringEntitySource,
    // which also requires the same class.
    var result = javaClass.hashCode()
    result = 31 * result + dialectId.hashCode()
    result = 31 * result + fileUrl.hashCode()
    return result
  }
}
