/*
 * Flow instruction for a call, holding the non-null function reference and the host instructions
 * listed as its catch targets.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.lang.psi.elements.FunctionReference;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface PhpCallInstruction extends PhpInstruction {
  @NotNull
  FunctionReference getFunctionReference();

  @NotNull
  Collection<PhpHostInstruction> getCatchTargets();

}
