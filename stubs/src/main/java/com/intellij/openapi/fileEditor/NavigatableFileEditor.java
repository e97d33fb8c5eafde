// Stand-in for the host's file editor that navigation can go into.
package com.intellij.openapi.fileEditor;

import com.intellij.pom.Navigatable;

public interface NavigatableFileEditor extends FileEditor {
  boolean canNavigateTo(Navigatable navigatable);

  void navigateTo(Navigatable navigatable);
}
