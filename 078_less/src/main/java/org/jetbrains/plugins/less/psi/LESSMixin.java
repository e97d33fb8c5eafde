package org.jetbrains.plugins.less.psi;

import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import org.jetbrains.plugins.less.psi.impl.LESSArgumentList;

/** A mixin: ".name(arguments) when (guard) { ... }", or a class or id ruleset used as one. */
public interface LESSMixin extends PsiNamedElement, LessRuleset {
  /** The name with its '.' or '#'. */
  String getFullName();

  /** The mixins enclosing this one below the context, outermost first, joined by '>' ("#a>#b"); empty without. */
  String getNamespaceInContext(PsiElement context);

  boolean hasArguments();

  /** "(arguments)", or empty. */
  String getArgumentsString();

  LESSArgumentList getArgumentsListElement();

  LessArgument[] getArguments();

  /** What an invocation of the mixin resolves to. */
  PsiElement getTargetForReference();

  ItemPresentation getPresentation();
}
