// Stand-in for the host's EditorWindow: plain.
package com.intellij.injected.editor;

public class EditorWindow {
}
