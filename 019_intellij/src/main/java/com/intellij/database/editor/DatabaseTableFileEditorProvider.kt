/*
 * Offers the data editor for files that DatabaseEditorUtil reports as table files, and creates a
 * DatabaseTableFileEditor for each. Reading state returns an empty TableFileEditorState whatever
 * the element holds, and writing state stores nothing.
 */
package com.intellij.database.editor

import com.intellij.database.view.editors.DatabaseEditorUtil
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.FileEditorState
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import org.jdom.Element

/** The data editor of table files, and the reader and writer of its state. */
class DatabaseTableFileEditorProvider : FileEditorProvider {
  override fun accept(project: Project, file: VirtualFile): Boolean = DatabaseEditorUtil.isTableFile(file)

  override fun createEditor(project: Project, file: VirtualFile): FileEditor = DatabaseTableFileEditor(project, file)

  /**
   * The id is the runtime class name, so a subclass gets an id of its own.
   */
  override fun getEditorTypeId(): String = javaClass.name

  override fun readState(sourceElement: Element, project: Project, file: VirtualFile): FileEditorState = TableFileEditorState()

  override fun writeState(state: FileEditorState, project: Project, targetElement: Element) {
  }
}
