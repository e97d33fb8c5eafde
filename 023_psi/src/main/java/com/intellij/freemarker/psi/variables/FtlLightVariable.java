/*
 * Holds a fixed name, type and navigation target for a variable outside any template tree. The
 * navigation element is also handed to the super class as its parent, and getNavigationElement
 * returns that same element.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.RenameableFakePsiElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A variable that stands in no template's tree: a name, a type and the element it leads to.
 */
public class FtlLightVariable extends RenameableFakePsiElement implements FtlVariable {
  private final String myName;
  private final PsiElement myNavigationElement;
  private final FtlType myType;

  public FtlLightVariable(@NotNull @NonNls String name, PsiElement navigationElement, @Nullable FtlType type) {
    super(navigationElement);
    myName = name;
    myNavigationElement = navigationElement;
    myType = type;
  }

  @NotNull
  @Override
  public String getName() {
    return myName;
  }

  @Override
  public FtlType getType() {
    // May be null, as for FtlCustomVariable, which passes no type.
    return myType;
  }

  @Override
  public PsiElement getNavigationElement() {
    return myNavigationElement;
  }

  @Override
  public String toString() {
    // Prefixes the class's simple name, so subclasses can be told apart, e.g.
    // "FtlCustomAttributeParameter:id" for a parameter named id.
    return getClass().getSimpleName() + ":" + myName;
  }
}
