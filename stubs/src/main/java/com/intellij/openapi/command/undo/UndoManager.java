// Stand-in for the host's UndoManager: plain.
package com.intellij.openapi.command.undo;

public abstract class UndoManager {
}
