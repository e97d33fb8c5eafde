// Stand-in for the host's read/write access detector (extension readWriteAccessDetector): the first registered one that takes an element answers for it.
package com.intellij.codeInsight.highlighting;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

public abstract class ReadWriteAccessDetector {
  public static final ExtensionPointName<ReadWriteAccessDetector> EP_NAME = ExtensionPointName.create("com.intellij.readWriteAccessDetector");

  public enum Access { Read, Write, ReadWrite }

  /** The detector of the element, as the host asks when it marks usages; null where none takes it. */
  public static ReadWriteAccessDetector findDetector(PsiElement element) {
    for (ReadWriteAccessDetector detector : EP_NAME.getExtensionList()) {
      if (detector.isReadWriteAccessible(element)) return detector;
    }
    return null;
  }

  public abstract boolean isReadWriteAccessible(PsiElement element);

  public abstract boolean isDeclarationWriteAccess(PsiElement element);

  public abstract Access getReferenceAccess(PsiElement referencedElement, PsiReference reference);

  public abstract Access getExpressionAccess(PsiElement expression);
}
