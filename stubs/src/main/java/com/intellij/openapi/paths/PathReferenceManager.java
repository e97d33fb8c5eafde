// Stand-in for the host's path references: no file references are made (the stand-in has no path resolving).
package com.intellij.openapi.paths;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

public class PathReferenceManager {
  private static final PathReferenceManager ourInstance = new PathReferenceManager();

  public static PathReferenceManager getInstance() {
    return ourInstance;
  }

  public PsiReference[] createReferences(PsiElement element, boolean soft, boolean endingSlashNotAllowed, boolean relativePathsAllowed,
                                         FileType... suitableFileTypes) {
    return PsiReference.EMPTY_ARRAY;
  }
}
