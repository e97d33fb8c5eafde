// Stand-in for the host's document manager: one document per file, kept once asked for (nothing is saved to the file).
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

  /** The stand-in tells no document as unsaved (nothing is saved to the file). */
  public boolean isFileModified(com.intellij.openapi.vfs.VirtualFile file) {
    return false;
  }

  public void saveDocument(com.intellij.openapi.editor.Document document) {
  }

  /** Each file's document with the file text it was last loaded with. */
  private final java.util.Map<com.intellij.openapi.vfs.VirtualFile, Object[]> myDocuments = new java.util.HashMap<>();

  /** The file of a document made here. */
  public synchronized com.intellij.openapi.vfs.VirtualFile getFile(com.intellij.openapi.editor.Document document) {
    for (java.util.Map.Entry<com.intellij.openapi.vfs.VirtualFile, Object[]> e : myDocuments.entrySet()) {
      if (e.getValue()[0] == document) return e.getKey();
    }
    return null;
  }

  /** The file's one document, made over its text when first asked for; while unchanged, it follows a change of the file's text. */
  public synchronized com.intellij.openapi.editor.Document getDocument(com.intellij.openapi.vfs.VirtualFile file) {
    if (file.isDirectory()) return null;
    String text;
    try {
      text = com.intellij.openapi.vfs.VfsUtilCore.loadText(file).replace("\r\n", "\n");
    }
    catch (java.io.IOException e) {
      return null;
    }
    Object[] kept = myDocuments.get(file);
    if (kept == null) myDocuments.put(file, kept = new Object[]{new com.intellij.openapi.editor.impl.DocumentImpl(text), text});
    com.intellij.openapi.editor.Document document = (com.intellij.openapi.editor.Document)kept[0];
    if (document.getText().equals(kept[1]) && !text.equals(kept[1])) {
      document.setText(text);
      kept[1] = text;
    }
    return document;
  }

  /** The file's document where one was made. */
  public synchronized com.intellij.openapi.editor.Document getCachedDocument(com.intellij.openapi.vfs.VirtualFile file) {
    return myDocuments.containsKey(file) ? getDocument(file) : null;
  }

  /** Reads the document's file again: plain (an unchanged document follows its file's text when next asked for). */
  public void reloadFromDisk(com.intellij.openapi.editor.Document document) {
  }
}
