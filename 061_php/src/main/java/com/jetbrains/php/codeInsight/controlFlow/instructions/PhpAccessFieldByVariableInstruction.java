/*
 * Access instruction for a field reached through a variable, naming both the field and the
 * variable.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import org.jetbrains.annotations.NotNull;

public interface PhpAccessFieldByVariableInstruction extends PhpAccessInstruction {
  @NotNull
  CharSequence getFieldName();

  @NotNull
  CharSequence getVariableName();

}
