// Stand-in for the host's editor tabs implementation: the mark of a file closed to be opened again.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.util.Key;

public class FileEditorManagerImpl {
  public static final Key<Boolean> CLOSING_TO_REOPEN = Key.create("CLOSING_TO_REOPEN");
}
