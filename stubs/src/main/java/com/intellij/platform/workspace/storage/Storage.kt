// Stand-in for the host's workspace model storage: entities kept in memory as their data, found by class and by the file URLs they index, added, removed and changed through their builders.
package com.intellij.platform.workspace.storage

import com.intellij.platform.workspace.storage.impl.ModifiableWorkspaceEntityBase
import com.intellij.platform.workspace.storage.impl.WorkspaceEntityBase
import com.intellij.platform.workspace.storage.impl.WorkspaceEntityData
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import java.util.IdentityHashMap

interface EntitySource

interface WorkspaceEntity {
  val entitySource: EntitySource

  interface Builder<T : WorkspaceEntity> : WorkspaceEntity {
    override var entitySource: EntitySource
  }
}

annotation class GeneratedCodeApiVersion(val version: Int)

annotation class GeneratedCodeImplVersion(val version: Int)

class ConnectionId

abstract class EntityType<T : WorkspaceEntity, B : WorkspaceEntity.Builder<T>> {
  abstract fun getEntityImplClass(): Class<*>

  abstract fun getEntityImplBuilderClass(): Class<*>

  /** A new builder of the entity, with no field set. */
  @Suppress("UNCHECKED_CAST")
  fun builder(): B = getEntityImplBuilderClass().getDeclaredConstructor().newInstance() as B
}

interface VirtualFileUrlIndex {
  fun findEntitiesByUrl(fileUrl: VirtualFileUrl): Sequence<WorkspaceEntity>
}

interface EntityStorage {
  fun <E : WorkspaceEntity> entities(entityClass: Class<E>): Sequence<E>

  val virtualFileUrlIndex: VirtualFileUrlIndex
}

inline fun <reified E : WorkspaceEntity> EntityStorage.entities(): Sequence<E> = entities(E::class.java)

interface MutableEntityStorage : EntityStorage {
  infix fun <T : WorkspaceEntity> addEntity(entity: WorkspaceEntity.Builder<T>): T

  fun removeEntity(e: WorkspaceEntity): Boolean

  fun <M : WorkspaceEntity.Builder<out T>, T : WorkspaceEntity> modifyEntity(clazz: Class<M>, e: T, change: M.() -> Unit): T

  companion object {
    @JvmStatic
    fun create(): MutableEntityStorage = MutableEntityStorageImpl()
  }
}

internal class MutableEntityStorageImpl : MutableEntityStorage {
  private val data = mutableListOf<WorkspaceEntityData<*>>()
  private val urls = IdentityHashMap<WorkspaceEntityData<*>, MutableMap<String, VirtualFileUrl?>>()

  @Synchronized
  override fun <E : WorkspaceEntity> entities(entityClass: Class<E>): Sequence<E> =
    data.filter { entityClass.isAssignableFrom(it.getEntityInterface()) }.map { entityClass.cast(it.newInstance()) }.asSequence()

  override val virtualFileUrlIndex: VirtualFileUrlIndex = object : VirtualFileUrlIndex {
    override fun findEntitiesByUrl(fileUrl: VirtualFileUrl): Sequence<WorkspaceEntity> = synchronized(this@MutableEntityStorageImpl) {
      data.filter { urls[it]?.containsValue(fileUrl) == true }.map { it.newInstance() }.asSequence()
    }
  }

  @Synchronized
  override fun <T : WorkspaceEntity> addEntity(entity: WorkspaceEntity.Builder<T>): T {
    @Suppress("UNCHECKED_CAST")
    val builder = entity as ModifiableWorkspaceEntityBase<T, *>
    builder.checkInitialization()
    val entityData = builder.getEntityData()
    // Only this builder's data is added, whereas the real storage also adds the child entities
    // attached to the builder.
    data.add(entityData)
    builder.diff = this
    builder.index()
    return entityData.newInstance()
  }

  @Synchronized
  override fun removeEntity(e: WorkspaceEntity): Boolean {
    val entityData = (e as WorkspaceEntityBase).storedData
    urls.remove(entityData)
    // Only this entity's data is dropped, matched by identity, whereas the real storage also
    // removes the entity's children.
    return data.removeIf { it === entityData }
  }

  @Synchronized
  override fun <M : WorkspaceEntity.Builder<out T>, T : WorkspaceEntity> modifyEntity(clazz: Class<M>, e: T, change: M.() -> Unit): T {
    @Suppress("UNCHECKED_CAST")
    val entityData = (e as WorkspaceEntityBase).storedData as WorkspaceEntityData<T>
    @Suppress("UNCHECKED_CAST")
    val builder = entityData.newBuilderInstance() as ModifiableWorkspaceEntityBase<T, WorkspaceEntityData<T>>
    builder.setEntityData(entityData)
    builder.diff = this
    clazz.cast(builder).change()
    return entityData.newInstance()
  }

  /** Records a file URL the entity's data holds under the property. */
  @Synchronized
  fun index(entityData: WorkspaceEntityData<*>, propertyName: String, url: VirtualFileUrl?) {
    urls.getOrPut(entityData) { HashMap() }[propertyName] = url
  }
}
