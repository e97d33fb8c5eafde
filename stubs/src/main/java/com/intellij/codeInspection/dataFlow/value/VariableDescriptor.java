// Stand-in for the host data-flow engine's variable descriptor: what a variable is and the type it holds.
package com.intellij.codeInspection.dataFlow.value;

import com.intellij.codeInspection.dataFlow.types.DfType;
import com.intellij.psi.PsiElement;

public interface VariableDescriptor {
  boolean isStable();

  DfType getDfType(DfaVariableValue qualifier);

  PsiElement getPsiElement();
}
