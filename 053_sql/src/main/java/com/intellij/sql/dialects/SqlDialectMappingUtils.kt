/*
 * Resolves and stores SQL dialect mappings for single files and for a whole project, keeping them
 * as entities in the workspace model. A lookup first tries the dialect from the file's SQL
 * file-set data, then a file mapping entity, then the mapping of the file's original for a copy,
 * and finally the project-wide entity, ending at the default dialect. Writers change entities in a
 * MutableEntityStorage, either by replacing all of them or by touching one file, and can also pass
 * the change to SqlDialectMappings.
 */
package com.intellij.sql.dialects

import com.intellij.sql.SqlDialects
import com.intellij.injected.editor.VirtualFileWindow
import com.intellij.openapi.application.runWriteAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.NonPhysicalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.originalFile
import com.intellij.platform.backend.workspace.toVirtualFileUrl
import com.intellij.platform.backend.workspace.workspaceModel
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.entities
import com.intellij.platform.workspace.storage.url.VirtualFileUrlManager
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileIndex
import kotlin.jvm.JvmOverloads

/**
 * Removes every entity of type T from this storage; the type is reified so callers name the entity
 * class as a type argument.
 */
private inline fun <reified T : WorkspaceEntity> MutableEntityStorage.dropEntities() {
  entities<T>().forEach(::removeEntity)
}

/**
 * A given project always wins. With only a file, the first open project whose content holds that
 * file is used. When both are null or no project matches, the default dialect is returned.
 */
fun getDialectMapping(project: Project?, file: VirtualFile?): SqlLanguageDialect {
  when {
    project !== null -> return doGetDialectMapping(project, file)
    file !== null -> ProjectManager.getInstance().openProjects.forEach {
      if (WorkspaceFileIndex.getInstance(it).isInContent(file)) {
        return doGetDialectMapping(it, file)
      }
    }
  }
  return SqlDialectMappings.getDefaultSqlDialect()
}

/**
 * A non-null file reads only its file mapping entity, and null reads only the project-wide entity,
 * taking the first one found. The stored id is then passed to SqlDialects.findDialectById.
 */
fun Project.getImmediateDialectMapping(file: VirtualFile?): SqlLanguageDialect? = when {
  file !== null -> {
    val fileUrl = file.toVirtualFileUrl(workspaceModel.getVirtualFileUrlManager())
    workspaceModel.currentSnapshot.virtualFileUrlIndex.findEntitiesByUrl(fileUrl).filterIsInstance<SqlFileDialectMappingEntity>().firstOrNull()?.dialectId
  }
  else -> workspaceModel.currentSnapshot.entities(SqlProjectDialectMappingEntity::class.java).firstOrNull()?.dialectId
}?.let(SqlDialects::findDialectById)

/**
 * Direct mode stops before the project-wide fallback whenever a file is given.
 */
fun Project.getDirectlyConfiguredDialectMapping(file: VirtualFile?) = doGetConfiguredDialectMapping(this, file, true)

fun Project.getConfiguredDialectMapping(file: VirtualFile?) = doGetConfiguredDialectMapping(this, file, false)

private fun doGetConfiguredDialectMapping(project: Project, file: VirtualFile?, direct: Boolean): SqlLanguageDialect? {
  // An injected fragment is mapped through its host file, so it shares the host's dialect.
  val actualFile = file?.let { if (it is VirtualFileWindow) it.delegate else it }
  doGetWorkspaceDialectMapping(project, actualFile)?.let { return it }
  // a copy of a file may carry the mapping of its original
  actualFile?.originalFile()?.takeIf { it != actualFile }.let { doGetWorkspaceDialectMapping(project, it) }?.let { return it }
  // For example, a file with no mapping of its own gets null here even if the project has a
  // dialect.
  if (direct && file != null) { return null }
  // A physical file inherits the project dialect only in a non-default, initialized project whose
  // content includes it. Non-physical files and a null file skip this check.
  if (file != null && file.fileSystem !is NonPhysicalFileSystem) {
    if (project.isDefault || !project.isInitialized || !WorkspaceFileIndex.getInstance(project).isInContent(file)) {
      return null
    }
  }
  return project.getImmediateDialectMapping(null)
}

private fun doGetDialectMapping(project: Project, file: VirtualFile?): SqlLanguageDialect {
  return project.getConfiguredDialectMapping(file) ?: SqlDialectMappings.getDefaultSqlDialect()
}

private fun doGetWorkspaceDialectMapping(project: Project, file: VirtualFile?): SqlLanguageDialect? {
  file ?: return null
  val fileIndex = WorkspaceFileIndex.getInstance(project)
  // Dialect data attached to the file set takes priority over a mapping entity stored for the
  // file.
  val fileSet = fileIndex.findFileSetWithCustomData(file, false, false, false, false, false, false, true, SqlFileDialectInfo::class.java)
  fileSet?.data?.dialect?.let { return it }
  return project.getImmediateDialectMapping(file)
}

/**
 * Removes every mapping entity before adding new ones, so the storage ends up matching the map
 * exactly. For example, {null to A, f to B} yields one project entity with A and one file entity
 * for f with B.
 */
