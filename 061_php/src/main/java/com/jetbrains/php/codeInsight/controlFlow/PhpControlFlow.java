/*
 * Exposes a control flow graph as a non-null array of instructions plus its entry point and exit
 * point instructions, which PhpScopeHolder returns for the scope it owns.
 */
package com.jetbrains.php.codeInsight.controlFlow;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpEntryPointInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpExitPointInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;

import org.jetbrains.annotations.NotNull;

public interface PhpControlFlow  {

  @NotNull
  PhpInstruction[] getInstructions();

  @NotNull
  PhpEntryPointInstruction getEntryPoint();

  @NotNull
  PhpExitPointInstruction getExitPoint();
}
