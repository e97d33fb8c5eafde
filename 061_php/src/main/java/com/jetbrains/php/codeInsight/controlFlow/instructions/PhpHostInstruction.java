package com.jetbrains.php.codeInsight.controlFlow.instructions;

/**
 * An instruction that stands for a place control can jump to, such as the catch block a call or throw may reach.
 */
public interface PhpHostInstruction extends PhpInstruction {
}
