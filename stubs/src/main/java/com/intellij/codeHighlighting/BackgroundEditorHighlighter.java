// Stand-in for the host's highlighter that a file editor runs in the background: the contract only.
package com.intellij.codeHighlighting;

public interface BackgroundEditorHighlighter {
}
