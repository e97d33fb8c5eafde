/*
 * Shows a table file's data editor and code editor as two tabs of one JTabbedPane. Focus and name
 * follow the selected tab. Saved state holds the selected tab index and the data editor's state.
 * Restoring ignores other state types and clamps the index to the existing tabs. Disposing the
 * composite disposes both inner editors.
 */
package com.intellij.database.editor

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.FileEditorState
import com.intellij.openapi.fileEditor.FileEditorStateLevel
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.CoroutineScope
import javax.swing.JComponent
import javax.swing.JTabbedPane

/** The editors of a table file's tabs, with their providers and tab names. */
data class Editors(
  val dataEditor: DatabaseTableFileEditor,
  val dataEditorProvider: DatabaseTableFileEditorProvider,
  val codeEditor: FileEditor,
  val codeEditorProvider: FileEditorProvider,
  val dataTabName: String,
  val codeTabName: String,
)

/** A table file's editor of two tabs: its data, and the DDL of its ".sql" companion file. */
class DatabaseCompositeTableEditor(
  val project: Project,
  val file: VirtualFile,
  val codeFile: VirtualFile,
  val cs: CoroutineScope,
  val editors: Editors,
) : FileEditor {
  /**
   * The order of addTab fixes the indices: data is 0 and code is 1. selectedEditor, getState and
   * setState rely on these indices.
   */
  private val tabs = JTabbedPane().apply {
    addTab(editors.dataTabName, editors.dataEditor.component)
    addTab(editors.codeTabName, editors.codeEditor.component)
  }

  val selectedEditor: FileEditor
    get() = if (tabs.selectedIndex == 1) editors.codeEditor else editors.dataEditor

  override fun getComponent(): JComponent = tabs

  override fun getPreferredFocusedComponent(): JComponent? = selectedEditor.preferredFocusedComponent

  /**
   * The editor's name is the title of whichever tab is selected.
   */
  override fun getName(): String = tabs.getTitleAt(tabs.selectedIndex)

  override fun getState(level: FileEditorStateLevel): FileEditorState = CompositeFileEditorState().apply {
    selectedTab = tabs.selectedIndex
    dataEditorState = editors.dataEditor.getState(level)
  }

  override fun setState(state: FileEditorState) {
    if (state !is CompositeFileEditorState) return
    // Clamping keeps a stale index valid: a saved 5 with two tabs selects 1, and a saved -1
    // selects 0.
    tabs.selectedIndex = state.selectedTab.coerceIn(0, tabs.tabCount - 1)
    state.dataEditorState?.let { editors.dataEditor.setState(it) }
  }

  override fun dispose() {
    Disposer.dispose(editors.dataEditor)
    Disposer.dispose(editors.codeEditor)
  }
}
