package com.jetbrains.php.codeInsight.controlFlow;

import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;

/**
 * Visits instructions of a PhpControlFlow; an instruction hands itself to the processor in PhpInstruction.process.
 * Returning false stops the walk.
 */
public class PhpInstructionProcessor {
  public boolean processInstruction(PhpInstruction instruction) {
    return true;
  }
}
