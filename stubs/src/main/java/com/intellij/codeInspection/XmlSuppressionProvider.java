// Stand-in for the host's suppression of inspections in XML files by comments (extension com.intellij.xml.xmlSuppressionProvider).
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class XmlSuppressionProvider {
  public abstract boolean isProviderAvailable(PsiFile file);

  public abstract boolean isSuppressedFor(PsiElement element, String inspectionId);

  public abstract void suppressForFile(PsiElement element, String inspectionId);

  public abstract void suppressForTag(PsiElement element, String inspectionId);
}
