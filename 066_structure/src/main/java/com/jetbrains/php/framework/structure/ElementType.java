/*
 * Contract for one node type in the structure tree, parameterized by its PSI element and its
 * parent's PSI element; children are types whose parent PSI is this type's PSI, and isCustomizable
 * checks against a CustomizationLevel.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.psi.PsiElement;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @param <Psi>       Type of corresponding PSI element
 * @param <ParentPsi> Type of parent PSI element
 */
public interface ElementType<Psi extends PsiElement, ParentPsi extends PsiElement> {
  @NotNull
  List<ElementType<? extends PsiElement, Psi>> getChildTypes();

  @NotNull
  String getNodeName(@Nullable Psi element);

  @Nullable
  Icon getIcon();

  @NotNull
  String getTypeId();

  void addChildType(ElementType<? extends PsiElement, Psi> type);

  public enum CustomizationLevel {
    All, App, Bundle
  }

  boolean isCustomizable(CustomizationLevel level);

  @NotNull
  String getDescriptiveName();
}
