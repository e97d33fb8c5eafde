// Stand-in for the host's empty listener of the editor tabs.
package com.intellij.openapi.fileEditor;

public class FileEditorManagerAdapter implements FileEditorManagerListener {
}
