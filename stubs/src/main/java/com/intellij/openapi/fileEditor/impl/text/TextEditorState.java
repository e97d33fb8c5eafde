// Stand-in for the host's saved state of a text editor: plain.
package com.intellij.openapi.fileEditor.impl.text;

import com.intellij.openapi.fileEditor.FileEditorState;

public class TextEditorState implements FileEditorState {
}
