// Stand-in for the host's UndoableAction: plain.
package com.intellij.openapi.command.undo;

public interface UndoableAction {
}
