// Stand-in for the host's maker of document references: a reference to the file.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.vfs.VirtualFile;

public class DocumentReferenceManager {
  private static final DocumentReferenceManager ourInstance = new DocumentReferenceManager();

  public static DocumentReferenceManager getInstance() {
    return ourInstance;
  }

  public DocumentReference create(VirtualFile file) {
    return () -> file;
  }

  /** A reference to a document of no file. */
  public DocumentReference create(com.intellij.openapi.editor.Document document) {
    return () -> null;
  }
}
