// Stand-in for the host's undoable change of no one document.
package com.intellij.openapi.command.undo;

public abstract class GlobalUndoableAction implements UndoableAction {
}
