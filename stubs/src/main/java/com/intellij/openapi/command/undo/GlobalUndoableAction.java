// Stand-in for the host's GlobalUndoableAction: plain.
package com.intellij.openapi.command.undo;

public abstract class GlobalUndoableAction {
}
