// Stand-in for the host's completion parameters: the element at the caret and the kind of completion.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class CompletionParameters {
  private final PsiElement myPosition;
  private final CompletionType myType;

  private PsiFile myOriginalFile;
  private int myInvocationCount;

  public CompletionParameters(PsiElement position, CompletionType type) {
    myPosition = position;
    myType = type;
  }

  public CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType type, int invocationCount) {
    this(position, type);
    myOriginalFile = originalFile;
    myInvocationCount = invocationCount;
  }

  private int myOffset = -1;

  /** Completion at the offset (the caret) of the file. */
  public CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType type, int offset, int invocationCount) {
    this(position, originalFile, type, invocationCount);
    myOffset = offset;
  }

  /** The caret offset; the position's start where none was given. */
  public int getOffset() {
    return myOffset >= 0 ? myOffset : myPosition.getTextRange().getStartOffset();
  }

  public PsiFile getOriginalFile() {
    return myOriginalFile;
  }

  public int getInvocationCount() {
    return myInvocationCount;
  }

  public PsiElement getPosition() {
    return myPosition;
  }

  public CompletionType getCompletionType() {
    return myType;
  }

  private com.intellij.openapi.editor.Editor myEditor;

  /** Completion at the offset of the file, in the editor. */
  public CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType type, int offset, int invocationCount,
                              com.intellij.openapi.editor.Editor editor) {
    this(position, originalFile, type, offset, invocationCount);
    myEditor = editor;
  }

  public com.intellij.openapi.editor.Editor getEditor() {
    return myEditor;
  }

  /** The element at the caret in the original file. */
  public PsiElement getOriginalPosition() {
    return myOriginalFile == null ? null : myOriginalFile.findElementAt(getOffset());
  }
}
