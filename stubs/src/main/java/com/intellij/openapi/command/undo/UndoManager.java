// Stand-in for the host's undo manager: keeps no history.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.project.Project;

public class UndoManager {
  private static final UndoManager ourInstance = new UndoManager();

  public static UndoManager getInstance(Project project) {
    return ourInstance;
  }

  public void undoableActionPerformed(UndoableAction action) {
  }

  public void nonundoableActionPerformed(DocumentReference reference, boolean isGlobal) {
  }
}
