// Stand-in for the host's completion start: the file and caret offset, and the dummy identifier put at the caret.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiFile;

public class CompletionInitializationContext {
  private final PsiFile myFile;
  private final int myStartOffset;
  private String myDummyIdentifier = "IntellijIdeaRulezzz ";

  private CompletionType myCompletionType = CompletionType.BASIC;

  public CompletionInitializationContext(PsiFile file, int startOffset) {
    myFile = file;
    myStartOffset = startOffset;
  }

  public CompletionInitializationContext(PsiFile file, int startOffset, CompletionType completionType) {
    this(file, startOffset);
    myCompletionType = completionType;
  }

  public CompletionType getCompletionType() {
    return myCompletionType;
  }

  public PsiFile getFile() {
    return myFile;
  }

  /**
   * The offset stays as it was given; the host's context reads it from an offset map that
   * contributors may change.
   */
  public int getStartOffset() {
    return myStartOffset;
  }

  public void setDummyIdentifier(String dummyIdentifier) {
    myDummyIdentifier = dummyIdentifier;
  }

  public String getDummyIdentifier() {
    return myDummyIdentifier;
  }
}
