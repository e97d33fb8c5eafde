// Stand-in for the host's insertion context: the file, editor and start offset of the inserted item.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public class InsertionContext {
  private final PsiFile myFile;
  private final Editor myEditor;
  private final int myStartOffset;

  public InsertionContext(PsiFile file, Editor editor, int startOffset) {
    myFile = file;
    myEditor = editor;
    myStartOffset = startOffset;
  }

  public PsiFile getFile() {
    return myFile;
  }

  public Editor getEditor() {
    return myEditor;
  }

  public Project getProject() {
    return myFile.getProject();
  }

  public int getStartOffset() {
    return myStartOffset;
  }

  public com.intellij.openapi.editor.Document getDocument() {
    return myEditor == null ? null : myEditor.getDocument();
  }

  /** The offset after the inserted item: plain, its start. */
  public int getTailOffset() {
    return myStartOffset;
  }

  public char getCompletionChar() {
    return 0;
  }

  /** No completion character is typed here, so there is none to add. */
  public void setAddCompletionChar(boolean addCompletionChar) {
  }
}
