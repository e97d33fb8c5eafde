/*
 * Defines the XML names shared by the composite editor's state reading and writing, the registry
 * switch for it, and structure-state deserialization.
 */
@file:JvmName("DatabaseCompositeTableEditorProviderKt")

package com.intellij.database.editor

import com.intellij.configurationStore.deserialize
import com.intellij.openapi.fileEditor.FileEditorState
import com.intellij.openapi.util.registry.Registry
import com.intellij.serialization.SerializationException
import org.jdom.Element

internal const val SELECTED_TAB_ATTRIBUTE: String = "selectedTab"

internal const val DATA_EDITOR_STATE_TAG: String = "data-editor"

internal const val STRUCTURE_EDITOR_STATE_TAG: String = "structure-editor"

/**
 * Reads the registry key "database.editor.composite", which defaults to false.
 */
fun isCompositeEditorEnabled(): Boolean = Registry.`is`("database.editor.composite", false)

internal fun readStructureEditorState(child: Element): FileEditorState {
  return try {
    child.deserialize(TableStructureFileEditorState::class.java)
  } catch (e: SerializationException) {
    FileEditorState.INSTANCE
  }
}
