// Stand-in for the host's move-refactoring callback.
package com.intellij.refactoring.move;

public interface MoveCallback {
}
