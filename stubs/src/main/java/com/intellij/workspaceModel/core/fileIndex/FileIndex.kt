// Stand-in for the host's workspace file index: the file sets the registered contributors (com.intellij.workspaceModel.fileIndexContributor) give for the entities of the project's workspace model, a file taking the set of its nearest registered ancestor; a project's content is what its file index holds.
package com.intellij.workspaceModel.core.fileIndex

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.backend.workspace.workspaceModel
import com.intellij.platform.workspace.storage.EntityStorage
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl

interface WorkspaceFileSetData

enum class WorkspaceFileKind { CONTENT, TEST_CONTENT, EXTERNAL, EXTERNAL_SOURCE, CUSTOM }

/**
 * Only recursive file sets can be registered here, whereas the host's registrar also takes
 * excluded roots and non-recursive sets.
 */
interface WorkspaceFileSetRegistrar {
  fun registerFileSet(root: VirtualFileUrl, kind: WorkspaceFileKind, entity: WorkspaceEntity, customData: WorkspaceFileSetData?)
}

interface WorkspaceFileIndexContributor<E : WorkspaceEntity> {
  val entityClass: Class<E>

  fun registerFileSets(entity: E, registrar: WorkspaceFileSetRegistrar, storage: EntityStorage)
}

interface WorkspaceFileSetWithCustomData<D : WorkspaceFileSetData> {
  val data: D
}

class WorkspaceFileIndex private constructor(private val project: Project) {
  fun isInContent(file: VirtualFile): Boolean = ProjectFileIndex.SERVICE.getInstance(project).isInContent(file)

  /** The file set of the class's data that the file or its nearest ancestor roots, among the kinds asked for. */
  fun <D : WorkspaceFileSetData> findFileSetWithCustomData(file: VirtualFile, honorExclusion: Boolean, includeContentSets: Boolean,
                                                           includeContentNonIndexableSets: Boolean, includeExternalSets: Boolean,
                                                           includeExternalSourceSets: Boolean, includeExternalNonIndexableSets: Boolean,
                                                           includeCustomKindSets: Boolean, customDataClass: Class<out D>): WorkspaceFileSetWithCustomData<D>? {
    // honorExclusion and the non-indexable flags are ignored, so an excluded file still matches
    // here, unlike the host, which gives null for it when exclusion is honoured.
    val kinds = buildSet {
      if (includeContentSets) addAll(listOf(WorkspaceFileKind.CONTENT, WorkspaceFileKind.TEST_CONTENT))
      if (includeExternalSets) add(WorkspaceFileKind.EXTERNAL)
      if (includeExternalSourceSets) add(WorkspaceFileKind.EXTERNAL_SOURCE)
      if (includeCustomKindSets) add(WorkspaceFileKind.CUSTOM)
    }
    val sets = HashMap<String, MutableList<Pair<WorkspaceFileKind, WorkspaceFileSetData?>>>()
    val registrar = object : WorkspaceFileSetRegistrar {
      override fun registerFileSet(root: VirtualFileUrl, kind: WorkspaceFileKind, entity: WorkspaceEntity, customData: WorkspaceFileSetData?) {
        sets.getOrPut(root.url) { ArrayList() }.add(kind to customData)
      }
    }
    val storage = project.workspaceModel.currentSnapshot
    for (contributor in EP_NAME.extensionList) {
      registerFileSets(contributor, storage, registrar)
    }
    var f: VirtualFile? = file
    while (f != null) {
      val data = sets[f.url]?.firstOrNull { it.first in kinds && customDataClass.isInstance(it.second) }?.second
      if (data != null) {
        val typed = customDataClass.cast(data)
        return object : WorkspaceFileSetWithCustomData<D> {
          override val data: D = typed
        }
      }
      f = f.parent
    }
    return null
  }

  private fun <E : WorkspaceEntity> registerFileSets(contributor: WorkspaceFileIndexContributor<E>, storage: EntityStorage, registrar: WorkspaceFileSetRegistrar) {
    storage.entities(contributor.entityClass).forEach { contributor.registerFileSets(it, registrar, storage) }
  }

  companion object {
    private val EP_NAME = ExtensionPointName.create<WorkspaceFileIndexContributor<*>>("com.intellij.workspaceModel.fileIndexContributor")

    /**
     * Builds a new stateless index on each call, so every lookup asks all contributors again,
     * whereas the host's index is one cached project service.
     */
    @JvmStatic
    fun getInstance(project: Project): WorkspaceFileIndex = WorkspaceFileIndex(project)
  }
}
