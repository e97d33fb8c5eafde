/*
 * Flow instruction for a catch clause test: the caught class reference and the bound variable may
 * each be null, and getResult gives a boolean outcome.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

import com.jetbrains.php.lang.psi.elements.ClassReference;
import com.jetbrains.php.lang.psi.elements.Variable;

import org.jetbrains.annotations.Nullable;

public interface PhpCatchConditionInstruction extends PhpInstruction {
  @Nullable
  ClassReference getExceptionType();

  @Nullable
  Variable getException();

  boolean getResult();
}
