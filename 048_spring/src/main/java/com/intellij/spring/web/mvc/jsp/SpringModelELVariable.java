/*
 * Implicit EL variable for a Spring MVC model attribute, shown with the Spring icon and located by
 * the name of the file that holds its declaration.
 */
package com.intellij.spring.web.mvc.jsp;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;

import icons.SpringCoreIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpringModelELVariable extends JspImplicitVariableImpl {
  public SpringModelELVariable(@NotNull PsiElement file, String name, PsiType type, PsiElement declaration, String referenceText) {
    super(file, name, type, declaration, referenceText);
  }

  @Nullable
  public Icon getIcon(boolean open) {
    return SpringCoreIcons.Spring;
  }

  @Nullable
  public String getLocationString() {
    // Drops the extension, so a declaration in OwnerController.java gives "OwnerController".
    // getDeclaration() must be non-null here.
    return FileUtil.getNameWithoutExtension(getDeclaration().getContainingFile().getName());
  }
}
