package com.jetbrains.php.codeInsight.controlFlow.instructions;

/**
 * The single instruction every control flow starts at.
 */
public interface PhpEntryPointInstruction extends PhpInstruction {
}
