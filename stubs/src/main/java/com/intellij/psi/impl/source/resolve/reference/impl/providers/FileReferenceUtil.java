// Stand-in for the host's FileReferenceUtil: the file a path value's last file reference resolves to.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

public class FileReferenceUtil {
  public static PsiFile findFile(PsiElement element) {
    if (element == null) return null;
    PsiReference[] references = element.getReferences();
    for (int i = references.length - 1; i >= 0; i--) {
      if (references[i] instanceof FileReference) {
        PsiElement target = references[i].resolve();
        return target instanceof PsiFile ? (PsiFile)target : null;
      }
    }
    return null;
  }
}
