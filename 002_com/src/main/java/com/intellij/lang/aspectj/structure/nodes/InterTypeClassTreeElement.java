/*
 * Shows an AspectJ inter-type class as a structure-view node by handing it, with the flag false,
 * to the Java class node.
 */
package com.intellij.lang.aspectj.structure.nodes;

import com.intellij.ide.structureView.impl.java.JavaClassTreeElement;
import com.intellij.lang.aspectj.psi.PsiInterTypeClass;

import org.jetbrains.annotations.NotNull;

/**
 * Structure node of an inter-type class.
 */
public class InterTypeClassTreeElement extends JavaClassTreeElement {
  public InterTypeClassTreeElement(@NotNull PsiInterTypeClass aClass) {
    super(aClass, false);
  }
}
