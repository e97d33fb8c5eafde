package com.intellij.freemarker.psi.variables;

/**
 * A parameter of a callable.
 */
public interface FtlParameter extends FtlVariable {
  FtlParameter[] EMPTY_ARRAY = new FtlParameter[0];

  /** Whether it takes the rest of the arguments. */
  boolean isVararg();
}
