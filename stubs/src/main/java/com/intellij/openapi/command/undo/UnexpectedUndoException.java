// Stand-in for the host's UnexpectedUndoException: plain.
package com.intellij.openapi.command.undo;

public class UnexpectedUndoException extends Exception {
}
