package com.jetbrains.php.codeInsight.controlFlow.instructions;

/**
 * The single instruction every control flow ends at.
 */
public interface PhpExitPointInstruction extends PhpInstruction {
}
