// Stand-in for the host's UndoConfirmationPolicy: plain.
package com.intellij.openapi.command;

public enum UndoConfirmationPolicy {
}
