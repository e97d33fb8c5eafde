/*
 * A node of the control flow graph: it lists its predecessors, adds its successors into a
 * collection the caller supplies, accepts a processor through process, and reports a number
 * through num.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface PhpInstruction {

  @NotNull
  Collection<PhpInstruction> getPredecessors();

  void appendSuccessors(@NotNull Collection<PhpInstruction> results);

  boolean process(@NotNull PhpInstructionProcessor processor);

  int num();

}
