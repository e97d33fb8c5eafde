// Stand-in for the host's file editor: its component and the notifications of being shown.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;
import java.beans.PropertyChangeListener;

/**
 * Editor contract with defaults: valid, unmodified, no state or location, and notifications that
 * do nothing.
 */
public interface FileEditor extends Disposable {
  JComponent getComponent();

  JComponent getPreferredFocusedComponent();

  String getName();

  default boolean isValid() {
    return true;
  }

  default void selectNotify() {
  }

  default void deselectNotify() {
  }

  default void addPropertyChangeListener(PropertyChangeListener listener) {
  }

  default void removePropertyChangeListener(PropertyChangeListener listener) {
  }

  @Override
  default void dispose() {
  }

  default FileEditorState getState(FileEditorStateLevel level) {
    return null;
  }

  default void setState(FileEditorState state) {
  }

  default boolean isModified() {
    return false;
  }

  default com.intellij.codeHighlighting.BackgroundEditorHighlighter getBackgroundHighlighter() {
    return null;
  }

  default FileEditorLocation getCurrentLocation() {
    return null;
  }

  default com.intellij.ide.structureView.StructureViewBuilder getStructureViewBuilder() {
    return null;
  }
}
