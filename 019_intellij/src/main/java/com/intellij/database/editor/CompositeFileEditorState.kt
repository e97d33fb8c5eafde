package com.intellij.database.editor

import com.intellij.openapi.fileEditor.FileEditorState

/** The composite table editor's state: the selected tab and its editors' states. */
class CompositeFileEditorState : FileEditorState {
  var selectedTab: Int = 0
  var dataEditorState: FileEditorState? = null
  var structureEditorState: FileEditorState? = null
}

/** The data editor's state: it keeps nothing of its own. */
class TableFileEditorState : FileEditorState

/** The structure editor's state: a bean of no properties. */
class TableStructureFileEditorState : FileEditorState
