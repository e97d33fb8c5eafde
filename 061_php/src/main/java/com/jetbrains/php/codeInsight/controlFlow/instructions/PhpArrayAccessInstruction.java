/*
 * Access instruction for an array element, naming the variable and the key as text.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import org.jetbrains.annotations.NotNull;

public interface PhpArrayAccessInstruction extends PhpAccessInstruction {
  @NotNull
  CharSequence getVariableName();

  @NotNull
  CharSequence getKey();

}
