// Stand-in for the host's SmartPsiFileRange: keeps the range it was made with.
package com.intellij.psi;

import com.intellij.openapi.util.Segment;
import com.intellij.openapi.util.TextRange;

public class SmartPsiFileRange {
  private final PsiFile myFile;
  private final TextRange myRange;

  public SmartPsiFileRange(PsiFile file, TextRange range) {
    myFile = file;
    myRange = range;
  }

  public PsiFile getContainingFile() {
    return myFile;
  }

  /**
   * The range stays as given, while the platform's shifts as the document is edited.
   */
  public Segment getRange() {
    if (myRange == null) return null;
    return new Segment() {
      public int getStartOffset() {
        return myRange.getStartOffset();
      }

      public int getEndOffset() {
        return myRange.getEndOffset();
      }
    };
  }
}
