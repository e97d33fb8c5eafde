/*
 * Supplies the immutable SqlFileDialectMappingEntity view over SqlFileDialectMappingEntityData and
 * the Builder used to create or change it. Each property getter of the view calls readField with
 * the property name before returning the stored value. The Builder's setters write into its entity
 * data and record the property name in changedProperty. The fileUrl setter also updates the index.
 * checkInitialization requires all three fields to be set.
 */
package com.intellij.sql.dialects.impl

import com.intellij.platform.workspace.storage.ConnectionId
import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.GeneratedCodeApiVersion
import com.intellij.platform.workspace.storage.GeneratedCodeImplVersion
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.impl.ModifiableWorkspaceEntityBase
import com.intellij.platform.workspace.storage.impl.WorkspaceEntityBase
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.sql.dialects.SqlFileDialectMappingEntity
import com.intellij.sql.dialects.SqlFileDialectMappingEntityBuilder

@GeneratedCodeApiVersion(3)
@GeneratedCodeImplVersion(7)
class SqlFileDialectMappingEntityImpl(private val dataSource: SqlFileDialectMappingEntityData) : SqlFileDialectMappingEntity, WorkspaceEntityBase(dataSource) {

  override val dialectId: String
    get() {
      readField("dialectId")
      return dataSource.dialectId
    }
  override val fileUrl: VirtualFileUrl
    get() {
      readField("fileUrl")
      return dataSource.fileUrl
    }
  override val entitySource: EntitySource
    get() {
      readField("entitySource")
      return dataSource.entitySource
    }

  /**
   * Always empty: this entity declares no connection ids.
   */
  override fun connectionIdList(): List<ConnectionId> {
    return emptyList()
  }


  class Builder(result: SqlFileDialectMappingEntityData?) : ModifiableWorkspaceEntityBase<SqlFileDialectMappingEntity, SqlFileDialectMappingEntityData>(
    result), SqlFileDialectMappingEntityBuilder {
    /**
     * The primary constructor accepts null, as newBuilderInstance passes; this one starts from
     * fresh, uninitialized data.
     */
    constructor() : this(SqlFileDialectMappingEntityData())

    override fun checkInitialization() {
      val _diff = diff
      // Checks run in the order entitySource, dialectId, fileUrl. error throws
      // IllegalStateException naming only the first unset field it finds.
      if (!getEntityData().isEntitySourceInitialized()) {
        error("Field WorkspaceEntity#entitySource should be initialized")
      }
      if (!getEntityData().isDialectIdInitialized()) {
        error("Field SqlDialectMappingEntity#dialectId should be initialized")
      }
      if (!getEntityData().isFileUrlInitialized()) {
        error("Field SqlFileDialectMappingEntity#fileUrl should be initialized")
      }
    }

    override fun connectionIdList(): List<ConnectionId> {
      return emptyList()
    }

    // Copies every changed property from the given entity into this builder
    override fun relabel(dataSource: WorkspaceEntity, parents: Set<WorkspaceEntity>?) {
      // Assigning only the values that differ keeps changedProperty limited to properties that
      // actually change. Parent references are updated afterwards from the given set.
      dataSource as SqlFileDialectMappingEntity
      if (this.entitySource != dataSource.entitySource) this.entitySource = dataSource.entitySource
      if (this.dialectId != dataSource.dialectId) this.dialectId = dataSource.dialectId
      if (this.fileUrl != dataSource.fileUrl) this.fileUrl = dataSource.fileUrl
      updateChildToParentReferences(parents)
    }

    override fun index() {
      // Only fileUrl is indexed; dialectId and entitySource are not.
      index(this, "fileUrl", this.fileUrl)
    }

    override var entitySource: EntitySource
      get() = getEntityData().entitySource
      set(value) {
        // Every setter calls checkModificationAllowed first, so the write and the changedProperty
        // entry come only after that check.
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

    override var fileUrl: VirtualFileUrl
      get() = getEntityData().fileUrl
      set(value) {
        checkModificationAllowed()
        getEntityData(true).fileUrl = value
        changedProperty.add("fileUrl")
        val _diff = diff
        // The index is updated here only while the builder has a diff. Without one, only the data
        // and changedProperty change, and index() indexes the current fileUrl separately.
        if (_diff != null) index(this, "fileUrl", value)

      }

    override fun getEntityClass(): Class<SqlFileDialectMappingEntity> = SqlFileDialectMappingEntity::class.java
  }
}
