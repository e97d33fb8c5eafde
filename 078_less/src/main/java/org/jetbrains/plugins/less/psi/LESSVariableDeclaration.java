package org.jetbrains.plugins.less.psi;

import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiNamedElement;

/** "@name: value" (also a mixin's argument). */
public interface LESSVariableDeclaration extends PsiNamedElement, LessStatement {
  ItemPresentation getPresentation();
}
