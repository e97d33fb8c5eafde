/*
 * Builds a two-tab editor for table files of local data sources. The data tab comes from
 * DatabaseTableFileEditorProvider, and the read-only DDL tab is a text editor opened on the
 * table's companion ".sql" file. Both tabs go to DatabaseCompositeTableEditor together with a
 * child coroutine scope. State is stored in XML as a selected-tab attribute plus optional
 * "data-editor" and "structure-editor" children. readState and writeState mirror each other, and
 * serialization failures fall back to empty state or drop that child.
 */
package com.intellij.database.editor

import com.intellij.configurationStore.serializeObjectInto
import com.intellij.database.DatabaseBundle
import com.intellij.database.DbScopeProvider
import com.intellij.database.util.DbImplUtilCore
import com.intellij.database.view.editors.DatabaseEditorUtil
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorPolicy
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.FileEditorState
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.ex.FileEditorProviderManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.util.coroutines.childScope
import com.intellij.serialization.SerializationException
import org.jdom.Element

class DatabaseCompositeTableEditorProvider : FileEditorProvider {
  override fun accept(project: Project, file: VirtualFile): Boolean {
    // only table files of local data sources are supported
    return DatabaseEditorUtil.isTableFile(file)
           && DbImplUtilCore.isInLocalDataSource(DbImplUtilCore.findDataSource(project, file))
  }

  override fun createEditor(project: Project, file: VirtualFile): FileEditor {
    // The scope is named after this class and carries the default modality, so it is cancelled
    // with the DbScopeProvider parent scope.
    val cs = service<DbScopeProvider>().cs.childScope(javaClass.name, ModalityState.defaultModalityState().asContextElement())
    val dataEditorProvider = DatabaseTableFileEditorProvider()
    val codeEditorProvider = FileEditorProviderManager.getInstance().getProvider("text-editor")!!
    val dataEditor = dataEditorProvider.createEditor(project, file)
    // the DDL of the table lives in a companion ".sql" file next to the table file
    val codeFile = file.fileSystem.findFileByPath("${file.path}.sql")!!
    val codeEditor = codeEditorProvider.createEditor(project, codeFile)
    (codeEditor as? TextEditor)?.editor?.let {
      DatabaseEditorHelper.configureToolbar(project, file, it)
      (it as? EditorEx)?.setViewer(true)
    }
    return DatabaseCompositeTableEditor(
      project, file, codeFile, cs,
      Editors(
        dataEditor = dataEditor as DatabaseTableFileEditor,
        dataEditorProvider = dataEditorProvider,
        codeEditor = codeEditor,
        codeEditorProvider = codeEditorProvider,
        dataTabName = DatabaseBundle.message("editor.tab.data.title"),
        codeTabName = DatabaseBundle.message("editor.tab.ddl.title")
      )
    )
  }

  /**
   * The fully qualified class name serves as this editor's type id.
   */
  override fun getEditorTypeId(): String = javaClass.name
  /**
   * PLACE_BEFORE_DEFAULT_EDITOR puts this editor's tab ahead of the default editor's.
   */
  override fun getPolicy() = FileEditorPolicy.PLACE_BEFORE_DEFAULT_EDITOR

  override fun readState(sourceElement: Element, project: Project, file: VirtualFile): FileEditorState {
    return try {
      CompositeFileEditorState().apply {
        // A missing or non-numeric attribute yields 0. For example, "abc" gives 0 and "1" gives 1.
        selectedTab = sourceElement.getAttributeValue(SELECTED_TAB_ATTRIBUTE)?.toIntOrNull() ?: 0
        sourceElement.getChild(DATA_EDITOR_STATE_TAG)?.let {
          dataEditorState = dataEditorStateProvider.readState(it, project, file)
        }
        // When a child element is absent, its state field keeps its default value.
        sourceElement.getChild(STRUCTURE_EDITOR_STATE_TAG)?.let {
          structureEditorState = readStructureEditorState(it)
        }
      }
    }
    catch (e: SerializationException) {
      // A SerializationException from either child discards the whole composite state.
      FileEditorState.INSTANCE
    }
  }

  override fun writeState(state: FileEditorState, project: Project, targetElement: Element) {
    // Any other state type is ignored, and nothing is written.
    if (state !is CompositeFileEditorState) return
    targetElement.setAttribute(SELECTED_TAB_ATTRIBUTE, state.selectedTab.toString())
    (state.dataEditorState as? TableFileEditorState)?.toDomElement(project)?.let(targetElement::addContent)
    (state.structureEditorState as? TableStructureFileEditorState)?.toDomElement(project)?.let(targetElement::addContent)
  }

  private fun TableFileEditorState.toDomElement(project: Project): Element? {
    return try {
      val child = Element(DATA_EDITOR_STATE_TAG)
      dataEditorStateProvider.writeState(this, project, child)
      child
    }
    catch (e: SerializationException) {
      null
    }
  }

  private fun TableStructureFileEditorState.toDomElement(project: Project): Element? {
    val child = Element(STRUCTURE_EDITOR_STATE_TAG)
    return try {
      serializeObjectInto(this, child)
      child
    }
    catch (e: SerializationException) {
      null
    }
  }

  /**
   * This instance only reads and writes data-editor state. createEditor builds its own provider
   * instance for the editor itself.
   */
  private val dataEditorStateProvider = DatabaseTableFileEditorProvider()
}
