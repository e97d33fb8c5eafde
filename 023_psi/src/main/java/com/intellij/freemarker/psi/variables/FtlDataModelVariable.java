package com.intellij.freemarker.psi.variables;

/**
 * A variable of the data model the template is run with.
 */
public interface FtlDataModelVariable extends FtlVariable {
}
