// Stand-in for the host's WriteCommandAction: plain.
package com.intellij.openapi.command;

public abstract class WriteCommandAction {
}
