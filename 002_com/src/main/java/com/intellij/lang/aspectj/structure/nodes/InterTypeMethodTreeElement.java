/*
 * Shows an AspectJ inter-type method as a structure-view node by handing it, with the flag false,
 * to the Java method node.
 */
package com.intellij.lang.aspectj.structure.nodes;

import com.intellij.ide.structureView.impl.java.PsiMethodTreeElement;
import com.intellij.lang.aspectj.psi.PsiInterTypeMethod;

import org.jetbrains.annotations.NotNull;

/**
 * Structure node of an inter-type method.
 */
public class InterTypeMethodTreeElement extends PsiMethodTreeElement {
  public InterTypeMethodTreeElement(@NotNull PsiInterTypeMethod method) {
    super(method, false);
  }
}
