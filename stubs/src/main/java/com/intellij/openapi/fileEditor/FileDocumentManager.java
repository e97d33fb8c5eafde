// Stand-in for the host's document manager: the stand-in has no open documents, so there is nothing to save.
package com.intellij.openapi.fileEditor;

public class FileDocumentManager {
  private static final FileDocumentManager ourInstance = new FileDocumentManager();

  public static FileDocumentManager getInstance() {
    return ourInstance;
  }

  public void saveAllDocuments() {
  }

  /** A document over the file's current text. */
  public com.intellij.openapi.editor.Document getDocument(com.intellij.openapi.vfs.VirtualFile file) {
    if (file.isDirectory()) return null;
    try {
      return new com.intellij.openapi.editor.impl.DocumentImpl(com.intellij.openapi.vfs.VfsUtilCore.loadText(file).replace("\r\n", "\n"));
    }
    catch (java.io.IOException e) {
      return null;
    }
  }
}
