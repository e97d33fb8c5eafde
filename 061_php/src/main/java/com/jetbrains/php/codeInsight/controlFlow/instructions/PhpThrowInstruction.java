/*
 * Flow instruction for a throw, whose argument may be null, listing the host instructions that are
 * its catch targets.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.intellij.psi.PsiElement;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhpThrowInstruction extends PhpInstruction {
  @Nullable
  PsiElement getArgument();

  @NotNull
  Collection<PhpHostInstruction> getCatchTargets();
}
