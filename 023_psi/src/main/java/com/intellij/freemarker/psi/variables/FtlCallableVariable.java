package com.intellij.freemarker.psi.variables;

/**
 * A variable that can be called: a macro, a function or a method.
 */
public interface FtlCallableVariable extends FtlVariable {
}
