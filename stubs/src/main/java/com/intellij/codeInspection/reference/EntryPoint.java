// Stand-in for the host's dead-code entry point extension: its options are stored through JDOM.
package com.intellij.codeInspection.reference;

import com.intellij.openapi.util.JDOMExternalizable;
import com.intellij.psi.PsiElement;

public abstract class EntryPoint implements JDOMExternalizable {
  public abstract String getDisplayName();

  public abstract boolean isEntryPoint(RefElement refElement, PsiElement psiElement);

  public abstract boolean isEntryPoint(PsiElement psiElement);

  public abstract boolean isSelected();

  public abstract void setSelected(boolean selected);

  public String[] getIgnoreAnnotations() {
    return null;
  }
}
