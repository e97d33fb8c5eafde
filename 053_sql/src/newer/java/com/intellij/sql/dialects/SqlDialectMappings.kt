/*
 * Project service that keeps per-file SQL dialect choices in sqldialects.xml through the
 * platform's per-file language mappings and mirrors them into the workspace model. Each call to
 * setMappings or setMapping pushes the full current mapping set to the workspace. So does each VFS
 * rename, move or delete that touches a mapped file or one of its ancestor folders. The push runs
 * synchronously when write access is held; otherwise it is launched on the service's coroutine
 * scope.
 */
package com.intellij.sql.dialects

import com.intellij.database.util.SqlDialects
import com.intellij.lang.LanguagePerFileMappings
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.openapi.vfs.newvfs.events.VFileDeleteEvent
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.intellij.openapi.vfs.newvfs.events.VFileMoveEvent
import com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent
import com.intellij.platform.backend.workspace.workspaceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Service(Service.Level.PROJECT)
@State(name = "SqlDialectMappings", storages = [Storage("sqldialects.xml")])
internal class SqlDialectMappings(project: Project, val coroutineScope: CoroutineScope) : LanguagePerFileMappings<SqlLanguageDialect?>(
  project) {

  init {
    // The subscription is bound to this service's disposal. after() runs once VFS events are
    // applied, while workspace entities still hold the old URLs.
    project.messageBus.connect(this as Disposable).subscribe(
      VirtualFileManager.VFS_CHANGES,
      object : BulkFileListener {
        override fun after(events: List<VFileEvent>) {
          if (affectsMappedFiles(events)) {
            updateWorkspaceMappings()
          }
        }
      }
    )
  }

  // Checks whether renamed, moved or deleted files are mapped files or contain them
  private fun affectsMappedFiles(events: List<VFileEvent>): Boolean {
    val oldUrls = events.mapNotNull { event ->
      val oldPath = when (event) {
        is VFilePropertyChangeEvent -> if (event.isRename) event.oldPath else null
        is VFileMoveEvent -> event.oldPath
        is VFileDeleteEvent -> event.path
        else -> null
      }

      oldPath?.let { VirtualFileManager.constructUrl(event.fileSystem.protocol, it) }
    }

    // Creations and content edits yield no URLs, so the snapshot scan is skipped.
    if (oldUrls.isEmpty()) {
      return false
    }

    val entities = project.workspaceModel.currentSnapshot.entities(SqlFileDialectMappingEntity::class.java)
    return entities.any {
      val fileUrl = it.fileUrl.url
      // Ancestor match: moving folder /a affects an entity for /a/b/q.sql.
      oldUrls.any { VfsUtilCore.isEqualOrAncestor(it, fileUrl) }
    }
  }

  override fun getProject(): Project = super.getProject()

  /**
   * Ignores the file, so every unmapped file gets the same default.
   */
  override fun getDefaultMapping(file: VirtualFile?): SqlLanguageDialect = SqlDialectImplUtilCore.getDefaultSqlDialect()

  /**
   * The dialect id is the persisted form.
   */
  override fun serialize(dialect: SqlLanguageDialect): String = dialect.id

  override fun getAvailableValues(): List<SqlLanguageDialect> = SqlDialects.getTopLevelSqlDialects()

  override fun shouldReparseFiles(): Boolean = false

  override fun setMappings(mappings: Map<VirtualFile, SqlLanguageDialect>) {
    // The base update runs first, so mappings already holds the new value when it is synced.
    super.setMappings(mappings)

    updateWorkspaceMappings()
  }

  override fun setMapping(file: VirtualFile?, value: SqlLanguageDialect?) {
    super.setMapping(file, value)

    updateWorkspaceMappings()
  }

  private fun updateWorkspaceMappings() {
    // Otherwise the caller returns before the workspace reflects the change.
    if (ApplicationManager.getApplication().isWriteAccessAllowed) {
      setDialectMappingsSync(project, mappings, false)
    }
    else {
      coroutineScope.launch {
        setDialectMappingsAsync(project, mappings, false)
      }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): SqlDialectMappings = project.service()

    @JvmStatic
    @Deprecated("Use getDialectMapping() from sqlDialectMappingUtils.kt",
                ReplaceWith("getDialectMapping(project, file)", "com.intellij.sql.dialects.getDialectMapping"))
    fun getMapping(project: Project?, file: VirtualFile?): SqlLanguageDialect = getDialectMapping(project, file)
  }

}
