// Stand-in for the host's document manager: the stand-in has no open documents, so there is nothing to save.
package com.intellij.openapi.fileEditor;

public class FileDocumentManager {
  private static final FileDocumentManager ourInstance = new FileDocumentManager();

  public static FileDocumentManager getInstance() {
    return ourInstance;
  }

  public void saveAllDocuments() {
  }

  public com.intellij.openapi.editor.Document[] getUnsavedDocuments() {
    return new com.intellij.openapi.editor.Document[0];
  }

  public boolean isDocumentUnsaved(com.intellij.openapi.editor.Document document) {
    return false;
  }

  /** The stand-in keeps no unsaved documents. */
  public boolean isFileModified(com.intellij.openapi.vfs.VirtualFile file) {
    return false;
  }

  public void saveDocument(com.intellij.openapi.editor.Document document) {
  }

  /** The file of an open document: there are none. */
  public com.intellij.openapi.vfs.VirtualFile getFile(com.intellij.openapi.editor.Document document) {
    return null;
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

  /** The open document of the file: the stand-in keeps none. */
  public com.intellij.openapi.editor.Document getCachedDocument(com.intellij.openapi.vfs.VirtualFile file) {
    return null;
  }

  /** Reads the document's file again: the stand-in's documents belong to no file. */
  public void reloadFromDisk(com.intellij.openapi.editor.Document document) {
  }
}
