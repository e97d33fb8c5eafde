// Stand-in for the host's workspace model of a project: one in-memory storage per project, changed in place by updates (no snapshots are kept apart); file URLs made from files.
package com.intellij.platform.backend.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.workspace.storage.EntityStorage
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.platform.workspace.storage.url.VirtualFileUrlManager
import java.util.concurrent.ConcurrentHashMap

interface WorkspaceModel {
  val currentSnapshot: EntityStorage

  fun getVirtualFileUrlManager(): VirtualFileUrlManager

  suspend fun update(description: String, updater: (MutableEntityStorage) -> Unit)

  fun updateProjectModel(description: String, updater: (MutableEntityStorage) -> Unit)

  companion object {
    private val KEY = Key.create<WorkspaceModel>("WORKSPACE_MODEL")

    @JvmStatic
    fun getInstance(project: Project): WorkspaceModel = synchronized(project) {
      project.getUserData(KEY) ?: WorkspaceModelImpl().also { project.putUserData(KEY, it) }
    }
  }
}

val Project.workspaceModel: WorkspaceModel
  get() = WorkspaceModel.getInstance(this)

fun VirtualFile.toVirtualFileUrl(virtualFileUrlManager: VirtualFileUrlManager): VirtualFileUrl = virtualFileUrlManager.getOrCreateFromUrl(url)

private class WorkspaceModelImpl : WorkspaceModel {
  private val storage = MutableEntityStorage.create()
  private val urls = ConcurrentHashMap<String, VirtualFileUrl>()
  private val urlManager = object : VirtualFileUrlManager {
    override fun getOrCreateFromUrl(uri: String): VirtualFileUrl = urls.computeIfAbsent(uri) { UrlImpl(it) }
  }

  // The storage handed out is the live one that updates change in place, so a reader sees later
  // changes through it, unlike the host, whose current snapshot is an immutable copy.
  override val currentSnapshot: EntityStorage
    get() = storage

  override fun getVirtualFileUrlManager(): VirtualFileUrlManager = urlManager

  override suspend fun update(description: String, updater: (MutableEntityStorage) -> Unit) = updateProjectModel(description, updater)

  // The updater works straight on the stored entities under a lock, with no write action asked
  // for, and a failing updater leaves whatever it changed before the throw, unlike the host, which
  // needs a write action and applies nothing from an updater that fails.
  override fun updateProjectModel(description: String, updater: (MutableEntityStorage) -> Unit) = synchronized(storage) {
    updater(storage)
  }

  private class UrlImpl(override val url: String) : VirtualFileUrl {
    override fun toString(): String = url
  }
}
