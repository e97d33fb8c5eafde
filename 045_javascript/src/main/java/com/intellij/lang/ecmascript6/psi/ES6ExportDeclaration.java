/*
 * An export statement, typed as an import-or-export declaration that may have a from clause.
 */
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSStatement;

public interface ES6ExportDeclaration extends ES6ImportExportDeclaration {
}
