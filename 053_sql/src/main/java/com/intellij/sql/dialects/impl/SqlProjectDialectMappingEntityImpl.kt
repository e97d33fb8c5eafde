/*
 * Provides the read-only entity view and its builder, both backed by
 * `SqlProjectDialectMappingEntityData`. Entity getters call `readField` with the property name and
 * then return the value from the data object. Builder setters call `checkModificationAllowed`,
 * write into the data, and record the property name in `changedProperty`. `checkInitialization`
 * raises an error while either field is unset, and `relabel` copies another entity's values into
 * the builder.
 */
package com.intellij.sql.dialects.impl

import com.intellij.platform.workspace.storage.ConnectionId
import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.GeneratedCodeApiVersion
import com.intellij.platform.workspace.storage.GeneratedCodeImplVersion
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.impl.ModifiableWorkspaceEntityBase
import com.intellij.platform.workspace.storage.impl.WorkspaceEntityBase
import com.intellij.sql.dialects.SqlProjectDialectMappingEntity
import com.intellij.sql.dialects.SqlProjectDialectMappingEntityBuilder

@GeneratedCodeApiVersion(3)
@GeneratedCodeImplVersion(7)
class SqlProjectDialectMappingEntityImpl(private val dataSource: SqlProjectDialectMappingEntityData): WorkspaceEntityBase(dataSource), SqlProjectDialectMappingEntity {

  override val dialectId: String
    get() {
      // The same `readField`-then-return pattern is used for `entitySource` below.
      readField("dialectId")
      return dataSource.dialectId
    }

  override val entitySource: EntitySource
    get() {
      readField("entitySource")
      return dataSource.entitySource
    }

  /**
   * Returns an empty list because the entity declares no links to other entities.
   */
  override fun connectionIdList(): List<ConnectionId> = emptyList()
  
  class Builder: ModifiableWorkspaceEntityBase<SqlProjectDialectMappingEntity, SqlProjectDialectMappingEntityData>, SqlProjectDialectMappingEntityBuilder {

    // Accepts null, which is what `newBuilderInstance` passes; the no-argument constructor instead
    // starts from fresh data whose fields are still unset.
    internal constructor(result: SqlProjectDialectMappingEntityData?): super(result)

    internal constructor(): this(SqlProjectDialectMappingEntityData())

    override fun checkInitialization() {
      val currentDiff = diff

      if (!getEntityData().isEntitySourceInitialized()) {
        error("Field WorkspaceEntity#entitySource should be initialized")
      }
      // `error` throws `IllegalStateException`, so a builder without a `dialectId` cannot pass
      // this check.
      if (!getEntityData().isDialectIdInitialized()) {
        error("Field SqlDialectMappingEntity#dialectId should be initialized")
      }
    }

    override fun connectionIdList(): List<ConnectionId> = emptyList()

    // Copies the fields of the given entity into this builder where they differ
    override fun relabel(dataSource: WorkspaceEntity, parents: Set<WorkspaceEntity>?) {
      // This cast throws `ClassCastException` if given any other entity type.
      dataSource as SqlProjectDialectMappingEntity
      // Assigning only on a difference keeps unchanged fields out of `changedProperty` and avoids
      // the setter's modification check for them.
      if (this.entitySource != dataSource.entitySource) this.entitySource = dataSource.entitySource
      if (this.dialectId != dataSource.dialectId) this.dialectId = dataSource.dialectId
      // Runs after both fields are copied, with the given parent set, which may be null.
      updateChildToParentReferences(parents)
    }

    override var entitySource: EntitySource
      get() = getEntityData().entitySource
      set(value) {
        // If this throws, neither the data nor `changedProperty` is touched.
        checkModificationAllowed()
        getEntityData(true).entitySource = value
        changedProperty.add("entitySource")

      }

    override var dialectId: String
      get() = getEntityData().dialectId
      set(value) {
        checkModificationAllowed()
        getEntityData(true).dialectId = value
        changedProperty.add("dialectId")

      }

    override fun getEntityClass(): Class<SqlProjectDialectMappingEntity> = SqlProjectDialectMappingEntity::class.java
  }

}
