// Stand-in for the host's editor highlighter: plain.
package com.intellij.openapi.editor.highlighter;

public interface EditorHighlighter {
}
