/*
 * Flow instruction that pairs a switch argument with a case argument, either of which may be null.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface PhpCaseConditionInstruction extends PhpInstruction {
  @Nullable
  PsiElement getSwitchArgument();

  @Nullable
  PsiElement getCaseArgument();
}
