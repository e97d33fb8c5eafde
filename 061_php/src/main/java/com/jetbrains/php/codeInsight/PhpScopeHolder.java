/*
 * A PSI element that owns a PHP scope, giving non-null access to that scope, its control flow
 * graph and its predefined variable names as character sequences.
 */
package com.jetbrains.php.codeInsight;

import com.jetbrains.php.codeInsight.controlFlow.PhpControlFlow;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface PhpScopeHolder extends PhpPsiElement {

  @NotNull
  PhpScope getScope();

  @NotNull
  PhpControlFlow getControlFlow();

  @NotNull
  Set<CharSequence> getPredefinedVariables();

}
