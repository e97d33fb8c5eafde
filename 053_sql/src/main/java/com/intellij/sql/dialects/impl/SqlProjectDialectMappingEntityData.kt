/*
 * Stores the field values of a workspace entity that maps a project to a SQL dialect by
 * `dialectId`, along with the inherited entity source, and needs no parent entities. `newInstance`
 * wraps this data in a read-only `SqlProjectDialectMappingEntityImpl`, `newBuilderInstance`
 * creates an empty builder, and `createDetachedEntity` rebuilds a builder from the stored values.
 * Equality and hashing cover both fields, and their "ignoring entity source" variants compare only
 * `dialectId`.
 */
package com.intellij.sql.dialects.impl

import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.impl.ModifiableWorkspaceEntityBase
import com.intellij.platform.workspace.storage.impl.WorkspaceEntityData
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata
import com.intellij.sql.dialects.SqlProjectDialectMappingEntity
import com.intellij.sql.dialects.createSqlProjectDialectMappingEntity

class SqlProjectDialectMappingEntityData : WorkspaceEntityData<SqlProjectDialectMappingEntity>() {

  /**
   * Reading this before it is assigned throws, so `isDialectIdInitialized` lets the builder check
   * for that state without triggering the exception.
   */
  lateinit var dialectId: String
  internal fun isDialectIdInitialized(): Boolean = ::dialectId.isInitialized

  override fun newInstance(): SqlProjectDialectMappingEntity {
    return SqlProjectDialectMappingEntityImpl(this)
  }

  override fun newBuilderInstance(): ModifiableWorkspaceEntityBase<SqlProjectDialectMappingEntity, *> {
    return SqlProjectDialectMappingEntityImpl.Builder(null)
  }

  override fun getMetadata(): EntityMetadata {
    // The metadata is looked up by the fully qualified name of the entity interface and cast, so
    // the string must match `SqlProjectDialectMappingEntity`'s real name.
    return MetadataStorageImpl.getMetadataByTypeFqn(
      "com.intellij.sql.dialects.SqlProjectDialectMappingEntity") as EntityMetadata
  }

  override fun getEntityInterface(): Class<out WorkspaceEntity> {
    return SqlProjectDialectMappingEntity::class.java
  }

  override fun createDetachedEntity(parents: List<WorkspaceEntity.Builder<*>>): WorkspaceEntity.Builder<*> {
    // `parents` is not used because `getRequiredParents` declares none.
    return createSqlProjectDialectMappingEntity(dialectId, entitySource)
  }

  override fun getRequiredParents(): List<Class<out WorkspaceEntity>> {
    val res = mutableListOf<Class<out WorkspaceEntity>>()
    return res
  }

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    // Comparing exact classes rather than using `is` means a subclass instance never equals this
    // one.
    if (this::class != other::class) return false
    other as SqlProjectDialectMappingEntityData

    if (this.entitySource != other.entitySource) return false
    if (this.dialectId != other.dialectId) return false
    return true
  }

  override fun equalsIgnoringEntitySource(other: Any?): Boolean {
    if (other == null) return false
    if (this::class != other::class) return false
    other as SqlProjectDialectMappingEntityData

    if (this.dialectId != other.dialectId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = entitySource.hashCode()
    result = 31 * result + dialectId.hashCode()
    return result
  }

  override fun hashCodeIgnoringEntitySource(): Int {
    // Seeding with the class hash instead of `entitySource` keeps this consistent with
    // `equalsIgnoringEntitySource`: two data objects with `dialectId` "x" and different sources
    // compare equal there and get the same hash here.
    var result = javaClass.hashCode()
    result = 31 * result + dialectId.hashCode()
    return result
  }
}
