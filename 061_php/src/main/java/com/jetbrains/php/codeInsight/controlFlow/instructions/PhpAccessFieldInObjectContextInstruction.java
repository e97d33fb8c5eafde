/*
 * Access instruction for a field reached in object context, giving only the field name.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import org.jetbrains.annotations.NotNull;

public interface PhpAccessFieldInObjectContextInstruction extends PhpAccessInstruction {
  @NotNull
  CharSequence getFieldName();

}
