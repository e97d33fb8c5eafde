/*
 * Treats a class or id ruleset as a mixin without arguments. Its name element is the first class
 * or id suffix inside its first child, the selector. Renaming goes to that selector, and
 * references resolve to it rather than to the ruleset. Stubs, full name and presentation come from
 * the regular mixin.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;

/** A class or id ruleset ("#ns { ... }") used as a mixin without arguments; its name is its first class or id selector's. */
public class LESSPrimitiveMixin extends LESSRegularMixin {
  public LESSPrimitiveMixin(ASTNode node) {
    super(node);
  }

  public LESSPrimitiveMixin(LessMixinStub stub, IStubElementType nodeType) {
    super(stub, nodeType);
  }

  @Override
  protected PsiElement getNameElement() {
    // The first class or id suffix that the search yields wins, so "#ns.x { }" is named "#ns".
    for (CssSelectorSuffix suffix : PsiTreeUtil.findChildrenOfType(getFirstChild(), CssSelectorSuffix.class)) {
      if (suffix instanceof CssClass || suffix instanceof CssIdSelector) return suffix;
    }
    // With no such suffix, the full name and name are empty and references fall back to the
    // ruleset itself.
    return null;
  }

  @Override
  public PsiElement setName(String name) {
    PsiElement nameElement = getNameElement();
    // Only a selector that is a named element is renamed; anything else leaves the name unchanged.
    if (nameElement instanceof PsiNamedElement) ((PsiNamedElement)nameElement).setName(name);
    return this;
  }

  @Override
  public LESSArgumentList getArgumentsListElement() {
    // Without an argument list, getArguments is empty, getArgumentsString is "" and, without a
    // stub, hasArguments is false.
    return null;
  }

  /** Its class or id selector. */
  @Override
  public PsiElement getTargetForReference() {
    PsiElement name = getNameElement();
    return name != null ? name : this;
  }
}
