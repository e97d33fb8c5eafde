// Stand-in for the host's drag-and-drop action kinds.
package com.intellij.ide.dnd;

public enum DnDAction {
  ADD, COPY, MOVE, LINK
}
