package com.intellij.freemarker.psi.variables;

import java.util.Collection;

/**
 * A variable holding named sub-variables.
 */
public interface FtlHashVariable extends FtlVariable {
  Collection<? extends FtlVariable> getSubVariables();
}
