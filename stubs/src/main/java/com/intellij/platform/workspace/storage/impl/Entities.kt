// Stand-in for the host's workspace entity bases that generated entity code extends: an entity over its data, a builder writing into the data it will add, and the data itself; plain beyond that.
package com.intellij.platform.workspace.storage.impl

import com.intellij.platform.workspace.storage.ConnectionId
import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.MutableEntityStorageImpl
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

abstract class WorkspaceEntityBase(val storedData: WorkspaceEntityData<*>) : WorkspaceEntity {
  /** Would record that the field was read: the stand-in records nothing. */
  protected fun readField(fieldName: String) {
  }

  abstract fun connectionIdList(): List<ConnectionId>

  override fun equals(other: Any?): Boolean = other is WorkspaceEntityBase && other.storedData === storedData

  override fun hashCode(): Int = System.identityHashCode(storedData)
}

abstract class ModifiableWorkspaceEntityBase<T : WorkspaceEntity, E : WorkspaceEntityData<T>>(private var result: E?) : WorkspaceEntity.Builder<T> {
  /** The storage the builder's entity was added to; null before that. */
  var diff: MutableEntityStorage? = null
  val changedProperty: MutableSet<String> = LinkedHashSet()

  fun getEntityData(): E = result ?: error("The builder has no entity data")

  fun getEntityData(supposedModification: Boolean): E = getEntityData()

  internal fun setEntityData(data: E) {
    result = data
  }

  /** Would refuse changes outside a storage update: the stand-in allows them. */
  fun checkModificationAllowed() {
  }

  fun index(entity: WorkspaceEntity, propertyName: String, virtualFileUrl: VirtualFileUrl?) {
    (diff as? MutableEntityStorageImpl)?.index(getEntityData(), propertyName, virtualFileUrl)
  }

  /** The stand-in's entities have no parents. */
  fun updateChildToParentReferences(parents: Set<WorkspaceEntity>?) {
  }

  abstract fun checkInitialization()

  abstract fun connectionIdList(): List<ConnectionId>

  abstract fun relabel(dataSource: WorkspaceEntity, parents: Set<WorkspaceEntity>?)

  /** Records the file URLs the entity holds with its storage: none, unless the entity says so. */
  open fun index() {
  }

  abstract fun getEntityClass(): Class<T>
}

abstract class WorkspaceEntityData<E : WorkspaceEntity> {
  lateinit var entitySource: EntitySource

  fun isEntitySourceInitialized(): Boolean = ::entitySource.isInitialized

  abstract fun getEntityInterface(): Class<out WorkspaceEntity>

  abstract fun newInstance(): E

  abstract fun newBuilderInstance(): ModifiableWorkspaceEntityBase<E, *>

  abstract fun getMetadata(): EntityMetadata

  abstract fun createDetachedEntity(parents: List<WorkspaceEntity.Builder<*>>): WorkspaceEntity.Builder<*>

  abstract fun getRequiredParents(): List<Class<out WorkspaceEntity>>

  abstract fun equalsIgnoringEntitySource(other: Any?): Boolean

  abstract fun hashCodeIgnoringEntitySource(): Int
}
