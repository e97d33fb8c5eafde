/*
 * An in-memory variable that takes its project from the declaring element and points navigation at
 * that element.
 */
package com.intellij.thymeleaf.lang.support.beans;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.light.LightElement;
import org.jetbrains.annotations.NotNull;

/**
 * A variable of a Thymeleaf expression: its name, its type and the element that declares it.
 */
public class ThymeleafVariable extends LightElement implements PsiVariable {
  private final String myName;
  private final PsiType myType;
  private final PsiElement myNavigationElement;

  public ThymeleafVariable(@NotNull String name, @NotNull PsiType type, @NotNull PsiElement navigationElement) {
    // The light element belongs to the declaring element's project.
    super(navigationElement.getProject());
    myName = name;
    myType = type;
    myNavigationElement = navigationElement;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public PsiType getType() {
    return myType;
  }

  @Override
  public PsiElement getNavigationElement() {
    return myNavigationElement;
  }

  @Override
  public boolean equals(Object o) {
    // Equality compares the name and the declaring element but not the type, so two variables of
    // the same name at the same element are equal even when their types differ.
    return o instanceof ThymeleafVariable && ((ThymeleafVariable)o).myName.equals(myName) && ((ThymeleafVariable)o).myNavigationElement.equals(myNavigationElement);
  }

  @Override
  public int hashCode() {
    // Hashing by name alone stays consistent with equals, since equal variables always share a
    // name.
    return myName.hashCode();
  }
}
