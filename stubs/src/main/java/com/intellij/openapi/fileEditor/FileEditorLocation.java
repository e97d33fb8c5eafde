// Stand-in for the host's place in a file editor.
package com.intellij.openapi.fileEditor;

public interface FileEditorLocation {
}