private fun doSetDialectMappings(storage: MutableEntityStorage, project: Project, mappings: Map<VirtualFile?, SqlLanguageDialect>) {
  storage.dropEntities<SqlFileDialectMappingEntity>()
  storage.dropEntities<SqlProjectDialectMappingEntity>()

  mappings.forEach { (file, dialect) ->
    val dialectId = dialect.id
    val newEntity = when {
      file !== null -> {
        val fileUrl = file.toVirtualFileUrl(project.workspaceModel.getVirtualFileUrlManager())
        createSqlFileDialectMappingEntity(dialectId, fileUrl, SqlDialectMappingEntity.Source)
      }
      else -> createSqlProjectDialectMappingEntity(dialectId, SqlDialectMappingEntity.Source)
    }
    storage.addEntity(newEntity)
  }
}

private fun hasWorkspaceDialectMappings(project: Project, mappings: Map<VirtualFile?, SqlLanguageDialect>): Boolean {
  // The null key stands for the project-wide mapping, both here and in actual.
  val target = mappings.map { (file, dialect) -> file?.url to dialect.id }.toMap()
  val actual: MutableMap<String?, String> = HashMap()
  var entityCount = 0

  project.workspaceModel.currentSnapshot.run {
    entities(SqlFileDialectMappingEntity::class.java).forEach {
      actual[it.fileUrl.url] = it.dialectId
      entityCount++
    }
    entities(SqlProjectDialectMappingEntity::class.java).forEach {
      actual[null] = it.dialectId
      entityCount++
    }
  }
  // Entities that share a URL collapse into one map entry, so the count catches extras. Two
  // entities for f against a one-entry target give a count of 2, and the mappings are written
  // again.
  return entityCount == target.size && actual == target
}

/**
 * The workspace is left alone when it already matches, but the stored mappings are still updated
 * when updateStorage is set.
 */
suspend fun Project.setDialectMappingsAsync(mappings: Map<VirtualFile?, SqlLanguageDialect>, updateStorage: Boolean = true) {
  if (!hasWorkspaceDialectMappings(this, mappings)) {
    workspaceModel.update("Update SQL dialect mappings") {
      doSetDialectMappings(it, this, mappings)
    }
  }
  if (updateStorage) {
    SqlDialectMappings.getInstance(this).setMappings(mappings)
  }
}

/**
 * Same steps as the suspend variant, but done inside a write action through updateProjectModel.
 */
@JvmOverloads
fun Project.setDialectMappingsSync(mappings: Map<VirtualFile?, SqlLanguageDialect>, updateStorage: Boolean = true) = runWriteAction {
  if (!hasWorkspaceDialectMappings(this, mappings)) {
    workspaceModel.updateProjectModel("Update SQL dialect mappings") {
      doSetDialectMappings(it, this, mappings)
    }
  }
  if (updateStorage) {
    SqlDialectMappings.getInstance(this).setMappings(mappings)
  }
}

/**
 * Any old entity for the same target is removed before a new one is added, so at most one is added
 * per call. A null dialect only clears the mapping.
 */
fun MutableEntityStorage.updateDialectMapping(file: VirtualFile?, dialect: SqlLanguageDialect?, urlManager: VirtualFileUrlManager) {
  val fileUrl = file?.let { it.toVirtualFileUrl(urlManager) }
  if (fileUrl != null) {
    entities(SqlFileDialectMappingEntity::class.java).filter { it.fileUrl == fileUrl }.forEach(::removeEntity)
    if (dialect != null) {
      this addEntity createSqlFileDialectMappingEntity(dialect.id, fileUrl, SqlDialectMappingEntity.Source)
    }
  }
  else {
    dropEntities<SqlProjectDialectMappingEntity>()
    if (dialect != null) {
      this addEntity createSqlProjectDialectMappingEntity(dialect.id, SqlDialectMappingEntity.Source)
    }
  }
}

/**
 * Unlike the bulk setters, this always updates the workspace without first comparing it.
 */
suspend fun Project.setDialectMappingAsync(file: VirtualFile?, dialect: SqlLanguageDialect?, updateStorage: Boolean = true) {
  workspaceModel.update("Update SQL dialect mapping") {
    it.updateDialectMapping(file, dialect, workspaceModel.getVirtualFileUrlManager())
  }
  if (updateStorage) {
    SqlDialectMappings.getInstance(this).setMapping(file, dialect)
  }
}

/**
 * Blocking counterpart of setDialectMappingAsync, done inside a write action.
 */
@JvmOverloads
fun Project.setDialectMappingSync(file: VirtualFile?, dialect: SqlLanguageDialect?, updateStorage: Boolean = true) = runWriteAction {
  workspaceModel.updateProjectModel("Update SQL dialect mapping") {
    it.updateDialectMapping(file, dialect, workspaceModel.getVirtualFileUrlManager())
  }
  if (updateStorage) {
    SqlDialectMappings.getInstance(this).setMapping(file, dialect)
  }
}
