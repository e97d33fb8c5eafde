// Stand-in for the host data-flow engine's listener of a run: told of each value an instruction pushes.
package com.intellij.codeInspection.dataFlow.lang;

import com.intellij.codeInspection.dataFlow.memory.DfaMemoryState;
import com.intellij.codeInspection.dataFlow.value.DfaValue;
import com.intellij.psi.PsiElement;

public interface DfaListener {
  /** The value is about to be pushed for the element (the anchor) in the state. */
  default void beforePush(DfaValue value, PsiElement anchor, DfaMemoryState state) {
  }
}
