/*
 * Shows an AspectJ inter-type field as a structure-view node by handing it, with the flag false,
 * to the Java field node.
 */
package com.intellij.lang.aspectj.structure.nodes;

import com.intellij.ide.structureView.impl.java.PsiFieldTreeElement;
import com.intellij.lang.aspectj.psi.PsiInterTypeField;

import org.jetbrains.annotations.NotNull;

/**
 * Structure node of an inter-type field.
 */
public class InterTypeFieldTreeElement extends PsiFieldTreeElement {
  public InterTypeFieldTreeElement(@NotNull PsiInterTypeField field) {
    super(field, false);
  }
}
