// Stand-in for the host's keyboard or mouse shortcut.
package com.intellij.openapi.actionSystem;

public abstract class Shortcut {
}
