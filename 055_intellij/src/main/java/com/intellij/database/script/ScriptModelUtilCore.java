package com.intellij.database.script;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Helpers of the script model: where a script's text comes from and the place of a part of it.
 */
public final class ScriptModelUtilCore {
  /** The index of a part of a script read in parts, from 0. */
  public static final Key<Integer> PART_INDEX = Key.create("SCRIPT_PART_INDEX");
  /** The offset in the script at which a part's text starts. */
  public static final Key<Long> PART_OFFSET = Key.create("SCRIPT_PART_OFFSET");

  private ScriptModelUtilCore() {
  }

  /** The document of the script where one is open, whose text may differ from the file's; null otherwise. */
  public static Document getScriptDocument(VirtualFile file) {
    return FileDocumentManager.getInstance().getCachedDocument(file);
  }
}
